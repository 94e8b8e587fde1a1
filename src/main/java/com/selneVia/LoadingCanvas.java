/*
 * Shows a start-up screen in stages, then hands control to the main canvas. A Timer runs
 * LoadingAnimation at once and then every second, and each paint advances count: the first two
 * paints show the banner on black, later ones the screen-sized splash. With flag set, once count
 * passes limit a prompt bar appears at the bottom and any key or touch cancels the timer and
 * switches to the main canvas; without flag, input never leaves this screen.
 */
package com.selneVia;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    private int HH;
    private int WW;
    private Timer t;
    private Image splash;
    private Image smBanner;
    private Image tt;
    private int nameX;
    private int nameY;
    private int nameAnchor;
    private BusMidlet mmd;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * count tallies paint calls, including any repaint the system requests, not timer ticks, so
     * stage timing is approximate.
     */
    private int count = 0;
    public boolean flag = false;
    /**
     * With limit 5, the prompt and input are enabled from the sixth paint on.
     */
    private int limit = 5;

    public LoadingCanvas(BusMidlet md, boolean flg) {
        System.out.println("code is coming here");
        this.setFullScreenMode(true);
        this.flag = flg;
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        nameX = WW / 2;
        nameY = HH / 2;
        nameAnchor = Graphics.HCENTER | Graphics.TOP;
        try {
            tt = Image.createImage("/res/splash/tt.png");
            splash = Image.createImage("/res/splash/splash.jpg");
            smBanner = Image.createImage("/res/splash/main.png");
            System.out.println("scale image");
            splash = CommanFunctions.scale(splash, WW, HH);
        } catch (Exception e) {
            System.out.println(e);
        }
        startTimer();
    }

    public void setNameXYCord(int x, int y) {
        nameX = x;
        nameY = y;
    }

    public void setNameAnchor(int anchr) {
        nameAnchor = anchr;
    }

    private void startTimer() {
        // The null check stops a repeated call from starting a second Timer; endTimer resets t to
        // null.
        if (t == null) {
            t = new Timer();
            t.schedule(new LoadingAnimation(this), 0L, 1000L);

        }
    }
    // stop timer

    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            t = null;
        }

    }

    public void setNameXYCord() {
    }

    public void paint(Graphics g) {
        g.setFont(font);
        count++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, WW, HH);
        if (count > 2) {
            g.drawImage(splash, WW / 2, 0, Graphics.HCENTER | Graphics.TOP);
        }
        if (count <= 2) {
            if (smBanner != null) {
                g.setColor(0x000000);
                g.fillRect(0, 0, WW, HH);

                g.drawImage(smBanner, WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);

            }
        }

        if (flag) {//press any key 

            if (count > limit) {
                // Screens wider than 128 pixels get a taller bar with the tt image; narrower ones
                // draw the text 3 pixels above the top of their shorter bar.
                if (WW > 128) {
                    g.setColor(0);
                    g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
                    g.setColor(0xffffff);
                    g.drawImage(tt, WW / 2, HH - (font.getHeight() + 20), Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.setColor(0);
                    g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
                    g.setColor(0xffffff);
                    g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
                }
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Touch and keys use the same gate as the prompt in paint, so input before the prompt
        // shows is ignored.
        if (count > limit && flag) {
            endTimer();
            mmd.callMainCanvas();
        }
    }

    protected void keyPressed(int keyCode) {
        if (count > limit && flag) {
            endTimer();
            mmd.callMainCanvas();
        }

    }

    public void myPaint() {
        repaint();
    }
}
