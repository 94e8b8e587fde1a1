package com.selneVia;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BusMidlet in MicroEmulator's headless device with the descriptor, and hands keys,
 * touches and paints to whatever the display shows, as the phone does.
 */
public class Phone {

    public static BusMidlet start() {
        Headless.main(new String[] { "--usesystemclassloader", "com.selneVia.BusMidlet",
                "--propertiesjad", "src/main/resources/BusMidlet.jad" });
        return (BusMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and passes its splash to the menu. */
    public static BusMidlet toMenu() throws InterruptedException {
        BusMidlet midlet = start();
        for (int i = 0; i < 6; i++) {
            paint();
        }
        key(Constants.OK_KEY);
        shows(midlet.mainCanvas);
        return midlet;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void key(int keyCode) {
        display().keyPressed(keyCode);
    }

    public static void touch(int x, int y) {
        display().pointerPressed(x, y);
    }

    public static void paint() {
        Displayable d = display().getCurrent();
        display().paint(Image.createImage(d.getWidth(), d.getHeight()).getGraphics());
    }

    /**
     * Waits up to ten seconds for the condition, as keys arrive on the phone's event thread and
     * the menu acts on a selection only after its slide-in.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static boolean shows(final Displayable d) throws InterruptedException {
        return until(() -> display().getCurrent() == d);
    }
}
