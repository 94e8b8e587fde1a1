/*
 * Follows the game's single music player: it starts at full volume when play begins, drops back to
 * prefetched on pause and on leaving, and stays stopped in play once sound has been switched off
 * in the menu. The last steps check that index -1 is handled without error and that loading a new
 * sound closes the old player.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

import com.selneVia.BusMidlet;
import com.selneVia.Phone;

public class SoundTest {

    @Test
    public void musicFollowsTheGameOnlyWhileSoundIsOn() throws Exception {
        final BusMidlet midlet = Phone.toMenu();
        final Player player = midlet.canvas.soundHandler.player;

        Phone.key(-5);
        assertTrue(Phone.shows(midlet.canvas));
        assertTrue(Phone.until(() -> player.getState() == Player.STARTED));
        assertEquals(100, ((VolumeControl) player.getControl("VolumeControl")).getLevel());
        Phone.key(-7);
        assertTrue(Phone.until(() -> player.getState() == Player.PREFETCHED));
        Phone.key(-6);
        assertTrue(Phone.until(() -> player.getState() == Player.STARTED));
        Phone.key(-7);
        Phone.key(-7);
        assertTrue(Phone.shows(midlet.mainCanvas));
        assertEquals(Player.PREFETCHED, player.getState());

        for (int i = 0; i < 3; i++) {
            // Three presses of key -2 reach the sound item, and select turns soundPlay off.
            Phone.key(-2);
        }
        Phone.key(-5);
        assertTrue(Phone.until(() -> !midlet.mainCanvas.soundPlay));
        for (int i = 0; i < 3; i++) {
            // Three presses of key -1 return to the first item, which starts play.
            Phone.key(-1);
        }
        Phone.key(-5);
        assertTrue(Phone.shows(midlet.canvas));
        Phone.key(-7);
        Phone.key(-6);
        Thread.sleep(200);
        assertEquals(Player.PREFETCHED, player.getState());
        Phone.key(-7);
        Phone.key(-7);
        assertTrue(Phone.shows(midlet.mainCanvas));

        // A touch at (20, 120) on the menu switches sound back on.
        Phone.touch(20, 120);
        assertTrue(Phone.until(() -> midlet.mainCanvas.soundPlay));

        new SoundHandler(midlet).playSound(-1);
        midlet.canvas.soundHandler.loadSound("/res/bg.amr", 2);
        assertEquals(Player.CLOSED, player.getState());
    }
}
