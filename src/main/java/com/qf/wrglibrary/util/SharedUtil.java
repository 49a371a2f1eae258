/*
 * Static wrapper around one private preferences file for string values; init must run before any
 * other method, since each one uses the static sp field.
 */
package com.qf.wrglibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

    private static SharedPreferences sp;

    //在Application中调用
    public static void init(Context context) {
        sp = context.getSharedPreferences("stockpicker", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        sp.edit().putString(key, value).apply();
    }

    public static void cleanSharedPreferences(Context context) {
        sp.edit().clear().apply();
    }
}
