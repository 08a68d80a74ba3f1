/*
 * Starts the template MIDlet in a fresh run, answers the sound prompt with a tap near the
 * bottom-right corner, and expects the menu with sound off before choosing the game item.
 */
package com.ixsara._model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.media.Player;

import org.junit.Test;

import com.ixsara.test.Phone;

/** Job N2 declined, then N4: the game item opens the template's empty game screen. */
public class NinjaGameTest {

    @Test
    public void noLoadsTheMusicSilentThenTheGameItemOpensTheGameScreen() throws Exception {
        Phone phone = Phone.start("com.ixsara._model.NinjaMIDlet");
        phone.waitForState(Phone.SOUND_PROMPT);
        phone.tap(phone.width() - 5, phone.height() - 5);
        phone.waitForState(Phone.MENU);
        assertFalse(phone.soundOn());
        // Loaded but not started: the player is ready while the music stays silent.
        assertEquals(Player.PREFETCHED, phone.playerState());
        phone.choose(0, Phone.GAME);
    }
}
