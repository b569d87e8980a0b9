/*
 * A base fragment that builds its view, binds ButterKnife, registers with EventBus and creates its
 * presenter in onCreateView, then lets the subclass set up its views in finishCreateView. lazyLoad
 * starts from two places: onViewCreated when the fragment is already visible, and
 * setUserVisibleHint when it becomes visible after the view is ready; isPrepared gates the second.
 * onDestroyView undoes the binding, the registration and the presenter's view link, and clears
 * isPrepared so no load runs against a destroyed view.
 */
package com.taltevan.base.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载 Fragment 基类，配合 api.persenter 与 api.view 使用
 * lazyLoad runs each time the page is visible with its view ready, not only the first time, so
 * subclasses keep their own first-load flags.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseUtilsFragment implements IBaseView {

    private Unbinder unbinder;

    protected P mPresenter;

    /**
     * 根布局
     */
    protected View parentView;

    /**
     * 当前是否对用户可见
     */
    protected boolean isVisible;

    private boolean isPrepared; // finishCreateView 是否已执行

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 可返回 null
     */
    protected abstract P getPresenter();

    /**
     * View 创建完成，初始化控件
     */
    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, parentView); // 绑定ButterKnife
        // onCreateView runs again whenever the view is rebuilt, and EventBus throws on a second
        // register of the same object, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new presenter is requested each time the view is created, and it may be null.
        mPresenter = getPresenter(); // 创建Presenter
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
        // Set only after finishCreateView, so a setUserVisibleHint(true) made during it does not
        // load; the check below then loads once.
        isPrepared = true;
        // Read after finishCreateView, which may itself call setUserVisibleHint(true). A fragment
        // outside a ViewPager keeps the default hint of true and loads here.
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before the view is ready, onViewCreated does the load instead.
        if (isVisible && isPrepared) {
            lazyLoad();
        }
    }

    /**
     * Fragment对用户可见时执行（每次）
     */
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so that a visibility hint arriving before the next onViewCreated does not
        // call lazyLoad on a destroyed view.
        isPrepared = false;
        if (unbinder != null) { // 解除绑定butterknife
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) { // 取消View的绑定
            // Only detached here; the next onCreateView asks getPresenter for a presenter again.
            mPresenter.detachView();
        }
    }

    /**
     * Lets EventBus accept subclasses that declare no handler of their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String ap) {

    }
}
