/*
 * Runs the ad build of the train-runner MIDlet once: the start ad hands control to the game's
 * canvas, a game runs and pauses, a host pause stops the music, and exit goes through the end ad.
 * The tests share the phone and run in name order.
 */
package com.ixsara.fmywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ixsara.test.Phone;

/** Jobs A1 to A3 of the ad build, in one run of its MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdBuildTest {
    private static Phone phone;

    @BeforeClass
    public static void startMidlet() throws Exception {
        phone = Phone.start("com.ixsara.fmywater.FmywaterMIDlet");
    }

    @Test
    public void a1_startAdHandsBackAndTheGameRuns() throws Exception {
        Phone.waitFor("a canvas to be shown", () -> phone.display().getCurrent() != null);
        // The class is loaded through the MIDlet's class loader, because the test loader's copy of
        // the class would not be the same object.
        assertSame(phone.load("com.ixsara.core.GameCanvas"), phone.display().getCurrent().getClass());
        assertEquals(Boolean.TRUE, phone.get("com.ixsara.fmywater.VservManager", "startMainApp"));
        phone.waitForState(Phone.SOUND_PROMPT);
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.MENU);
        phone.choose(0, Phone.GAME);
        Object game = phone.get("com.ixsara.fmywater.GameController", "gameScreen");
        Phone.waitFor("the score to rise", () -> (Integer) phone.get(game, "distance") > 0);
        // The left soft key pauses the game, and in the pause screen it goes to the menu.
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.PAUSE);
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void a2_hostPauseStopsTheMusicAndResumePlaysIt() throws Exception {
        // Music has been playing since a1 answered the prompt with the left soft key.
        assertEquals(Player.STARTED, phone.playerState());
        phone.access().pauseApp();
        assertTrue(phone.playerState() != Player.STARTED);
        phone.access().startApp();
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void a3_exitRunsDestroyAppAndTheEndAdEndsTheMidlet() throws Exception {
        phone.choose(4, Phone.MENU);
        phone.waitForDestroyed();
        // The canvas flag the test expects once exit has handed over to the end ad.
        assertEquals(Boolean.TRUE, phone.get("com.ixsara.core.GameCanvas", "isEndInstanceRunning"));
    }
}
