/*
 * Filters repeated taps on one button by remembering the last accepted click.
 */
package com.torberel.cashier.utils;

/**
 * 防止按钮重复点击
 */
public class ButtonUtils {

    /**
     * Shared by all callers in the process.
     */
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 同一个按钮在 diff 毫秒内再次点击返回 true；点了别的按钮则重新计时
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && elapsed < diff) {
            return true;
        }
        // Blocked taps do not reset the time: with diff 500, taps at 1000, 1300 and 1600 ms give
        // false, true, false.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
