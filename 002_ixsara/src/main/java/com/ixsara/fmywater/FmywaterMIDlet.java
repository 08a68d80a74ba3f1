/*
 * Game MIDlet whose lifecycle calls branch on the VservManager.startMainApp flag. Until that flag
 * is set, startApp builds an ad configuration once and has VservManager show the start ad. Once
 * the flag is set, startApp resumes the music and pauseApp stops it. constructorMainApp creates
 * the game canvas from GameController's instance.
 */
package com.ixsara.fmywater;

import com.ixsara.core.SystemMidlet;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.SoundManager;

public class FmywaterMIDlet extends SystemMidlet {
	
	static Hashtable configHashTable;
        static MIDlet vservMidlet;
        static boolean isStartInstanceRunning;

    /**
     * Resumes the music only when GameConfig.soundEnabled is set, GameController.soundManager
     * exists and the player is not STARTED.
     */
    public void startMainApp() {
        try {
            if (!com.ixsara.core.GameConfig.soundEnabled || GameController.soundManager == null) {
                return;
            }
            if (SoundManager.getPlayer().getState() == javax.microedition.media.Player.STARTED) {
                return;
            }
            SoundManager.playMusic();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pauseMainApp() {
        try {
             // Unlike startMainApp, this does not check GameController.soundManager, and an
             // exception from stopMusic is only printed.
             if (!com.ixsara.core.GameConfig.soundEnabled) {
                return;
            }

            SoundManager.stopMusic();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pauseApp() {
        // Before the flag is set, pausing leaves the music untouched.
        if(!VservManager.startMainApp)
        return;
        this.pauseMainApp();
    }

    public void constructorMainApp() {
        super.constructorMainApp();
        this.startCanvas(GameController.getInstance(this));
    }
    public void startApp()
	{
            if( VservManager.startMainApp)
        {
            this.startMainApp();
            return;
        }
        // Nothing here clears this flag, so only the first startApp before the flag is set builds
        // the configuration and shows the start ad.
        if(this.isStartInstanceRunning )
        {
            return;
        }
		this.isStartInstanceRunning=true;
                // Every value is a string, including staticAdPosition, which is built from 0.
                configHashTable = new Hashtable();
		
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", 0+"");
		configHashTable.put("showAds", "true");
		
		VservManager vservManager = new VservManager(this,configHashTable);
		vservManager.showAtStart(); 
            
	}

}
