/*
 * Decides, gesture by gesture, whether the pull-to-refresh parent may take over touches. It
 * records where the finger went down and, on each move, compares the horizontal distance with the
 * vertical one. Once a gesture is judged sideways it stays sideways until the next down. Every
 * other event goes through SwipeRefreshLayout's own interception.
 */
package com.zenretix.lorvivo.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 兼容ViewPager的下拉刷新
 * A drag that starts out more horizontal than vertical is left to the child (a ViewPager or
 * banner) instead of starting a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set once a gesture is taken as horizontal; cleared on the next down.
     */
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is how far a finger may move before the platform treats it as a drag, scaled
        // for screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    // Returning before super for the rest of the gesture means a refresh can't
                    // start midway, even if the finger turns downward.
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a 24 px slop, 30 px across and 10 px down counts as sideways, while 30 px
                // across and 40 px down goes to super.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
