/*
 * Darkens a view's background while it is pressed and restores it on release or cancel. With a
 * color resource, it multiplies the background by that color; without one, it lowers the alpha.
 * Since it returns false, the view still gets every event and handles its own clicks.
 */
package com.zenretix.lorvivo.util.anim;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.zenretix.lorvivo.R;

public class TouchDark implements View.OnTouchListener {
    public final float[] BT_SELECTED = new float[]{
            1, 0, 0, 0, -50,
            0, 1, 0, 0, -80,
            0, 0, 1, 0, -80,
            0, 0, 0, 1, 0};

    public final float[] BT_NOT_SELECTED = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    /**
     * A color resource id; 0 selects the alpha fallback.
     */
    int color = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时：有颜色资源则叠加颜色，否则降低背景透明度
            if (v.getBackground() != null) {
                if (color != 0) {
                    // The resource id is turned into a color int, and MULTIPLY then darkens each
                    // background pixel by that color.
                    v.getBackground().setColorFilter(v.getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
                } else {
                    // 100 of 255 leaves the background at about 39% opacity.
                    v.getBackground().setAlpha(100);
                }
                v.setBackground(v.getBackground());
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getBackground() != null) {
                // Alpha is reset to full even when the color filter was used.
                v.getBackground().setAlpha(255);
                if (color != 0) {
                    // DST mode keeps the destination pixels, so the background draws as if no
                    // color were applied.
                    v.getBackground().setColorFilter(R.color.transparent, PorterDuff.Mode.DST);
                }
                v.setBackground(v.getBackground());
            }

        }

        return false;
    }

    public TouchDark(int color) {
        this.color = color;
    }

    public TouchDark() {

    }
}
