package net.evvera.android.tu.util;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap: each pixel becomes the mean of the (2 * radius + 1) square around it,
 * edge pixels repeated past the border.
 */
public class FastBlur {

    private FastBlur() {
    }

    /**
     * Blurs sentBitmap by radius pixels. With canReuseInBitmap the result is written into
     * sentBitmap itself, which must then be mutable; otherwise into a copy. A radius below 1
     * leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rowsBlurred = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first, then columns of the row-blurred pixels.
        blurLines(pixels, rowsBlurred, h, w, 1, w, radius);
        blurLines(rowsBlurred, pixels, w, h, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lineCount lines of length pixels each from in to out. Pixel i of line n sits at
     * n * lineStride + i * step.
     */
    private static void blurLines(int[] in, int[] out, int lineCount, int length, int step,
                                  int lineStride, int radius) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStride;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                // Slide the window one pixel on: add the pixel entering it, drop the one leaving.
                int in1 = in[start + clamp(i + radius + 1, length) * step];
                int out1 = in[start + clamp(i - radius, length) * step];
                a += (in1 >>> 24) - (out1 >>> 24);
                r += ((in1 >> 16) & 0xff) - ((out1 >> 16) & 0xff);
                g += ((in1 >> 8) & 0xff) - ((out1 >> 8) & 0xff);
                b += (in1 & 0xff) - (out1 & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
