package com.ixsara._model;

import com.ixsara.core.GameCanvas;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends unnamed.MainMenu {
	 
    public MainMenu(SystemMidlet mid) {
        super(mid);
    }  
    
    public final void initLabels() {
        super.initLabels();    
    }
  
    
    public final void drawTitle(Graphics g) {
    	super.drawTitle(g);
    	}
    
    
    /**
     * Each choice stores the target in nextState, the records choice after loading the records;
     * GameManager reads nextState on the next frame to pick which screen to draw and feed input to.
     */
    public final void onItemSelected(int index) {
        switch (index) {
            case 0:    //  Start game
            	GameConfig.gameState = GameConfig.GAME_STATE_MENU;
                GameConfig.nextState = GameConfig.GAME_STATE_GAME;
                
        		break;
                
          	case 1:
           {
        	  GameConfig.gameState = GameConfig.GAME_STATE_MENU;
              GameManager.recordsScreen.loadRecords();
              GameConfig.nextState = GameConfig.GAME_STATE_RECORDS;

            
            
        	 break;
           }
        	case 2:
                {
                    GameConfig.gameState = GameConfig.GAME_STATE_MENU;
                    GameConfig.nextState = GameConfig.GAME_STATE_SETTINGS;
                }
                break;
                
            case 3:
                {
                    GameConfig.gameState = GameConfig.GAME_STATE_MENU;
                    GameConfig.nextState = GameConfig.GAME_STATE_HELP;
                }
                break;

            // Stopping the draw loop is what ends the app, since the canvas thread destroys the
            // MIDlet once its loop exits.
            case 4:    // Exit
            	GameCanvas.stop();

                
                break;
            
        }
    }

    
} 	  // End of MainMenu class
