/*
 * Starts its own run of the train-runner MIDlet and saves twelve scores straight through the
 * game's static saveScore. It then checks that the records screen keeps the ten best in descending
 * order and brings back the stored sound flag when it reads them.
 */
package com.ixsara.fmywater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixsara.test.Phone;

/** The record store's rules: the ten best scores, best first, and the sound flag kept with them. */
public class FmywaterScoresTest {

    private static String[] records(Phone phone) throws Exception {
        phone.choose(1, Phone.RECORDS);
        String[] lines = (String[]) phone.get(
                phone.get("com.ixsara.fmywater.GameController", "recordsScreen"), "lines");
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        String[] values = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // Keeps only the number after the colon, so the rows compare as values.
            values[i] = lines[i].substring(lines[i].indexOf(':') + 1);
        }
        return values;
    }

    @Test
    public void keepsTheTenBestBestFirstWithTheSoundFlag() throws Exception {
        Phone phone = Phone.start("com.ixsara.fmywater.FmywaterMIDlet");
        phone.waitForState(Phone.SOUND_PROMPT);
        // The right soft key answers no, so sound starts off.
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        // a new store, opened by the records screen before any game
        assertArrayEquals(new String[] {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"},
                records(phone));
        // Sorted, the ten best run from 50 down to 7, and 5 and 2 fall off.
        for (int score : new int[] {5, 40, 12, 7, 33, 18, 2, 27, 50, 9, 21, 14}) {
            phone.call("com.ixsara.fmywater.GameScreen", "saveScore", score);
        }
        phone.choose(2, Phone.SETTINGS);
        // SELECT turns sound on after the scores were saved with it off, and reading the records
        // below is expected to bring the stored off flag back.
        phone.press(Phone.SELECT);
        phone.press(Phone.RIGHT_SOFT);
        phone.waitForState(Phone.MENU);
        assertTrue(phone.soundOn());
        assertArrayEquals(new String[] {"50", "40", "33", "27", "21", "18", "14", "12", "9", "7"},
                records(phone));
        assertFalse("the flag stored with the scores", phone.soundOn());
    }
}
