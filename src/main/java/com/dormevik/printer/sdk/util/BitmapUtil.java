package com.dormevik.printer.sdk.util;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Scales to the given width, keeping the aspect ratio (height at least 1 px).
     */
    public static Bitmap scaleToWidth(Bitmap bmp, int width) {
        if (bmp == null || width <= 0) return bmp;
        int height = Math.max(1, Math.round((float) bmp.getHeight() * width / bmp.getWidth()));
        return Bitmap.createScaledBitmap(bmp, width, height, true);
    }

    /**
     * ARGB pixels row by row, width × height entries.
     */
    public static int[] getPixels(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
