package com.selneVia;

import java.util.TimerTask;

/**
 * Splash timer task: each run repaints the LoadingCanvas.
 */
public class LoadingAnimation extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * This runs on the Timer's thread, not on the display's event thread.
     */
    public void run() {
        canvas.myPaint();
    }
}
