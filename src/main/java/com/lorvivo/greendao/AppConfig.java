/*
 * Fixed constants for the application id, build type and debug flag.
 */
package com.lorvivo.greendao;

public final class AppConfig {

    public static final String APPLICATION_ID = "com.lorvivo.greendao";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
