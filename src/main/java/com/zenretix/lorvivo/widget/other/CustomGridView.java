/*
 * Overrides measuring so the grid's height covers every row and it can be laid out inside another
 * scrolling container.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，嵌套在ListView/ScrollView中使用。
 * It measures all of its rows, so the parent scrolls instead.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size AT_MOST can carry makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A measure spec keeps its mode in the top two bits, hence the shift; the width spec is
        // passed through so columns still follow the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
