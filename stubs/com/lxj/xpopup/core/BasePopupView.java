/* Stand-in for XPopup's BasePopupView (com.lxj.xpopup, JitPack only): a popup is a full-window
 * FrameLayout laid over the activity's window. show() inflates getImplLayoutId() once (then calls
 * onCreate()) and adds the popup to the window, dimmed when hasShadowBg; dismiss() removes it and
 * calls onDismiss() and the builder's callback. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private View contentView;
    private boolean created;
    private boolean showing;
    /** Run once the popup has been dismissed (dismissWith). */
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** Largest width of the content in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Inflates the layout into this view; subclasses place it (gravity, margins). Runs once. */
    protected void initPopupContent() {
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        addView(contentView);
    }

    /** Runs once, on the first show(), after the layout has been inflated. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been added to the window. */
    protected void onShow() {
    }

    /** Runs each time the popup has been removed from the window. */
    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        window.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        hideSoftInput();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        // The action runs at once, inside dismiss(), because this stub has no dismiss animation to
        // wait for; the library runs it after that animation ends.
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Dismisses the popup, then runs the given action (nothing happens if it isn't showing). */
    public void dismissWith(Runnable runnable) {
        if (showing) {
            afterDismiss = runnable;
            dismiss();
        }
    }

    /**
     * What back and a touch outside the content do (when the builder allows it): with a text
     * field focused, the soft keyboard is hidden first; otherwise the popup is dismissed.
     */
    protected void dismissOrHideSoftInput() {
        View focused = findFocus();
        if (focused instanceof EditText) {
            hideSoftInput();
            requestFocus();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            return;
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        if (getMaxWidth() > 0) {
            width = Math.min(width, getMaxWidth());
        }
        if (getMaxHeight() > 0) {
            height = Math.min(height, getMaxHeight());
        }
        if (width != contentView.getMeasuredWidth() || height != contentView.getMeasuredHeight()) {
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** Touches that reach the popup itself are kept from the window under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside
                && !isOnContent(event)) {
            dismissOrHideSoftInput();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing && popupInfo.isDismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissOrHideSoftInput();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isOnContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom();
    }

    private void hideSoftInput() {
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
