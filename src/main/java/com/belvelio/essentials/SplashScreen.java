/*
 * Startup canvas that records the screen size into Common and loads the logo, splash and
 * orientation images. On each externally driven repaint it shows a logo card, then the full splash
 * image, and finally asks the midlet to show the menu. The countdown lives in Count and is
 * advanced once per paint by ChangeWithTimer, so timing depends on how often mypaint is called. If
 * sizeChanged reports a size other than the one captured in the constructor, paint shows only the
 * orientation image and the countdown pauses.
 */
package com.belvelio.essentials;

import common.Common;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

    private Midlet AppMidlet;
    private int ScreenH = Common.SCREEN_HEIGHT;
    private int ScreenW = Common.SCREEN_WIDTH;
    private Image imageSplashPage;
    private Image imageLogo;
    private int MaxCountLimit = 8;
    private int Count = 0;
    private String URL = "www.acmegames.example";
    public static Image imageOrientation;
    private boolean booleanOrientaion;

    private int TEMP_SCREEN_WIDTH, TEMP_SCREEN_HEIGHT;

    @Override
    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
        //Sets the orientation state.
        if (CurrentScreenWidth == ScreenW && CurrentScreenHeight == ScreenH) {
            // Only the exact startup width and height count as the normal orientation; any other
            // size, including the rotated one, shows the orientation image.
            booleanOrientaion = true;
        } else {
            booleanOrientaion = false;
        }
    }

    public SplashScreen(Midlet appMidlet) {
        super();
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        booleanOrientaion = true;
        // Also publishes the size in Common so that other screens read the same values.
        ScreenW = Common.SCREEN_WIDTH = getWidth();
        ScreenH = Common.SCREEN_HEIGHT = getHeight();
        Temp_Width_Hright();
        getRequiredImages();
        loadOrientationChangeImage();
    }

    /**
     * Puts the shorter side in TEMP_SCREEN_WIDTH so the logo is half the short side in either
     * orientation: 240x320 and 320x240 both give a 120x120 logo.
     */
    void Temp_Width_Hright() {
        if (ScreenW < ScreenH) {
            TEMP_SCREEN_WIDTH = ScreenW;
            TEMP_SCREEN_HEIGHT = ScreenH;
        } else {
            TEMP_SCREEN_WIDTH = ScreenH;
            TEMP_SCREEN_HEIGHT = ScreenW;
        }
    }

    private void getRequiredImages() {
        try {
            imageSplashPage = Common.Resizer(Image.createImage("/images/loading/splash_page.png"), ScreenW, ScreenH);
            imageLogo = Common.Resizer(Image.createImage("/images/loading/logo.png"), TEMP_SCREEN_WIDTH / 2, TEMP_SCREEN_WIDTH / 2);
        } catch (Exception ee) {
            // On a load error the message is printed and construction continues.
            System.out.println("SPLASH SCREEN RESOURCE ERROR");
        }

    }    
    
    public void loadOrientationChangeImage() {
        try {
            // Width and height are swapped so the image fills the screen in the rotated
            // orientation.
            imageOrientation = Common.Resizer(Image.createImage("/images/loading/orientation.png"), ScreenH, ScreenW);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }    

    @Override
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);

        if(!booleanOrientaion)
        {
            drawOrientationChanged(g);
            return;
        }


        // Uses integer arithmetic: with AppTimerSpeed 50 this is 20 * 8 / 2 = 80 paints of the
        // logo card before switching to the splash image.
        if (Count < 1000 / Midlet.AppTimerSpeed * MaxCountLimit / 2) {
            g.setColor(25, 25, 25);
            // The caption sits 5 px above the logo's top edge and the URL 5 px below its bottom
            // edge.
            g.drawString("Developed By", ScreenW / 2, ScreenH / 2 - imageLogo.getHeight() / 2 - 5, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(imageLogo, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawString(URL, ScreenW / 2, ScreenH / 2 + imageLogo.getHeight() / 2 + 5, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawImage(imageSplashPage, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        ChangeWithTimer();
    }

    private void drawOrientationChanged(Graphics g) {
        g.drawImage(imageOrientation, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void ChangeWithTimer() {
        // The full duration is twice the logo phase, e.g. 160 paints. Once it is reached Count
        // stops growing, and every later paint calls showMenu again.
        if (Count < 1000 / Midlet.AppTimerSpeed * MaxCountLimit) {
            Count++;
        } else {
            goToMenuScreen();
        }
    }

    /**
     * serviceRepaints makes the queued paint run before this returns, so each timer tick finishes
     * its frame before moving on.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    private void goToMenuScreen() {
        AppMidlet.showMenu();
    }
}
