package com.torberel.cashier.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torberel.cashier.core.App;

/**
 * Toast 工具。Called from a background thread (e.g. a WebSocket callback), the toast is posted to
 * the main thread.
 */
public class ToastUitl {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getSingle(), msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getSingle(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
