/*
 * Tells the list adapter's load-more footer which layout to inflate and which three child ids it
 * toggles for the loading, failed and no-more states; the ids must exist in that layout.
 */
package com.zenretix.lorvivo.widget.other;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zenretix.lorvivo.R;

/**
 * 列表底部“加载更多”视图：加载中、加载失败、没有更多三种状态。
 * The layout holds the three state views under the ids below; the adapter shows one at a time.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
