/*
 * Stand-in for the smapps ad SDK, which can't be had: one shared instance that draws no banner
 * and has no full-screen ad, so the canvases take their own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 0;
    private static Advertisements instance;

    public static Advertisements getInstanse(MIDlet midlet, int w, int h, Canvas canvas,
            AdvertisementsListner listener, String rfwp) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public void setAdvertisementsListner(AdvertisementsListner listener) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setAddSelectedColor(int color) {
    }

    /**
     * Returns false: there is no ad to show.
     */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void pointerPressed(int x, int y) {
    }

    public void keyPressed(int keyCode) {
    }

    public void selectAdds(boolean top, boolean bottom) {
    }
}
