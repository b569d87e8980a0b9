/*
 * Caps the measured width of a LinearLayout. setMaxWidth stores the cap and asks for a new layout,
 * and onMeasure rewrites the width spec before the normal measuring runs.
 */
package com.zenretix.lorvivo.talkfun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Chat input bar under the PPT area of the live screens (its children come from the layout). The
 * play screen caps its width to the PPT width with setMaxWidth on each re-layout.
 */
public class InputBarView extends LinearLayout {

    /**
     * 0, the default, leaves the width to the layout.
     */
    private int maxWidth;

    public InputBarView(Context context) {
        this(context, null);
    }

    public InputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // With no constraint from the parent, the cap becomes an upper bound, so the bar may
            // still measure narrower.
            if (mode == MeasureSpec.UNSPECIFIED) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            } else if (size > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
