/*
 * Draws a progress ring with a number and a unit in its centre, sized from the smaller padded side
 * of the view. animatToPercent runs a one-second decelerating animation that writes each frame's
 * value into shownValue and invalidates; onDraw reads that single field for both the arc and the
 * number, so the two always agree.
 */
package com.zenretix.lorvivo.widget.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 百分比圆环：圆环从0转到目标值，中间显示数值和单位。
 * The ring is full at 100; values outside 0..100 are clamped for the ring, while the number in
 * the middle shows the value as given, truncated to a whole number (78.6 shows 78).
 */
public class PercentLemon extends View {

    private static final long DURATION = 1000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    /**
     * The value currently drawn; stays 0 until an animation runs.
     */
    private float shownValue;
    private String unit = "";
    private ValueAnimator animator;

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLemon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#E9EEF6"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#FF8D37"));
        numberPaint.setColor(Color.parseColor("#FF8D37"));
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setFakeBoldText(true);
        unitPaint.setColor(Color.parseColor("#999999"));
        unitPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Animates the ring and the number from 0 to percent over one second.
     */
    public void animatToPercent(float percent, String unit) {
        this.unit = unit == null ? "" : unit;
        // A new call cancels the running animation, so two never write shownValue at once.
        if (animator != null) animator.cancel();
        // Each call restarts from 0, not from the value shown now.
        animator = ValueAnimator.ofFloat(0, percent);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops update callbacks from invalidating a view that is no longer shown.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        // Every measure scales with size: at 240 px the stroke is 20, the radius 110, the number
        // 60 and the unit 24 px high.
        float stroke = size / 12f;
        trackPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Subtracting the stroke keeps the stroke's outer edge inside the square; at 240 px it
        // reaches 110 + 10 = 120, half the size.
        float radius = (size - stroke) / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        // 100 maps to 360 degrees; 78.6 gives 282.96, and -5 or 130 give 0 or 360.
        float sweep = Math.max(0, Math.min(100, shownValue)) * 3.6f;
        // Starts at -90 degrees, the top, and sweeps clockwise.
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);

        String number = String.valueOf((int) shownValue);
        numberPaint.setTextSize(size / 4f);
        unitPaint.setTextSize(size / 10f);
        float numberWidth = numberPaint.measureText(number);
        float unitWidth = unitPaint.measureText(unit);
        // Number and unit are centred together on one baseline.
        float numberX = cx - unitWidth / 2f;
        // Ascent is negative, so this puts the middle of the number's font box on cy.
        float baseline = cy - (numberPaint.descent() + numberPaint.ascent()) / 2f;
        // The number spans numberX ± numberWidth / 2 and the unit follows it, so shifting left by
        // half the unit width centres the pair on cx.
        canvas.drawText(number, numberX, baseline, numberPaint);
        // The left-aligned unit starts at the number's right edge.
        canvas.drawText(unit, numberX + numberWidth / 2f, baseline, unitPaint);
    }
}
