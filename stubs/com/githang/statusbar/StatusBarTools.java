/* Stand-in for status-bar-compat's status bar height helper (com.githang, JCenter-only; obfuscated
 * as statusbar.j.a(Context) in the app): reads the platform's status_bar_height dimension. */
package com.githang.statusbar;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarTools {

    private StatusBarTools() {
    }

    /** The status bar height in pixels, or 0 if the platform does not define it. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
