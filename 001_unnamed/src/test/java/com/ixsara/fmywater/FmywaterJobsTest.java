/*
 * Plays one run of the train-runner MIDlet from the sound prompt to exit, covering games that end
 * on a train, touch zones, pause, records, settings, help and a host pause. The letter before each
 * test name fixes the order under NAME_ASCENDING, so i_f9 runs before j_f8's exit destroys the
 * MIDlet. The scores saved by a tap after a crash and by a pause are kept in static fields so that
 * the records test can look for them.
 */
package com.ixsara.fmywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ixsara.test.Phone;

/** Jobs F1 to F9 of the train-runner, in one run of its MIDlet; exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FmywaterJobsTest {
    private static final String CONTROLLER = "com.ixsara.fmywater.GameController";
    private static Phone phone;
    private static int tapSaved;
    private static int pauseSaved;

    @BeforeClass
    public static void startMidlet() throws Exception {
        phone = Phone.start("com.ixsara.fmywater.FmywaterMIDlet");
    }

    /**
     * Read fresh on each call, so a new game's screen and board are picked up after newGame.
     */
    private static Object game() throws Exception {
        return phone.get(CONTROLLER, "gameScreen");
    }

    private static Object board() throws Exception {
        return phone.get(game(), "board");
    }

    private static int gameInt(String name) throws Exception {
        return ((Integer) phone.get(game(), name)).intValue();
    }

    private static int boardInt(String name) throws Exception {
        return ((Integer) phone.get(board(), name)).intValue();
    }

    private static boolean hit() throws Exception {
        return ((Boolean) phone.get(board(), "hit")).booleanValue();
    }

    /** Starts a new game from the menu and waits for its first frames. */
    private static void newGame() throws Exception {
        phone.choose(0, Phone.GAME);
        // The board may still be null right after the choice, and a positive distance shows that
        // frames are running.
        Phone.waitFor("the game to start", () -> board() != null && gameInt("distance") > 0);
        assertFalse(hit());
    }

    /** Steers toward the nearest train until the hero is hit. */
    private static void crash() throws Exception {
        final int w = phone.width();
        // A one-element array lets the lambda keep the held key between polls. Keys change only
        // when the wanted direction changes, and the old key is released first, so at most one
        // steering key is held.
        final int[] key = {0};
        Phone.waitFor("a train to hit the hero", () -> {
            if (hit()) {
                return true;
            }
            Vector<?> trains = (Vector<?>) phone.get(phone.get(game(), "world"), "items");
            int steer = 0;
            if (!trains.isEmpty()) {
                int xPos = ((Integer) phone.get(trains.elementAt(0), "xPos")).intValue();
                // the train's centre on the rows that meet the hero, about half the scene wide
                int target = w / 4 + (xPos + w / 8) / 2;
                int x = boardInt("x");
                // A dead zone of 3 pixels on either side stops steering; with w 240 and xPos 40
                // the target is 60 + 70 / 2 = 95, so any x from 92 to 98 holds no key.
                steer = x < target - 3 ? Phone.RIGHT : x > target + 3 ? Phone.LEFT : 0;
            }
            if (steer != key[0]) {
                phone.release(key[0]);
                if (steer != 0) {
                    phone.press(steer);
                }
                key[0] = steer;
            }
            return false;
        });
    }

    /**
     * Opens the records, copies their lines and returns to the menu, so callers stay in the menu
     * state.
     */
    private static String[] records() throws Exception {
        phone.choose(1, Phone.RECORDS);
        String[] lines = (String[]) phone.get(phone.get(CONTROLLER, "recordsScreen"), "lines");
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        return lines;
    }

    @Test
    public void a_f1_startShowsTheMenuOverItsBackground() throws Exception {
        phone.waitForState(Phone.SOUND_PROMPT);
        // SELECT answers the prompt as yes, which the STARTED player state below confirms.
        phone.press(Phone.SELECT);
        phone.waitForState(Phone.MENU);
        Image background = (Image) phone.get("com.ixsara.fmywater.Assets", "background");
        assertNotNull(background);
        assertTrue(background.getWidth() >= phone.width());
        assertTrue(background.getHeight() >= phone.height());
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void b_f2_gameScoresSteersJumpsAndEndsOnATrain() throws Exception {
        newGame();
        int x = boardInt("x");
        phone.press('4');
        // The 4 key steers left while held, and it is released before the jump so no key stays
        // pressed.
        Phone.waitFor("the hero to move left", () -> boardInt("x") < x);
        phone.release('4');
        phone.press(Phone.UP);
        Phone.waitFor("the hero to jump", () -> boardInt("jumpHeight") > 0);
        crash();
        Phone.waitFor("the game-over panel", () -> (Boolean) phone.get(game(), "gameOver"));
        tapSaved = gameInt("distance");
        assertTrue(tapSaved > 0);
        // After the crash, a tap on the panel saves the distance and returns to the menu; the test
        // expects that distance to head the records.
        phone.tap(phone.width() / 2, phone.height() / 2);
        phone.waitForState(Phone.MENU);
        assertEquals("Rekord 1     :" + tapSaved, records()[0]);
    }

    @Test
    public void c_f2_aKeyAfterAHitReturnsWithoutSaving() throws Exception {
        String[] before = records();
        newGame();
        crash();
        Phone.waitFor("the game-over panel", () -> (Boolean) phone.get(game(), "gameOver"));
        // A key instead of a tap leaves the game-over panel without saving, so the records must
        // match the copy taken before the game.
        phone.press(Phone.SELECT);
        phone.waitForState(Phone.MENU);
        // Compared as lists because arrays compare by identity.
        assertEquals(java.util.Arrays.asList(before), java.util.Arrays.asList(records()));
    }

    @Test
    public void d_f3_touchHalvesSteerAndJumpTheCornerPausesAtTheirEdges() throws Exception {
        newGame();
        int w = phone.width(), h = phone.height();
        // Each row is x, y and the board state the press should set. x = w/2 - 1 sets 1 and x =
        // w/2 sets 2 on the lower rows, y = h/2 - 1 sets 3 while y = h/2 does not, and w - 56 on
        // the bottom row still steers right.
        int[][] taps = {{w / 2 - 1, h - 1, 1}, {w / 2, h / 2, 2}, {w - 56, h - 1, 2},
                {0, h / 2 - 1, 3}};
        for (int[] tap : taps) {
            phone.display().pointerPressed(tap[0], tap[1]);
            Phone.waitFor("state " + tap[2] + " at " + tap[0] + "," + tap[1],
                    () -> boardInt("state") == tap[2]);
            // Only the steering presses are released and waited back to state 0; the jump press
            // near the top is left as it is.
            if (tap[2] != 3) {
                phone.display().pointerReleased(tap[0], tap[1]);
                Phone.waitFor("a release to stop steering", () -> boardInt("state") == 0);
            }
        }
        // A tap at w - 55, h - 85 falls in the pause corner, and in the pause screen the left soft
        // key goes to the menu.
        phone.tap(w - 55, h - 85);
        phone.waitForState(Phone.PAUSE);
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void e_f4_pauseSavesTheScoreAndItsButtonsGoToMenuOrResume() throws Exception {
        newGame();
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.PAUSE);
        pauseSaved = gameInt("distance");
        int h = phone.height();
        // The test expects h - 61 to miss the button that h - 60 hits below, so the pause screen
        // stays open for the resume tap in the bottom-right corner.
        phone.tap(0, h - 61);
        phone.tap(phone.width() - 1, h - 1);
        phone.waitForState(Phone.GAME);
        // A distance past the saved one shows that frames are running again after the resume.
        Phone.waitFor("the game to go on", () -> gameInt("distance") > pauseSaved);
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.PAUSE);
        phone.tap(0, h - 60);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void f_f5_recordsListTheBestDistancesFirstAndScroll() throws Exception {
        phone.choose(1, Phone.RECORDS);
        Object screen = phone.get(CONTROLLER, "recordsScreen");
        String[] lines = (String[]) phone.get(screen, "lines");
        assertEquals(10, lines.length);
        int previous = Integer.MAX_VALUE;
        java.util.List<Integer> values = new java.util.ArrayList<Integer>();
        for (int i = 0; i < lines.length; i++) {
            // Each line is a label, a colon and a number, and the label follows the rank with five
            // spaces.
            String[] parts = lines[i].split(":");
            assertEquals("Rekord " + (i + 1) + "     ", parts[0]);
            int value = Integer.parseInt(parts[1]);
            // Values must not increase down the list: best first, with ties allowed.
            assertTrue(value <= previous);
            previous = value;
            values.add(value);
        }
        // Both saved distances must be among the ten, and test c added none.
        assertTrue(values.contains(tapSaved));
        assertTrue(values.contains(pauseSaved));
        phone.press(Phone.UP);
        Phone.waitFor("the list to scroll", () -> phone.get(screen, "scrollDir").equals(2));
        phone.tap(phone.width() - 2, phone.height() - 2);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void g_f6_soundSettingStopsAndRestartsTheMusic() throws Exception {
        phone.choose(2, Phone.SETTINGS);
        // The 5 key toggles the sound off, and leaving the settings applies that to the player.
        phone.press('5');
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        assertFalse(phone.soundOn());
        assertTrue(phone.playerState() != Player.STARTED);
        phone.choose(2, Phone.SETTINGS);
        // LEFT toggles the sound back on, and a tap at the bottom-right corner leaves the
        // settings.
        phone.press(Phone.LEFT);
        phone.tap(phone.width() - 2, phone.height() - 2);
        phone.waitForState(Phone.MENU);
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void h_f7_helpShowsItsTabs() throws Exception {
        phone.choose(3, Phone.HELP);
        Object help = phone.get(CONTROLLER, "helpScreen");
        // A tap on the top edge at mid-width selects the second tab.
        phone.tap(phone.width() / 2, 1);
        Phone.waitFor("the second tab", () -> phone.get(help, "tabIndex").equals(1));
        assertTrue(((String[]) phone.get(help, "controlLines")).length > 0);
        phone.tap(phone.width() - 2, phone.height() - 2);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void i_f9_hostPauseStopsTheMusicAndResumePlaysIt() throws Exception {
        // Makes the same calls the host makes when it pauses and resumes the application; the
        // music must stop and then start again.
        phone.access().pauseApp();
        assertTrue(phone.playerState() != Player.STARTED);
        phone.access().startApp();
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void j_f8_exitStopsTheDrawLoopAndDestroysTheMidlet() throws Exception {
        // Item 4 exits, and the real wait is for the destroy, since the menu state already holds.
        phone.choose(4, Phone.MENU);
        phone.waitForDestroyed();
        assertEquals(Boolean.FALSE, phone.get("com.ixsara.core.GameCanvas", "running"));
    }
}
