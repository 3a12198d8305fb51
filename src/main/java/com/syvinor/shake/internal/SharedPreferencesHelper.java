/*
 * Offers static typed reads and writes on the single private preference file
 * "ShakeSharedPreferences"; each call opens the file by name, so all methods share one store.
 * Reads fall back to fixed defaults for missing keys, and getFloat converts values stored under
 * another type. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import java.util.Map;

public abstract class SharedPreferencesHelper {

    private static Map getAll(Context context) {
        return context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getAll();
    }

    /**
     * Accepts a Float, any other Number, or a numeric String; for example Integer 3 gives 3.0 and
     * "2.5" gives 2.5. Anything else, including null or "abc", throws ClassCastException.
     */
    private static float toFloat(Object object) {
        float typedValue;

        if (object instanceof Float) {
            typedValue = (Float)object;
        } else if (object instanceof Number) {
            typedValue = ((Number)object).floatValue();
        } else if (object instanceof String) {
            try {
                // The string is parsed as a double and then narrowed, so a value beyond float
                // range such as "1e39" becomes Infinity.
                typedValue = (float) Double.parseDouble((String)object);
            } catch (NumberFormatException ignore) {
                throw createCastException(object);
            }
        } else {
            throw createCastException(object);
        }

        return typedValue;
    }

    private static ClassCastException createCastException(Object object) {
        return new ClassCastException(object + " cannot be casted to float");
    }

    /**
     * The caller supplies the default here, unlike the other getters.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * A missing key reads as -1.
     */
    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getLong(key, -1L);
    }

    public static String getString(Context context, String key) {
        String value = context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getString(key, "");
        return value;
    }

    /**
     * A missing key reads as -1.0 without reaching the fallback, which runs only when a value
     * exists but is not a float.
     */
    public static float getFloat(Context context, String key) {
        try {
            return context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getFloat(key, -1.0F);
        } catch (ClassCastException exception) {
            // The value may have been stored with another type; convert it
            return toFloat(getAll(context).get(key));
        }
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is not present has no effect.
     */
    public static void removeValue(Context context, String key) {
        context.getSharedPreferences("ShakeSharedPreferences", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
