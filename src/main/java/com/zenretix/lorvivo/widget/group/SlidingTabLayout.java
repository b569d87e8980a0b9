/*
 * Adds no behaviour of its own: each constructor passes straight to the matching constructor of
 * the library's tab layout, so all tab drawing and pager syncing come from that class.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与ViewPager联动的滑动标签栏。
 * The flyco SlidingTabLayout under the app's own name, so layouts and callers keep this class;
 * it reads the same tl_* attributes.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
