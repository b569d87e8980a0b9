/*
 * Extends the BaseFragment life cycle with hooks for subclasses. BaseFragment's initData call is
 * split into initView and then init. Visibility hints from setUserVisibleHint become an
 * onUserVisible call for every showing after the first. LoadSir's state views get the extra names
 * subclasses use. The shownOnce flag, set in onViewCreated or on the first visible hint that has a
 * view, is what keeps the first showing (left to lazyLoad) apart from later ones. initLoadService
 * must run on a view before any show*View call.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.LoadService;

/**
 * MVP Fragment 基类
 * Adds to BaseFragment the initView hook, a callback for each later time the page becomes
 * visible, and the LoadSir state views under the names the subclasses use.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * 同 presenter，onCreateView 时赋值
     */
    protected P mPresenter;

    /**
     * 宿主 Activity
     * Unlike mContext it is not cleared in onDetach, so callbacks that arrive late still have it.
     */
    protected Activity activity;

    /**
     * 当前是否对用户可见，由 setUserVisibleHint 设置
     */
    protected boolean userVisible;

    /**
     * initLoadService 注册的 LoadService，与 mLoadService 是同一个
     */
    protected LoadService loadService;

    private boolean shownOnce; // 是否已带着 View 可见过（首次可见走 lazyLoad）

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Copied after super.onCreateView, so it holds whatever presenter that call leaves in the
        // presenter field; until then it is null.
        mPresenter = presenter;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that is already visible when its view is created has its first showing here.
        if (userVisible) {
            shownOnce = true;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs before init, so init can use the controls initView has set up.
        initView(savedInstanceState);
        init(savedInstanceState);
    }

    /**
     * 初始化控件，每次 onViewCreated 时调用
     */
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 另一个初始化入口，在 initView 之后调用
     */
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Set before super, which may run lazyLoad, so lazyLoad reads the new value.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Only while a view exists; the first showing is left to lazyLoad.
        if (isVisibleToUser && getView() != null) {
            // Example: a true hint with a view while shownOnce is false only marks the first
            // showing; the next true hint calls onUserVisible. A false hint changes neither.
            if (shownOnce) {
                onUserVisible();
            } else {
                shownOnce = true;
            }
        }
    }

    /**
     * Fragment再次对用户可见时执行（第一次走 lazyLoad）
     */
    protected void onUserVisible() {

    }

    /*-------------------LoadSir 状态页-------------------*/

    /**
     * 在 view 上注册 LoadSir，之后才能用各 show*View
     */
    protected void initLoadService(View view) {
        setLoadSirView(view);
        // Must follow setLoadSirView, so that it copies the service that call registered.
        loadService = mLoadService;
    }

    @Override
    protected void onReload() {
        // BaseFragment's reload callback, raised from a state page, is passed on to onRetry, the
        // hook subclasses override.
        onRetry();
    }

    /**
     * 点击状态页（空、出错、无网络）重试
     */
    protected void onRetry() {

    }

    /**
     * showContentView, showSuccessView and showContent are three names for the same showSuccess
     * call.
     */
    protected void showContentView() {
        showSuccess();
    }

    protected void showSuccessView() {
        showSuccess();
    }

    protected void showContent() {
        showSuccess();
    }

    protected void showNoNetworkView() {
        // Shows the same state page as showNetWorkErrorView.
        showNetWorkErrorView();
    }
}
