package com.ixsara.fmywater;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.ixsara.test.Phone;

public class FmywaterStartTest {

    @Test
    public void loadsEveryScreenAndAsksAboutSound() throws Exception {
        Phone phone = Phone.start("com.ixsara.fmywater.FmywaterMIDlet");
        phone.waitForState(Phone.SOUND_PROMPT);
        String controller = "com.ixsara.fmywater.GameController";
        for (String screen : new String[] {"splashScreen", "introScreen", "recordsScreen",
                "menuScreen", "gameScreen", "helpScreen", "optionsScreen", "creditsScreen"}) {
            assertNotNull(screen, phone.get(controller, screen));
        }
    }
}
