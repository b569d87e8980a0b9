/* Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport; its native part can't load on a
 * JVM): crash reporting is a host service and is not rebuilt. initCrashReport keeps the settings
 * it was given; nothing is reported. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static Context appContext;
    private static String appId;
    private static boolean debug;

    public static synchronized void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appId = crashReportAppID;
        debug = isDebug;
    }
}
