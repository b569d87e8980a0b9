/* Stand-in for RWidgetHelper's RTextView (com.ruffian.library, not served): a TextView whose
 * background is a rounded GradientDrawable (fill and border per state: normal, pressed, selected)
 * and whose text colour is a ColorStateList built from the normal, pressed and selected colours.
 * In a layout the values come from attributes of these names (any namespace): corner_radius,
 * border_width_normal, border_color_normal, background_normal, background_pressed,
 * background_selected, text_color_normal, text_color_pressed, text_color_selected. */
package com.ruffian.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class RTextView extends TextView {

    private float cornerRadius;
    private int borderWidth;
    private int borderColor = Color.TRANSPARENT;
    // null: not given, the normal colour (or transparent) stands in
    private Integer backgroundNormal;
    private Integer backgroundPressed;
    private Integer backgroundSelected;
    private int textColorNormal;
    private Integer textColorPressed;
    private Integer textColorSelected;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColorNormal = getCurrentTextColor();
        if (attrs != null) {
            readAttributes(attrs);
        }
        if (backgroundNormal != null || borderWidth > 0) {
            applyBackground();
        }
        if (textColorNormal != getCurrentTextColor() || textColorPressed != null || textColorSelected != null) {
            applyTextColor();
        }
    }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        applyTextColor();
    }

    public void setBackgroundColorNormal(int color) {
        backgroundNormal = color;
        applyBackground();
    }

    /** The base library's name for the normal background colour. */
    public void setSolidColor(int color) {
        setBackgroundColorNormal(color);
    }

    /** A border of 1dp is drawn when none was given yet. */
    public void setBorderColorNormal(int color) {
        borderColor = color;
        if (borderWidth == 0) {
            borderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics()));
        }
        applyBackground();
    }

    /** The base library's name for the border colour. */
    public void setStrokeColor(int color) {
        setBorderColorNormal(color);
    }

    private void applyTextColor() {
        int pressed = textColorPressed != null ? textColorPressed : textColorNormal;
        int selected = textColorSelected != null ? textColorSelected : textColorNormal;
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, selected, textColorNormal}));
    }

    private void applyBackground() {
        int normal = backgroundNormal != null ? backgroundNormal : Color.TRANSPARENT;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                shape(backgroundPressed != null ? backgroundPressed : normal));
        states.addState(new int[]{android.R.attr.state_selected},
                shape(backgroundSelected != null ? backgroundSelected : normal));
        states.addState(new int[]{}, shape(normal));
        setBackground(states);
    }

    private Drawable shape(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fill);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        return drawable;
    }

    /**
     * This stub reads only the names below and accepts them in any namespace; the library reads
     * its own declared attributes and supports more, such as disabled-state colours.
     */
    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            switch (name) {
                case "corner_radius":
                    cornerRadius = dimension(attrs, i);
                    break;
                case "border_width_normal":
                    borderWidth = Math.round(dimension(attrs, i));
                    break;
                case "border_color_normal":
                    borderColor = color(attrs, i);
                    break;
                case "background_normal":
                    backgroundNormal = color(attrs, i);
                    break;
                case "background_pressed":
                    backgroundPressed = color(attrs, i);
                    break;
                case "background_selected":
                    backgroundSelected = color(attrs, i);
                    break;
                case "text_color_normal":
                    textColorNormal = color(attrs, i);
                    break;
                case "text_color_pressed":
                    textColorPressed = color(attrs, i);
                    break;
                case "text_color_selected":
                    textColorSelected = color(attrs, i);
                    break;
                default:
                    break;
            }
        }
    }

    /** A resource reference (@color/...) or a literal such as "#F73943". */
    private int color(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getResources().getColor(res, getContext().getTheme());
        }
        return Color.parseColor(attrs.getAttributeValue(index));
    }

    /** A resource reference (@dimen/...) or a literal such as "4dp", "4.0dip", "3px", "12sp". */
    private float dimension(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(index).trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("px")) {
            number = value.substring(0, value.length() - 2);
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
    }
}
