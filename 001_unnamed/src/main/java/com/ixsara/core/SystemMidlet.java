package com.ixsara.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SystemMidlet extends MIDlet {
    private SystemMidlet      midlet;
    private static GameCanvas canvas;
    private static Display    display;

    /** Creates the canvas on first use and shows it */
    public final void showScreen(Screen scr) {
        if (canvas == null) {
            midlet = this;
            canvas = new GameCanvas(scr);
            display = Display.getDisplay(midlet);
        }
   
        display.setCurrent(canvas);
    
    }
    
    /** startApp */
    public void startApp() { }

    /** pauseApp */
    public void pauseApp() { }

    /** destroyApp */
    public void destroyApp(boolean unconditional) {}
} // End of SystemMidlet class
