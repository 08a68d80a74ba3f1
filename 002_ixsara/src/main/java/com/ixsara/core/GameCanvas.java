package com.ixsara.core;

import com.ixsara.fmywater.VservManager;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Full-screen canvas that drives a fixed-rate repaint loop and forwards mapped keys and pointer
 * events to the game object.
 */
public final class GameCanvas extends Canvas implements Runnable {

    private static boolean running = true;
    private Screen game = null;
    private static long frameStart;
    private static long frameEnd;
    private Graphics bufferGraphics;
    private int paintStage = 0;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;               

    public GameCanvas(Screen screen) {
        this.setFullScreenMode(true);
        this.game = screen;
        GameConfig.pointerMotion = hasPointerMotionEvents();
  
        new Thread(this).start();
    }

    /**
     * Each frame sleeps the rest of a GameConfig.frameDelay millisecond budget, or 1 ms when the
     * frame overran, so other threads still get time.
     */
    public final void run() {
        while (running) {
            frameStart = System.currentTimeMillis();
            this.repaint();
            frameEnd = System.currentTimeMillis();
            try {
                if (frameEnd - frameStart < GameConfig.frameDelay) {
                    Thread.sleep(GameConfig.frameDelay - (frameEnd - frameStart));
                } else {
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
            }
        }
                // Reached only after stop() clears the flag; the end ad is shown through
                // the game's MIDlet after destroyApp.
                game.midlet.destroyApp(true);
                vservMidlet = game.midlet;
                // Guards against showing the end ad twice if run() is ever entered again.
                if(isEndInstanceRunning)
                return;
                isEndInstanceRunning = true;
                configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false");
                configHashTable.put("zoneId", "YOUR_ZONE_ID");
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("staticAdPosition", 0+"");
                configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                configHashTable.put("showAds", "true");
                VservManager vservManager = new VservManager(vservMidlet,configHashTable);
		vservManager.showAtEnd(); 
        
    }
  

    public static void stop() {
        running = false;
    }

    public final void paint(Graphics g) {
		// With GameConfig.fullScreen set, drawing goes to an off-screen image sized to the canvas;
		// otherwise the game draws straight to the screen.
		if(GameConfig.fullScreen)
		{
			// Buffer setup spans two frames: stage 0 only clears, stage 1 creates the image. The
			// stage 2 branch is not reached; GameConfig.nextState already starts at -1.
			if(GameConfig.offscreenImage==null)
			{
				g.setFont(GameConfig.font);
				g.setClip(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
				g.clipRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
				// Size is read after the clip is set, so the clip on the first pass uses the
				// previous GameConfig.screenWidth and GameConfig.screenHeight.
				GameConfig.screenWidth=this.getWidth();
				GameConfig.screenHeight=this.getHeight();
				g.setColor(0);
				g.fillRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
				if(paintStage==1)
				{
					GameConfig.offscreenImage=Image.createImage(GameConfig.screenWidth,GameConfig.screenHeight);
				}
				else if(paintStage==2)
				{
					GameConfig.nextState=GameConfig.GAME_STATE_LOADING;
				}
				paintStage++;
			}
			else
			{
				bufferGraphics=GameConfig.offscreenImage.getGraphics();
				bufferGraphics.setFont(GameConfig.font);
				game.render(bufferGraphics);
				g.drawImage(GameConfig.offscreenImage,0,0,0);
				// Keeps GameConfig.screenWidth and GameConfig.screenHeight in step with the buffer the
				// game just drew into.
				GameConfig.screenWidth=GameConfig.offscreenImage.getWidth();
				GameConfig.screenHeight=GameConfig.offscreenImage.getHeight();
			}
		}
		else
		{
			game.render(g);
		}
    }

    public final void keyPressed(int keyCode) {

        keyCode = mapKey(keyCode);
        game.onKeyPressed(keyCode);

    }

    public final void keyReleased(int keyCode) {

        keyCode = mapKey(keyCode);
        game.onKeyReleased(keyCode);

    }

    public final void pointerDragged(int x, int y) {
        pointerCoords(x, y);
    }

    public final void pointerPressed(int x, int y) {
        int[] coord = pointerCoords(x, y);

        game.onPointerPressed(coord[0], coord[1]);
    }

    public final void pointerReleased(int x, int y) {
        int[] coord = pointerCoords(x, y);

        game.onPointerReleased(coord[0], coord[1]);
    }

    /**
     * Returns a new array each call; the coordinates are passed through unchanged.
     */
    private static int[] pointerCoords(int x, int y) {
        int[] coord = new int[2];
        coord[0] = x;
        coord[1] = y;
        return coord;
    }

    /**
     * Digits, star and pound pass through; directions become -1 to -4 and known select or soft key
     * codes become -5 to -8.
     */
    private int mapKey(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode;
        }

        if (keyCode == Canvas.KEY_STAR || keyCode == Canvas.KEY_POUND) {
            return keyCode;
        }

        // getGameAction can throw for codes the device does not map, so any failure falls back to
        // the raw code.
        try {
            int gameAction = this.getGameAction(keyCode);

            // directions map to -1 (up), -2 (down), -3 (left), -4 (right)
            if (gameAction == Canvas.UP) {
                return -1;
            }
            if (gameAction == Canvas.DOWN) {
                return -2;
            }
            if (gameAction == Canvas.LEFT) {
                return -3;
            }
            if (gameAction == Canvas.RIGHT) {
                return -4;
            }

            // device-specific select and soft key codes
            if (keyCode == -20 || keyCode == 20
                    || keyCode == -5 || keyCode == 5
                    || keyCode == 8) {
                return -5;
            }

            if (keyCode == -21 || keyCode == 21
                    || keyCode == -6 || keyCode == 6) {
                return -6;
            }

            if (keyCode == -22 || keyCode == 22
                    || keyCode == -7 || keyCode == 7) {
                return -7;
            }

            if (keyCode == -8) {
                return -8;
            }

            return keyCode;
        } catch (Exception e) {
            return keyCode;
        }
    }
}
