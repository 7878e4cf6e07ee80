package com.belvelio.essentials;

import adnetwork.Banner;
import adnetwork.Billboard;

import com.belvelio.resource_manager.FrameRate;
import com.belvelio.resource_manager.Sound;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The application: it creates the screens once, runs the frame timer and switches between splash,
 * menu and game.
 */
public class Midlet extends MIDlet {

    // milliseconds per frame tick
    public static int AppTimerSpeed = 100;

    // 1 until the first mid-game billboard, then 2
    public static int AD_STATE = 1;

    // true while the game screen is shown
    public static boolean logic = false;

    public Sound objsound;
    public Banner lolBanner;

    SplashScreen splashScreen;
    MenuScreen menuScreen;
    DrawAll drawAll;
    Timer frameTimer;

    protected void startApp() {
        // startApp runs again after a pause. The null check keeps the screens and timer from being
        // created twice.
        if (splashScreen == null) {
            // The splash screen comes first: it writes the real screen size into Common, which the
            // other screens read when they are created.
            splashScreen = new SplashScreen(this);
            objsound = new Sound(this);
            lolBanner = new Banner();
            menuScreen = new MenuScreen(this);
            drawAll = new DrawAll(this);
            drawAll.resetsAllValues();
            // Set after the reset, which leaves the game paused, so the game opens on its intro.
            DrawAll.STATE = DrawAll.INTRO_STATE;

            frameTimer = new Timer();
            // The first tick comes at once, then one every AppTimerSpeed ms.
            frameTimer.schedule(new FrameRate(this, splashScreen, menuScreen, drawAll), 0, AppTimerSpeed);
            Display.getDisplay(this).setCurrent(splashScreen);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // Null when the app is destroyed before startApp created anything.
        if (frameTimer != null) {
            frameTimer.cancel();
            objsound.stop();
        }
    }

    public void showMenu() {
        logic = false;
        // Returning to the menu always shows the main list, not options.
        menuScreen.CURRENT_SCREEN = MenuScreen.MENU_SCREEN;
        Display.getDisplay(this).setCurrent(menuScreen);
    }

    public void showGame() {
        logic = true;
        Display.getDisplay(this).setCurrent(drawAll);
    }

    public void showMidBillboard() {
        Billboard.show(this);
    }

    public void exit() {
        // notifyDestroyed does not call destroyApp, so the timer and sound are stopped here first.
        destroyApp(true);
        notifyDestroyed();
    }
}
