package com.belvelio.essentials;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in headless MicroEmulator and waits on its screens.
 */
public class Emulator {

    static Midlet midlet;
    static Displayable firstScreen;
    static long startTime;

    public static synchronized Midlet midlet() {
        if (midlet == null) {
            startTime = System.currentTimeMillis();
            Headless.main(new String[] {"--usesystemclassloader", "com.belvelio.essentials.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            for (int i = 0; i < 300 && firstScreen == null; i++) {
                firstScreen = current();
                sleep(10);
            }
        }
        return midlet;
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits up to timeout ms for the displayable to be current; returns the ms since the start. */
    public static long waitFor(Displayable screen, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (current() != screen && System.currentTimeMillis() < end) {
            sleep(20);
        }
        return System.currentTimeMillis() - startTime;
    }

    /** Shows the menu, then plays: the game canvas is current. */
    public static DrawAll game() {
        Midlet m = midlet();
        waitFor(m.menuScreen, 15000);
        m.showMenu();
        m.menuScreen.CurrentSelection = MenuScreen.PLAY;
        m.menuScreen.keyPressed(-5);
        waitFor(m.drawAll, 2000);
        return m.drawAll;
    }
}
