/*
 * Tests the menu, its options screen and the splash through their key, pointer and paint methods,
 * on the one MIDlet that Emulator.midlet starts and leaves on the menu. The tests share that
 * MIDlet, its static settings and the emulator's RMS record stores, so a value one test leaves
 * behind is seen by the next. tap() hits an item's row using the menu's own layout fields. pixel()
 * reads one RGB pixel of a painted image.
 */
package com.belvelio.essentials;

import static com.belvelio.essentials.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belvelio.resource_manager.SettingsManager;
import com.belvelio.resource_manager.Sound;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu, its options screen and the splash, driven by their key and pointer handlers.
 */
public class MenuScreenTest {

    Midlet midlet;
    MenuScreen menu;
    int width, height;

    @Before
    public void menuShown() {
        midlet = Emulator.midlet();
        menu = midlet.menuScreen;
        width = menu.getWidth();
        height = menu.getHeight();
    }

    @Test
    public void upDownWrapThroughBannersAndOkOrTapClicksThem() {
        int clicks = midlet.lolBanner.clicks;
        // Starting from PLAY (1), down runs through the items and the bottom banner, wraps to the
        // top banner (0), then returns to PLAY.
        int[] down = {2, 3, 4, 5, 6, 0, 1};
        for (int i = 0; i < down.length; i++) {
            menu.keyPressed(-2);
            assertEquals(down[i], menu.CurrentSelection);
        }
        // Two ups from PLAY pass the top banner and wrap to the bottom one.
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        assertEquals(MenuScreen.BOTTOM_ADVERT, menu.CurrentSelection);
        menu.keyPressed(-5);
        assertEquals(clicks + 1, midlet.lolBanner.clicks);

        // A tap in the top band selects that banner and clicks it at once, and the menu stays
        // shown.
        menu.pointerPressed(width / 2, 1);
        assertEquals(MenuScreen.TOP_ADVERT, menu.CurrentSelection);
        assertEquals(clicks + 2, midlet.lolBanner.clicks);
        assertEquals(MenuScreen.MENU_SCREEN, menu.CURRENT_SCREEN);
    }

    @Test
    public void soundAndVibrationTurnOffStayOffAcrossARestartAndTurnOnAgain() {
        menu.CurrentSelection = MenuScreen.SOUND;
        menu.keyPressed(-5);
        tap(MenuScreen.VIBRATION);
        assertFalse(SettingsManager.isSoundOn());
        assertFalse(SettingsManager.isVibrateOn());
        // With sound off, playing does not start the player; with vibration off, no vibrate call
        // reaches the device.
        midlet.objsound.play(Sound.SOUND_CAR);
        assertNotEquals(Player.STARTED, Emulator.soundState("soundCar"));
        int vibrations = Emulator.vibrations;
        midlet.objsound.vibrate(20);
        assertEquals(vibrations, Emulator.vibrations);

        // EXIT ends the MIDlet, and restart runs it again with the same record stores, so both
        // settings must come back off.
        tap(MenuScreen.EXIT);
        assertTrue(waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet, 2000));

        midlet = Emulator.restart();
        menu = midlet.menuScreen;
        assertEquals("off", rms_counter.Get("SOUND"));
        assertEquals("off", rms_counter.Get("VIBRATE"));
        assertFalse(SettingsManager.isSoundOn());
        assertFalse(SettingsManager.isVibrateOn());
        tap(MenuScreen.SOUND);
        tap(MenuScreen.VIBRATION);
        assertTrue(SettingsManager.isSoundOn());
        assertTrue(SettingsManager.isVibrateOn());
        midlet.objsound.play(Sound.SOUND_CAR);
        assertEquals(Player.STARTED, Emulator.soundState("soundCar"));
    }

    @Test
    public void optionsTextsWrapScrollAPixelAFrameRestartAndBackReturnsToPlay() {
        Options options = menu.options;
        menu.CurrentSelection = MenuScreen.OPTIONS;
        menu.keyPressed(-5);
        assertEquals(MenuScreen.OPTION_SCREEN, menu.CURRENT_SCREEN);
        // Opening the options screen starts the scroll at BannerHeight.
        assertEquals(MenuScreen.BannerHeight, options.ReduceHieghtBy);

        // with the game shown, only these paints move the text
        midlet.showGame();
        waitUntil(() -> Emulator.current() == midlet.drawAll, 2000);
        Image image = Image.createImage(width, height);
        int scrolled = options.ReduceHieghtBy;
        menu.paint(image.getGraphics());
        // Each paint raises ReduceHieghtBy by one.
        assertEquals(scrolled + 1, options.ReduceHieghtBy);
        String[][] texts = {options.AboutArry, options.Helparray, options.DisclaimerArray};
        // Every wrapped row of the three texts must fit the screen width, and the disclaimer must
        // take more than one row.
        for (int t = 0; t < texts.length; t++)
            for (int r = 0; r < texts[t].length; r++)
                assertTrue(texts[t][r], options.font.stringWidth(texts[t][r]) <= width);
        assertTrue(options.DisclaimerArray.length > 1);

        int frames = 0;
        // Paints until the scroll wraps back to 0, with a cap of 5000 frames so a scroll that
        // never wraps ends the loop.
        do {
            scrolled = options.ReduceHieghtBy;
            menu.paint(image.getGraphics());
            frames++;
        } while (options.ReduceHieghtBy != 0 && frames < 5000);
        assertEquals(0, options.ReduceHieghtBy);
        // Together the two checks require Disclaimery - scrolled to be exactly 50, where scrolled
        // is the last value before the wrap.
        assertTrue(options.Disclaimery - scrolled - 1 < 50);
        assertTrue(options.Disclaimery - scrolled >= 50);

        int clicks = midlet.lolBanner.clicks;
        // OK and releases in the middle of both bands add four clicks and keep the options screen
        // open.
        menu.keyPressed(-5);
        menu.pointerReleased(width / 2, 1);
        menu.pointerReleased(width / 2, height - 1);
        assertEquals(clicks + 4, midlet.lolBanner.clicks);
        assertEquals(MenuScreen.OPTION_SCREEN, menu.CURRENT_SCREEN);

        // The right soft key, like a release on the back button in the bottom right corner,
        // returns to the menu with PLAY selected, even when EXIT was selected before.
        menu.keyPressed(-7);
        assertEquals(MenuScreen.MENU_SCREEN, menu.CURRENT_SCREEN);
        assertEquals(MenuScreen.PLAY, menu.CurrentSelection);
        tap(MenuScreen.OPTIONS);
        menu.CurrentSelection = MenuScreen.EXIT;
        menu.pointerReleased(width - 1, height - 1);
        assertEquals(MenuScreen.MENU_SCREEN, menu.CURRENT_SCREEN);
        assertEquals(MenuScreen.PLAY, menu.CurrentSelection);
    }

    @Test
    public void splashShowsLogoWithTextThenSplashPageThenMenu() {
        SplashScreen splash = new SplashScreen(midlet);
        Image image = Image.createImage(width, height);
        // The logo is width / 2 tall and centred vertically, so its top is half the leftover
        // height; the text is searched for in a band one font height tall, ending 5 px above the
        // logo.
        int logoTop = (height - width / 2) / 2;
        for (int frame = 0; frame < 40; frame++) {
            splash.paint(image.getGraphics());
            assertEquals(0xE6B414, pixel(image, width / 2, height / 2));
        }
        boolean text = false;
        for (int y = logoTop - 5 - Font.getDefaultFont().getHeight(); y < logoTop - 5; y++)
            for (int x = 0; x < width; x++)
                text |= pixel(image, x, y) == 0x191919;
        assertTrue(text);

        // With the game current, the splash is painted only by these calls, so the frame count is
        // exact.
        midlet.showGame();
        waitUntil(() -> Emulator.current() == midlet.drawAll, 2000);
        for (int frame = 40; frame < 80; frame++) {
            splash.paint(image.getGraphics());
            assertEquals(0x1E3CA0, pixel(image, width / 2, height / 2));
        }
        assertEquals(midlet.drawAll, Emulator.current());
        // The 81st frame switches the display to the menu, even though the splash was not the
        // current screen.
        splash.paint(image.getGraphics());
        assertTrue(waitUntil(() -> Emulator.current() == menu, 2000));
    }

    void tap(int item) {
        // One pixel below the row's top, so pointerPressed's (y - firstRowY) / rowHeight gives
        // item - PLAY.
        menu.pointerPressed(width / 2, menu.firstRowY + (item - MenuScreen.PLAY) * menu.rowHeight + 1);
    }

    int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha so the result compares with plain RGB values.
        return rgb[0] & 0xFFFFFF;
    }
}
