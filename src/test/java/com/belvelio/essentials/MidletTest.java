package com.belvelio.essentials;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MidletTest {

    @Test
    public void startShowsSplashThenMenuAfterEightSecondsThenPlayShowsGame() {
        Midlet midlet = Emulator.midlet();
        assertTrue(Emulator.firstScreen instanceof SplashScreen);

        long shownAfter = Emulator.waitFor(midlet.menuScreen, 15000);
        assertSame(midlet.menuScreen, Emulator.current());
        assertTrue("menu after " + shownAfter + " ms", shownAfter >= 7500);
        assertTrue(midlet.objsound != null && midlet.lolBanner != null);

        midlet.menuScreen.keyPressed(-5);
        Emulator.waitFor(midlet.drawAll, 2000);
        assertSame(midlet.drawAll, Emulator.current());
        assertTrue(Midlet.logic);
    }
}
