/*
 * Draws A–Z in equal rows down the view and reports which letter a finger is on. onDraw and
 * onTouchEvent both split the padded height into 26 rows, so the touched row is always the drawn
 * row. touchedIndex holds the highlighted row and is reset to −1 when the finger lifts or the
 * gesture is cancelled. The listener fires only when the row changes.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条 A–Z。
 * Touching or sliding over a letter reports it, once per change of letter.
 */
public class SideIndexBar extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * −1 means nothing is touched; no row index matches it, so no letter is highlighted.
     */
    private int touchedIndex = -1;
    private OnIndexTouchedChangedListener listener;

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEXES.length;
        float cx = getWidth() / 2f;
        // Half of ascent plus descent is the offset from the baseline to the text's vertical
        // centre. Subtracting it centres each letter on its row's middle cy.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            textPaint.setColor(i == touchedIndex ? Color.parseColor("#4388FF") : Color.parseColor("#666666"));
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(INDEXES[i], cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEXES.length;
                if (itemHeight <= 0) return true;
                // With a 260 px padded height each row is 10 px, so y = 35 with no padding gives
                // row 3, D. Positions above or below the bar are clamped to A or Z, so sliding
                // past either end keeps reporting the end letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) listener.onIndexChanged(INDEXES[index], index);
                }
                return true;
            // Lifting clears the highlight but does not call the listener, so no "no letter" value
            // is ever reported.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
