/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): a FrameLayout
 * around one content view. Pulling the content down past the header's height (60dp) at its top
 * starts a refresh, pulling it up at its bottom starts a load-more; startRefresh/startLoadMore do
 * the same from code. Each calls the listener's onRefresh/onLoadMore once, and the layout stays
 * in that state until finishRefreshing/finishLoadmore. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;

    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private boolean pullingDown;
    private boolean pullingUp;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        maxHeadHeight = headHeight * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        if (header != null) {
            View view = header.getView();
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
            view.setTranslationY(-headHeight);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Overscroll is the elastic bounce past the content's ends; this layout has none to switch. */
    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        // The content jumps straight to the header height here and back to 0 in finishRefreshing,
        // where the library animates both moves.
        moveContent(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        // This stub shows no footer while loading more, unlike the library, which shows its bottom
        // view below the content.
        moveContent(0);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        moveContent(0);
        if (headerView != null) {
            headerView.reset();
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        moveContent(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsPull(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture to watch for a pull.
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pullingDown && !pullingUp && !startsPull(ev.getY() - downY)) {
                    return true;
                }
                // The content follows the finger at half speed, up to the header's maximum.
                float dy = (ev.getY() - downY) / 2;
                if (pullingDown) {
                    moveContent(Math.max(0, Math.min(dy, maxHeadHeight)));
                    if (headerView != null) {
                        headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                    }
                } else {
                    moveContent(Math.min(0, Math.max(dy, -maxHeadHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pullingDown && !pullingUp) {
                    return true;
                }
                boolean far = Math.abs(offset) >= headHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                boolean down = pullingDown;
                pullingDown = false;
                pullingUp = false;
                if (far && down) {
                    startRefresh();
                } else if (far) {
                    startLoadMore();
                } else {
                    moveContent(0);
                    if (headerView != null) {
                        headerView.reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Down at the content's top starts a pull for refresh, up at its bottom one for load-more. */
    private boolean startsPull(float dy) {
        if (refreshing || loadingMore) {
            return false;
        }
        View content = contentView();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            pullingUp = true;
        }
        return pullingDown || pullingUp;
    }

    /** The first child that is not the header: the layout's content. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null || child != headerView.getView()) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float y) {
        offset = y;
        View content = contentView();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.getView().setTranslationY(Math.max(y, 0) - headHeight);
        }
    }
}
