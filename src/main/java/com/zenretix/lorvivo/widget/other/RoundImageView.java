/*
 * Clips the image's drawing to a shape that is rebuilt whenever the size changes: a circle for a
 * square view and a 6 dp rounded rectangle otherwise. onSizeChanged fills clipPath, and onDraw
 * wraps the normal image drawing in that clip, so the shape exists only after the first layout.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形/圆角图片。
 * A square view is clipped to a circle (avatars); any other shape gets rounded corners of 6 dp.
 */
public class RoundImageView extends AppCompatImageView {

    private static final float CORNER_DP = 6f;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        // Only exact equality counts as square; a 100×101 view gets rounded corners, not a circle.
        if (w == h) {
            clipPath.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            float r = CORNER_DP * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no size yet the path is empty, so the image is drawn without clipping.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count keeps the clip from affecting anything drawn after the
        // image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
