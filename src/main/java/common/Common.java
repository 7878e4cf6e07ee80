package common;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Screen size and the helpers every screen shares: image scaling, text wrapping and the build's
 * ad setting.
 */
public class Common {

    /**
     * Defaults until SplashScreen and DrawAll write the real canvas size back.
     */
    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 320;

    /**
     * Scales the image to exactly width x height by nearest pixel, keeping its transparency.
     */
    public static Image Resizer(Image source, int width, int height) {
        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int[] sourcePixels = new int[sourceW * sourceH];
        source.getRGB(sourcePixels, 0, sourceW, 0, 0, sourceW, sourceH);

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Nearest pixel: with a 100-pixel-wide source and width 240, x = 239 takes source
            // column 239 * 100 / 240 = 99. Indices stay inside the source because x < width and y
            // < height.
            int sourceRow = (y * sourceH / height) * sourceW;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[sourceRow + x * sourceW / width];
            }
        }
        // true keeps the alpha that getRGB read.
        return Image.createRGBImage(pixels, width, height, true);
    }

    /**
     * Splits the text into rows no wider than width: words go on a row while it fits, and a '!'
     * ends the row, so "! !" leaves an empty row. A word wider than width gets a row of its own.
     */
    public static String[] Text_Row_Conversion(String text, Font font, int width) {
        Vector rows = new Vector();
        int start = 0;
        // The <= means text ending in '!' gets a trailing empty row, and empty text gives one
        // empty row.
        while (start <= text.length()) {
            int end = text.indexOf('!', start);
            if (end < 0) {
                end = text.length();
            }
            String row = "";
            int i = start;
            while (i < end) {
                int space = text.indexOf(' ', i);
                // A space past the '!' belongs to the next row, so the word stops at the '!'.
                if (space < 0 || space > end) {
                    space = end;
                }
                String word = text.substring(i, space);
                i = space + 1;
                // Double spaces give empty words, which are skipped.
                if (word.length() == 0) {
                    continue;
                }
                // The first word always goes in, however wide, which is why an overlong word gets
                // a row of its own.
                if (row.length() == 0) {
                    row = word;
                } else if (font.stringWidth(row + " " + word) <= width) {
                    row = row + " " + word;
                } else {
                    // Example: "A B!C" with room for "A B" gives the rows "A B" and "C".
                    rows.addElement(row);
                    row = word;
                }
            }
            rows.addElement(row);
            start = end + 1;
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    /**
     * Whether this build shows billboard ads; FrameRate asks before each scheduled billboard.
     */
    public static boolean toDo_OVI() {
        return true;
    }
}
