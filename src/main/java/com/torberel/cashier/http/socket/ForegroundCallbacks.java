/*
 * Tracks whether the app has an activity on screen, using only resume and pause callbacks. A
 * resume marks the app as foreground at once and cancels any pending check; a pause schedules a
 * check CHECK_DELAY ms later. That check reports background only if no resume came in between, and
 * listeners hear only real changes of state.
 */
package com.torberel.cashier.http.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用前后台切换。The app counts as in the background when no activity has been resumed for
 * CHECK_DELAY ms after the last pause, so moving between two activities is not reported.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final long CHECK_DELAY = 500;
    /**
     * Created and registered by init and kept for the life of the Application.
     */
    private static ForegroundCallbacks instance;

    private boolean foreground = false;
    private boolean paused = true;
    /**
     * Bound to the looper of the thread that builds the instance, so init must run on the main
     * thread for the checks to run there alongside the lifecycle callbacks that share these
     * fields.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write, so a listener added while listeners are being notified does not disturb the
     * loop.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * 注册到 Application，只注册一次
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so only the first resume after a background period fires
        // onBecameForeground; moving from one activity to another fires nothing.
        boolean wasBackground = !foreground;
        foreground = true;
        // Removing the pending check keeps an activity switch from being reported as background.
        if (check != null)
            handler.removeCallbacks(check);
        if (wasBackground) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null)
            handler.removeCallbacks(check);
        // Example: A pauses at t=0 and B resumes at t=100 ms, so the check due at t=500 is
        // removed. If nothing resumes, at t=500 foreground and paused are both true, and listeners
        // hear onBecameBackground once.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
