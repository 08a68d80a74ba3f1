/*
 * Runs the app as one top-level screen. On each frame, render reads GameConfig.nextState and
 * either advances a staged load or hands drawing to the sub-screen for that state. Loading does
 * one step per render call and builds the sound manager, record store, splash, records, menu,
 * game, help, pause and settings screens in an order that lets later ones receive objects made
 * earlier. At step 10 it switches nextState to the splash state. Key and pointer events go to the
 * sub-screen for the current state, and screens such as MainMenu change nextState to move between
 * them.
 */
package com.ixsara._model;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

import unnamed.HelpScreen;
import unnamed.PauseScreen;
import unnamed.RecordManager;
import unnamed.RecordsScreen;
import unnamed.SettingsScreen;
import unnamed.SoundManager;
import unnamed.SoundPrompt;
import unnamed.SplashScreen;

public final class GameManager  extends Screen {		
	
	
	 /**
	  * Sub-screens and services are static and stay null until the loading steps in render create
	  * them, so none may be used before loading reaches step 7.
	  */
	 private static SettingsScreen settingsScreen = null;
	   private static MainMenu menuScreen = null;
	   private static HelpScreen helpScreen = null;
	   private static GameScreen gamesScreen = null;
	    /**
	     * Public so MainMenu can call loadRecords on it before switching to the records state.
	     */
	    public static RecordsScreen recordsScreen = null;
	   private static SplashScreen splashScreen = null;
	   private static SoundPrompt soundPrompt = null;
	   private static PauseScreen pauseScreen = null;
	   private static RecordManager archiveData = null;
	   private static SoundManager soundManager = null;
	   private String archiveName = "demo";
    private static GameManager instance;
    /**
     * Counts render calls while loading; each value selects one init step and sets the progress
     * bar length.
     */
    private int loadStep = 0;
    
	private GameManager(SystemMidlet mid) {
        super(mid);
            }
    
    /**
     * Only the first call's MIDlet is used; later calls return the existing instance and ignore
     * the argument.
     */
    public static GameManager getInstance(SystemMidlet mid) {
        if (instance == null) instance = new GameManager(mid);
        return instance;
    }
  
    public final void render(Graphics g) {
        // Clear screen
		g.setColor(0);
		// Cleared to black every frame before the state's screen draws; the loading branch clears
		// again before drawing its bar.
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        
        switch (GameConfig.nextState) {
            case GameConfig.GAME_STATE_LOADING:
				loadStep++;
				g.setColor(0);
				g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
				g.setColor(0xff0000);
				// Bar width grows by screenWidth/20 per step using integer division, e.g. 240/20 =
				// 12 px, so step 10 draws 120 px.
				g.fillRect(0, GameConfig.screenHeight-5, loadStep*(GameConfig.screenWidth/20), 5);
				g.setColor(0xffffff);
				// Steps 8 and 9 create nothing and only lengthen the bar, so loading takes ten
				// frames.
				switch(loadStep) {
					case 1:
					   {
						g.drawString("Инициализация аудио...", 10, GameConfig.screenHeight-5, 
								Graphics.LEFT | Graphics.BOTTOM);
					 soundManager= new SoundManager();   
					 // SoundPrompt and later SettingsScreen receive this same SoundManager, so
					 // step 1 must run before step 7.
					 soundPrompt = new SoundPrompt(midlet,soundManager);
					 break;	
					   }
                	case 2:
					   {
						g.drawString("Инициализирует архивирования....", 10, GameConfig.screenHeight-5, 
								Graphics.LEFT | Graphics.BOTTOM);
                  // The record store opened under archiveName must exist before step 3 passes it
                  // to RecordsScreen.
                  archiveData = new RecordManager(archiveName);       
                    splashScreen = new SplashScreen(midlet);
                    break;
					   }
                
					

					case 3:
					   {
						g.drawString("Инициализация строки....", 10, GameConfig.screenHeight-5, 
								Graphics.LEFT | Graphics.BOTTOM);
   recordsScreen = new RecordsScreen(midlet,archiveData);
	break;					
		  			   }
					case 4:
						   {
							g.drawString("Инициализация главное меню....", 10, GameConfig.screenHeight-5, 
									Graphics.LEFT | Graphics.BOTTOM);
      menuScreen = new MainMenu(midlet);
      

                break;
						   }
					case 5:
						   {
							g.drawString("Инициализирует игры....", 10, GameConfig.screenHeight-5, 
									Graphics.LEFT | Graphics.BOTTOM);
                    gamesScreen = new GameScreen(midlet);
					
						   break;
						   }
					case 6:
						   {
							g.drawString("Инициализация помощь....", 10, GameConfig.screenHeight-5, 
									Graphics.LEFT | Graphics.BOTTOM);
                    helpScreen = new HelpScreen(midlet);
                    
                break;
						   }
					case 7:
						   {
							g.drawString("Инициализирует параметры...", 10, GameConfig.screenHeight-5, 
									Graphics.LEFT | Graphics.BOTTOM); 
	        pauseScreen = new PauseScreen(midlet);
	        settingsScreen = new SettingsScreen(midlet,soundManager);
																												
      break;
						   }
			
					case 10:		  
		  				// Resetting loadStep and moving to the splash state ends loading; setting
		  				// nextState back to the loading state would rebuild every screen from step
		  				// 1.
		  				System.gc();
		  				GameConfig.nextState = GameConfig.GAME_STATE_SPLASH;
						loadStep = 0;
						break;
					}
            	break;
            // Each state below assumes loading has finished, since the screen fields are null
            // before their step runs.
            case GameConfig.GAME_STATE_SPLASH:
                splashScreen.render(g);
                break;
            case GameConfig.GAME_STATE_MENU:
                menuScreen.render(g);
                break;
            case GameConfig.GAME_STATE_GAME:
                gamesScreen.render(g);
                break;
            case GameConfig.GAME_STATE_RECORDS:
            	 recordsScreen.render(g);
                break;
            case GameConfig.GAME_STATE_HELP:
                helpScreen.render(g);
                break;
            case GameConfig.GAME_STATE_PAUSE:
                pauseScreen.render(g);
                break;   
            case GameConfig.GAME_STATE_SETTINGS:
                settingsScreen.render(g);
                break;   
            case GameConfig.GAME_STATE_SOUND_PROMPT:
                soundPrompt.render(g);
                break;   
        }    // End of switch block
    }

    /**
     * Splash and loading have no case, so keys pressed in those states are dropped; false is
     * returned whatever the state.
     */
    public final boolean onKeyPressed(int keyCode) {
        switch (GameConfig.nextState) {
            case GameConfig.GAME_STATE_MENU:
                menuScreen.onKeyPressed(keyCode);
                
                break;
            case GameConfig.GAME_STATE_GAME:
                gamesScreen.onKeyPressed(keyCode);
                
                break;
            case GameConfig.GAME_STATE_RECORDS:
            	recordsScreen.onKeyPressed(keyCode);
            	break;
            case GameConfig.GAME_STATE_HELP:
                helpScreen.onKeyPressed(keyCode);
                
                break;
                
            case GameConfig.GAME_STATE_PAUSE:
                pauseScreen.onKeyPressed(keyCode);
               
                break;    
            case GameConfig.GAME_STATE_SETTINGS:
                settingsScreen.onKeyPressed(keyCode);
                
                break;   
            case GameConfig.GAME_STATE_SOUND_PROMPT:
                soundPrompt.onKeyPressed(keyCode);
               
                break;
        }    // End of switch block

        return false;
    }

    /**
     * Key releases reach no sub-screen.
     */
    public final boolean onKeyReleased(int keyCode) {
        return false;
    }

    /**
     * Uses the same routing as key presses but always reports true.
     */
    public final boolean onPointerPressed(int x, int y) {
        switch (GameConfig.nextState) {
            case GameConfig.GAME_STATE_MENU:
                menuScreen.onPointerPressed(x, y);
               
                break;
            case GameConfig.GAME_STATE_GAME:
                gamesScreen.onPointerPressed(x, y);
                
                break;
            case GameConfig.GAME_STATE_RECORDS:
            	recordsScreen.onPointerPressed(x, y);
            	break;
            case GameConfig.GAME_STATE_HELP:
                helpScreen.onPointerPressed(x, y);
               
                break;
            case GameConfig.GAME_STATE_PAUSE:
                pauseScreen.onPointerPressed(x, y);
               
                break;    
            case GameConfig.GAME_STATE_SETTINGS:
                settingsScreen.onPointerPressed(x, y);
               
                break;     
            case GameConfig.GAME_STATE_SOUND_PROMPT:
                soundPrompt.onPointerPressed(x, y);
               
                break;     
        }    // End of switch block

        return true;
    }

    public final boolean onPointerReleased(int x, int y) {
        switch (GameConfig.nextState) {
            // Only the game screen gets pointer releases.
            case GameConfig.GAME_STATE_GAME:
                gamesScreen.onPointerReleased(x, y);
                
                break;
        }    // End of switch block

        return true;
    }
}
