/*
 * Places a view by giving it new left and top margins inside fresh FrameLayout.LayoutParams.
 */
package com.zenretix.lorvivo.core.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 动态修改layout的margin边距
 */
public class LayoutMarginUtils {

    // 动态设置View的x， y
    public static void setMargin(View view, int x, int y) {
        // The static type is ViewGroup.LayoutParams, so only width and height are copied; right
        // and bottom margins start at zero.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        params.leftMargin = x;
        params.topMargin = y;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
        view.setLayoutParams(layoutParams);
    }
}
