/*
 * Adds two things to the flyco tab strip: separate sp sizes for the selected and the other titles,
 * pushed to every title whenever the selection or the data changes, and an image drawn under the
 * current tab in onDraw after the base class has drawn, placed from that tab's bounds.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 首页标签栏：选中的标签字号变大，下方画一张图片作指示器。
 * A flyco SlidingTabLayout with two additions: different text sizes for the selected and the
 * other tabs (setTextSize2), and a drawable under the selected tab in place of the drawn
 * indicator (setDrawableResourse).
 */
public class CircleSlidingTabLayout extends SlidingTabLayout {

    private float selectTextSize;
    private float unselectTextSize;
    private Drawable indicatorDrawable;

    public CircleSlidingTabLayout(Context context) {
        super(context);
    }

    public CircleSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes in sp; 0 for both (the default) keeps flyco's single text size.
     */
    public void setTextSize2(float selectSize, float unselectSize) {
        this.selectTextSize = selectSize;
        this.unselectTextSize = unselectSize;
        applyTextSizes(getCurrentTab());
    }

    /**
     * The drawable is drawn at its own size, centred under the selected tab, and the drawn
     * indicator is turned off.
     */
    public void setDrawableResourse(int resId) {
        indicatorDrawable = ContextCompat.getDrawable(getContext(), resId);
        // The base class's own indicator is given zero height so only the drawable marks the tab;
        // invalidate redraws it at once.
        setIndicatorHeight(0);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Sizes are reapplied after the data change so title views created by it get them too.
        applyTextSizes(getCurrentTab());
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        applyTextSizes(currentTab);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Swiping the pager reaches this path rather than setCurrentTab, so sizes are applied here
        // as well.
        applyTextSizes(position);
    }

    private void applyTextSizes(int selected) {
        // Returns only when neither size is positive; otherwise every title gets one of the two
        // values.
        if (selectTextSize <= 0 && unselectTextSize <= 0) return;
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? selectTextSize : unselectTextSize);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorDrawable == null || getChildCount() == 0) return;
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        View tab = tabs.getChildAt(getCurrentTab());
        if (tab == null) return;
        // With no intrinsic size the drawable is a third of the tab wide and dp2px(3) high; a 120
        // px tab gives 40 px.
        int w = indicatorDrawable.getIntrinsicWidth() > 0 ? indicatorDrawable.getIntrinsicWidth() : tab.getWidth() / 3;
        int h = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight() : dp2px(3);
        // Centres the drawable under the tab: padding 10, tab left 200, tab width 120 and w 40
        // give 10 + 200 + 40 = 250.
        int left = getPaddingLeft() + tab.getLeft() + (tab.getWidth() - w) / 2;
        int bottom = getHeight() - getPaddingBottom();
        indicatorDrawable.setBounds(left, bottom - h, left + w, bottom);
        indicatorDrawable.draw(canvas);
    }
}
