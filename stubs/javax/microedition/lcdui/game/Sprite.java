/*
 * Stand-in for the host's game Sprite. MicroEmulator 2.0.4's pixel-level collidesWith finds a
 * frame in the image by the row count where the column count belongs, so on a sheet of one row
 * any frame but the first reads past the image and throws, and on other sheets it tests the wrong
 * frame. This one stands before it on the class path: frames laid out in rows, no transforms, and
 * only the members the game calls.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    private final int columns;
    private int[] sequence;
    private int frame;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        // Unlike MIDP, which throws, a frame width that does not divide the image width is
        // accepted here; leftover pixels are dropped.
        columns = image.getWidth() / frameWidth;
        setFrameSequence(null);
    }

    /**
     * The frames to step through; null means all raw frames in order.
     */
    public void setFrameSequence(int[] frames) {
        if (frames == null) {
            frames = new int[columns * (image.getHeight() / getHeight())];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = i;
            }
        }
        // Unlike MIDP, which throws, an empty or out-of-range sequence is kept unchecked here.
        sequence = frames;
        frame = 0;
    }

    public void setFrame(int index) {
        if (index < 0 || index >= sequence.length) {
            throw new IndexOutOfBoundsException("frame " + index);
        }
        frame = index;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            int raw = sequence[frame];
            g.drawRegion(image, raw % columns * getWidth(), raw / columns * getHeight(), getWidth(), getHeight(),
                    0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Whether the two visible sprites overlap; at pixel level, whether an opaque pixel of one lies
     * on an opaque pixel of the other.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (!isVisible() || !other.isVisible() || width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    private int[] pixels(int left, int top, int width, int height) {
        int raw = sequence[frame];
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, raw % columns * getWidth() + left - getX(),
                raw / columns * getHeight() + top - getY(), width, height);
        return rgb;
    }
}
