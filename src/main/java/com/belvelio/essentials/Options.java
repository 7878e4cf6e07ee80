/*
 * Draws a vertically scrolling text page of three blocks (about, help and disclaimer) between the
 * top and bottom banner areas, and sends key and touch input either back to the menu or to the
 * banner adverts. Each paint rewraps all three texts and lays the blocks out one below another,
 * starting 50 px above the screen bottom. Every row is then shifted up by ReduceHieghtBy, which
 * grows by one per paint while MenuScreen reports this screen as current. The offset drops to 0
 * once the text has scrolled past, so the page loops. reset() sets the starting offset from
 * MenuScreen's banner height.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {

    MenuScreen MS;
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    int Aboutj, Abouty;
    int Helpj, Helpy;
    int Disclaimerj, Disclaimery;
    /**
     * Upward scroll offset in pixels, subtracted from every row's y; it stays 0 until reset()
     * copies the banner height into it.
     */
    int ReduceHieghtBy = 0;

    String AboutText = "[ABOUT U S] ! ! World Bik e ! Race Pr o ! Version 1.0. 0 ! B y ! Acme Games";
    String HelpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Click ok or touch to begi n. ! 3. Click right-left buttons, or on screen to to take turn s. ! 4. Collect coins to make high score and nos to increase speed.";
    String Disclaimer = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
    String[] AboutArry, Helparray, DisclaimerArray;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public Options(MenuScreen MS) {

        this.MS = MS;

    }

    public void reset() {
        // Starting the offset at the banner height makes the first frame begin one banner height
        // higher than a fresh offset of 0 would.
        ReduceHieghtBy = MS.BannerHeight;
    }

    public void paint(Graphics g) {
        ScreenH = Common.SCREEN_HEIGHT;
        ScreenW = Common.SCREEN_WIDTH;

        // Side margin of 8% of the width. At 240 px wide it is 19 px, so help and disclaimer wrap
        // to 240 - 38 = 202 px, while the about block wraps to the full width.
        int WidthSPACE = (int) (ScreenW * 0.08);


        AboutArry = Common.Text_Row_Conversion(AboutText, font, ScreenW);
        Helparray = Common.Text_Row_Conversion(HelpText, font, ScreenW- 2 * WidthSPACE);
        DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, ScreenW - 2* WidthSPACE);
        // Layout restarts from the same base every frame, so the scroll position lives only in
        // ReduceHieghtBy.
        Abouty = ScreenH - 50;
        Aboutj = 0;
        g.setColor(255, 255, 255);
        // Clips drawing to the band between the two banners so rows scrolled under a banner are
        // hidden; the full clip is restored before the back button is drawn.
        g.setClip(0, MS.BannerHeight, ScreenW, ScreenH - 2 * MS.BannerHeight);
        while (Aboutj < AboutArry.length) {
            g.drawString(AboutArry[Aboutj], ScreenW / 2, Abouty - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            Abouty = Abouty + font.getHeight();
            Aboutj++;
        }

        // After the loop Aboutj equals the row count, so the gap before the help block is that
        // count squared: 4 about rows leave a 16 px gap.
        Helpy = Abouty + AboutArry.length * Aboutj;
        Helpj = 0;
        while (Helpj < Helparray.length) {
            if (Helpj == 0) {
                g.drawString(Helparray[Helpj], ScreenW / 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                // Only the heading row is centred; later rows start 2 px from the left edge, since
                // MIDP treats anchor 0 as TOP|LEFT.
                g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, 0);
            }
            Helpy = Helpy + font.getHeight();
            Helpj++;
        }

        Disclaimery = Helpy + Helparray.length * Helpj;
        Disclaimerj = 0;
        while (Disclaimerj < DisclaimerArray.length) {
            if (Disclaimerj == 0) {
                g.drawString(DisclaimerArray[Disclaimerj], ScreenW / 2, Disclaimery - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery - ReduceHieghtBy, 0);
            }
            Disclaimery = Disclaimery + font.getHeight();
            Disclaimerj++;
        }

        if (MS.CURRENT_SCREEN == MS.OPTION_SCREEN) {
            ReduceHieghtBy++;
        }

        // Once the bottom of the disclaimer rises above y = 50, the offset returns to 0 and the
        // page starts again from the bottom.
        if (Disclaimery - ReduceHieghtBy < 50) {
            ReduceHieghtBy = 0;
            Abouty = ScreenH - 50;
        }
        g.setClip(0, 0, ScreenW, ScreenH);
        MS.drawBackButton(g);

    }

    public void OptionkeyPressed(int keyCode) {
        switch (keyCode) {
            // Key code -7 leaves the page, -5 clicks both adverts, and any other code is ignored.
            case -7: {
                gotoMenuScreen();
                break;
            }
            case -5: {
                HandleOK();
                break;
            }
        }
    }

    void HandleOK() {
        MS.Click_Top_Advert();
        MS.Click_Bottom_Advert();
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // The back-button hit area is the bottom-right rectangle the size of the button image,
        // using the screen size captured at the last paint.
        if (x > ScreenW - MS.imageBackButton.getWidth() && y > ScreenH - MS.imageBackButton.getHeight()) {
            gotoMenuScreen();
            return;
        }
        // A tap outside the back button clicks an advert only if it lies in that banner's band and
        // that banner's presence flag is set.
        if (y < MS.BannerHeight && MS.IsBannerAdPresent[0]) {
            MS.Click_Top_Advert();
        } else if (y >= ScreenH - MS.BannerHeight && MS.IsBannerAdPresent[1] == true) {
            MS.Click_Bottom_Advert();
        }
    }

    /**
     * Returning to the menu also resets its highlighted entry to PLAY.
     */
    private void gotoMenuScreen() {
        MS.CURRENT_SCREEN = MS.MENU_SCREEN;
        MS.CurrentSelection = MS.PLAY;
    }
}
