/*
 * Stand-in for the phone's Sprite, after the MIDP 2.0 contract, with the members the game calls.
 * MicroEmulator's own Sprite finds a frame's pixels for collidesWith by dividing by the image's
 * rows instead of its columns, so it reads below the image for any frame but the first of a strip.
 * It builds on MicroEmulator's Layer and goes ahead of MicroEmulator on the classpath.
 * The reference pixel is the frame's top-left corner; a transform keeps it where it is.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR = 2;

    private Image img;
    private int columns;
    private int frameCount;
    private int frame;
    private int transform = TRANS_NONE;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    /**
     * No check that the frame size divides the image, unlike MIDP, which throws
     * IllegalArgumentException.
     */
    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        setImage(image, frameWidth, frameHeight);
    }

    public void setImage(Image image, int frameWidth, int frameHeight) {
        int refX = refPixelX();
        img = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
        if (frame >= frameCount) {
            frame = 0;
        }
        setSize(frameWidth, frameHeight);
        setRefPixelPosition(refX, getY());
    }

    public void setFrame(int index) {
        if (index < 0 || index >= frameCount) {
            throw new IndexOutOfBoundsException();
        }
        frame = index;
    }

    /**
     * Any int is accepted, where MIDP throws IllegalArgumentException for an unknown transform;
     * only TRANS_MIRROR moves the reference pixel or flips collision.
     */
    public void setTransform(int transform) {
        int refX = refPixelX();
        this.transform = transform;
        setRefPixelPosition(refX, getY());
    }

    public void setRefPixelPosition(int x, int y) {
        setPosition(transform == TRANS_MIRROR ? x - (getWidth() - 1) : x, y);
    }

    private int refPixelX() {
        return transform == TRANS_MIRROR ? getX() + getWidth() - 1 : getX();
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(img, frameX(), frameY(), getWidth(), getHeight(), transform, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    private int frameX() {
        return (frame % columns) * getWidth();
    }

    private int frameY() {
        return (frame / columns) * getHeight();
    }

    /**
     * True when the two sprites' frames overlap on screen; with pixelLevel, only where both have
     * an opaque pixel. Always false when either sprite is invisible.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!isVisible() || !s.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
        int bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = framePixels();
        int[] theirs = s.framePixels();
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (opaqueAt(mine, x, y) && s.opaqueAt(theirs, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int[] framePixels() {
        int[] rgb = new int[getWidth() * getHeight()];
        img.getRGB(rgb, 0, getWidth(), frameX(), frameY(), getWidth(), getHeight());
        return rgb;
    }

    /** Whether the frame shows an opaque pixel at screen point (x, y) inside its bounds. */
    private boolean opaqueAt(int[] pixels, int x, int y) {
        int col = x - getX();
        if (transform == TRANS_MIRROR) {
            col = getWidth() - 1 - col;
        }
        return (pixels[(y - getY()) * getWidth() + col] >>> 24) != 0;
    }
}
