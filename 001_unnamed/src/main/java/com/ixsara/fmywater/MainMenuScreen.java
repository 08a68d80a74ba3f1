/*
 * Supplies the five main-menu labels and maps the chosen index to a state change. Index 0 resets
 * the existing game screen's flag, sprite, scene and distance before play starts, 1 reloads the
 * records list before showing it, 2 and 3 open settings and help, and 4 stops the canvas. Each
 * transition stores the menu as gameState and sets nextState, which GameController reads on its
 * next render.
 */
package com.ixsara.fmywater;

import com.ixsara.core.GameCanvas;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends unnamed.MainMenu
{

	public MainMenuScreen(SystemMidlet m)
	{
		super(m);
	}

	public final void initLabels()
	{
		labels = new String[5];
		labels[0] = "Yangi o'yin";
		labels[1] = "Rekordlar";
		labels[2] = "Ovoz";
		labels[3] = "Yordam";
		labels[4] = "Chiqish";
	}

	/**
	 * Left empty, so the menu draws no title.
	 */
	public final void drawTitle(Graphics g)
	{

	}

	public final void onItemSelected(final int menuOption)
	{
		switch (menuOption)
		{
			case 0:
				// The game screen is null before load step 5, and its sprite and scene stay null
				// until its first render.
				if (GameController.gameScreen != null)
				{
					GameController.gameScreen.gameOver = false;
					if (GameController.gameScreen.board != null)
					{
						GameController.gameScreen.board.reset();
					}
					if (GameController.gameScreen.world != null)
					{
						GameController.gameScreen.world.reset();
					}
					GameController.gameScreen.distance = 0;
				}
				GameConfig.gameState = GameConfig.GAME_STATE_MENU;
				GameConfig.nextState = GameConfig.GAME_STATE_GAME;
				break;

			case 1:
				GameConfig.gameState = GameConfig.GAME_STATE_MENU;
				GameController.recordsScreen.loadRecords();
				GameConfig.nextState = GameConfig.GAME_STATE_RECORDS;
				break;

			case 2:
				GameConfig.gameState = GameConfig.GAME_STATE_MENU;
				GameConfig.nextState = GameConfig.GAME_STATE_SETTINGS;
				break;
			case 3:
				GameConfig.gameState = GameConfig.GAME_STATE_MENU;
				GameConfig.nextState = GameConfig.GAME_STATE_HELP;
				break;

			case 4:
				GameCanvas.stop();
				break;
		}
	}
}
