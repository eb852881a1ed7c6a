/*
 * Stores string settings in one private SharedPreferences file named by NAME. The file is opened
 * through the Application instance, so these methods work only after MyApp.onCreate has run.
 */
package com.gx.sazx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.sazx.config.MyApp;

/**
 * 本地存储（登录信息等）
 */
public class PreferenceUtil {
    private static final String NAME = "sazx";

    private static SharedPreferences getPreferences() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but the value can be read back at once from
        // memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
