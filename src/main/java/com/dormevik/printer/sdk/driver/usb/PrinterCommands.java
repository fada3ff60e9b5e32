/*
 * Holds raw printer command byte sequences and returns each one as a String, built by decoding its
 * bytes with the shared charset, so commands can be joined with ticket text as Strings. Every
 * getter follows the same pattern: decode with charset, and if that charset is not supported,
 * print the stack trace and return an empty string. An empty command then adds nothing to any
 * concatenated output.
 */
package com.dormevik.printer.sdk.driver.usb;

import java.io.UnsupportedEncodingException;

/**
 * description：USB打印机命令
 */

public class PrinterCommands {

    /**
     * Read by every getter on each call, so reassigning it changes how all commands are decoded
     * from then on; an unsupported name makes every getter return an empty string.
     */
    public static String charset = "GBK";

    /**
     * The arrays are public and mutable, and each getter decodes its array afresh on every call,
     * so a change to an element shows up in the matching getter's next result.
     */
    public static byte[] initCommand = {0x1B, 0x40};//初始化命令，相当于重置，重置打印格式
    public static byte[] pulseCommand = {0x1B, 0x70, 0x00, 0x50, 0x50};//脉冲命令
    public static byte[] cutCommand = {0x1B, 0x69};//切割命令

    public static byte[] alignLeftCommand = {0x1B, 0x61, 0x00};//对齐方式：左对齐
    public static byte[] alignCenterCommand = {0x1B, 0x61, 0x01};//对齐方式：居中对齐
    public static byte[] alignRightCommand = {0x1B, 0x61, 0x02};//对齐方式：右对齐

    public static byte[] normalSizeCommand = {0x1D, 0x21, 0x00};//字号：正常
    public static byte[] heightSizeCommand = {0x1D, 0x21, 0x01};//字号：高
    public static byte[] doubleSizeCommand = {0x1D, 0x21, 0x11};//字号：双倍

    /**
     * The result is not cached: it reflects the current charset and array contents at the time of
     * the call.
     */
    public static String getInitCommand() {
        try {
            return new String(initCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is unsupported; callers get an empty string rather
        // than null.
        return "";
    }

    public static String getPulseCommand() {
        try {
            return new String(pulseCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCutCommand() {
        try {
            return new String(cutCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The three alignment getters differ only in the array they decode, and the same holds for the
     * three size getters below.
     */
    public static String getAlignLeftCommand() {
        try {
            return new String(alignLeftCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAlignCenterCommand() {
        try {
            return new String(alignCenterCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAlignRightCommand() {
        try {
            return new String(alignRightCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNormalSizeCommand() {
        try {
            return new String(normalSizeCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHeightSizeCommand() {
        try {
            return new String(heightSizeCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDoubleSizeCommand() {
        try {
            return new String(doubleSizeCommand, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
