package com.selneVia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts BusMidlet in MicroEmulator's headless device with the descriptor, and hands keys,
 * touches and paints to whatever the display shows, as the phone does.
 */
public class Phone {

    /** Starts on MicroEmulator's default device, or on the device descriptor given. */
    public static BusMidlet start(String... device) {
        List<String> args = new ArrayList<String>();
        // Only the first device descriptor given is used.
        if (device.length > 0) {
            args.add("--device");
            args.add(device[0]);
        }
        // With the system class loader the MIDlet shares the test's classes, so the statics the
        // test reads are its own; the jad supplies the descriptor properties.
        args.addAll(Arrays.asList("--usesystemclassloader", "com.selneVia.BusMidlet",
                "--propertiesjad", "src/main/resources/BusMidlet.jad"));
        Headless.main(args.toArray(new String[0]));
        return (BusMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and passes its splash to the menu. */
    public static BusMidlet toMenu(String... device) throws InterruptedException {
        BusMidlet midlet = start(device);
        for (int i = 0; i < 6; i++) {
            paint();
        }
        key(Constants.OK_KEY);
        // The result is not checked here; tests that need the menu check it again.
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

    /** Chooses the first command the current screen carries, as its soft key does. */
    public static void command() {
        // This throws when the current screen carries no commands.
        CommandUI ui = (CommandUI) display().getCurrentUI().getCommandsUI().get(0);
        display().commandAction(ui.getCommand(), display().getCurrent());
    }

    public static void paint() {
        Displayable d = display().getCurrent();
        // Paints into an offscreen image the size of the screen, so nothing is shown.
        display().paint(Image.createImage(d.getWidth(), d.getHeight()).getGraphics());
    }

    /**
     * Waits up to ten seconds for the condition, as keys arrive on the phone's event thread and
     * the menu acts on a selection only after its slide-in.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 500 polls of 20 ms make up the ten seconds; the final check decides the result.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static boolean shows(final Displayable d) throws InterruptedException {
        // Compares by identity, not by equals.
        return until(() -> display().getCurrent() == d);
    }
}
