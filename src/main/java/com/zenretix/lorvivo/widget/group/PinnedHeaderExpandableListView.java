/*
 * Keeps one listener-supplied header view drawn over the list's top edge, filled for the group of
 * the first visible row. Every scroll callback and every layout runs refreshHeader, which asks the
 * listener to refill the header. It then shifts the header up when the second visible row belongs
 * to another group and that row's top is inside the header's height. The list registers itself as
 * its own scroll listener and forwards each call to the one set by callers. Touches that start on
 * the header are consumed in dispatchTouchEvent, and an up inside it toggles the group.
 */
package com.zenretix.lorvivo.widget.group;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的ExpandableListView。
 * The listener supplies one header view; it is drawn over the top of the list and shows the
 * group the first visible row belongs to. The next group's row pushes it up as it arrives.
 * Tapping the pinned header collapses or expands that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * Called once, from setOnHeaderUpdateListener; the view is reused for every group.
         */
        View getPinnedHeader();

        /**
         * firstVisibleGroupPos is -1 when no group is at the top.
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener headerUpdateListener;
    private OnScrollListener scrollListener;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    /**
     * -1 while there is nothing to pin; drawing and touch handling both check it.
     */
    private int headerGroup = -1;
    /**
     * Records that the current gesture began on the header, so its moves and its up stay with the
     * header even after leaving it.
     */
    private boolean touchOnHeader;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Goes to super because this class's setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    /**
     * The list keeps its own scroll listener (it moves the header) and forwards to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
            return;
        }
        headerView = listener.getPinnedHeader();
        // measureChild needs layout params, so the header defaults to full width and wrapped
        // height.
        if (headerView != null && headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshHeader();
        // The header is measured in onMeasure, so a new header needs a new measure and layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) return;
        // The header is not a child, so it is measured and laid out here by hand, using the list's
        // own specs.
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView == null) return;
        // Placed at the top first; refreshHeader then applies any push-up offset.
        headerView.layout(0, 0, headerWidth, headerHeight);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerGroup != -1) {
            // Drawn after the rows so that it covers them; since it is not a child, it must be
            // drawn here explicitly.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Finds the group at the top, lets the listener fill the header for it, and moves the header
     * up by as much as the next group's row overlaps it.
     */
    private void refreshHeader() {
        if (headerView == null || headerUpdateListener == null) return;
        // Without an adapter or rows there is no group to pin, so the header is hidden.
        if (getExpandableListAdapter() == null || getCount() == 0) {
            headerGroup = -1;
            return;
        }
        int firstVisible = getFirstVisiblePosition();
        headerGroup = getPackedPositionGroup(getExpandableListPosition(firstVisible));
        headerUpdateListener.updatePinnedHeader(headerView, headerGroup);
        int offset = 0;
        int nextGroup = firstVisible + 1 < getCount()
                ? getPackedPositionGroup(getExpandableListPosition(firstVisible + 1)) : -1;
        if (nextGroup != headerGroup && nextGroup != -1) {
            // Child 1 is the row at firstVisible + 1, because child indexes count from the first
            // visible row.
            View next = getChildAt(1);
            if (next != null && next.getTop() < headerHeight) {
                // Example: a 48 px header and a next-group row whose top is at 30 px give an
                // offset of -18, so the header's bottom meets that row.
                offset = next.getTop() - headerHeight;
            }
        }
        // Applied on every refresh, so the offset returns to 0 once the next group's row is below
        // the header.
        headerView.layout(0, offset, headerWidth, headerHeight + offset);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerView == null || headerGroup == -1) {
            return super.dispatchTouchEvent(ev);
        }
        // Compared with the header's current bounds, which include the push-up offset.
        boolean inHeader = ev.getY() >= headerView.getTop() && ev.getY() <= headerView.getBottom();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOnHeader = inHeader;
                // Returning true without calling super keeps the rows from seeing the gesture at
                // all.
                if (touchOnHeader) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchOnHeader) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    // Lifting outside the header cancels the tap, but the gesture is still
                    // consumed.
                    if (inHeader) toggleHeaderGroup();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toggleHeaderGroup() {
        int group = headerGroup;
        if (isGroupExpanded(group)) {
            collapseGroup(group);
        } else {
            expandGroup(group);
        }
        // Moves the list so that the toggled group is at the top.
        setSelectedGroup(group);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header follows every scroll step; the caller's listener is called afterwards with
        // the same arguments.
        if (totalItemCount > 0) refreshHeader();
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
