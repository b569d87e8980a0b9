/*
 * Adapts BaseActivity to the layout and presenter hooks the lazy-fragment stack uses, forwarding
 * getLayoutId and createPresenter to them.
 */
package com.taltevan.base.common;

import androidx.annotation.LayoutRes;

/**
 * Activity 基类，配合 api.persenter 与 api.view 使用（BaseLazyFragment 的 Activity 版）
 * It is BaseActivity under the names that stack uses: the layout comes from getResViewId and the
 * presenter from getPresenter, kept in mPresenter before initData runs.
 */
public abstract class BaseLazyActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Holds the same presenter that BaseActivity receives from createPresenter; null when
     * getPresenter returns null.
     */
    protected P mPresenter;

    @LayoutRes
    protected abstract int getResViewId();

    /**
     * 可返回 null
     */
    protected abstract P getPresenter();

    @Override
    protected int getLayoutId() {
        // getResViewId is called wherever BaseActivity asks for the layout.
        return getResViewId();
    }

    @Override
    protected P createPresenter() {
        mPresenter = getPresenter(); // 创建Presenter
        return mPresenter;
    }
}
