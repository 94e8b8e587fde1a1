/*
 * Starts the game: the constructor reads descriptor properties into ConfigValue, calls showAtStart
 * on a new GetFullScreenAdd and builds both canvases. That order matters because GetFullScreenAdd
 * is given SmIdint and OnOffPath, which readConfig fills. Other classes change screens through
 * callGameCanvas, callMainCanvas and startMainApp, the last showing a LoadingCanvas that waits for
 * input.
 */
package com.selneVia;

import com.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class BusMidlet extends MIDlet implements FullScreenAdsObserver {

    public Display dis;
    public MainGameCanvas canvas;
    public MainCanvas mainCanvas;
    private String ourHomePageURL = "";
    public static String isRFWP = "Yes";
    private GetFullScreenAdd getFullScreenAdd;

    public BusMidlet() {
        dis = Display.getDisplay(this);
        readConfig();
        lunchAdd();
        initCanvas();
    }

    public void initCanvas() {
        canvas = new MainGameCanvas(this);
        mainCanvas = new MainCanvas(this);
    }

    private void lunchAdd() {
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();
    }

    public void midStop() {
        // Each call builds a fresh GetFullScreenAdd instead of reusing the start-up one, then
        // calls showAtEnd.
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtEnd();
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    /**
     * notifyDestroyed runs whatever unconditional is, so ExisMainApp always ends the MIDlet.
     */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void callGameCanvas() {
        dis.setCurrent(canvas);
    }

    public void callMainCanvas() {
        dis.setCurrent(mainCanvas);
    }

    public void iOpenUrl(String URL) {
        System.out.println("iOpenUrl " + URL);
        // An empty URL or one not starting with http is replaced by ourHomePageURL before
        // platformRequest; a null URL throws here, outside the try.
        if (URL.length() == 0 || (!URL.startsWith("http"))) {
            URL = ourHomePageURL;
        }
        try {
            System.out.println("iOpenUrl " + URL);
            platformRequest(URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readConfig() {
        try {
            ConfigValue.AppVer = "Version" + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");

            ConfigValue.WwwPath = getAppProperty("WWWD");

            // The parse runs last, so a missing or non-numeric SMID leaves SmIdint unchanged while
            // the properties above are already stored; the exception is only printed.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception ae) {
            System.out.println(ae);
        }
    }

    public void startMainApp() {

        LoadingCanvas ld = new LoadingCanvas(this, true);
        dis.setCurrent(ld);
    }

    public void ExisMainApp() {
        destroyApp(true);
    }

    public static boolean isNokiaAsha501() {
        boolean _501 = false;
        String model = System.getProperty("microedition.platform");

        // True only when the platform property exists and contains both substrings checked here.
        if (model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1) {
            _501 = true;
        }
        return _501;
    }
}
