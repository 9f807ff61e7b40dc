package com.fenbevio.iskilibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Values by key in named preference files, such as sharedPreferencesGeneral or a favorites
 * list's id.
 */
public class SharedPreferencesModule {

    private static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return get(context, name).getAll();
    }

    /**
     * The stored text, or null.
     */
    public static String getString(Context context, String name, String key) {
        return get(context, name).getString(key, null);
    }

    public static void putString(Context context, String name, String key, String value) {
        get(context, name).edit().putString(key, value).apply();
    }

    /**
     * The stored flag; false when none is stored.
     */
    public static boolean getBoolean(Context context, String name, String key) {
        return get(context, name).getBoolean(key, false);
    }

    /**
     * The stored number; 0 when none is stored.
     */
    public static long getLong(Context context, String name, String key) {
        return get(context, name).getLong(key, 0);
    }

    public static void putLong(Context context, String name, String key, long value) {
        get(context, name).edit().putLong(key, value).apply();
    }

    /**
     * The stored double, or null. Doubles are kept as their 64 bits in a long, so nothing is lost.
     */
    public static Double getDouble(Context context, String name, String key) {
        SharedPreferences preferences = get(context, name);
        if (!preferences.contains(key))
            return null;
        return Double.longBitsToDouble(preferences.getLong(key, 0));
    }

    public static void putDouble(Context context, String name, String key, double value) {
        putLong(context, name, key, Double.doubleToRawLongBits(value));
    }

    public static void removeKey(Context context, String name, String key) {
        get(context, name).edit().remove(key).apply();
    }
}
