package com.dormevik.printer.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevik.printer.sdk.WtPrinterSdk;

/**
 * SDK配置存储（SharedPreferences "printer_sdk_config"，使用WtPrinterSdk.mContext）.
 * The type of a value is that of the default (get) or of the value (put): String, Integer, Long,
 * Float or Boolean; any other object is stored as its toString().
 */
public class PreferenceHelper {

    private static final String FILE_NAME = "printer_sdk_config";

    public static Object get(String key, Object defValue) {
        SharedPreferences sp = getPreferences();
        if (sp == null) return defValue;
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences sp = getPreferences();
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    // Null before WtPrinterSdk.setContext has run; then get returns the default and put does nothing.
    private static SharedPreferences getPreferences() {
        Context context = WtPrinterSdk.mContext;
        if (context == null) return null;
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
