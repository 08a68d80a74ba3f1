package com.ixsara.core;

import javax.microedition.lcdui.Graphics;

/**
 * Base for all screens: each handler does nothing and reports the event as unhandled.
 */
public class Screen {	
    public SystemMidlet midlet = null;

    public Screen(SystemMidlet mid) {		
        this.midlet = mid;		
    }

    /** Proceeds rendering of the game */
    public void render(Graphics g) { }

    /** Called when a key is pressed */
    public boolean onKeyPressed(int keyCode) {		
        return false;		
    }

    /** Called when a key is released */
    public boolean onKeyReleased(int keyCode) {		
        return false;		
    }

    /** Called when a pointer is pressed */
    public boolean onPointerPressed(int x, int y) {		
        return false;		
    }

    /** Called when a pointer is released */
    public boolean onPointerReleased(int x, int y) {		
        return false;
    }
} // End of Screen class
