/*
 * Converts dp to pixels with the system-wide display density rather than a context's resources.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.res.Resources;

/**
 * 图表用的尺寸换算。
 */
public class Tools {

    /**
     * dp to pixels at the system density; 30 dp is 90 px at density 3.
     */
    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
