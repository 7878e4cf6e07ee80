package com.belvelio.resource_manager;

import com.belvelio.essentials.rms_counter;

/**
 * The player's sound and vibration settings. Both are on until turned off in the menu, and they
 * are kept in RMS so they last across restarts.
 */
public class SettingsManager {

    private static final String SOUND = "SOUND", VIBRATE = "VIBRATE", OFF = "off", ON = "on";

    public static boolean isSoundOn() {
        return !OFF.equals(rms_counter.Get(SOUND));
    }

    public static boolean isVibrateOn() {
        return !OFF.equals(rms_counter.Get(VIBRATE));
    }

    public static void setSoundOn(boolean on) {
        rms_counter.Set(SOUND, on ? ON : OFF);
    }

    public static void setVibrateOn(boolean on) {
        rms_counter.Set(VIBRATE, on ? ON : OFF);
    }
}
