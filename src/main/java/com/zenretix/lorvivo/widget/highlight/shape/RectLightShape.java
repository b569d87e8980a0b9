/*
 * Fills exactly the highlighted view's rectangle with the paint it is handed, so colour and
 * blending come entirely from the caller's paint.
 */
package com.zenretix.lorvivo.widget.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zenretix.lorvivo.widget.highlight.HighLight;

/**
 * 矩形高亮区域：与高亮View的边界相同。
 */
public class RectLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF viewRect) {
        canvas.drawRect(viewRect, paint);
    }
}
