/*
 * Toggles the window's FLAG_FULLSCREEN to hide or show the status bar, and tests the decor view's
 * system UI flags for a hidden navigation bar.
 */
package com.zenretix.lorvivo.danmaku;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏/导航栏
 */
public class SystemBarUtils {

    /**
     * Hides the status bar (full-screen window) or shows it again.
     */
    public static void setStatusBarHidden(Activity activity, boolean hidden) {
        if (hidden) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * true when the navigation bar is hidden, so its height is free for content.
     */
    public static boolean isImmersive(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Only HIDE_NAVIGATION is tested, so a status bar hidden by setStatusBarHidden alone gives
        // false.
        return (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }
}
