/* Stand-in for Umeng's ContextUtil (com.umeng.socialize.utils, not served): the application
 * context the Umeng SDK was last handed (by UMConfigure or UMShareAPI.get). */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
