/*
 * Formats dates and reads parts of the current time using the device's default locale and time
 * zone. Each call builds its own SimpleDateFormat or Calendar, so nothing is shared between calls.
 */
package com.torberel.cashier.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

    /**
     * 按 pattern 格式化日期，例如 "yyyy-MM-dd"
     */
    public static String formatDateTime(Date date, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat is shared between threads; a bad
        // pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 当前时间
     */
    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * 今天的日期，格式 yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return formatDateTime(gainCurrentDate(), "yyyy-MM-dd");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前分钟
     */
    public static int getCurrentMM() {
        // Each getter reads its own Calendar, so reading hour then minute across a boundary can
        // mix moments: at 10:59:59.999 it may give 10 and 0.
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 当前小时（24 小时制）
     */
    public static int getCurrentHH() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 当前秒
     */
    public static int getCurrentSS() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * 开始日期不晚于结束日期时返回 true
     */
    public static boolean compareDate(Date start, Date end) {
        // Equal dates count as in order and return true; a null argument throws.
        return !start.after(end);
    }
}
