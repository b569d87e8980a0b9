/*
 * Base fragment offering shared helpers: a reused toast, keyboard hiding, a CompositeDisposable
 * for RxJava subscriptions, and LoadSir status views. onAttach stores the host activity in
 * mContext, and onDetach clears it together with the toast, so the toast and keyboard helpers rely
 * on the fragment being attached. setLoadSirView must run before any show call, because it is the
 * only place mLoadService is assigned. It registers the view, wires four status callbacks and
 * starts in the success state. The clickable area of each status view calls onReload, which
 * subclasses override to retry.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.R;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * desc   : Fragment 工具类
 */
public class BaseUtilsFragment extends Fragment {
    protected Toast mToast;
    protected LoadService mLoadService;
    private View mLoadSirTarget;
    /**
     * This field is created lazily by addSubscribe and stays null until the first subscription is
     * added.
     */
    protected CompositeDisposable mDisposable;
    protected Activity mContext;

    //-------------------一些通用功能前缀-------------------
    /**
     * 显示Toast
     *
     * @param message 显示消息
     */
    public void showToast(String message) {
        if (mContext == null) {
            return;
        }
        // The first call creates the toast, and later calls reuse it and only change its text, so
        // rapid messages replace each other instead of queuing.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        }
        mToast.setText(message);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // This assumes the fragment is attached, because mContext is null after onDetach and is
        // dereferenced here without a check. The decor view's window token is used, so the
        // keyboard hides whichever view holds focus.
        if (mContext.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //-------------------复写生命周期-------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mContext != null) {
            mContext = null;
        }
        if (mToast != null) {
            mToast = null;
        }
    }

    //-------------------RxJava 相关-------------------

    protected void addSubscribe(Disposable disposable) {
        if (this.mDisposable == null) {
            this.mDisposable = new CompositeDisposable();
        }
        this.mDisposable.add(disposable);
    }

    /**
     * clear() disposes every added subscription, and dispose() then marks the composite itself
     * disposed. The field keeps that instance, and RxJava disposes anything later added to it at
     * once.
     */
    protected void unSubscribe() {
        if (this.mDisposable != null) {
            mDisposable.clear();
            mDisposable.dispose();
        }
    }

    /*-------------------LoadSirView相关-------------------*/
    protected void showEmptyView() {
        mLoadService.showCallback(EmptyCallback.class);
    }

    protected void showErrorView() {
        mLoadService.showCallback(ErrorCallback.class);
    }

    protected void showLoadingView() {
        mLoadService.showCallback(LoadingCallback.class);
    }

    protected void showSuccess() {
        mLoadService.showSuccess();
    }

    protected void showNetWorkErrorView() {
        mLoadService.showCallback(NetworkErrorCallback.class);
    }

    /**
     * 点击界面重新加载
     */
    protected void onReload() {
    }

    /**
     * 是否全屏显示各种状态
     */
    protected boolean isShowFullLoadSirView() {
        return true;
    }

    /**
     * 注册 LoadSir 并设置各状态回调，默认显示成功状态
     */
    protected void setLoadSirView(View loadServiceView) {
        // Registers once per target view; a later call with the same view is ignored.
        if (mLoadService != null && mLoadSirTarget == loadServiceView) {
            return;
        }
        mLoadSirTarget = loadServiceView;
        mLoadService = LoadSir.getDefault().register(loadServiceView);
        setLoadServiceCallBack(EmptyCallback.class);
        setLoadServiceCallBack(LoadingCallback.class);
        setLoadServiceCallBack(NetworkErrorCallback.class);
        setLoadServiceCallBack(ErrorCallback.class);
        showSuccess();
    }

    private void setLoadServiceCallBack(Class callBack) {
        if (mLoadService == null) {
            return;
        }
        // The lambda runs on each status view when LoadSir creates it, and both lookups need
        // ns_root_view and ll_click_view in that callback's layout. Returning false from
        // isShowFullLoadSirView makes the view match the parent's width but wrap its content
        // height.
        mLoadService.setCallBack(callBack, (context, view) -> {
            if (!isShowFullLoadSirView()) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.findViewById(R.id.ns_root_view).setLayoutParams(layoutParams);
            }
            view.findViewById(R.id.ll_click_view).setOnClickListener(v -> {
                onReload();
            });
        });
    }
}
