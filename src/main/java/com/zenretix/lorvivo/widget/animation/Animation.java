/*
 * Holds the settings for a chart's entry animation as a chainable builder: each setter returns the
 * same object, and the chart reads the values back through the getters.
 */
package com.zenretix.lorvivo.widget.animation;

import android.animation.TimeInterpolator;

/**
 * 图表入场动画的参数：时长、插值器、起始透明度和结束后的动作。
 * The chart grows its lines up from the bottom while fading in from the start alpha.
 */
public class Animation {

    private static final long DEFAULT_DURATION = 1000;

    /**
     * No method in this class changes it, so getDuration always returns 1000 ms.
     */
    private long duration = DEFAULT_DURATION;
    /**
     * Null until setInterpolator is called.
     */
    private TimeInterpolator interpolator;
    private int startAlpha = 255;
    private Runnable endAction;

    public Animation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * alpha 0 (transparent) to 255 (opaque) at the start of the animation.
     */
    public Animation fromAlpha(int alpha) {
        // Values outside the range are clamped: 300 becomes 255 and -20 becomes 0.
        this.startAlpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * Runs once the animation has ended.
     */
    public Animation withEndAction(Runnable action) {
        this.endAction = action;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public int getStartAlpha() {
        return startAlpha;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
