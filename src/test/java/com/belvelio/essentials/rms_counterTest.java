/*
 * Checks rms_counter, a string store keyed by name: a key never written reads as the empty string,
 * and a second Set replaces the first value rather than adding to it.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class rms_counterTest {

    @Test
    public void valueNeverStoredReadsEmpty() {
        Emulator.midlet();
        assertEquals("", rms_counter.Get("NEVER_STORED"));
    }

    @Test
    public void setReplacesTheValueAndGetReadsItBack() {
        Emulator.midlet();
        rms_counter.Set("ROUND_TRIP", "12");
        rms_counter.Set("ROUND_TRIP", "345");
        assertEquals("345", rms_counter.Get("ROUND_TRIP"));
    }
}
