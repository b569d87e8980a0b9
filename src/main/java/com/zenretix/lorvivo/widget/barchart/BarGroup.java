/*
 * Builds its columns in code from a list of BarEntity objects. setDatas replaces the children, and
 * setHeight later stretches each BarView to a given pixel height. Bars start with height 0, so
 * only the titles show until setHeight runs. The group's bottom gravity lines all columns up along
 * their lower edge.
 */
package com.zenretix.lorvivo.widget.barchart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;

import java.util.List;

/**
 * 横向排列的一组柱子，每根柱子下面是标题（日期）。
 * Child i is a column holding a BarView (id R.id.barView) and its title. setHeight sizes the
 * bars once the available height is known.
 */
public class BarGroup extends LinearLayout {

    public BarGroup(Context context) {
        super(context);
        init();
    }

    public BarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces the columns with one per entity, in list order.
     */
    public void setDatas(List<BarEntity> datas) {
        removeAllViews();
        // A null list leaves the group empty instead of throwing.
        if (datas == null) return;
        for (BarEntity entity : datas) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            // Bottom gravity keeps the bar sitting right on its title, whatever height the column
            // ends up with.
            column.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            BarView bar = new BarView(getContext());
            // Every bar gets the same id; setHeight still finds each one because it searches each
            // column on its own.
            bar.setId(R.id.barView);
            bar.setData(entity);
            column.addView(bar, new LayoutParams(dp(12), 0));

            TextView title = new TextView(getContext());
            title.setText(entity.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            title.setTextColor(Color.parseColor("#999999"));
            title.setGravity(Gravity.CENTER);
            LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tp.topMargin = dp(4);
            column.addView(title, tp);

            addView(column, new LayoutParams(dp(40), LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Gives every bar the full height barHeight; the fractions in the entities (computed by the
     * caller against maxNum, the largest count) decide how much of it is coloured.
     */
    public void setHeight(int maxNum, int barHeight) {
        for (int i = 0; i < getChildCount(); i++) {
            BarView bar = getChildAt(i).findViewById(R.id.barView);
            if (bar == null) continue;
            LayoutParams lp = (LayoutParams) bar.getLayoutParams();
            // Negative values are raised to 0, because -1 and -2 would be read as MATCH_PARENT and
            // WRAP_CONTENT.
            lp.height = Math.max(0, barHeight);
            // Setting the params back requests a new layout at the new height.
            bar.setLayoutParams(lp);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, and adding 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
