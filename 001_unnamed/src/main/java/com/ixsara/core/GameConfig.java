/*
 * Shared static settings and state bytes, read and written by the canvas, GameManager and the
 * menu.
 */
package com.ixsara.core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameConfig {
    /** Minimum frame time in milliseconds */
    public static int frameDelay = 50;
    /**
     * Defaults only: the canvas replaces them with its real size when it paints.
     */
    public static int screenWidth  = 240; 
    public static int screenHeight = 320; 
    public static boolean pointerMotion = false; 
    public static boolean fullScreen    = true;  
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static boolean soundEnabled = true;
    public static String yesLabel = "Ha";
    public static String noLabel  = "Yo'q";
    public static String backLabel = "Orqaga";
    public static byte gameState = -1;
    /**
     * The state GameManager renders and routes input to; -1 equals GAME_STATE_LOADING, so
     * rendering starts with the loading steps.
     */
    public static byte nextState = -1;
    public static Image offscreenImage = null;
    public static byte subState = 0;
 
   
    // GAME STATES   
    public final static byte GAME_STATE_LOADING       = -1;
    /**
     * These values select the switch cases in GameManager, so each must stay distinct.
     */
    public final static byte GAME_STATE_SPLASH        =  0;
    public final static byte GAME_STATE_SOUND_PROMPT  =  1;
    public final static byte GAME_STATE_MENU          =  2;
    public final static byte GAME_STATE_GAME          =  3;
    public final static byte GAME_STATE_PAUSE         =  4;
    public final static byte GAME_STATE_SETTINGS      =  5;
    public final static byte GAME_STATE_HELP          =  6;
    public final static byte GAME_STATE_RECORDS       =  7;
}
