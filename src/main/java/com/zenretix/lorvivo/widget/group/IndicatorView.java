/*
 * Builds a horizontal, centred row of ImageView dots, one per indicator, and marks one dot as
 * selected by giving it the select drawable at full opacity while the rest get the normal drawable
 * at normalAlpha. The Builder collects the settings, copies them into a new view's fields and then
 * calls createIndicators, which adds the dots and applies the stored selectPosition through
 * changeIndicator. Later calls to changeIndicator restyle every existing dot, so the dot count
 * fixed at build time is the range of valid positions.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播指示点：一排圆点，当前页用选中图，其余用普通图。
 * Built with IndicatorView.Builder; changeIndicator moves the selection.
 */
public class IndicatorView extends LinearLayout {

    private Drawable selectDrawable;
    private Drawable normalDrawable;
    private float normalAlpha = 1f;
    /**
     * Kept so that dots created later start with the right one selected; changeIndicator
     * overwrites it with any value, out-of-range ones included.
     */
    private int selectPosition;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private void createIndicators(int count) {
        // Clears earlier dots so that a second call replaces the row instead of appending to it.
        removeAllViews();
        // 3 dp on each side, truncated to whole pixels: at density 1.5 this is 4.5, cast to 4 px,
        // so neighbouring dots are 8 px apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = margin;
            addView(dot, lp);
        }
        // Dots are added with no image; this call gives each one its drawable and alpha.
        changeIndicator(selectPosition);
    }

    /**
     * Positions outside 0..count-1 leave every dot unselected.
     */
    public void changeIndicator(int position) {
        selectPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            // Example: with 4 dots and position 2, dot 2 is selected and dots 0, 1 and 3 use
            // normalDrawable at normalAlpha.
            boolean selected = i == position;
            // Each dot gets its own copy, so the alpha of one does not change the others.
            Drawable d = selected ? selectDrawable : normalDrawable;
            // A drawable without constant state can't be copied, so that same instance is shared
            // by every dot that uses it; a null drawable clears the dot's image.
            dot.setImageDrawable(d == null ? null : d.getConstantState() == null ? d
                    : d.getConstantState().newDrawable().mutate());
            // Alpha is set on the ImageView, not on the drawable, so the selected dot stays fully
            // opaque whatever normalAlpha is.
            dot.setAlpha(selected ? 1f : normalAlpha);
        }
    }

    public static class Builder {
        private Context context;
        private int indicatorCount;
        private int selectPosition;
        private Drawable selectDrawable;
        private Drawable normalDrawable;
        private float normalAlpha = 1f;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setIndicatorCount(int count) {
            this.indicatorCount = count;
            return this;
        }

        public Builder setSelectPosition(int position) {
            this.selectPosition = position;
            return this;
        }

        public Builder setSelectColor(Drawable drawable) {
            this.selectDrawable = drawable;
            return this;
        }

        public Builder setNormalColor(Drawable drawable) {
            this.normalDrawable = drawable;
            return this;
        }

        public Builder setNormalAlpha(float alpha) {
            this.normalAlpha = alpha;
            return this;
        }

        /**
         * setContext must have been called.
         */
        public IndicatorView builder() {
            // The fields are set before createIndicators because that method reads them through
            // changeIndicator.
            IndicatorView view = new IndicatorView(context);
            view.selectDrawable = selectDrawable;
            view.normalDrawable = normalDrawable;
            view.normalAlpha = normalAlpha;
            view.selectPosition = selectPosition;
            // A count of zero or less leaves the row empty.
            view.createIndicators(indicatorCount);
            return view;
        }
    }
}
