/*
 * Runs the whole game as one screen that sends drawing and input to a subscreen chosen by
 * GameConfig.nextState. In the loading state, each render call advances loadStep by one, draws a
 * progress bar and builds the next piece, so the shared static screens and managers only exist
 * once their step has run. Steps 8 and 9 only draw the bar, and step 10 moves on to the splash
 * state. Every other state draws the background image, when it has loaded, under the matching
 * screen, and key and pointer presses are routed the same way.
 */
package com.ixsara.fmywater;

import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

import unnamed.HelpScreen;
import unnamed.PauseScreen;
import unnamed.RecordManager;
import unnamed.SettingsScreen;
import unnamed.SoundManager;
import unnamed.SoundPrompt;
import unnamed.SplashScreen;
import com.ixsara.core.GameConfig;

public final class GameController extends Screen
{
	private static SettingsScreen settingsScreen = null;
	private static MainMenuScreen menuScreen = null;
	private static HelpScreen helpScreen = null;
	public static GameScreen gameScreen = null;
	public static HighScoresScreen recordsScreen = null;
	private static SplashScreen splashScreen = null;
	private static SoundPrompt soundPrompt = null;
	public static RecordManager recordStore = null;

	public static SoundManager soundManager = null;

	private static PauseScreen pauseScreen = null;
	/**
	 * Name handed to RecordManager at load step 2.
	 */
	private String storeName = "frunrun";

	/**
	 * Built on the first getInstance call; later calls return it and ignore their argument.
	 */
	private static GameController instance = null;
	/**
	 * Counts render calls made while loading; step 10 sets it back to 0.
	 */
	private int loadStep = 0;

	private GameController(final SystemMidlet m)
	{
		super(m);
	}

	public static GameController getInstance(final SystemMidlet m)
	{
		if (instance == null)
		{
			instance = new GameController(m);
		}

		return instance;
	}

	// states: -1 loading, 0 splash, 1 sound prompt, 2 menu, 3 game, 4 pause, 5 settings, 6 help, 7 records
	public final void render(final Graphics g)
	{
		switch (GameConfig.nextState)
		{
			case GameConfig.GAME_STATE_LOADING:
			{
				// Incremented before drawing, so the first loading frame already shows one slice
				// of the bar.
				loadStep++;

				g.setColor(0);
				g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
				g.setColor(0xFF0000);
				// Each step adds screenWidth/20 pixels, using integer division; for a 240-pixel
				// screen that is 12 pixels per step, and 120 pixels at step 10.
				g.fillRect(0, GameConfig.screenHeight - 5, loadStep
						* (GameConfig.screenWidth / 20), 5);
				g.setColor(0xFFFFFF);

				switch (loadStep)
				{
					case 1:
						g.drawString("Yuklanmoqda...", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);

						// The sound manager has to exist before SoundPrompt here and
						// SettingsScreen at step 7 receive it, and FmywaterMIDlet.startApp tests
						// it for null.
						soundManager = new SoundManager();
						soundPrompt = new SoundPrompt(midlet, soundManager);
						break;

					case 2:
						g.drawString("Yuklanmoqda..", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);

						// The record store has to be created before step 3 passes it to
						// HighScoresScreen; GameScreen.saveScore also reads it.
						recordStore = new RecordManager(storeName);
						splashScreen = new SplashScreen(midlet);
						break;
					case 3:
						g.drawString("Yuklanmoqda", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);

						recordsScreen = new HighScoresScreen(midlet, recordStore);
						break;
					case 4:
						g.drawString("Yuklanmoqda.", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);

						menuScreen = new MainMenuScreen(midlet);
						break;
					case 5:
						g.drawString("Yuklanmoqda.", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
						// GameScreen builds its sprite and scene lazily on its first render, not
						// here.
						gameScreen = new GameScreen(midlet);
						String[] imgFiles = new String[]
						{
								"/images/mainmenu.png",
								"/images/gamerunbg.png",
								"/images/pipes.png"
						};
						 // Sets Assets.background, which the splash, prompt, menu, settings, help
						 // and records states draw when it is non-null.
						 Assets.loadImages(imgFiles);
						break;
					case 6:
						g.drawString("Yuklanmoqda...", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
						helpScreen = new HelpScreen(midlet);
						break;
					case 7:
						g.drawString("Yuklanmoqda..", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
						settingsScreen = new SettingsScreen(midlet, soundManager);
						pauseScreen = new PauseScreen(midlet);
						break;
					// Steps 8 and 9 match no case and only draw the bar, which gives two extra
					// frames before the state changes.
					case 10:
						System.gc();
						GameConfig.nextState = GameConfig.GAME_STATE_SPLASH;
						// Resetting the counter means that re-entering the loading state would run
						// every step again from 1.
						loadStep = 0;
						break;
				}
			}
				break;
			// Neither the loading nor the splash state has an input case below, so keys and
			// touches are ignored until the state moves on.
			case GameConfig.GAME_STATE_SPLASH:

				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				splashScreen.render(g);
				break;
			case GameConfig.GAME_STATE_SOUND_PROMPT:
				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				soundPrompt.render(g);
				break;
			case GameConfig.GAME_STATE_MENU:
				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				menuScreen.render(g);
				break;
			// The game and pause states skip the background image and leave the whole frame to
			// their screen.
			case GameConfig.GAME_STATE_GAME:
				gameScreen.render(g);
				break;

			case GameConfig.GAME_STATE_PAUSE:
				pauseScreen.render(g);
				break;
			case GameConfig.GAME_STATE_SETTINGS:
				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				settingsScreen.render(g);
				break;
			case GameConfig.GAME_STATE_HELP:
				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				helpScreen.render(g);
				break;
			case GameConfig.GAME_STATE_RECORDS:
				if (Assets.background != null)
				{
					g.drawImage(Assets.background, 0, 0, 0);
				}
				recordsScreen.render(g);
				break;
		}
	}

	/**
	 * Always returns false, whatever the state or key.
	 */
	public final boolean onKeyPressed(final int key)
	{
		switch (GameConfig.nextState)
		{
			case GameConfig.GAME_STATE_SOUND_PROMPT:
				soundPrompt.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_MENU:
				menuScreen.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_GAME:
				gameScreen.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_PAUSE:
				pauseScreen.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_SETTINGS:
				settingsScreen.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_HELP:
				helpScreen.onKeyPressed(key);
				break;
			case GameConfig.GAME_STATE_RECORDS:
				recordsScreen.onKeyPressed(key);
				break;
		}
		return false;
	}

	public final boolean onKeyReleased(final int key)
	{
		// Only the game screen handles key and pointer releases.
		switch (GameConfig.nextState)
		{
			case GameConfig.GAME_STATE_GAME:
				gameScreen.onKeyReleased(key);
				break;
		}
		return false;
	}

	/**
	 * Always returns true, including in states that ignore the touch.
	 */
	public final boolean onPointerPressed(final int x, final int y)
	{

		switch (GameConfig.nextState)
		{
			case GameConfig.GAME_STATE_SOUND_PROMPT:
				soundPrompt.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_MENU:
				menuScreen.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_GAME:
				gameScreen.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_PAUSE:
				pauseScreen.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_SETTINGS:
				settingsScreen.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_HELP:
				helpScreen.onPointerPressed(x, y);
				break;
			case GameConfig.GAME_STATE_RECORDS:
				recordsScreen.onPointerPressed(x, y);
				break;
		}
		return true;
	}

	public final boolean onPointerReleased(final int x, final int y)
	{
		switch (GameConfig.nextState)
		{
			case GameConfig.GAME_STATE_GAME:
				gameScreen.onPointerReleased(x, y);
				break;
		}
		return true;
	}
}
