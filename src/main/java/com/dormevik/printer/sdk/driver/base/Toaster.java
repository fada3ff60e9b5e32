package com.dormevik.printer.sdk.driver.base;

import android.os.Handler;
import android.os.Looper;

import com.dormevik.printer.sdk.WtPrinterSdk;

/**
 * SDK提示。Messages go to the toast adapter set on WtPrinterSdk; without one they are only logged.
 * The drivers call this from worker threads, so the adapter is always called on the main thread.
 */
public class Toaster {

    public static void show(final String text) {
        Logger2.debug("Toaster", text);
        final WtPrinterSdk.IToastAdapter adapter = WtPrinterSdk.getDefault().getIToastAdapter();
        if (adapter == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adapter.toast(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adapter.toast(text);
                }
            });
        }
    }
}
