/*
 * Draws the main menu, five text rows between a top and a bottom banner band, and handles its keys
 * and taps; while CURRENT_SCREEN is OPTION_SCREEN, painting and all input go to the Options object
 * instead. The selection is an index from TOP_ADVERT (0) to BOTTOM_ADVERT (6), and up/down wrap
 * inside the range the constructor takes from IsBannerAdPresent. OK or a tap ends in HandleOk,
 * which plays the selection sound and then clicks a banner, starts the game, toggles a stored
 * setting, opens the options screen or exits. The images are static and are sized from
 * BannerHeight, so the constructor must run before any paint.
 */
package com.belvelio.essentials;

import com.belvelio.resource_manager.SettingsManager;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu between a top and a bottom ad banner; it also hosts the options screen.
 */
public class MenuScreen extends Canvas {

    /**
     * Copied from Common once, at construction, so a later change to Common's size does not reach
     * this screen.
     */
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;

    public Midlet AppMidlet;

    // height of the top and bottom ad bands
    public static int BannerHeight;

    // house banner, selected banner highlight, back and pause buttons
    public static Image lolz, lolzselect, imageBackButton, imagePauseButton;

    /**
     * Index 0 is the top banner and index 1 the bottom one; both are true, so the selection can
     * reach 0 and 6, and taps in either band are taken.
     */
    public boolean[] IsBannerAdPresent = { true, true };

    public static final int MENU_SCREEN = 1, OPTION_SCREEN = 2;
    /**
     * Set to OPTION_SCREEN only by HandleOk, and back to MENU_SCREEN by Midlet.showMenu.
     */
    public int CURRENT_SCREEN = MENU_SCREEN;

    /**
     * the selection: 0 is the top ad, then the items, then the bottom ad.
     */
    public static final int TOP_ADVERT = 0, PLAY = 1, SOUND = 2, VIBRATION = 3, OPTIONS = 4, EXIT = 5,
            BOTTOM_ADVERT = EXIT + 1;
    public int CurrentSelection = PLAY;

    /**
     * Bounds for up/down wrapping; with both banners present they are 0 and 6, otherwise 1 and 5.
     */
    private int MinTravelingValue, MaxTravelingValue;

    Options options;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    int rowHeight, firstRowY;

    MenuScreen(Midlet mMidlet) {
        setFullScreenMode(true);
        AppMidlet = mMidlet;
        // Static and shared with Options; a 320 px screen gives 320 / 8 = 40 px bands.
        BannerHeight = ScreenH / 8;
        rowHeight = 2 * font.getHeight();
        // Centres the block of EXIT - PLAY + 1 = 5 rows: with a 16 px font, rowHeight is 32, the
        // block is 160 px, and on a 320 px screen firstRowY is (320 - 160) / 2 = 80.
        firstRowY = (ScreenH - (EXIT - PLAY + 1) * rowHeight) / 2;
        // BannerHeight must be set first, because the banner and button sizes depend on it.
        getRequiredImages();
        options = new Options(this);

        if (IsBannerAdPresent[0])
            MinTravelingValue = TOP_ADVERT;
        else MinTravelingValue = PLAY;
        if (IsBannerAdPresent[1])
            MaxTravelingValue = BOTTOM_ADVERT;
        else MaxTravelingValue = EXIT;
    }

    private void getRequiredImages() {
        try {
            lolz = Common.Resizer(Image.createImage("/images/menu/banner.png"), ScreenW, BannerHeight);
            // The highlight is a 3 px strip the width of the screen, drawn at the inner edge of
            // the selected band.
            lolzselect = Common.Resizer(Image.createImage("/images/menu/banner_select.png"), ScreenW, 3);
            imageBackButton = Common.Resizer(Image.createImage("/images/menu/back.png"), BannerHeight, BannerHeight);
            imagePauseButton = Common.Resizer(Image.createImage("/images/menu/pause.png"), BannerHeight, BannerHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        // The whole canvas is cleared each frame, because the menu rows are drawn as bare text.
        g.fillRect(0, 0, ScreenW, ScreenH);
        drawAdvert(g);
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.paint(g);
        } else {
            drawMenu(g);
        }
    }

    private void drawMenu(Graphics g) {
        // Labels are rebuilt on every paint from SettingsManager, so a toggle shows on the next
        // frame; row i stands for selection PLAY + i.
        String[] items = { "PLAY", SettingsManager.isSoundOn() ? "SOUND ON" : "SOUND OFF",
                SettingsManager.isVibrateOn() ? "VIBRATION ON" : "VIBRATION OFF", "OPTIONS", "EXIT" };
        g.setFont(font);
        for (int i = 0; i < items.length; i++) {
            if (CurrentSelection == PLAY + i)
                g.setColor(255, 140, 0);
            else g.setColor(255, 255, 255);
            g.drawString(items[i], ScreenW / 2, firstRowY + i * rowHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // both banners and the highlight of a selected one, as on the game screen
    private void drawAdvert(Graphics g) {
        Image banner = AppMidlet.lolBanner.adImg != null ? AppMidlet.lolBanner.adImg : lolz;
        // Bottom-anchored at y = BannerHeight, so the top copy fills 0 to BannerHeight; the next
        // line puts the second copy in the last BannerHeight pixels.
        g.drawImage(banner, 0, BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(banner, 0, ScreenH - BannerHeight, Graphics.LEFT | Graphics.TOP);
        // The highlight shows only on the menu, never on the options screen, even though the
        // banners are drawn on both.
        if (CURRENT_SCREEN == MENU_SCREEN && CurrentSelection == TOP_ADVERT)
            g.drawImage(lolzselect, 0, BannerHeight, Graphics.LEFT | Graphics.TOP);
        else if (CURRENT_SCREEN == MENU_SCREEN && CurrentSelection == BOTTOM_ADVERT)
            g.drawImage(lolzselect, 0, ScreenH - BannerHeight, Graphics.LEFT | Graphics.BOTTOM);
    }

    public void drawBackButton(Graphics g) {
        // Right-aligned at the screen's right edge and top-anchored at ScreenH minus its own
        // height, so the button sits in the bottom right corner.
        g.drawImage(imageBackButton, ScreenW, ScreenH - imageBackButton.getHeight(), Graphics.RIGHT | Graphics.TOP);
    }

    public void mypaint() {
        repaint();
        // serviceRepaints blocks until the queued paint has run, so the new frame is drawn before
        // mypaint returns.
        serviceRepaints();
    }

    public void keyPressed(int keyCode) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.OptionkeyPressed(keyCode);
            return;
        }
        switch (keyCode) {
        case -1:// UPKEY
            CurrentSelection--;
            // Up from TOP_ADVERT (0) wraps to MaxTravelingValue, 6 with both banners.
            if (CurrentSelection < MinTravelingValue)
                CurrentSelection = MaxTravelingValue;
            break;
        case -2:// DOWNKEY
            CurrentSelection++;
            if (CurrentSelection > MaxTravelingValue)
                CurrentSelection = MinTravelingValue;
            break;
        case -5:// OK key
            HandleOk();
            break;
        }
    }

    public void keyReleased(int keyCode) {
        if (CURRENT_SCREEN == OPTION_SCREEN)
            options.keyReleased(keyCode);
    }

    public void pointerPressed(int x, int y) {
        if (CURRENT_SCREEN == OPTION_SCREEN) {
            options.pointerPressed(x, y);
            return;
        }
        // A tap above the rows gets -1 explicitly: integer division truncates toward zero, so y =
        // firstRowY - 10 with rowHeight 32 would otherwise give row 0, PLAY.
        int row = y < firstRowY ? -1 : (y - firstRowY) / rowHeight;
        // The bands are tested before the rows, so a tap inside a band clicks the banner.
        if (y < BannerHeight && IsBannerAdPresent[0])
            CurrentSelection = TOP_ADVERT;
        else if (y >= ScreenH - BannerHeight && IsBannerAdPresent[1])
            CurrentSelection = BOTTOM_ADVERT;
        else if (row >= 0 && row <= EXIT - PLAY)
            CurrentSelection = PLAY + row;
        else return;
        HandleOk();
    }

    public void pointerReleased(int x, int y) {
        if (CURRENT_SCREEN == OPTION_SCREEN)
            options.pointerReleased(x, y);
    }

    // acts on the selected item or banner
    void HandleOk() {
        // The sound plays before the action, including EXIT.
        AppMidlet.objsound.play(Sound.SOUND_SELECTION);
        switch (CurrentSelection) {
        case TOP_ADVERT:
            Click_Top_Advert();
            break;
        case BOTTOM_ADVERT:
            Click_Bottom_Advert();
            break;
        case PLAY:
            AppMidlet.showGame();
            break;
        case SOUND:
            SettingsManager.setSoundOn(!SettingsManager.isSoundOn());
            break;
        case VIBRATION:
            SettingsManager.setVibrateOn(!SettingsManager.isVibrateOn());
            break;
        case OPTIONS:
            // The options screen is reset each time it is opened from the menu.
            options.reset();
            CURRENT_SCREEN = OPTION_SCREEN;
            break;
        case EXIT:
            AppMidlet.exit();
            break;
        }
    }

    public void Click_Top_Advert() {
        // Both banners show the same ad, so both click handlers make the same call.
        AppMidlet.lolBanner.clickAd();
    }

    public void Click_Bottom_Advert() {
        AppMidlet.lolBanner.clickAd();
    }
}
