/*
 * Checks nearest-pixel scaling with alpha in Common.Resizer, and word wrapping in
 * Common.Text_Row_Conversion, where each exclamation mark also ends a row.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belvelio.essentials.Emulator;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CommonTest {

    @Test
    public void resizerScalesToExactSizeByNearestPixelKeepingTransparency() {
        Emulator.midlet();
        Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000}, 2, 1, true);

        Image scaled = Common.Resizer(source, 4, 3);

        assertEquals(4, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int[] pixels = new int[12];
        scaled.getRGB(pixels, 0, 4, 0, 0, 4, 3);
        // Scaling 2x1 to 4x3 makes each source pixel two columns wide and repeats the row, so
        // columns 0-1 are opaque red and columns 2-3 have alpha 0.
        for (int row = 0; row < 3; row++) {
            assertEquals(0xFFFF0000, pixels[row * 4]);
            assertEquals(0xFFFF0000, pixels[row * 4 + 1]);
            assertEquals(0, pixels[row * 4 + 2] >>> 24);
            assertEquals(0, pixels[row * 4 + 3] >>> 24);
        }
    }

    @Test
    public void textRowsWrapWordsToWidthAndBreakAtExclamationMarks() {
        Emulator.midlet();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        int width = font.stringWidth("aa bb");

        // The width fits "aa bb" exactly, so "cc" wraps. The second "!" yields an empty row, and
        // "longerword", wider than the width, still gets a row of its own.
        assertArrayEquals(new String[] {"aa bb", "cc", "", "dd", "longerword", "e"},
                Common.Text_Row_Conversion("aa bb cc ! ! dd !longerword e", font, width));
    }
}
