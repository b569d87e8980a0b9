/*
 * Base screen for paged lists. A subclass supplies the adapter, the empty view and the list setup
 * and implements requestData, then reports each response through showListData or handleError.
 * pageNo is the shared state tying these together: loadData sets it to 1, a load-more scroll adds
 * one before requesting, and a failed load-more takes it back. Pull-to-refresh from a bound
 * SwipeRefreshLayout or SmartRefreshLayout reloads page 1 without the full loading view, while
 * onRetry and loadFirstPage show it. Code 2000 in handleError means no data rather than a failure.
 */
package com.zenretix.lorvivo.base;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

/*
 * 通用list
 */
public abstract class CommonListActivity <P extends BasePresenter> extends BaseActivity<P> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private SmartRefreshLayout smartRefreshLayout;
    protected int pageNo = 1;
    /**
     * A response with fewer rows than this is taken as the last page. Example: 7 rows with size 10
     * calls loadMoreEnd after the rows are added.
     */
    protected int pageSize =10;

    @Override
    protected void onRetry() {
        super.onRetry();
        loadFirstPage();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isTitleBarEnabled()) {
            setStatusBarColor();
        }
        // initAdapter runs before initListView, so the adapter must already exist for the
        // load-more listener to be set; isLoadMoreEnabled is read only here.
        initAdapter();
        initListView(savedInstanceState);
    }

    /**
     * Either layout may be unbound, hence the null checks; whichever is bound stops its spinner
     * after any response.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initAdapter() {
        View mEmptyView = getEmptyView();
        //设置加载空布局
        initLoadService(mEmptyView);
        //设置 加载更多
        if (isLoadMoreEnabled() && getListAdapter() != null && getListAdapter().isLoadMoreEnable()) {
            getListAdapter().setOnLoadMoreListener(() -> loadNextPage());
        }
    }

    //是否显示 加载更多
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Pull-to-refresh works only after a subclass calls this or bindSmartRefresh, for example from
     * initListView.
     */
    protected void bindSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefreshLayout = swipeRefresh;
        this.swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
    }

    protected void bindSmartRefresh(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
        this.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onSmartRefresh(refreshLayout));
    }

    private void onSmartRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onSwipeRefresh() {
        loadData(false);
    }

    private void loadNextPage() {
        pageNo = pageNo + 1;
        requestData();
    }

    protected void handleError(String msg, int code, boolean netError) {
        finishRefresh();
        if (pageNo > 1) {
            if (code != 2000) {
                // Stepping back lets the next scroll request the same page again. A failure on
                // page 3 leaves pageNo at 2, and the next load-more asks for 3.
                pageNo = pageNo - 1;
                getListAdapter().loadMoreFail();
            } else {
                getListAdapter().loadMoreEnd();
            }
        } else {

            // On the first page a network error takes precedence over the code.
            if (netError) {
                showNetworkError();
            } else {
                if (code != 2000) {
                    showToast(msg);
                    showError();
                } else {
                    showEmptyView();
                }
            }
        }
    }

    protected <T> void showListData(List<T> data) {
        finishRefresh();
        if (pageNo > 1) {
            getListAdapter().addData(data);
            getListAdapter().loadMoreComplete();
        } else {
            // Replaces the rows and leaves the loading state; an empty result then switches to the
            // empty view.
            getListAdapter().setNewData(data);
            showSuccess();
            if (StringUtils.isListEmpty(data)) {
                showEmptyView();
            }
        }
        if (data.size() < pageSize) {
            getListAdapter().loadMoreEnd();
        }
    }

    protected void loadFirstPage() {
        loadData(true);
    }

    protected void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        pageNo = 1;
        requestData();
    }

    protected abstract View getEmptyView();

    protected abstract void initListView(Bundle savedInstance);

    //子类 加载数据
    protected abstract void requestData();

    //获取Adapter
    protected abstract BaseQuickAdapter getListAdapter();

    protected boolean isTitleBarEnabled() {
        return true;
    }
}
