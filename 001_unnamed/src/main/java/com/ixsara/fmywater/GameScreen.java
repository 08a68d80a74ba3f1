/*
 * Plays one round. Render lazily creates the hero sprite and the scene built around it, paints
 * both, and then shows either the running score or, once the sprite reports a hit, a game-over
 * panel. Touches are turned into key codes by screen region and passed to onKeyPressed, which sets
 * the sprite's state to 1, 2 or 3, or switches GameConfig.nextState to pause or to the menu.
 * Scores are merged into the ten stored records by saveScore.
 */
package com.ixsara.fmywater;

import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends unnamed.EmptyScreen
{
	unnamed.TrainScene world = null;
	private Image frontImage = null;
	private Image gameOverImage = null;
	unnamed.HeroSprite board = null;
	/**
	 * Set to scrollOffset/5 on every frame without a hit, so it holds the last score shown before
	 * the crash.
	 */
	int distance = 0;
	public boolean gameOver = false;

	public GameScreen(SystemMidlet midlet)
	{
		super(midlet);
	}

	public final void render(Graphics g)
	{

		if (board == null)
		{
			board = new unnamed.HeroSprite();
		}
		if (world == null)
		{
			world = new unnamed.TrainScene(this.board);
		}
		world.paint(g);
		board.paint(g);
		// The front image is loaded, and later drawn, only while GameConfig.pointerMotion is set.
		if (frontImage == null && GameConfig.pointerMotion)
		{
			frontImage = unnamed.ImageLoader.loadImage("/images/front_3.png");
		}
		if (board.hit)
		{
			// With gameOver set, the next touch saves the distance and returns to the menu.
			gameOver = true;
			if (gameOverImage == null)
			{
				gameOverImage = unnamed.ImageLoader.loadImage("/images/gamevover.png");
			}
			g.drawImage(gameOverImage, GameConfig.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
			g.setColor(0);
			g.drawString("Yurgan masofa" + distance + " ", GameConfig.screenWidth / 2 + gameOverImage.getWidth() / 2 - 20,
					50, Graphics.TOP | Graphics.RIGHT);
			g.drawString("Menyuga", GameConfig.screenWidth / 2 + gameOverImage.getWidth() / 2 - 20, 80, Graphics.TOP
					| Graphics.RIGHT);
			// On every game-over frame, writes the frozen distance back into the scene's scroll
			// offset.
			world.scrollOffset = distance;
		}
		else
		{
			if (GameConfig.pointerMotion)
			{
				g
						.drawImage(frontImage, GameConfig.screenWidth, GameConfig.screenHeight, Graphics.BOTTOM
								| Graphics.RIGHT);

			}
			g.setColor(0xFFFFFF);
			g.drawString("Ochko: " + world.scrollOffset / 5 + " ", GameConfig.screenWidth - 5, 5, Graphics.TOP
					| Graphics.RIGHT);
			// For example, a scrollOffset of 1234 displays and stores 246.
			distance = world.scrollOffset / 5;
		}
	}

	public final boolean onPointerPressed(final int x, final int y)
	{
		if (gameOver)
		{
			saveScore(distance);
			GameConfig.gameState = GameConfig.GAME_STATE_GAME;
			GameConfig.nextState = GameConfig.GAME_STATE_MENU;
		}
		else if (unnamed.HitTest.pointInRect(x, y, GameConfig.screenWidth - 55, GameConfig.screenHeight - 85, 55, 85))
		{
			// The bottom-right 55x85 corner is tested first and acts like soft key -6, which saves
			// and pauses.
			onKeyPressed(-6);
		}
		else if (unnamed.HitTest.pointInRect(x, y, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight / 2))
		{
			// Any other touch in the top half maps to -1, setting state 3.
			onKeyPressed( -1);
		}
		else if (unnamed.HitTest.pointInRect(x, y, 0, 0, GameConfig.screenWidth / 2, GameConfig.screenHeight))
		{
			// Lower-left touches map to -3, setting state 1.
			onKeyPressed( -3);
		}
		else if (unnamed.HitTest.pointInRect(x, y, GameConfig.screenWidth / 2, 0, GameConfig.screenWidth / 2,
				GameConfig.screenHeight))
		{
			// Lower-right touches map to -4, setting state 2.
			onKeyPressed( -4);
		}
		return super.onPointerPressed(x, y);
	}

	public final boolean onPointerReleased(final int x, final int y)
	{
		// Lifting the pointer releases steering so the board stops turning.
		onKeyReleased( -5);
		return super.onPointerReleased(x, y);
	}

	public final boolean onKeyPressed(final int key)
	{
		// After a hit, any key goes straight to the menu, and this path calls no saveScore.
		if (board.hit)
		{
			GameConfig.gameState = GameConfig.GAME_STATE_GAME;
			GameConfig.nextState = GameConfig.GAME_STATE_MENU;
			return true;
		}
		switch (key)
		{
			// soft keys
			case -7:
			case -6:
				saveScore(distance);
				GameConfig.gameState = GameConfig.GAME_STATE_GAME;
				GameConfig.nextState = GameConfig.GAME_STATE_PAUSE;
				break;
			// right or 6
			case -4:
			case Canvas.KEY_NUM6:
				if (board != null)
				{
					board.state = 2;
				}
				break;
			// left or 4
			case -3:
			case Canvas.KEY_NUM4:
				if (board != null)
				{
					board.state = 1;
				}
				break;
			// up or 2
			case -1:
			case Canvas.KEY_NUM2:
				// State 3 is left unchanged if it is already set.
				if (board != null && board.state != 3)
				{
					board.state = 3;
				}
				break;
		}
		return super.onKeyPressed(key);
	}

	public final boolean onKeyReleased(final int key)
	{
		// A release returns the sprite to state 0 unless it is in state 3, which stays set.
		if (board != null && board.state != 3)
		{
			board.state = 0;
		}
		return super.onKeyReleased(key);
	}

	/**
	 * Loads up to ten records, with "0" defaults filling missing slots, appends the new score,
	 * sorts the eleven values with HitTest.sortScores, and writes back all but the last element of
	 * the sorted array.
	 */
	private static void saveScore(final int newScore)
	{
		System.out.println("checkScore=" + newScore);
		try
		{

			Vector defaultRecords = new Vector();
			for ( int i = 0; i < 10; i++ )
			{
				defaultRecords.addElement("0");
			}
			Vector records = GameController.recordStore.loadRecords(defaultRecords, 10);
			int[] arr = new int[records.size() + 1];
			for ( int i = 0; i < records.size(); i++ )
			{
				// A stored value that is not an integer throws here, and the catch below then
				// skips the save.
				arr[i] = Integer.parseInt((String) records.elementAt(i));
			}
			arr[records.size()] = newScore;
			arr = unnamed.HitTest.sortScores(arr);
			records.removeAllElements();
			for ( int j = 0; j < arr.length - 1; j++ )
			{
				records.addElement(arr[j] + "");
			}
			unnamed.RecordManager.saveRecords(records);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
