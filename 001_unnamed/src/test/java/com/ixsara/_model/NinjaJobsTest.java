/*
 * Drives one run of the template MIDlet through its menu, records, settings, help and exit,
 * reading game fields through Phone. The tests share the static phone and run in name order, so
 * each one starts in the menu state where the last one left it. n2 must answer the sound prompt
 * before n3 can use the menu, and n8's exit has to come last.
 */
package com.ixsara._model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.classloader.MIDletClassLoader;

import com.ixsara.test.Phone;

/** Jobs N1, N2 (yes), N3, N5, N6, N7 and N8 of the template, in one run of its MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NinjaJobsTest {
    /**
     * Its static fields hold each screen object, and screen(name) reads them afresh on every call.
     */
    private static final String MANAGER = "com.ixsara._model.GameManager";
    private static Phone phone;

    @BeforeClass
    public static void startMidlet() throws Exception {
        phone = Phone.start("com.ixsara._model.NinjaMIDlet");
    }

    private static Object screen(String name) throws Exception {
        return phone.get(MANAGER, name);
    }

    private static int selected() throws Exception {
        return ((Integer) phone.get(screen("menuScreen"), "selected")).intValue();
    }

    @Test
    public void n1_startLoadsEveryScreenThenAsksAboutSound() throws Exception {
        phone.waitForState(Phone.SOUND_PROMPT);
        for (String screen : new String[] {"soundPrompt", "splashScreen", "recordsScreen",
                "menuScreen", "gamesScreen", "helpScreen", "pauseScreen", "settingsScreen"}) {
            assertNotNull(screen, screen(screen));
        }
    }

    @Test
    public void n2_yesPlaysTheMusicAndOpensTheMenu() throws Exception {
        phone.press(Phone.LEFT_SOFT);
        phone.waitForState(Phone.MENU);
        assertTrue(phone.soundOn());
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void n3_menuSelectionClampsAtBothEndsAndTapsSelectOrConfirm() throws Exception {
        phone.press(Phone.LEFT);
        phone.press('4');
        // LEFT and the 4 key both move left, so from the first item the selection has to stay at
        // 0.
        Phone.waitFor("the selection to stay at the first item", () -> selected() == 0);
        for (int i = 0; i < 6; i++) {
            // Six moves right, alternating the RIGHT key and the 8 key, would reach 6 from item 0,
            // so seeing 4 proves the clamp at the last of five items.
            phone.press(i % 2 == 0 ? Phone.RIGHT : '8');
        }
        Phone.waitFor("the selection to stop at the last item", () -> selected() == 4);
        phone.press(Phone.UP);
        phone.press('2');
        // UP and the 2 key each step back one item, taking the selection from 4 to 2.
        Phone.waitFor("the selection to move back two", () -> selected() == 2);
        int y = phone.height() - 30;
        // The taps are placed against the settled layout, so the slide has to finish before each
        // tap.
        slideInPlace(2);
        phone.tap(5, y);
        // A tap left of the centre moves the selection one item left, from 2 to 1, without opening
        // it.
        Phone.waitFor("a tap on the item left of the centre to select it", () -> selected() == 1);
        slideInPlace(1);
        // A tap on the centred item confirms it, and item 1 opens the records.
        phone.tap(phone.width() / 2, y);
        phone.waitForState(Phone.RECORDS);
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
    }

    /** Waits for the selected item to slide to the centre of the screen. */
    private static void slideInPlace(int item) throws Exception {
        Object menu = screen("menuScreen");
        // The scroll offset the test expects when the item sits at the centre; with width 240 and
        // item 2 it is 120 - 480 / 3 = -40.
        int centre = phone.width() / 2 - item * phone.width() / 3;
        Phone.waitFor("item " + item + " to slide to the centre",
                () -> phone.get(menu, "scrollX").equals(centre));
    }

    @Test
    public void n5_recordsListTheRowsOfTheStoreScrollAndGoBack() throws Exception {
        phone.choose(1, Phone.RECORDS);
        String[] lines = (String[]) phone.get(screen("recordsScreen"), "lines");
        // No game has run before this test, so the test expects the tenth row to show a score of
        // 0.
        assertEquals(10, lines.length);
        assertEquals("Rekord 10     :0", lines[9]);
        phone.press('8');
        Phone.waitFor("the list to scroll",
                () -> ((Integer) phone.get(screen("recordsScreen"), "scrollDir")).intValue() == -2);
        // A tap at the bottom-right corner leaves the records for the menu.
        phone.tap(phone.width() - 2, phone.height() - 2);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void n6_settingsToggleSoundAndBackAppliesItToThePlayer() throws Exception {
        phone.choose(2, Phone.SETTINGS);
        // Sound has been on since n2, so SELECT turns it off, and the right soft key then leaves
        // and applies the setting to the player.
        phone.press(Phone.SELECT);
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        assertFalse(phone.soundOn());
        assertTrue(phone.playerState() != Player.STARTED);
        phone.choose(2, Phone.SETTINGS);
        // A tap at the screen's centre toggles the setting as SELECT did, turning it back on.
        phone.tap(phone.width() / 2, phone.height() / 2);
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        assertTrue(phone.soundOn());
        assertEquals(Player.STARTED, phone.playerState());
    }

    @Test
    public void n7_helpShowsThreeTabsOfTextClampedAtBothEnds() throws Exception {
        phone.choose(3, Phone.HELP);
        Object help = screen("helpScreen");
        for (String tab : new String[] {"introLines", "controlLines", "aboutLines"}) {
            String[] lines = (String[]) phone.get(help, tab);
            // Each tab needs a non-empty first line with no carriage return left over from CRLF
            // line ends.
            assertTrue(tab, lines.length > 0 && lines[0].length() > 0);
            assertFalse(tab, lines[0].endsWith("\r"));
        }
        // a text with LF line ends and an empty line keeps every line whole; the MIDlet's class
        // loader reads it from the test resources
        URL text = NinjaJobsTest.class.getResource("/lf-lines.txt");
        ((MIDletClassLoader) phone.midlet.getClass().getClassLoader()).addURL(new URL(text, "."));
        // Phone.call finds the static method by name and argument count; the middle empty line
        // must come back as an empty string rather than be dropped.
        assertArrayEquals(new String[] {"Birinchi", "", "Uchinchi"},
                (String[]) phone.call("unnamed.TextUtil", "loadLines", "/lf-lines.txt"));
        phone.press(Phone.LEFT);
        Phone.waitFor("the first tab to stay", () -> phone.get(help, "tabIndex").equals(0));
        for (int i = 0; i < 3; i++) {
            // Three presses from tab 0 would pass the last tab, so index 2 shows the clamp.
            phone.press(Phone.RIGHT);
        }
        Phone.waitFor("the last tab to stay", () -> phone.get(help, "tabIndex").equals(2));
        phone.press(Phone.DOWN);
        Phone.waitFor("the text to scroll", () -> phone.get(help, "scrollSpeed").equals(2));
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
    }

    @Test
    public void n8_exitStopsTheDrawLoopAndDestroysTheMidlet() throws Exception {
        // Item 4 is exit. choose then waits for the menu state, which already holds, so the wait
        // that matters is waitForDestroyed.
        phone.choose(4, Phone.MENU);
        phone.waitForDestroyed();
        assertEquals(Boolean.FALSE, phone.get("com.ixsara.core.GameCanvas", "running"));
    }
}
