package com.belvelio.essentials;

import com.belvelio.drawables.DrawableObjects;
import com.belvelio.resource_manager.FrameRate;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Starts the real MIDlet once per test JVM in headless MicroEmulator and waits on its screens.
 */
public class Emulator {

    static Midlet midlet;
    static Displayable firstScreen;
    static long menuAfter;
    public static int vibrations;

    /**
     * Synchronized so parallel callers start only one emulator.
     */
    public static synchronized Midlet midlet() {
        if (midlet == null) {
            long start = System.currentTimeMillis();
            // The system class loader makes the MIDlet's classes the ones the tests see, so the
            // cast works and the static fields are shared.
            Headless.main(new String[] {"--usesystemclassloader", "com.belvelio.essentials.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            // The first screen is recorded before the menu replaces it.
            waitUntil(() -> (firstScreen = current()) != null, 3000);
            // the emulated phone's vibrator does nothing; count the calls that reach it
            final Device device = DeviceFactory.getDevice();
            // A Proxy works here because Device is an interface. The wrapped device still receives
            // every call.
            DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                    new Class[] {Device.class}, (proxy, method, args) -> {
                        if (method.getName().equals("vibrate")) {
                            vibrations++;
                        }
                        return method.invoke(device, args);
                    }));
            // Allows up to 15 seconds for the splash to hand over to the menu. menuAfter records
            // how long it took.
            waitUntil(() -> current() == midlet.menuScreen, 15000);
            menuAfter = System.currentTimeMillis() - start;
        }
        return midlet;
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so lambdas and tests need not declare it.
            throw new RuntimeException(e);
        }
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits up to timeout ms for the condition; returns whether it came true. */
    public static boolean waitUntil(BooleanSupplier condition, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so one that is already true returns at
            // once. A timeout returns false rather than throwing, so callers assert on the result.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(10);
        }
        return true;
    }

    /** Starts the MIDlet again in the same emulator, with the same record stores. */
    public static Midlet restart() {
        ((org.microemu.app.Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // A new Midlet instance, not the old one, marks the restart as done.
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof Midlet && MIDletBridge.getCurrentMIDlet() != midlet, 5000);
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitUntil(() -> current() == midlet.menuScreen, 15000);
        return midlet;
    }

    /** Shows the menu, then plays: the game canvas is current. */
    public static DrawAll game() {
        Midlet m = midlet();
        // The menu is shown first so that OK on PLAY goes through its handler.
        m.showMenu();
        waitUntil(() -> current() == m.menuScreen, 2000);
        m.menuScreen.CurrentSelection = MenuScreen.PLAY;
        m.menuScreen.keyPressed(-5);
        waitUntil(() -> current() == m.drawAll, 2000);
        return m.drawAll;
    }

    /** The game canvas with a new game, paused as a reset leaves it. */
    public static DrawAll newGame() {
        DrawAll game = game();
        // The reset leaves the game paused.
        game.resetsAllValues();
        return game;
    }

    /** A frame tick like the one startApp schedules, on the running screens. */
    public static FrameRate frameRate() {
        Midlet m = midlet();
        return new FrameRate(m, m.splashScreen, m.menuScreen, m.drawAll);
    }

    public static DrawableObjects objects() {
        return midlet().drawAll.drawableObjects;
    }

    /** The state of one of Sound's players, by its field name. */
    public static int soundState(String player) {
        try {
            // Reads a private player field by reflection. A wrong name throws unchecked.
            Field field = midlet().objsound.getClass().getDeclaredField(player);
            field.setAccessible(true);
            return ((Player) field.get(midlet.objsound)).getState();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
