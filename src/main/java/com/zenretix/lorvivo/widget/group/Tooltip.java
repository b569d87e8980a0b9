package com.zenretix.lorvivo.widget.group;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 折线图上某个点的数值提示。
 * Inflated from a layout with a TextView for the value; prepare() places it against a point's
 * area and sets the value (with the unit, if any). The chart adds it as a child.
 */
public class Tooltip extends RelativeLayout {

    public enum Alignment {
        /** The tooltip's bottom at the top of the point's area (above the point). */
        BOTTOM_TOP,
        /** The tooltip's top at the bottom of the point's area (below the point). */
        TOP_BOTTOM
    }

    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#.##");

    private final TextView valueView;
    private Alignment verticalAlignment = Alignment.BOTTOM_TOP;
    private int width = LayoutParams.WRAP_CONTENT;
    private int height = LayoutParams.WRAP_CONTENT;
    private int leftMargin, topMargin, rightMargin, bottomMargin;
    private String unit = "";
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        valueView = findViewById(valueId);
    }

    public void setVerticalAlignment(Alignment alignment) {
        this.verticalAlignment = alignment;
    }

    /**
     * Size in pixels.
     */
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Moves the tooltip from its aligned place; a negative bottom margin moves it down.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }

    /**
     * Centres the tooltip horizontally on area and shows value, e.g. 85 or 0.37 plus the unit.
     */
    public void prepare(Rect area, float value) {
        if (valueView != null) {
            valueView.setText(VALUE_FORMAT.format(value) + unit);
        }
        // Measured with this value, so a wrap-content tooltip has its size before the chart adds it.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : getMeasuredWidth();
        int h = height > 0 ? height : getMeasuredHeight();
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = area.centerX() - w / 2 + leftMargin - rightMargin;
        if (verticalAlignment == Alignment.BOTTOM_TOP) {
            lp.topMargin = area.top - h + topMargin - bottomMargin;
        } else {
            lp.topMargin = area.bottom + topMargin - bottomMargin;
        }
        setLayoutParams(lp);
    }

    void animateIn() {
        if (enterAnimator != null) {
            // The exit values are where the tooltip starts from, e.g. alpha 0 and scale 0.
            if (exitAnimator != null) {
                exitAnimator.setCurrentPlayTime(exitAnimator.getDuration());
            }
            enterAnimator.start();
        }
    }
}
