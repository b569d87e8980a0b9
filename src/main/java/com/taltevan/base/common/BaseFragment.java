/*
 * Abstract MVP fragment base that inflates its layout once and reuses it when the view is
 * recreated from the back stack. On each view creation it binds ButterKnife, registers with
 * EventBus and creates a presenter, and onDestroyView undoes these. It also runs a one-time lazy
 * load: whichever of onViewCreated and setUserVisibleHint first sees both a created view and a
 * visible hint calls lazyLoad and sets hasLoaded. So lazyLoad runs at most once per fragment
 * instance.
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

public abstract class BaseFragment<P extends BasePresenter> extends BaseUtilsFragment implements BaseView {

    private Unbinder unbinder;

    /**
     * 本类不做示例，子类可根据需求实现
     */
    protected P presenter;

    protected View rootView;
    protected boolean isViewCreated = false; // 普通Fragment的View是否创建
    protected boolean isVisibleToUser;  // 普通Fragment对用户是否可见
    private boolean hasLoaded = false;  // 是否加载过数据

    public abstract void initData(Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract P createPresenter();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 回退栈，當fragment被回退后，重新创建了view，然后會回调该方法
         * 避免再次走创建流程，重新创建成员变量
         * */
        if (rootView == null) {
            // The inflated view is kept across view recreation. isViewCreated is set only here, so
            // it stays true after the first inflate.
            rootView = inflater.inflate(getLayoutId(), container, false);
            isViewCreated = true;
        }
        unbinder = ButterKnife.bind(this, rootView); // 绑定ButterKnife
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new presenter is created on every view creation, replacing the one detached in
        // onDestroyView.
        presenter = createPresenter(); // 创建Presenter
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) { // 解除绑定butterknife
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) { // 取消View的绑定
            presenter.detachView();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because isViewCreated never resets, initData runs on every view creation, not only the
        // first.
        if (isViewCreated) {
            initData(savedInstanceState);  // 初始化数据
            if (isVisibleToUser && !hasLoaded) {
                lazyLoad();
                hasLoaded = true;
            }
        }
    }

    /*
        用于判断当前的Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Only this path calls onBecomeVisible. When the visible hint arrives before the view
        // exists, onViewCreated later calls lazyLoad without it.
        if (isVisibleToUser && isViewCreated && !hasLoaded) {
            onBecomeVisible();
            lazyLoad();
            hasLoaded = true;
        }
    }


    /**
     * Fragment对用户可见时执行（仅第一次）
     */
    protected void onBecomeVisible() {

    }

    /**
     * Fragment对用户可见时执行（仅第一次）
     */
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //接受消息的方法
    public void onEventBus(String ap) {

    }
}
