/*
 * A screen that adds nothing to EmptyScreen beyond passing the MIDlet on.
 */
package com.ixsara._model;

import com.ixsara.core.SystemMidlet;

import unnamed.EmptyScreen;

public final class GameScreen extends EmptyScreen {

    public GameScreen(SystemMidlet mid) {
        super(mid);
    }

   
} // End of GameScreen class
