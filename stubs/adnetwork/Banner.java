/*
 * Stand-in for the ad network's banner, which cannot be had here. No ad is served, so adImg stays
 * null and the screens draw their house banner; a click is only counted, as there is no ad to open.
 */
package adnetwork;

import javax.microedition.lcdui.Image;

public class Banner {

    public Image adImg;

    public int clicks;

    public void clickAd() {
        clicks++;
    }
}
