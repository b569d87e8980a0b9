/*
 * Draws chart axis labels with a single paint: x labels in a row at the caller's x positions, and
 * y labels as the formatted min and max. Each draw method sets the alignment itself, so the
 * methods can be called in any order. getTextHeight lets the caller reserve room for a row of
 * labels.
 */
package com.zenretix.lorvivo.widget.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.DecimalFormat;

/**
 * 画坐标轴标签：x轴每个点下一个标签，y轴（除非NONE）在左侧标出最小值和最大值。
 */
public class AxisRenderer {

    public enum LabelPosition {
        /** No labels. */
        NONE,
        /** Labels left of the chart area. */
        OUTSIDE
    }

    /**
     * At most two decimals and no trailing zeros: 3.456 shows as 3.46 and 4.0 as 4.
     */
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#.##");
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(float textSize) {
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.parseColor("#999999"));
    }

    public float getTextHeight() {
        return labelPaint.descent() - labelPaint.ascent();
    }

    /**
     * One label centred under each x; the last one in lastColor.
     */
    public void drawXLabels(Canvas canvas, String[] labels, float[] xs, float top, int lastColor) {
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so the text's top sits at top; with ascent −20 the baseline is top +
        // 20.
        float baseline = top - labelPaint.ascent();
        // Saved and restored so that lastColor does not carry over into later calls.
        int normal = labelPaint.getColor();
        // xs needs at least as many entries as labels; a null label draws as empty text.
        for (int i = 0; i < labels.length; i++) {
            if (i == labels.length - 1) labelPaint.setColor(lastColor);
            canvas.drawText(labels[i] == null ? "" : labels[i], xs[i], baseline, labelPaint);
        }
        labelPaint.setColor(normal);
    }

    /**
     * min at the bottom of the chart area and max at its top, right-aligned at x.
     */
    public void drawYLabels(Canvas canvas, LabelPosition position, float min, float max,
                            float x, float top, float bottom) {
        if (position == LabelPosition.NONE) return;
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // Centres each value vertically on its line: half is negative, so subtracting it moves the
        // baseline down.
        float half = (labelPaint.ascent() + labelPaint.descent()) / 2f;
        canvas.drawText(VALUE_FORMAT.format(min), x, bottom - half, labelPaint);
        canvas.drawText(VALUE_FORMAT.format(max), x, top - half, labelPaint);
    }
}
