/*
 * Tracks pull distances pullDownY and pullUpY from raw touches in dispatchTouchEvent, and onLayout
 * turns them into positions: header, content and footer all shift together by pullDownY − pullUpY.
 * The state decides whether moves are taken, what the header and footer say, and where a release
 * animates to. animateTo drives both distances with one ValueAnimator and re-lays out on each
 * frame. After onRefresh or onLoadMore, pulls stay blocked until refreshFinish or loadmoreFinish
 * runs and its result time has passed.
 */
package com.zenretix.lorvivo.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局。
 * It holds one content view (from the layout). Pulling down at the top shows the header and,
 * once pulled past the header height and released, calls onRefresh; pulling up at the bottom
 * does the same for onLoadMore. The content decides where "top" and "bottom" are when it
 * implements Pullable; otherwise its vertical scroll position does. refreshFinish and
 * loadmoreFinish show the result briefly and close the header or footer.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Any result other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * REFRESHING, LOADING and DONE block new pulls; only finish's delayed step returns the state
     * to INIT.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** Finger movement is halved, so the header follows at half speed. */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * How long, in milliseconds, the success or failure text stays before the header or footer
     * closes.
     */
    private static final long RESULT_SHOW_TIME = 1000;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView headerView;
    private final TextView footerView;
    private View contentView;
    private OnRefreshListener listener;
    private int state = INIT;
    /**
     * Pull distances in pixels, never below 0. The move handling starts a pull in one direction
     * only while the other distance is 0.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Updated on every move, so dy is measured per event rather than from the down position.
     */
    private float lastY;
    /**
     * Becomes true once a move turns into a pull; from then on, moves and the final up or cancel
     * are consumed here and do not reach the content.
     */
    private boolean dragging;
    private ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerView = makeStateView(context);
        footerView = makeStateView(context);
        // Header and footer are added first, so the content from the layout is found by skipping
        // them rather than by index.
        addView(headerView);
        addView(footerView);
        updateTexts();
    }

    private TextView makeStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#999999"));
        // 60 dp tall; this height is also the pull distance needed to arm a refresh or a load.
        int h = (int) (60 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first child that is neither header nor footer. It is found once and cached, and
     * is null while no such child exists.
     */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    private boolean canPullDown() {
        View c = content();
        if (c == null) return false;
        // A Pullable content decides for itself. Otherwise a pull down is allowed when the content
        // cannot scroll further up (direction −1), and a pull up when it cannot scroll further
        // down.
        return c instanceof Pullable ? ((Pullable) c).canPullDown() : !c.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        if (c == null) return false;
        return c instanceof Pullable ? ((Pullable) c).canPullUp() : !c.canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                // Header and footer keep their own 60 dp height, while the content is forced to
                // the full size of this layout.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // Spec sizes are used as given, so wrap_content takes all the available space.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The offset is positive when pulled down and negative when pulled up. With pullDownY 90
        // and a 60 px header, the header spans 30..90 and the content starts at 90. With pullUpY
        // 60, everything moves up 60 and the footer shows at height−60..height.
        int offset = (int) (pullDownY - pullUpY);
        int width = r - l;
        int height = b - t;
        headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        View c = content();
        if (c != null) c.layout(0, offset, width, offset + height);
        footerView.layout(0, offset + height, width, offset + height + footerView.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A 100 px finger move adds 50 px of pull.
                float dy = (ev.getY() - lastY) * DRAG_RATIO;
                lastY = ev.getY();
                // While a refresh or load runs or its result is showing, moves fall through to the
                // content.
                if (state == REFRESHING || state == LOADING || state == DONE) break;
                // Once a pull has distance, it keeps its direction even if the finger reverses,
                // and Math.max stops it at 0. A new down-pull starts only when the content is at
                // the top and no up-pull is showing.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    startDrag(ev);
                } else if (pullUpY > 0 || (dy < 0 && canPullUp())) {
                    pullUpY = Math.max(0, pullUpY - dy);
                    startDrag(ev);
                }
                if (dragging) {
                    // A refresh is armed once pullDownY reaches the header height; for a 60 px
                    // header that is 120 px of finger travel. The > 0 checks keep a header that
                    // has not been laid out (height 0) from arming at rest.
                    state = pullDownY >= headerView.getHeight() && pullDownY > 0 ? RELEASE_TO_REFRESH
                            : pullUpY >= footerView.getHeight() && pullUpY > 0 ? RELEASE_TO_LOAD : INIT;
                    updateTexts();
                    requestLayout();
                    // Returning here means the content sees none of the moves while a pull is in
                    // progress.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The first move of a pull cancels the content's own handling of the gesture.
     */
    private void startDrag(MotionEvent ev) {
        // Only the first pull move sends the cancel.
        if (dragging) return;
        dragging = true;
        // Stops a running return animation, so the finger takes over from the current distance.
        if (backAnimator != null) backAnimator.cancel();
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // The copy carries ACTION_CANCEL through the normal dispatch, so the content stops
        // following this gesture; the original event keeps its action, and the copy is recycled
        // after use.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            updateTexts();
            // Leaves the header fully open while the listener works.
            animateTo(headerView.getHeight(), 0);
            if (listener != null) listener.onRefresh(this);
        } else if (state == RELEASE_TO_LOAD) {
            state = LOADING;
            updateTexts();
            animateTo(0, footerView.getHeight());
            if (listener != null) listener.onLoadMore(this);
        } else {
            // Released short of the threshold, the header or footer just slides closed.
            state = INIT;
            animateTo(0, 0);
        }
    }

    /**
     * result is SUCCEED or FAIL.
     */
    public void refreshFinish(int result) {
        finish(result, true);
    }

    /**
     * result is SUCCEED or FAIL.
     */
    public void loadmoreFinish(int result) {
        finish(result, false);
    }

    private void finish(final int result, boolean refresh) {
        // If the header or footer is already closed, only the state and texts are reset and
        // nothing animates.
        if (refresh ? pullDownY == 0 : pullUpY == 0) {
            state = INIT;
            updateTexts();
            return;
        }
        // DONE blocks new pulls while the result text shows. After RESULT_SHOW_TIME the state
        // returns to INIT and both distances animate to 0.
        state = DONE;
        TextView view = refresh ? headerView : footerView;
        if (refresh) {
            view.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        } else {
            view.setText(result == SUCCEED ? "加载成功" : "加载失败");
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                updateTexts();
                animateTo(0, 0);
            }
        }, RESULT_SHOW_TIME);
    }

    private void animateTo(final float down, final float up) {
        // Cancelling first keeps two animators from writing the distances at the same time.
        if (backAnimator != null) backAnimator.cancel();
        final float startDown = pullDownY;
        final float startUp = pullUpY;
        backAnimator = ValueAnimator.ofFloat(0f, 1f);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Blends linearly from each distance's starting value: going from 60 to 0, f = 0.5
                // gives 30.
                pullDownY = startDown + (down - startDown) * f;
                pullUpY = startUp + (up - startUp) * f;
                // The children are moved by layout, not by drawing, so every frame requests a
                // layout.
                requestLayout();
            }
        });
        backAnimator.start();
    }

    /**
     * Only INIT writes both views; other states change just the view being pulled. DONE writes
     * nothing, so the result text set by finish stays visible.
     */
    private void updateTexts() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headerView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footerView.setText("释放立即加载");
                break;
            case LOADING:
                footerView.setText("正在加载...");
                break;
            case INIT:
                headerView.setText("下拉刷新");
                footerView.setText("上拉加载更多");
                break;
            default:
                break;
        }
    }
}
