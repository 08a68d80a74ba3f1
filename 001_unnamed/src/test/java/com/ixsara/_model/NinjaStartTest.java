package com.ixsara._model;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.ixsara.test.Phone;

public class NinjaStartTest {

    @Test
    public void loadsEveryScreenAndAsksAboutSound() throws Exception {
        Phone phone = Phone.start("com.ixsara._model.NinjaMIDlet");
        phone.waitForState(Phone.SOUND_PROMPT);
        String manager = "com.ixsara._model.GameManager";
        for (String screen : new String[] {"audioLoader", "archiveLoader", "texts", "menuScreen",
                "gamesScreen", "helpScreen", "optionsScreen", "settingsScreen"}) {
            assertNotNull(screen, phone.get(manager, screen));
        }
    }
}
