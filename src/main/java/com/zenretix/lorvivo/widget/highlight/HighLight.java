/*
 * Covers a container with a full-size layer that paints a mask and clears a shape around each
 * target view, with an inflated guide layout placed beside it. show() adds the empty layer and
 * posts the search for targets, because window positions are only right after layout. showInfos
 * turns each target's window location into layer coordinates, lets the LightShape cut it out and
 * asks the OnPosCallback for the guide's margins. In next mode only the entry at current is shown,
 * and next() advances it until the last entry, after which the layer is removed. The layer field
 * doubles as the showing state.
 */
package com.zenretix.lorvivo.widget.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenretix.lorvivo.widget.highlight.interfaces.HighLightInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导层：在页面上盖一层半透明遮罩，把指定的View“挖空”高亮，并在旁边显示引导图。
 * Built with the chained setters, then show(). With enableNext() the highlights are shown one
 * at a time and next() moves on; otherwise all show together. With autoRemove(true) (the
 * default) a tap on the layer removes it.
 */
public class HighLight implements HighLightInterface {

    /**
     * Where the guide layout goes, given the highlighted view's rect in the layer and its
     * distances from the layer's right and bottom edges.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /**
     * Draws the cut-out for one highlighted view with the given (clearing) paint.
     */
    public interface LightShape {
        void shape(Canvas canvas, Paint paint, RectF viewRect);
    }

    /**
     * Margins of the guide layout inside the layer, from its top-left corner.
     */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
    }

    private static class ViewPosInfo {
        int viewId;
        int decorLayoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    private static final int MASK_COLOR = 0xCC000000;

    private final Activity activity;
    private View anchor;
    /**
     * When false, the layer's onTouchEvent declines every event, so taps can pass to the views
     * beneath it and neither the callback nor auto-remove runs.
     */
    private boolean intercept = true;
    private boolean autoRemove = true;
    private boolean nextMode;
    /**
     * Index into infos of the entry shown in next mode; show() resets it to 0.
     */
    private int current;
    private OnClickCallback clickCallback;
    private final List<ViewPosInfo> infos = new ArrayList<>();
    /**
     * Non-null from show() until remove(); isShowing also checks that it is still attached.
     */
    private HighLightView layer;

    /**
     * context must be an Activity; the layer goes over its content unless anchor() says otherwise.
     */
    public HighLight(Context context) {
        // The cast throws ClassCastException for a context that is not an Activity.
        this.activity = (Activity) context;
        this.anchor = activity.findViewById(android.R.id.content);
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /**
     * The layer is added to this view when it is a FrameLayout or RelativeLayout, else to the
     * activity's content.
     */
    public HighLight anchor(View anchor) {
        // null keeps the current anchor.
        if (anchor != null) this.anchor = anchor;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.decorLayoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        // The order of adding is the order next() steps through.
        infos.add(info);
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        this.nextMode = true;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    @Override
    public void show() {
        // A second show() while the layer is attached, or one with no highlights, does nothing.
        if (isShowing() || infos.isEmpty()) return;
        final ViewGroup container = anchor instanceof FrameLayout || anchor instanceof RelativeLayout
                ? (ViewGroup) anchor : (ViewGroup) activity.findViewById(android.R.id.content);
        current = 0;
        // A fresh layer on every show, so nothing from an earlier guide carries over.
        layer = new HighLightView(activity);
        container.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Positions are read once the layer has been laid out over the views.
        layer.post(new Runnable() {
            @Override
            public void run() {
                // The null check covers a remove() that happens before the posted run.
                if (layer != null) layer.showInfos();
            }
        });
    }

    @Override
    public void next() {
        if (!isShowing()) return;
        // Example: with 3 entries in next mode, calls move current from 0 to 1 to 2, and the third
        // call removes the layer.
        if (!nextMode || current + 1 >= infos.size()) {
            remove();
            return;
        }
        current++;
        layer.showInfos();
    }

    @Override
    public boolean isShowing() {
        // A layer detached by other code counts as not showing.
        return layer != null && layer.getParent() != null;
    }

    private void remove() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        // Clearing the field is what lets show() start again.
        layer = null;
    }

    /**
     * The layer: mask with cut-outs, and the guide layouts as children.
     */
    private class HighLightView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> rects = new ArrayList<>();
        private final List<LightShape> shapes = new ArrayList<>();

        HighLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            // An offscreen software layer makes the CLEAR paint erase only this view's mask,
            // leaving the views below it visible through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showInfos() {
            // Everything from the previous step is dropped before the current entries are added.
            removeAllViews();
            rects.clear();
            shapes.clear();
            int[] layerLoc = new int[2];
            getLocationInWindow(layerLoc);
            // subList(current, current + 1) is a one-entry view of the current step.
            List<ViewPosInfo> shown = nextMode ? infos.subList(current, current + 1) : infos;
            for (ViewPosInfo info : shown) {
                View target = activity.findViewById(info.viewId);
                // Targets missing from the activity are skipped, with no cut-out and no guide.
                if (target == null) continue;
                int[] loc = new int[2];
                target.getLocationInWindow(loc);
                // Example: a 200x50 target at window (100, 300) over a layer at (0, 80) gives the
                // rect 100,220 to 300,270.
                RectF rect = new RectF(loc[0] - layerLoc[0], loc[1] - layerLoc[1],
                        loc[0] - layerLoc[0] + target.getWidth(), loc[1] - layerLoc[1] + target.getHeight());
                rects.add(rect);
                shapes.add(info.lightShape);
                MarginInfo margin = new MarginInfo();
                if (info.onPosCallback != null) {
                    // Example: a layer 1080 px wide and a rect right edge of 300 pass a right
                    // margin of 780.
                    info.onPosCallback.getPos(getWidth() - rect.right, getHeight() - rect.bottom, rect, margin);
                }
                View decor = LayoutInflater.from(getContext()).inflate(info.decorLayoutId, this, false);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.START);
                // A callback that leaves MarginInfo untouched, or no callback at all, puts the
                // guide at the layer's top-left corner.
                lp.leftMargin = (int) margin.leftMargin;
                lp.topMargin = (int) margin.topMargin;
                addView(decor, lp);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The whole mask is painted first, then each shape clears its own area from it.
            canvas.drawColor(MASK_COLOR);
            for (int i = 0; i < rects.size(); i++) {
                // A null shape leaves that target covered.
                if (shapes.get(i) != null) shapes.get(i).shape(canvas, clearPaint, rects.get(i));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!intercept) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Any tap on the layer counts, wherever it lands, and the callback runs before
                // removal.
                if (clickCallback != null) clickCallback.onClick();
                if (autoRemove) remove();
            }
            // Consuming the down event is what delivers the up event, and it also keeps the views
            // below from being tapped.
            return true;
        }
    }
}
