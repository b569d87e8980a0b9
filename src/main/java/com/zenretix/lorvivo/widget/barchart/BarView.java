/*
 * Draws one bar from a BarEntity. onDraw paints a full-height rounded track, then the wrong part,
 * then the correct part at the bottom over it. setData swaps the entity and redraws, and
 * getFillHeight gives other code the pixel height of the filled part.
 */
package com.zenretix.lorvivo.widget.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一根柱子：浅色底，下面是做对部分，其上是做错部分。
 * Heights are the entity's fractions of the view height.
 */
public class BarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint correctPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Null until setData is called; until then only the track is drawn.
     */
    private BarEntity entity;

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#EEF3FB"));
        correctPaint.setColor(Color.parseColor("#4388FF"));
        wrongPaint.setColor(Color.parseColor("#FF8D37"));
    }

    public void setData(BarEntity entity) {
        this.entity = entity;
        invalidate();
    }

    /**
     * Height of the coloured part (correct + wrong) in pixels.
     */
    public float getFillHeight() {
        if (entity == null) return 0;
        // Example: fillScale 0.25 in a 200 px tall view gives 150 px.
        return getHeight() * clamp(1 - entity.getFillScale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) return;
        // A corner radius of half the width makes both ends fully round.
        float r = w / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        if (entity == null) return;
        float correct = h * clamp(entity.getDidCorrectPer());
        float wrong = h * clamp(entity.getDidWrongPer());
        // Clamped at 0 so that fractions adding up to more than 1 can't push the wrong part above
        // the view.
        float top = Math.max(0, h - correct - wrong);
        if (wrong > 0) {
            // When a correct part follows, the wrong part reaches r further down, so its rounded
            // bottom is hidden under the correct part and the join looks straight. Example: h 200,
            // w 33, correct 0.3 and wrong 0.2 put the wrong rect from 100 to 156.5, and the
            // correct rect starts at 140.
            rect.set(0, top, w, h - correct + (correct > 0 ? r : 0));
            canvas.drawRoundRect(rect, r, r, wrongPaint);
        }
        // Drawn last so it covers the wrong part's rounded lower end; swapping the order would
        // leave that curve visible.
        if (correct > 0) {
            rect.set(0, h - correct, w, h);
            canvas.drawRoundRect(rect, r, r, correctPaint);
        }
    }

    private static float clamp(float f) {
        return Math.max(0, Math.min(1, f));
    }
}
