/*
 * A singleton, created on first use, around one private SharedPreferences file named SharedPrefs.
 */
package com.taltevan.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base library's own key-value file.
 */
public class SharedPrefs {

    private static SharedPrefs instance;

    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null) {
            // Stores the application context rather than the caller's activity; only the first
            // call's context is ever used.
            instance = new SharedPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is unset.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
