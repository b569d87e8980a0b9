/*
 * Gives a view a press effect and handles its clicks. On press the view snaps to 70% scale. On
 * release or cancel it animates back to full size. The listener tracks the pressed state itself
 * from finger position and calls performClick only when the finger is lifted while still inside
 * the view. Every event is consumed, so the view's own touch handling never runs.
 */
package com.zenretix.lorvivo.util.anim;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 实现按钮按下时缩小效果  抬起时恢复的效果
 */
public class TouchAmin implements View.OnTouchListener {

    Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     *
     * @param v
     * @param ev
     * @return  总是返回 true，表示事件已被消费
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A duration of 0 makes the shrink immediate, while the restore on release keeps
                // the default animation length.
                v.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0).setInterpolator(interpolator);
                v.setPressed(true);
                break;
            // 响应事件取消
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                v.animate().scaleX(1).scaleY(1).setInterpolator(interpolator);
                break;

            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1).scaleY(1).setInterpolator(interpolator);
                // isPressed is false if the finger left the bounds during ACTION_MOVE, so lifting
                // outside gives no click.
                if (v.isPressed()) {
                    v.performClick();
                    v.setPressed(false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 按手指是否在控件范围内更新按下状态
                float x = ev.getX();
                float y = ev.getY();
                // The bounds are strict, so a touch at exactly x = 0 or y = 0 counts as outside.
                boolean isInside = (x > 0 && x < v.getWidth() && y > 0 && y < v.getHeight());
                if (v.isPressed() != isInside) {
                    v.setPressed(isInside);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
