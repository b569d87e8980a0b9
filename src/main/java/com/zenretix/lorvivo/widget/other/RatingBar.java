/*
 * Draws a row of five star shapes and lets a touch pick how many are lit. onMeasure asks for five
 * 24 dp cells with 8 dp gaps, plus padding. onDraw splits the padded width into five equal cells
 * and fills every star whose index is below selected. onTouchEvent maps the touch x to one of the
 * same cells, stores the cell index plus one in selected and redraws. The listener fires only when
 * that count changes, so sliding within one star calls it once.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：五颗星，点击或滑动选择星数。
 * Stars are chosen whole: touching inside the third star selects 3.
 */
public class RatingBar extends View {

    /**
     * Measuring, drawing and hit-testing all divide by this count, so the drawn cells and the
     * touched cells always match.
     */
    private static final int STAR_COUNT = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path serves every star: buildStar resets and refills it before each drawPath, so onDraw
     * allocates no Path.
     */
    private final Path star = new Path();
    /**
     * Number of lit stars. It is 0 until the first touch; after that a touch always sets it to
     * 1..5, because position is clamped to at least 0.
     */
    private int selected;
    private OnStarChangeListener mOnStarChangeListener;

    public interface OnStarChangeListener {
        /**
         * selectedNumber is the new star count, position the index (0-based) of the touched star.
         */
        void OnStarChanged(float selectedNumber, int position);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.parseColor("#FFB400"));
        offPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setmOnStarChangeListener(OnStarChangeListener listener) {
        this.mOnStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a given size each star is 24 dp with 8 dp between stars.
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (24 * density);
        // At density 2 a star is 48 px and a gap 16 px, so wanted is 5*48 + 4*16 = 304 px plus
        // horizontal padding; resolveSize lets an exact or smaller at-most spec win.
        int wanted = STAR_COUNT * starSize + (STAR_COUNT - 1) * (int) (8 * density)
                + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 300, no padding and height 40, each cell is 60 and size is min(60, 40) = 40,
        // so each star has radius 20 and fits both ways.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        // Skips drawing when there is no room, either before layout or when padding takes up the
        // whole view.
        if (size <= 0) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            // With selected 3, the stars at indices 0, 1 and 2 use onPaint and the rest use
            // offPaint.
            canvas.drawPath(star, i < selected ? onPaint : offPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Inner corners at 45% of the outer radius set how deep the star's notches are.
        float inner = outer * 0.45f;
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36° apart, starting straight up at −90°; even k are outer tips and odd
            // k are inner corners, and close() joins the last back to the first.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            if (cell <= 0) return true;
            // Integer division finds the cell: with cell 60 and no padding, x = 130 gives position
            // 2, which lights 3 stars. Touches left of the padding or beyond the right edge are
            // clamped to the first or last star.
            int position = (int) ((event.getX() - getPaddingLeft()) / cell);
            position = Math.max(0, Math.min(STAR_COUNT - 1, position));
            // Staying on the same star during a slide neither redraws nor calls the listener.
            if (position + 1 != selected) {
                selected = position + 1;
                invalidate();
                if (mOnStarChangeListener != null) {
                    mOnStarChangeListener.OnStarChanged(selected, position);
                }
            }
            // performClick on release keeps click listeners and accessibility click events in step
            // with selection by touch.
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
