/*
 * Checks start-up through Emulator: a SplashScreen comes first and the menu follows. Pressing key
 * -5 on the menu switches the display to drawAll and sets Midlet.logic.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MidletTest {

    @Test
    public void startShowsSplashThenMenuAfterEightSecondsThenPlayShowsGame() {
        Midlet midlet = Emulator.midlet();
        assertTrue(Emulator.firstScreen instanceof SplashScreen);
        // 7500 leaves half a second of slack below the eight seconds in the test name.
        assertTrue("menu after " + Emulator.menuAfter + " ms", Emulator.menuAfter >= 7500);

        midlet.showMenu();
        midlet.menuScreen.keyPressed(-5);
        Emulator.waitUntil(() -> Emulator.current() == midlet.drawAll, 2000);
        assertSame(midlet.drawAll, Emulator.current());
        assertTrue(Midlet.logic);
    }
}
