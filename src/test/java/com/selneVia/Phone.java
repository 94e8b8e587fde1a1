package com.selneVia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BusMidlet in MicroEmulator's headless device with the descriptor, as the phone does.
 */
public class Phone {

    public static BusMidlet start() {
        Headless.main(new String[] { "--usesystemclassloader", "com.selneVia.BusMidlet",
                "--propertiesjad", "src/main/resources/BusMidlet.jad" });
        return (BusMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Waits until the display shows d, as setCurrent may take effect later. */
    public static boolean shows(BusMidlet midlet, Displayable d) throws InterruptedException {
        for (int i = 0; i < 100 && midlet.dis.getCurrent() != d; i++) {
            Thread.sleep(20);
        }
        return midlet.dis.getCurrent() == d;
    }

    /** Graphics of an off-screen image the size of the canvas. */
    public static Graphics graphics(Canvas c) {
        return Image.createImage(c.getWidth(), c.getHeight()).getGraphics();
    }
}
