/*
 * Writes one piece of text under a fixed key in SharedPrefs; each save replaces the one before.
 */
package com.taltevan.base.util;

import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.utils.SharedPrefs;

/**
 * 数据缓存
 * Keeps the last data saved, as text in the base library's key-value file.
 */
public class DataCache {
    private static final String KEY = "DataCache";

    public static void save(String data) {
        // Uses the application context, so no activity is needed.
        SharedPrefs.getInstance(BaseApplication.getAppContext()).putString(KEY, data);
    }
}
