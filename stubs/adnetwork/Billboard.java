/*
 * Stand-in for the ad network's full-screen billboard, which cannot be had here. A request is
 * counted and none is served, so the current screen stays.
 */
package adnetwork;

import javax.microedition.midlet.MIDlet;

public class Billboard {

    public static int requests;

    /**
     * Asks for a billboard for the MIDlet; returns whether one is shown (never, here).
     */
    public static boolean show(MIDlet midlet) {
        requests++;
        return false;
    }
}
