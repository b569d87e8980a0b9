/*
 * Holds app-wide constants: a debug flag, the service base address, default type and mode values,
 * and the preference key for privacy-policy consent.
 */
package com.taltevan.base.common;

public class AppConstants {

    public static final boolean IS_DEBUG = true;

    /**
     * 项目接口地址
     */
    public static final String BASE_URL = "https://service.example/";

    public static final int TYPE_DEFAULT = 1;

    /**
     * 是否同意隐私保护政策的key
     */
    public static final String KEY_IS_AGREE_PROTECT = "IS_AGREE_PROTECT";

    public static final int MODE_DEFAULT = 1;

}
