/*
 * Works the main menu on the default device and on an Asha descriptor. Items are chosen by key and
 * by touch, the score and info screens open and close, the more-apps item leads to its address
 * showing up in a MicroEmulator message, and the exit item ends the MIDlet. On Asha a screen
 * command takes over from the drawn back buttons.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class MenuTest {

    /** Moves the highlight from the first item to the item, by key, and chooses it. */
    private static void choose(MainCanvas menu, int item) {
        for (int i = 0; i < menu.menuIndex; i++) {
            Phone.key(Constants.UP_KEY);
        }
        for (int i = 0; i < item; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        Phone.key(Constants.OK_KEY);
    }

    private static boolean opens(final MainCanvas menu, final int screen) throws InterruptedException {
        // Each poll paints first, since the screen changes only as frames are drawn.
        return Phone.until(() -> {
            Phone.paint();
            return menu.screen == screen;
        });
    }

    @Test
    public void menuItemsActByKeyAndTouch() throws Exception {
        final List<String> requests = new ArrayList<String>();
        // The listener collects MicroEmulator's messages, where the more-apps address is later
        // looked for.
        Message.addListener((level, title, text, error) -> requests.add(text));
        final BusMidlet midlet = Phone.toMenu();
        final MainCanvas menu = midlet.mainCanvas;

        Phone.key(Constants.UP_KEY);
        for (int i = 0; i < menu.menuIndex; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        assertTrue(Phone.until(() -> menu.selectedIndex == menu.menuIndex - 1));

        choose(menu, 2);
        Phone.key(Constants.DOWN_KEY);
        assertTrue(opens(menu, menu.scoreScreen));
        assertTrue(menu.soundPlay);
        assertEquals(2, menu.sel);
        // By now xCord has reached afterAnimationX, the end of the slide-in.
        assertTrue(menu.xCord <= menu.afterAnimationX);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertTrue(opens(menu, menu.menuScreen));

        int rowHeight = menu.smallBtn[0].getHeight();
        // The touch lands 2 pixels above the bottom of the fifth row below the menu's top, which
        // is item 4, the info screen; with yCord 100 and rows 20 high it is at 100 + 20 + 100 - 2
        // = 218.
        Phone.touch(20, menu.yCord + menu.yCord / 5 + rowHeight * 5 - 2);
        assertTrue(opens(menu, menu.inforScreen));
        assertEquals(4, menu.selectedIndex);
        // The bottom-right corner holds the drawn back button.
        Phone.touch(menu.WW - 1, menu.HH - 1);
        assertTrue(opens(menu, menu.menuScreen));

        choose(menu, 1);
        assertTrue(Phone.until(() -> requests.toString().contains("http://moreapps.example/moreApp/smfa.html")));

        choose(menu, 5);
        // Exit ends the MIDlet, so another one becomes current.
        assertTrue(Phone.until(() -> MIDletBridge.getCurrentMIDlet() != midlet));
    }

    @Test
    public void ashaBackCommandReplacesTheDrawnBackButtons() throws Exception {
        try {
            final BusMidlet midlet = Phone.toMenu("org/microemu/device/default/asha501.xml");
            final MainCanvas menu = midlet.mainCanvas;
            choose(menu, 4);
            assertTrue(opens(menu, menu.inforScreen));
            // On Asha the corner touch does nothing, because the back command takes its place.
            Phone.touch(menu.WW - 1, menu.HH - 1);
            Thread.sleep(200);
            assertEquals(menu.inforScreen, menu.screen);
            Phone.command();
            assertTrue(opens(menu, menu.menuScreen));

            choose(menu, 0);
            assertTrue(Phone.shows(midlet.canvas));
            // Two back commands bring the menu back from the game.
            Phone.command();
            Phone.command();
            assertTrue(Phone.shows(menu));

            Phone.command();
            assertTrue(Phone.until(() -> MIDletBridge.getCurrentMIDlet() != midlet));
        } finally {
            // the platform name outlasts the device in this JVM: the other tests run on no Asha
            System.clearProperty("microedition.platform");
        }
    }
}
