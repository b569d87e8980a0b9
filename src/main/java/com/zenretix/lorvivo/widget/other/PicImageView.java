/*
 * Shows a picture through two matrices: a base one that fits the whole picture in the view,
 * recomputed on a new size or drawable, and a zoom one that pinch, drag and double-tap gestures
 * change in view coordinates. After every change applyMatrix combines them, shifts the zoom matrix
 * so the picture stays in bounds, and sets the result as the image matrix. Touch handling asks the
 * parent not to intercept while zoomed or with two fingers down.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的大图：双指缩放（1–4倍）、放大后拖动、双击在1倍和2倍间切换。
 * At 1x the picture fits the view and swipes go to the parent (a ViewPager pages on).
 */
public class PicImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only uniform scales and translations, so its scale-x entry is the current zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PicImageView(Context context) {
        super(context);
        init(context);
    }

    public PicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Matrix scale type makes the view draw with the image matrix that applyMatrix sets.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getZoom();
                float factor = detector.getScaleFactor();
                // Clamps the resulting zoom, then shrinks the factor to reach it: at 3.5 a factor
                // of 1.5 would give 5.25, so the factor becomes 4 / 3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false at 1x leaves the scroll unhandled, so the picture does not pan.
                if (getZoom() <= 1f) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    // setScale replaces any earlier pan, zooming to 2x around the tapped point.
                    zoomMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // init has not run yet when the super constructor sets a drawable.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            // A new picture starts unzoomed and refitted.
            fitBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    /**
     * Base matrix: the whole picture, centred, as large as fits.
     */
    private void fitBase() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Without a view size or a sized drawable the base stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture covering the view where it is larger than the view, and centred
     * where it is smaller, then draws with base × zoom.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // A 600 px wide view and a 400 px wide picture at left 50 give dx = 100 - 50 = 50,
            // centring it; wider pictures are only pulled back to close a gap at an edge.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2f - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2f - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            // The correction is stored in the zoom matrix too, so the next gesture starts from the
            // corrected position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Decided on every event: zoom or multi-touch keeps the gesture here, otherwise the
            // parent may take the swipe.
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f || event.getPointerCount() > 1);
        }
        // Always consuming keeps the whole event stream, including ACTION_DOWN, flowing to both
        // detectors.
        return true;
    }
}
