package com.selneVia;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Shared helpers: image scaling and random numbers.
 */
public class CommanFunctions {

    private static Random random = new Random();

    /**
     * Returns a new w by h image, resized by nearest neighbour, that keeps the source's alpha.
     */
    public static Image scale(Image img, int w, int h) {
        // The whole source image is read into memory once, before the loops.
        int srcW = img.getWidth();
        int srcH = img.getHeight();
        int[] src = new int[srcW * srcH];
        img.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Source row by nearest neighbour: with srcH 40 and h 20, y 5 reads source row 10.
            int row = (y * srcH / h) * srcW;
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[row + x * srcW / w];
            }
        }
        return Image.createRGBImage(dst, w, h, true);
    }

    /**
     * Returns a random int from min to max - 1.
     */
    public static int randam(int min, int max) {
        // max must exceed min, because nextInt throws for zero or less; randam(3, 5) gives 3 or 4.
        return min + random.nextInt(max - min);
    }
}
