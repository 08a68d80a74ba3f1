/*
 * Entry MIDlet whose constructor hands the single GameManager to showScreen.
 */
package com.ixsara._model;

import com.ixsara.core.SystemMidlet;

public class NinjaMIDlet extends SystemMidlet {

    public NinjaMIDlet() {
        super.showScreen(GameManager.getInstance(this));
    }   

}
