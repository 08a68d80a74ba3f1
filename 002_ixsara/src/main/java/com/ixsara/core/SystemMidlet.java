/*
 * Base MIDlet whose startCanvas builds one GameCanvas for the given Screen, keeps it and its
 * Display in static fields, and shows it; the lifecycle methods do nothing here.
 */
package com.ixsara.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SystemMidlet extends MIDlet {
    private SystemMidlet midlet;
    private static GameCanvas canvas;
    private static Display display;

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {

    }

    public void startApp() {

    }

    public final void startCanvas(Screen screen) {
        // Later calls ignore their screen argument and show the first canvas again.
        if (canvas == null) {
            this.midlet = this;

            canvas = new GameCanvas(screen);
            display = Display.getDisplay(this.midlet);
 
        } 
		display.setCurrent(canvas);

    }

    public void constructorMainApp() {

    }
}
