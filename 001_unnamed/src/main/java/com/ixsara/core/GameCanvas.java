package com.ixsara.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
	
	
	private static boolean running = true;
	private Screen scr = null;
	private static long frameStart, frameEnd;

	
	private Graphics g;
	private int paintStep = 0;

	/** Constructor */
	public GameCanvas(Screen s) {
		setFullScreenMode(true);

		scr = s;
		GameConfig.pointerMotion = hasPointerMotionEvents();
		// The draw thread starts inside the constructor, so repaints can begin before showScreen
		// has made the canvas current.
		new Thread(this).start();
	}

	/** Draw Thread */
	public final void run() {
		while (running) {
			frameStart = System.currentTimeMillis();
			repaint();
			frameEnd = System.currentTimeMillis();
			try {
				// Sleeps out the remainder of frameDelay, e.g. 50 ms budget with 12 ms used sleeps
				// 38 ms; at least 1 ms always, to yield the CPU.
				if ((frameEnd-frameStart) < GameConfig.frameDelay) {
					Thread.sleep(GameConfig.frameDelay-(frameEnd-frameStart));
				} else {
					Thread.sleep(1);
				}
			} catch (InterruptedException iex) { }
		}

		// Reached only after stop(); running is static and never set back to true.
		scr.midlet.destroyApp(true);
		scr.midlet.notifyDestroyed();
	}

	/** Stops the thread  */
	public static void stop() {
		running = false;
	}

	/** Update current screen */
	public final void paint(Graphics g) {
		if (GameConfig.fullScreen) { // If full screen canvas
			if (GameConfig.offscreenImage == null) {
				g.setFont(GameConfig.font);
				g.setClip(0, 0, GameConfig.screenWidth, 
						GameConfig.screenHeight);
				g.clipRect(0, 0, GameConfig.screenWidth, 
						GameConfig.screenHeight);
				// The size is read after setting the clip, so the clip uses the previous or
				// default size on the first paint.
				GameConfig.screenWidth = getWidth();
				GameConfig.screenHeight = getHeight();

				g.setColor(0);
				g.fillRect(0, 0, GameConfig.screenWidth, 
						GameConfig.screenHeight);
				// Start-up is spread over three paints: a blank frame, then the offscreen buffer,
				// then loading begins; until the buffer exists nothing is routed to the screen.
				switch (paintStep) {
				case 0: 
					break;
				case 1:
					GameConfig.offscreenImage 
						= Image.createImage(GameConfig.screenWidth, 
								GameConfig.screenHeight);
					break;
				case 2:
					GameConfig.nextState = GameConfig.GAME_STATE_LOADING;
					break;				
				} // End of switch block

				paintStep++;
			} else {
				// Draws into the offscreen buffer and then copies it to the screen in one go,
				// which avoids flicker.
				this.g = GameConfig.offscreenImage.getGraphics();
				this.g.setFont(GameConfig.font);
				scr.render(this.g);

				g.drawImage(GameConfig.offscreenImage, 0, 0, 0);

				// Size is taken from the buffer from now on, so a later canvas resize does not
				// change the game's dimensions.
				GameConfig.screenWidth 
					= GameConfig.offscreenImage.getWidth();
				GameConfig.screenHeight 
					= GameConfig.offscreenImage.getHeight();				
			} // End of if condition
		} else {  // If not full screen canvas
			scr.render(g);
		} // End of if condition
		
	}	  // End of paint() method 

	/** Called when a key is pressed */
	public final void keyPressed(int keyCode) {
		int k = mapKey(keyCode);
		scr.onKeyPressed(k);
	} 

	/** Called when a key is released */
	public final void keyReleased(int keyCode) {
		int k = mapKey(keyCode);
		scr.onKeyReleased(k);
	}

	/** Called when a pointer is dragged */
	public final void pointerDragged(int x, int y) {
		pointerCoords(x, y);
	}

	/** Called when a pointer is pressed */
	public final void pointerPressed(int x, int y) {
		int[] c = pointerCoords(x, y);
		scr.onPointerPressed(c[0], c[1]);
	}
 
	/** Called when a pointer is released */
	public final void pointerReleased(int x, int y) {
		int[] c = pointerCoords(x, y);
		// Drags reach no screen; only the release is passed on.
		scr.onPointerReleased(c[0], c[1]);
	}

	/** Packs the pointer coordinates into an array */
	private static int[] pointerCoords(int x, int y) {
		int[] c = new int[2];
		c[0] = x;
		c[1] = y;

		return c;
	}

	/** Maps directions to -1..-4 and soft/select keys to -5..-8; other codes pass through */
	private int mapKey(int code) {
		// Digit, star and hash keys are kept as raw character codes so they never clash with the
		// negative codes below.
		if ((code >= '0') && (code <= '9')) {
			return code;
		}
		if (code == '*' || code == '#') {
			return code;
		}

		int action;
		try {
			// Some devices throw on unknown key codes; the raw code is then passed through.
			action = getGameAction(code);
		} catch (Exception ex) {
			return code;
		}
		if (action == UP)          return -1; 
		else if (action == DOWN)   return -2; 
		else if (action == LEFT)   return -3; 
		else if (action == RIGHT)  return -4;   
		else if ((code == -20) 
				|| (code == 20) 
				|| (code == -5) 
				|| (code == 5)
				|| (code == 8)) return -5;  
		else if ((code == -21) 
				|| (code == 21) 
				|| (code == -6)
				|| (code == 6)) return -6;			
		else if ((code == -22) 
				|| (code == 22) 
				|| (code == -7)
				|| (code == 7)) return -7;			
		else if (code == -8) return -8;	
		else return code;
	}
}
