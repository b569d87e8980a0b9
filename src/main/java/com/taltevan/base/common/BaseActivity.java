/*
 * Abstract MVP activity base that sets up a subclass's layout, ButterKnife bindings, EventBus
 * registration, presenter and activity tracking in onCreate, then tears them down in onDestroy.
 * Subclasses supply getLayoutId, createPresenter and initData, and onCreate calls them in that
 * order. So views are bound and the presenter exists before initData runs.
 */
package com.taltevan.base.common;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.taltevan.base.manager.ActivityTracker;

/**
 * Activity基类
 */

public abstract class BaseActivity<P extends BasePresenter> extends BaseUtilsActivity implements BaseView {


    private Unbinder unbinder;
    /**
     * 本类不做示例，子类可根据需求实现
     */
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId()); // 设置布局文件
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // just set.
        unbinder = ButterKnife.bind(this); // 绑定butterKnife
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = createPresenter(); // 创建Presenter
        ActivityTracker.getInstance().addActivity(this);
        initData(savedInstanceState); // 初始化数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) { // 解除绑定butterknife
            unbinder.unbind();
        }
        if (presenter != null) { // 取消View的绑定
            presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ActivityTracker.getInstance().removeActivity(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseEvent(String s) {

    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract P createPresenter();


}
