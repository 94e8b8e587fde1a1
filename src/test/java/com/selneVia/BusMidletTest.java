/*
 * Starts the MIDlet from the descriptor and checks the values it read. The splash ignores OK
 * before it is painted, and after six paints OK opens the menu.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BusMidletTest {

    @Test
    public void startReadsDescriptorShowsSplashThenMenuAfterPrompt() throws Exception {
        BusMidlet midlet = Phone.start();
        assertEquals("Version1.0.0", ConfigValue.AppVer);
        assertEquals("selneVia", ConfigValue.VenderName);
        assertEquals("Bus", ConfigValue.AppNAme);
        assertEquals("http://localhost/stats", ConfigValue.OnOffPath);
        assertEquals("0", ConfigValue.isOFi);
        assertEquals("0", ConfigValue.Zid);
        assertEquals("0", ConfigValue.innerID);
        assertEquals("http://localhost/", ConfigValue.WwwPath);
        assertEquals(1, ConfigValue.SmIdint);

        LoadingCanvas splash = (LoadingCanvas) Phone.display().getCurrent();
        Phone.key(Constants.OK_KEY);
        // The pause lets the event thread act on the key before the test checks that the splash is
        // still shown.
        Thread.sleep(200);
        assertEquals(splash, Phone.display().getCurrent());

        for (int i = 0; i < 6; i++) {
            Phone.paint();
        }
        Phone.key(Constants.OK_KEY);
        assertTrue(Phone.shows(midlet.mainCanvas));
    }
}
