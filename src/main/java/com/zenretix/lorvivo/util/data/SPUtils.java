/*
 * Wraps the single MMKV.initialize call, which sets up MMKV's storage under the given Context.
 */
package com.zenretix.lorvivo.util.data;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 本地键值存储初始化
 * The app keeps its key-value data in MMKV, which must be initialized before the first
 * defaultMMKV() call.
 */
public class SPUtils {

    public static void init(Context context) {
        MMKV.initialize(context);
    }
}
