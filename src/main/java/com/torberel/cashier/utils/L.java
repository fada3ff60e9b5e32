/*
 * Thin wrappers over android.util.Log that log under one shared tag unless a tag is passed.
 */
package com.torberel.cashier.utils;

import android.util.Log;

/**
 * 日志工具，默认 tag 为 "cashier"
 */
public class L {

    private static final String TAG = "cashier";

    public static void d(String msg) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
