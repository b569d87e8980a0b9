/*
 * FragmentActivity helper base that provides LoadSir state switching (loading, empty, error,
 * network error, success), a reused toast, RxJava disposable collection, keyboard hiding, status
 * bar color and refresh-layout completion. initLoadService must be called before any showX method,
 * since those methods use loadService directly. Each registered state view gets a tap listener
 * that routes to onRetry, which subclasses override to reload their data.
 */
package com.taltevan.base.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.R;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseUtilsActivity  extends FragmentActivity {

    protected LoadService loadService;

    /**
     * 注册LoadSir并添加各状态回调
     */
    protected void initLoadService(View view) {
        // Repeated calls keep the first registration, so the service only ever wraps the first
        // view passed in.
        if (loadService != null) {
            return;
        }
        loadService = LoadSir.getDefault().register(view);

        registerCallback(EmptyCallback.class);
        registerCallback(LoadingCallback.class);
        registerCallback(NetworkErrorCallback.class);
        registerCallback(ErrorCallback.class);

        // Starts by showing the wrapped content rather than the default loading callback set up in
        // the application.
        showSuccess();
    }

    private void registerCallback(Class callBack) {
        if (loadService == null) {
            return;
        }
        // Each state's view is handed to bindCallbackView, so all four states share the same
        // layout adjustment and retry handling.
        loadService.setCallBack(callBack, (context, view) -> bindCallbackView(context, view));
    }

    /**
     * 绑定状态布局：按需调整布局参数并设置点击重试
     */
    private void bindCallbackView(Context context, View view) {
        // When this returns false, the state view's ns_root_view gets full width and wraps its
        // height inside LoadSir's frame layout. Every state layout must contain ns_root_view and
        // ll_click_view for these lookups.
        if (!shouldMatchParent()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View nsRootView = view.findViewById(R.id.ns_root_view);
            nsRootView.setLayoutParams(params);
        }

        view.findViewById(R.id.ll_click_view).setOnClickListener(v -> {
            onClickView(v);
        });
    }

    /**
     * 不处理屏幕适配的时候，可以返回true，自己在布局里面设置wrap_content和mrap_parent
     * 返回false时，默认wrap_content（loadservice的布局是帧布局，处理布局参数即可）
     */
    protected boolean shouldMatchParent() {
        // The default of true keeps the state layouts' own sizes. Subclasses return false to get
        // the match-width, wrap-height parameters.
        return true;
    }


    private void onClickView(View v) {
        onRetry();
    }

    protected void onRetry() {

    }

    protected void showEmptyView() {
        loadService.showCallback(EmptyCallback.class);
    }

    protected void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    protected void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    protected void showNetworkError() {
        loadService.showCallback(NetworkErrorCallback.class);
    }

    protected void showSuccess() {
        loadService.showSuccess();
    }

    protected Context activity;
    protected CompositeDisposable subscriptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives subclasses this instance as a Context.
        activity = this;

    }


    /*复用同一个Toast，避免连续点击时频繁弹出*/
    protected Toast toast = null;
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }


    /**
     * Clears pending work, then disposes. After dispose, any disposable added to the same
     * composite is disposed at once, because addSubscription only creates a new one when the field
     * is null.
     */
    protected void disposeSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions.dispose();
        }
    }

    /**
     * 用rxjava的方法
     */
    protected void addSubscription(Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /*除掉软键盘*/
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /*
        设置状态栏
     */
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    /**
     * 结束SmartRefreshLayout的刷新状态
     */
    protected void finishRefreshing(SmartRefreshLayout smartRefreshLayout) {
        // Ends both the pull-to-refresh and load-more states, so callers need not track which one
        // started.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
