package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类
 * Presenter实现类需要继承它
 */

public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    protected M model;
    protected V view;
    protected CompositeDisposable subscriptions;
    protected Context context;
    /**
     * The names the api.persenter presenters read. initPresenter sets them to the same objects as
     * model and view; detachView clears only view.
     */
    protected M mModel;
    protected V mView;

    /**
     * 因为返回Activity使用this，而返回Fragment则是getActivity()
     * 所以要判断View的类型
     *
     * @param view 实现了BaseView的子类
     */
    private void initContext(V view) {
        // Any view that is not an Activity is cast to androidx Fragment, so other BaseView types
        // throw ClassCastException.
        if (view instanceof Activity) {
            this.context = (Activity) view;
        } else {
            // getActivity() returns null while the fragment is unattached, which leaves context
            // null.
            this.context = ((Fragment) (view)).getActivity();
        }
    }

    protected void addSubscription(Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * addSubscribe and addDisposable are other names for addSubscription: both add to the same
     * subscriptions, which detachView disposes.
     */
    protected void addSubscribe(Disposable subscription) {
        addSubscription(subscription);
    }

    protected void addDisposable(Disposable subscription) {
        addSubscription(subscription);
    }

    protected abstract M createModel();

    protected void attachView(V view) {
        this.view = view;
        // A new model is created on every attach.
        this.model = createModel();
        initContext(view);
    }

    /**
     * The api.persenter presenters call this from their constructors instead of attachView. It
     * attaches the view the same way and also fills mView and mModel.
     */
    protected void initPresenter(V view) {
        attachView(view);
        this.mView = this.view;
        this.mModel = this.model;
    }

    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
        // Subscriptions are disposed even when no view was ever attached.
        disposeSubscriptions();
    }

    protected void disposeSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions.dispose();
        }
    }
}
