/*
 * Draws one or more line sets over a shared x axis and y range, with x labels from the first set,
 * y labels from the AxisRenderer, and an optional fill and dots for each LineSet. Each point sits
 * in the middle of an equal-width cell across the padded width. Its height is the value's fraction
 * of the range between chartBottom and chartTop, scaled by progress while show animates. Tap areas
 * are 16 dp squares around each point; they are computed lazily and dropped whenever data, borders
 * or size change. onTouchEvent hit-tests those of the first set and hands the matching area and
 * value to the tooltip, which is then added as a child view.
 */
package com.zenretix.lorvivo.widget.group;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenretix.lorvivo.widget.animation.Animation;
import com.zenretix.lorvivo.widget.model.ChartSet;
import com.zenretix.lorvivo.widget.model.LineSet;
import com.zenretix.lorvivo.widget.other.Tools;
import com.zenretix.lorvivo.widget.renderer.AxisRenderer;

import java.util.ArrayList;

/**
 * 折线图：x轴为第一组数据的标签，点均匀分布；y轴从最小值到最大值。
 * The value range runs from the border minimum to the larger of the border maximum and the
 * step (setAxisBorderValues(0, 20) with setStep(100) draws 0..100). Tooltips are child views:
 * tapping a point shows the tooltip set with setTooltips, with the value from the extra data
 * (addNewData) when there is any, else from the drawn data.
 */
public class LineChartView extends RelativeLayout {

    /**
     * Drawn sets; only the first one decides the number of points and the x labels.
     */
    private final ArrayList<ChartSet> data = new ArrayList<>();
    private final ArrayList<ChartSet> newData = new ArrayList<>();
    /**
     * Cache of tap areas, one list per set in data order; empty means stale, and getEntriesArea
     * rebuilds it on demand.
     */
    private final ArrayList<ArrayList<Rect>> entriesArea = new ArrayList<>();
    private final AxisRenderer axisRenderer;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private float minValue = 0f;
    private float maxValue = 0f;
    private int step = 1;
    private int lastLabelsColor = Color.parseColor("#999999");
    private AxisRenderer.LabelPosition yLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private Tooltip tooltip;
    /** 0..1 while the show animation runs; 1 when shown. */
    private float progress = 1f;
    /**
     * A 0..255 factor applied to every paint's own alpha; it runs from the animation's start alpha
     * up to 255.
     */
    private int alpha = 255;
    private ValueAnimator showAnimator;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this the chart would not be drawn.
        setWillNotDraw(false);
        axisRenderer = new AxisRenderer(Tools.fromDpToPx(11));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Removes all data, extra data and tooltips, and stops a running show animation.
     */
    public void reset() {
        // Cancelling also fires onAnimationEnd, whose listener skips the end action because the
        // cancel flag is set.
        if (showAnimator != null) showAnimator.cancel();
        data.clear();
        newData.clear();
        entriesArea.clear();
        dismissAllTooltips();
        progress = 1f;
        alpha = 255;
        invalidate();
    }

    public void addData(ChartSet set) {
        data.add(set);
        // The cached tap areas no longer match the data, so they are dropped for getEntriesArea to
        // rebuild.
        entriesArea.clear();
        invalidate();
    }

    /**
     * Extra sets, one per drawn set, that are not drawn; their values are what tapped points show.
     */
    public void addNewData(ArrayList<ChartSet> sets) {
        // No redraw is needed because these sets are never drawn; a tap reads newData.get(0) at
        // the index of the tapped point of the first drawn set.
        newData.addAll(sets);
    }

    /**
     * Colour of the last x label (the newest entry).
     */
    public void setLastLabelsColor(int color) {
        this.lastLabelsColor = color;
        invalidate();
    }

    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    public LineChartView setAxisBorderValues(float min, float max) {
        this.minValue = min;
        this.maxValue = max;
        entriesArea.clear();
        invalidate();
        return this;
    }

    public LineChartView setYLabels(AxisRenderer.LabelPosition position) {
        this.yLabels = position;
        invalidate();
        return this;
    }

    public LineChartView setTooltips(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /**
     * Draws the data, growing the lines up from the bottom while fading in, then runs the
     * animation's end action.
     */
    public void show(final Animation animation) {
        // A previous animation is cancelled first so that two animators never drive progress and
        // alpha at once.
        if (showAnimator != null) showAnimator.cancel();
        final int startAlpha = animation.getStartAlpha();
        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(animation.getDuration());
        if (animation.getInterpolator() != null) showAnimator.setInterpolator(animation.getInterpolator());
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                // Example: a start alpha of 55 at fraction 0.5 gives 55 + 200 * 0.5 = 155.
                alpha = (int) (startAlpha + (255 - startAlpha) * a.getAnimatedFraction());
                invalidate();
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel so that the end callback, which also runs after a cancel, can skip the
            // end action.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                // Makes the last frame fully grown and opaque, even when the animation was
                // cancelled midway.
                progress = 1f;
                alpha = 255;
                invalidate();
                if (!cancelled && animation.getEndAction() != null) {
                    // Posted so that the end action runs after this callback returns, on the UI
                    // thread.
                    post(animation.getEndAction());
                }
            }
        });
        showAnimator.start();
    }

    /**
     * Areas of the points of set setIndex, in this view's coordinates, in entry order.
     */
    public ArrayList<Rect> getEntriesArea(int setIndex) {
        // Rebuilt lazily; if the view has no size yet, the cache stays empty and every call
        // retries.
        if (entriesArea.isEmpty()) computeEntriesArea();
        // An index past the last set gives an empty list rather than an exception.
        return setIndex < entriesArea.size() ? entriesArea.get(setIndex) : new ArrayList<Rect>();
    }

    public void showTooltip(Tooltip tip, boolean animate) {
        // A view can have only one parent, so the tooltip is detached from any earlier one first.
        if (tip.getParent() != null) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
        addView(tip);
        if (animate) tip.animateIn();
    }

    public void dismissAllTooltips() {
        // Walks backwards so that removing a child doesn't shift the indexes still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof Tooltip) removeViewAt(i);
        }
    }

    // ----- geometry -----

    private int pointCount() {
        return data.isEmpty() ? 0 : data.get(0).size();
    }

    private float topValue() {
        return Math.max(maxValue, step);
    }

    private float chartLeft() {
        return getPaddingLeft();
    }

    private float chartRight() {
        return getWidth() - getPaddingRight();
    }

    /** Room above the highest point for its tooltip. */
    private float chartTop() {
        return getPaddingTop() + Tools.fromDpToPx(30);
    }

    private float chartBottom() {
        // Leaves room under the plot for the x labels' text height plus a 6 dp gap; onDraw draws
        // the labels at that gap below chartBottom.
        return getHeight() - getPaddingBottom() - axisRenderer.getTextHeight() - Tools.fromDpToPx(6);
    }

    private float xOf(int index) {
        // Example: 300 px wide with 5 points gives 60 px cells and x = 30, 90, 150, 210 and 270
        // from chartLeft; Math.max keeps an empty chart from dividing by zero.
        float cell = (chartRight() - chartLeft()) / Math.max(1, pointCount());
        return chartLeft() + cell * (index + 0.5f);
    }

    private float yOf(float value, float grow) {
        float range = topValue() - minValue;
        // A flat or inverted range puts every point on the baseline instead of dividing by zero or
        // drawing upside down.
        if (range <= 0) return chartBottom();
        // Values outside the range are pinned to the bottom or top edge.
        float clamped = Math.max(minValue, Math.min(topValue(), value));
        // Example: min 0, top 100, value 25 and grow 1 give 0.25, a quarter of the way up from
        // chartBottom; grow 0.5 midway through the animation gives 0.125.
        float fraction = (clamped - minValue) / range * grow;
        return chartBottom() - fraction * (chartBottom() - chartTop());
    }

    private void computeEntriesArea() {
        entriesArea.clear();
        // Before the first layout there is no geometry; leaving the cache empty makes the next
        // call retry.
        if (getWidth() == 0 || getHeight() == 0) return;
        int half = (int) Tools.fromDpToPx(8);
        for (ChartSet set : data) {
            ArrayList<Rect> areas = new ArrayList<>();
            for (int i = 0; i < set.size(); i++) {
                int x = (int) xOf(i);
                // Areas use the fully grown position, so taps match the final chart even while the
                // show animation runs.
                int y = (int) yOf(set.getValue(i), 1f);
                areas.add(new Rect(x - half, y - half, x + half, y + half));
            }
            entriesArea.add(areas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every point's position depends on the size, so the cached areas are dropped.
        entriesArea.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pointCount();
        if (count == 0 || getWidth() == 0 || getHeight() == 0) return;

        String[] labels = new String[count];
        float[] xs = new float[count];
        for (int i = 0; i < count; i++) {
            labels[i] = data.get(0).getLabel(i);
            xs[i] = xOf(i);
        }
        axisRenderer.drawXLabels(canvas, labels, xs, chartBottom() + Tools.fromDpToPx(6), lastLabelsColor);
        axisRenderer.drawYLabels(canvas, yLabels, minValue, topValue(), chartLeft(), chartTop(), chartBottom());

        for (ChartSet set : data) {
            // Only LineSets are drawn; other ChartSet kinds are skipped here but still get tap
            // areas.
            if (set instanceof LineSet) drawLine(canvas, (LineSet) set);
        }
    }

    private void drawLine(Canvas canvas, LineSet set) {
        int begin = set.getBegin();
        int end = set.getEnd();
        // begin..end is half-open, so end - begin is the number of points drawn, and at least one
        // is needed.
        if (end - begin < 1) return;
        path.reset();
        for (int i = begin; i < end; i++) {
            float x = xOf(i);
            float y = yOf(set.getValue(i), progress);
            if (i == begin) {
                path.moveTo(x, y);
            } else if (set.isSmooth()) {
                float px = xOf(i - 1);
                float py = yOf(set.getValue(i - 1), progress);
                // Both control points share the midpoint x and take the previous and the current
                // y, so the curve leaves and enters each point level; from (0,100) to (60,40) the
                // controls are (30,100) and (30,40).
                float cx = (px + x) / 2f;
                path.cubicTo(cx, py, cx, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.getFillColor() != 0) {
            // Copied so that the closing edges of the fill don't become part of the stroked line.
            Path fill = new Path(path);
            // Closes the area down to the baseline under the last and the first drawn points.
            fill.lineTo(xOf(end - 1), chartBottom());
            fill.lineTo(xOf(begin), chartBottom());
            fill.close();
            fillPaint.setColor(set.getFillColor());
            // Scales the colour's own alpha by the fade: a fill alpha of 128 stays 128 at fade 255
            // and becomes 128 * 51 / 255 = 25 at fade 51.
            fillPaint.setAlpha(Color.alpha(set.getFillColor()) * alpha / 255);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor());
        linePaint.setAlpha(Color.alpha(set.getColor()) * alpha / 255);
        linePaint.setStrokeWidth(set.getThickness());
        canvas.drawPath(path, linePaint);

        if (set.getDotsColor() != 0 || set.getDotsStrokeColor() != 0) {
            // The stroke is centred on the radius, so adding half its thickness keeps the inner
            // edge of the ring at 3 dp.
            float radius = Tools.fromDpToPx(3) + set.getDotsStrokeThickness() / 2f;
            for (int i = begin; i < end; i++) {
                float x = xOf(i);
                float y = yOf(set.getValue(i), progress);
                // The fill is drawn before the ring so that the ring lands on top of it.
                if (set.getDotsColor() != 0) {
                    dotPaint.setStyle(Paint.Style.FILL);
                    dotPaint.setColor(set.getDotsColor());
                    dotPaint.setAlpha(Color.alpha(set.getDotsColor()) * alpha / 255);
                    canvas.drawCircle(x, y, radius, dotPaint);
                }
                // A stroke width of 0 would draw a hairline, so the ring is skipped when the
                // thickness is not positive.
                if (set.getDotsStrokeColor() != 0 && set.getDotsStrokeThickness() > 0) {
                    dotPaint.setStyle(Paint.Style.STROKE);
                    dotPaint.setStrokeWidth(set.getDotsStrokeThickness());
                    dotPaint.setColor(set.getDotsStrokeColor());
                    dotPaint.setAlpha(Color.alpha(set.getDotsStrokeColor()) * alpha / 255);
                    canvas.drawCircle(x, y, radius, dotPaint);
                }
            }
        }
    }

    /**
     * A tap on a point of the first set shows the tooltip there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a tooltip or data, touches get the normal view handling.
        if (tooltip == null || data.isEmpty()) return super.onTouchEvent(event);
        // Claiming the down event is what makes this view receive the matching up event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ArrayList<Rect> areas = getEntriesArea(0);
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).contains((int) event.getX(), (int) event.getY())) {
                    ChartSet source = !newData.isEmpty() ? newData.get(0) : data.get(0);
                    // Only one tooltip is shown at a time.
                    dismissAllTooltips();
                    // prepare sets the layout params before the tooltip is added, so it is laid
                    // out at the point right away.
                    tooltip.prepare(areas.get(i), source.getValue(i));
                    showTooltip(tooltip, true);
                    return true;
                }
            }
        }
        // Up events that miss every point, and all other actions, fall back to the default
        // handling.
        return super.onTouchEvent(event);
    }
}
