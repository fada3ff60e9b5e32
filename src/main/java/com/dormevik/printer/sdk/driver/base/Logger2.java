package com.dormevik.printer.sdk.driver.base;

import android.util.Log;

import com.dormevik.printer.sdk.WtPrinterSdk;

/**
 * SDK日志。Lines go to the logger adapter set on WtPrinterSdk, or to android.util.Log when none is
 * set. debug, log and info are written only in debug mode; error is always written.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        if (!isDebug()) return;
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (!isDebug()) return;
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!isDebug()) return;
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        WtPrinterSdk.ILoggerAdapter adapter = WtPrinterSdk.getDefault().getILoggerAdapter();
        if (adapter != null) {
            adapter.loge(safeTag(tag), String.valueOf(msg));
        } else {
            Log.e(safeTag(tag), String.valueOf(msg));
        }
    }

    private static void d(String tag, String msg) {
        WtPrinterSdk.ILoggerAdapter adapter = WtPrinterSdk.getDefault().getILoggerAdapter();
        if (adapter != null) {
            adapter.logd(safeTag(tag), String.valueOf(msg));
        } else {
            Log.d(safeTag(tag), String.valueOf(msg));
        }
    }

    private static boolean isDebug() {
        return WtPrinterSdk.getDefault().isDebug();
    }

    // Some callers pass "" as the tag.
    private static String safeTag(String tag) {
        return tag == null || tag.length() == 0 ? "WtPrinterSdk" : tag;
    }
}
