/* Stand-in for BRVAH 2.x's LoadMoreView (com.chad.library 2.x, JitPack-only): the footer row shown
 * while a BaseQuickAdapter loads its next page. A subclass names its layout and the three child
 * views for loading, failed and no-more; the row shows the one that fits the status. */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** true: after the last page the row goes away instead of showing the end view. */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return loadMoreEndGone;
    }

    /** Shows the child view for the current status; the default status shows the loading view. */
    public void convert(BaseViewHolder holder) {
        // Unlike BRVAH 2.x, which hides all three child views in the default status, this stub
        // shows the loading view there too.
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
