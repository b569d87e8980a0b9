/*
 * Keeps two edge shades in step with how far the tab row can still scroll. setParam stores the
 * row, the shades and the views that affect the visible width. Layout changes and scroll changes
 * both call updateShades with the current offset. Nothing happens until setParam has supplied the
 * row and both shades.
 */
package com.zenretix.lorvivo.widget.group;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目标签的横向滚动条，两端的阴影图提示还能向哪边滚动。
 * setParam hands over the tab row and the two shades; the shades follow the scroll position.
 */
public class HZHorizontalScrollView extends HorizontalScrollView {

    /**
     * Used as the visible width before the first layout, while getWidth is still 0.
     */
    private int screenWidth;
    private View content;
    private ImageView leftShade;
    private ImageView rightShade;
    private View moreView;
    private View column;

    public HZHorizontalScrollView(Context context) {
        super(context);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * activity is the host screen (not kept). content is the row of tabs; moreView (may be null) and column are the "more" button and
     * the bar that holds this view, used only to keep the shades hidden when the row fits.
     */
    public void setParam(Activity activity, int screenWidth, View content, ImageView leftShade,
                         ImageView rightShade, View moreView, View column) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        this.moreView = moreView;
        this.column = column;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout can change the row's width or this view's width, so the shades are checked again
        // even without scrolling.
        updateShades(getScrollX());
    }

    /**
     * Row narrower than the screen: no shade. At the left end only the right shade, at the right
     * end only the left shade, in between both.
     */
    private void updateShades(int scrollX) {
        if (content == null || leftShade == null || rightShade == null) return;
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        if (moreView != null && moreView.getVisibility() == VISIBLE) {
            // A visible more button's width is taken off the width that can be seen.
            visibleWidth -= moreView.getWidth();
        }
        // overflow is the furthest the row can scroll. Example: a 1500 px row, a 1080 px view and
        // a 120 px more button give 540. At scrollX 0 only the right shade shows, at 540 only the
        // left, and at 200 both.
        int overflow = content.getWidth() - visibleWidth;
        // When the bar holding this view is hidden, both shades are hidden whatever the scroll
        // position.
        if (overflow <= 0 || (column != null && column.getVisibility() != VISIBLE)) {
            leftShade.setVisibility(GONE);
            rightShade.setVisibility(GONE);
        } else if (scrollX <= 0) {
            leftShade.setVisibility(GONE);
            rightShade.setVisibility(VISIBLE);
        } else if (scrollX >= overflow) {
            leftShade.setVisibility(VISIBLE);
            rightShade.setVisibility(GONE);
        } else {
            leftShade.setVisibility(VISIBLE);
            rightShade.setVisibility(VISIBLE);
        }
    }
}
