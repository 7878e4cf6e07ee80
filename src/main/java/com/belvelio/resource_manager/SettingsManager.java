package com.belvelio.resource_manager;

import com.belvelio.essentials.rms_counter;

/**
 * The player's sound and vibration settings. Both are on until turned off in the menu, and they
 * are kept in RMS so they last across restarts.
 */
public class SettingsManager {

    private static final String SOUND = "SOUND", VIBRATE = "VIBRATE", OFF = "off", ON = "on";

    // read from RMS once, on first use; the setters write through
    private static boolean loaded, soundOn, vibrateOn;

    private static void load() {
        if (!loaded) {
            // Anything but "off", including the "" of a name never stored, reads as on.
            soundOn = !OFF.equals(rms_counter.Get(SOUND));
            vibrateOn = !OFF.equals(rms_counter.Get(VIBRATE));
            loaded = true;
        }
    }

    public static boolean isSoundOn() {
        load();
        return soundOn;
    }

    public static boolean isVibrateOn() {
        load();
        return vibrateOn;
    }

    public static void setSoundOn(boolean on) {
        // Loading first marks the values as read, so the next getter keeps this value instead of
        // loading from RMS.
        load();
        soundOn = on;
        rms_counter.Set(SOUND, on ? ON : OFF);
    }

    public static void setVibrateOn(boolean on) {
        load();
        vibrateOn = on;
        rms_counter.Set(VIBRATE, on ? ON : OFF);
    }
}
