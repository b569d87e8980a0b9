/* Stand-in for XPopup's XPopupUtils (com.lxj.xpopup, JitPack only): window size helpers. */
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class XPopupUtils {

    /** Width of the default display's window, in pixels. */
    public static int getWindowWidth(Context context) {
        return windowSize(context).x;
    }

    /** Height of the default display's window, in pixels. */
    public static int getWindowHeight(Context context) {
        return windowSize(context).y;
    }

    private static Point windowSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
