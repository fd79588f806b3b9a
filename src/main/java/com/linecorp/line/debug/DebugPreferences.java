/*
 * Reads debug booleans and strings by key, falling back to the caller's default whenever
 * getPreferences yields null.
 */
package com.linecorp.line.debug;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugPreferences {
    public static boolean getBoolean(Context context, String key) {
        // With no stored value, the answer is false.
        return getBooleanOr(context, key, false);
    }

    public static boolean getBooleanOr(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getPreferences(context);
        return sharedPreferences != null ? sharedPreferences.getBoolean(key, defaultValue) : defaultValue;
    }

    // No preferences are available here, so callers always get their default values.
    public static SharedPreferences getPreferences(Context context) {
        return null;
    }

    public static String getString(Context context, String key) {
        // Missing values come back as null, so callers must handle null.
        return getStringOr(context, key, null);
    }

    public static String getStringOr(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getPreferences(context);
        return sharedPreferences != null ? sharedPreferences.getString(key, defaultValue) : defaultValue;
    }
}
