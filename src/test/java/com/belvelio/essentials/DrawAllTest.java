/*
 * Tests DrawAll's own states, keys and taps on the game canvas, with no road objects placed. Each
 * test starts from a reset game that is paused, and afterwards the canvas size is restored and a
 * running game is paused. Key -5 is OK, -6 toggles pause, -7 goes back to the menu, and -1 and -2
 * select banners. A tap in the bottom left corner toggles pause, and a release in the bottom right
 * corner goes back to the menu. States are read from the static DrawAll.STATE, and sounds from the
 * emulator's players.
 */
package com.belvelio.essentials;

import static com.belvelio.essentials.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game screen's own states, keys and taps, outside the road itself.
 */
public class DrawAllTest {

    DrawAll game;
    int width, height;

    @Before
    public void pausedGame() {
        game = Emulator.newGame();
        width = game.getWidth();
        height = game.getHeight();
    }

    @After
    public void pause() {
        // Restoring the size first keeps a failed rotation test from leaving the next test on the
        // orientation image.
        game.sizeChanged(width, height);
        if (DrawAll.STATE == DrawAll.RESUME_STATE)
            game.keyPressed(-6);
    }

    @Test
    public void firstKeyOrTapLeavesIntroThenOkOrTapResumesWithCarSound() {
        DrawAll.STATE = DrawAll.INTRO_STATE;
        // From the intro, any key, here -3, leads only to pause; OK then resumes and starts the
        // car sound.
        game.keyPressed(-3);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        game.keyPressed(-5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        assertEquals(Player.STARTED, Emulator.soundState("soundCar"));

        game.keyPressed(-6);
        DrawAll.STATE = DrawAll.INTRO_STATE;
        game.pointerPressed(width / 2, height / 2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        game.pointerPressed(width / 2, height / 2);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    @Test
    public void softKeyAndPauseButtonToggleAndBackGoesToMenuWhichPlaysOnThePausedGame() {
        Midlet midlet = game.AppMidlet;
        game.keyPressed(-6);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        game.keyPressed(-6);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertNotEquals(Player.STARTED, Emulator.soundState("soundCar"));
        // A tap in the bottom left corner toggles pause just as key -6 does.
        game.pointerPressed(1, height - 1);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        game.pointerPressed(1, height - 1);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        game.keyPressed(-5);
        // The right soft key leaves a running game for the menu, pausing it, stopping the car
        // sound and clearing Midlet.logic.
        game.keyPressed(-7);
        assertTrue(waitUntil(() -> Emulator.current() == midlet.menuScreen, 2000));
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertTrue(waitUntil(() -> Emulator.soundState("soundCar") != Player.STARTED, 2000));
        assertEquals(false, Midlet.logic);

        // PLAY from the menu goes back to the same game, still paused.
        midlet.menuScreen.CurrentSelection = MenuScreen.PLAY;
        midlet.menuScreen.keyPressed(-5);
        assertTrue(waitUntil(() -> Emulator.current() == game, 2000));
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        game.keyPressed(-5);
        // Pressing in the bottom right corner does nothing; the release is what goes back to the
        // menu.
        game.pointerPressed(width - 1, height - 1);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        game.pointerReleased(width - 1, height - 1);
        assertTrue(waitUntil(() -> Emulator.current() == midlet.menuScreen, 2000));
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
    }

    @Test
    public void upDownSelectBannersAndOkOrTapClicksThem() {
        game.keyPressed(-5);
        int clicks = game.AppMidlet.lolBanner.clicks;
        // Up in a running game pauses it and selects the top banner, so the next OK clicks it and
        // the game stays paused.
        game.keyPressed(-1);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        game.keyPressed(-5);
        assertEquals(clicks + 1, game.AppMidlet.lolBanner.clicks);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        // Down from the top banner leaves the banners, so OK resumes instead of clicking; a second
        // down pauses and selects the bottom banner.
        game.keyPressed(-2);
        game.keyPressed(-5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
        assertEquals(clicks + 1, game.AppMidlet.lolBanner.clicks);
        game.keyPressed(-2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        game.keyPressed(-5);
        assertEquals(clicks + 2, game.AppMidlet.lolBanner.clicks);

        // A tap in the middle of either band clicks at once, two clicks in all, and the game stays
        // paused.
        game.pointerPressed(width / 2, 1);
        game.pointerPressed(width / 2, height - 1);
        assertEquals(clicks + 4, game.AppMidlet.lolBanner.clicks);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
    }

    @Test
    public void otherCanvasSizeShowsOrientationImageAndIgnoresInputUntilSizeComesBack() {
        game.keyPressed(-5);
        // Swapping width and height pauses the game, fills the centre with the orientation image's
        // colour and ignores keys and taps.
        game.sizeChanged(height, width);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
        assertEquals(0x780078, pixel());
        game.keyPressed(-5);
        game.pointerPressed(width / 2, height / 2);
        assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);

        // Once the original size is back, the normal frame returns and OK resumes.
        game.sizeChanged(width, height);
        assertNotEquals(0x780078, pixel());
        game.keyPressed(-5);
        assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
    }

    int pixel() {
        // Paints one frame into an off-screen image of the canvas size and returns its centre
        // pixel without alpha.
        Image image = Image.createImage(width, height);
        game.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, width / 2, height / 2, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
