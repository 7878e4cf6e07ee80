/*
 * Steps FrameRate.run by hand with frameCounter just short of adInterval. On the menu nothing is
 * counted or requested; in play a billboard comes at 900, AD_STATE goes to 2 and adInterval to
 * 1800.
 */
package com.belvelio.resource_manager;

import static org.junit.Assert.assertEquals;

import adnetwork.Billboard;

import com.belvelio.essentials.Emulator;
import com.belvelio.essentials.Midlet;

import org.junit.Test;

public class FrameRateTest {

    @Test
    public void billboardAfterNinetySecondsOfPlayThenEveryThreeMinutesAndNotOnTheMenu() {
        Midlet midlet = Emulator.midlet();
        FrameRate tick = Emulator.frameRate();
        Midlet.AD_STATE = 1;
        assertEquals(900, tick.adInterval);
        int billboards = Billboard.requests;

        tick.frameCounter = 899;
        tick.run();
        assertEquals(billboards, Billboard.requests);
        assertEquals(899, tick.frameCounter);

        Emulator.game();
        tick.run();
        assertEquals(billboards + 1, Billboard.requests);
        assertEquals(2, Midlet.AD_STATE);
        assertEquals(1800, tick.adInterval);

        // From 1798 the first run reaches 1799 with no request; the second reaches 1800, requests
        // a billboard and resets the counter to 0.
        tick.frameCounter = 1798;
        tick.run();
        assertEquals(billboards + 1, Billboard.requests);
        tick.run();
        assertEquals(billboards + 2, Billboard.requests);
        assertEquals(0, tick.frameCounter);
    }
}
