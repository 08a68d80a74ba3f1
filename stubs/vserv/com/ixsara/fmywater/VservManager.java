// Stand-in for the ad SDK: it shows no ad; at start it hands control back, at the end it ends the MIDlet.
package com.ixsara.fmywater;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
    /** Set once the start ad has handed control back to the MIDlet. */
    public static boolean startMainApp;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /** Hands control back at once: the MIDlet builds its canvas and starts. */
    public void showAtStart() {
        startMainApp = true;
        ((FmywaterMIDlet) midlet).constructorMainApp();
        ((FmywaterMIDlet) midlet).startMainApp();
    }

    /** Ends the MIDlet, which the game's canvas leaves to the end ad. */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
