/*
 * Stores string and boolean settings in one private SharedPreferences file, reached through a
 * lazily created singleton. The instance holds no data of its own; every call reads or writes the
 * file. Writes use apply, so the new value is visible to reads at once and is saved to disk in the
 * background.
 */
package com.torberel.cashier.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torberel.cashier.core.App;

/**
 * SharedPreferences 工具，所有键都存在同一个文件里。
 * The forms without a Context use the Application, so they work only after App.onCreate.
 */
public class SPUtil {

    private static final String FILE_NAME = "cashier_config";
    private static SPUtil instance;

    private SPUtil() {
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    private SharedPreferences getSp(Context context) {
        // Android caches SharedPreferences by name, so fetching it on each call reuses the same
        // object.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未保存过的键返回 ""
     */
    public String getString(String key) {
        // "" rather than null lets callers such as ViewUtils.codeSpinner call isEmpty on the
        // result directly.
        return getString(App.getSingle(), key, "");
    }

    public String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply reports no failure; a read right after already sees the new value.
        getSp(App.getSingle()).edit().putString(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
