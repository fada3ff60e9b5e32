package com.torberel.cashier.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * 按保存的语言（"language"：zh / hk / en）包装 Activity 的 Context，与 App.switchLanguage 的取值规则相同。
 */
public class LanguageUtil {

    public static Context attachBaseContext(Context base) {
        String language = SPUtil.getInstance().getString(base, "language", "zh");
        Locale locale;
        if (language.equals("en"))
            locale = Locale.ENGLISH;
        else if (language.equals("hk"))
            locale = Locale.TRADITIONAL_CHINESE;
        else
            locale = Locale.SIMPLIFIED_CHINESE;

        // Before API 17 there is no configuration context; App.switchLanguage updates the
        // resources in onResume instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
