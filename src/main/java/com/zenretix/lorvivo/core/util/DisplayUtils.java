/*
 * Converts dp to pixels and reads the screen size, system bar heights and screen size class, from
 * a context's Resources or, for dp2px(float), the system Resources.
 */
package com.zenretix.lorvivo.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 屏幕尺寸与dp/px换算
 * Sizes are in pixels of the current configuration, so width and height swap on rotation.
 */
public class DisplayUtils {

    /**
     * dp to px with the context's density, rounded, e.g. 20 dp at density 3.0 gives 60.
     */
    public static int dp2px(Context context, float dpValue) {
        // The +0.5f before truncation rounds positive results half up: 1 dp at density 1.5 gives
        // 1.5 + 0.5 = 2. Negative values are truncated toward zero instead: -1 dp at density 2.0
        // gives -1.5, which becomes -1.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same conversion with the system density, for callers without a context.
     */
    public static int dp2px(float dpValue) {
        // The system Resources are not configured for the app's current screen, so this can differ
        // from the context version.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system defines no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 0 when the system defines no navigation bar height.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits: LARGE and XLARGE pass, while SMALL, NORMAL and
        // UNDEFINED fail.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
