/*
 * Makes the expandable list as tall as all of its visible group and child rows: onMeasure replaces
 * the height spec with AT_MOST and a very large size, so the list measures every row instead of
 * fitting a fixed height.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不滚动的ExpandableListView，嵌套在ScrollView/ViewPager中使用。
 * It measures all visible groups and children, so the parent scrolls instead.
 */
public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context) {
        super(context);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the two bits MeasureSpec uses for the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
