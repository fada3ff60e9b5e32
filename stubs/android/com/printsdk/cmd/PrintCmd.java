// Stand-in for com.printsdk.cmd.PrintCmd (vendor print-command jar). Builds the ESC/POS bytes for
// the commands the printer SDK uses.
package com.printsdk.cmd;

public class PrintCmd {

    /**
     * ESC @：初始化打印机
     */
    public static byte[] SetClean() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * ESC a n：对齐方式，0 左，1 居中，2 右
     */
    public static byte[] SetAlignment(int n) {
        return new byte[]{0x1B, 0x61, (byte) n};
    }

    /**
     * GS v 0：光栅位图. A pixel prints black when it is opaque and darker than mid-grey.
     *
     * @param pixels ARGB pixels row by row
     * @param width  width in pixels
     * @param height height in pixels
     */
    public static byte[] PrintDiskImagefile(int[] pixels, int width, int height) {
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (rowBytes & 0xFF);
        data[5] = (byte) ((rowBytes >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int a = (p >>> 24) & 0xFF;
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                int grey = (r * 299 + g * 587 + b * 114) / 1000;
                if (a > 127 && grey < 128) {
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /**
     * ESC J n：走纸n点（最多255）
     */
    public static byte[] PrintFeedDot(int n) {
        return new byte[]{0x1B, 0x4A, (byte) Math.min(Math.max(n, 0), 255)};
    }
}
