/*
 * Sizes the pager to one page: onMeasure measures the view registered for the current position
 * with unlimited height, then forces that height on the pager. Callers register page views with
 * setObjectForPosition and call resetHeight when the page changes, which updates current and asks
 * for a new layout. Swipes alone never change current.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 放在ScrollView中的ViewPager，高度跟随当前页。
 * Pages register their root view with setObjectForPosition; the pager then takes the height of
 * the registered view of the current page. Without a registered view it measures as a ViewPager.
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Keyed by page position; each view stays referenced until it is replaced.
     */
    private final Map<Integer, View> pageViews = new HashMap<>();
    private int current;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height, for example 1200 px inside
            // a 600 px screen.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY makes ViewPager use that height whatever the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes position the page whose height the pager takes, and lays the pager out again.
     */
    public void resetHeight(int position) {
        current = position;
        // A position with no registered view only changes current, and no layout is requested for
        // it.
        if (pageViews.containsKey(position)) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // The measured page height decides; WRAP_CONTENT lets onMeasure apply it.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // setLayoutParams also requests a layout, which runs onMeasure again.
                setLayoutParams(lp);
            } else {
                requestLayout();
            }
        }
    }

    /**
     * Registers the root view of the page at position; a later call for the same position
     * replaces it.
     */
    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }
}
