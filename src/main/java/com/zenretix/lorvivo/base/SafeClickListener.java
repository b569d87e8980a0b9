/*
 * Drops taps that come within one second of the last tap this instance accepted, timed by the
 * elapsed-realtime clock.
 */
package com.zenretix.lorvivo.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击
 * A tap within MIN_CLICK_DELAY_TIME of the last one this listener passed on is dropped, so a
 * double tap opens a screen or sends a request only once.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Per listener, so taps on different views don't block each other. Starts far enough back that
     * the first tap always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only an accepted tap moves lastClickTime. With taps at 0, 600 and 1000 ms, the taps
            // at 0 and 1000 pass; the 600 one is dropped and doesn't extend the wait.
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
