/*
 * WebView subclass whose only change is an optional filter in onTouchEvent; the flag is off by
 * default, so it behaves like a plain WebView until ignoreTouchCancel(true).
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 电子书页面用的WebView。
 * With ignoreTouchCancel(true) an ACTION_CANCEL (sent when a parent such as a pager takes the
 * gesture) is swallowed, so the page keeps its scroll and selection state.
 */
public class MyWebview extends WebView {

    private boolean ignoreTouchCancel;

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void ignoreTouchCancel(boolean ignore) {
        this.ignoreTouchCancel = ignore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreTouchCancel && event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Returning true marks the cancel as handled without passing it to WebView; every
            // other action still reaches super.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
