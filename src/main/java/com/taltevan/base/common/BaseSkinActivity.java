/*
 * Skinnable counterpart of BaseActivity that follows the same create and destroy sequence for
 * layout, ButterKnife, EventBus, presenter and activity tracking. It extends the skin library's
 * activity instead, and adds a context field, soft keyboard hiding and a reused toast.
 */
package com.taltevan.base.common;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltevan.base.R;
import com.taltevan.base.manager.ActivityTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.app.SkinCompatActivity;

/**
 * 可以换肤的基础Activity
 */

public abstract class BaseSkinActivity<P extends BasePresenter> extends SkinCompatActivity implements BaseView {

    private Unbinder unbinder;

    /**
     * 本类不做示例，子类可根据需求实现
     */
    protected P presenter;

    protected Context context;

    protected abstract P createPresenter();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected void hideSoftInput() {
        /*获取系统的输入法服务。然后隐藏输入法*/
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /*复用同一个Toast，避免连续点击时频繁弹出*/
    protected Toast toast = null;
    /**
     * The first call creates the Toast, and later calls only replace its text and duration. Rapid
     * calls therefore update one toast instead of queuing new ones.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick up SkinTheme.
        setTheme(R.style.SkinTheme);
        super.onCreate(savedInstanceState);
        this.context=this;
        setContentView(getLayoutId()); // 设置布局文件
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
