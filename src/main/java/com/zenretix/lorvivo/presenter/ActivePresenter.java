/*
 * Connects an activity screen's view to ActiveRepository. Each public load method sends the
 * caller's parameter map unchanged to one repository request. It then subscribes a
 * CommonSubscriber and routes the result to one view method on success and a different one on
 * failure. The view is attached in the constructor, the repository comes from createModel, and
 * both are then used through the inherited view and model fields. Every subscription is handed to
 * addDisposable, and the load methods do not depend on one another, so they can be called in any
 * order.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.entity.active.PTActiveBean;
import com.zenretix.lorvivo.api2.ActiveRepository;
import com.zenretix.lorvivo.mvp.view.ActiveView;

import java.util.List;
import java.util.Map;

public class ActivePresenter extends BasePresenter<ActiveRepository, ActiveView> {
    public ActivePresenter(ActiveView view) {
        attachView(view);
    }

    @Override
    protected ActiveRepository createModel() {
        return new ActiveRepository();
    }

    /**
     * The parsed list of PTActiveBean goes to showActiveList. A failure reports only the message
     * and code through showPraiseError, so the isNetError flag is dropped, as it is in every
     * failure branch of this class.
     */
    @SuppressLint("CheckResult")
    public void loadActives(Map<String, String> data) {
        addDisposable(model.getActiveList(data).subscribeWith(new CommonSubscriber<List<PTActiveBean>>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showPraiseError(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<PTActiveBean> response) {
                view.showActiveList(response);
            }
        }));
    }


    /**
     * The detail comes back as a plain String and is passed as is to showActiveMessage, so any
     * parsing is left to the view.
     */
    @SuppressLint("CheckResult")
    public void loadActiveDetail(Map<String, String> data) {
        addDisposable(model.getActiveDetail(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showDetailError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showActiveMessage(response);
            }
        }));
    }


    /**
     * The status request also yields a String, which goes to showActiveNotice; failures go to
     * showJoinActiveError.
     */
    @SuppressLint("CheckResult")
    public void loadActiveStatus(Map<String, String> data) {
        addDisposable(model.getActiveStatus(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showJoinActiveError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showActiveNotice(response);
            }
        }));
    }

    /**
     * The map goes to getActiveResult, and the String response goes to showActiveHint.
     */
    @SuppressLint("CheckResult")
    public void loadActiveText(Map<String, String> data) {
        addDisposable(model.getActiveResult(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showSignUpError(errorMsg, code);
            }

            @Override
            protected void onSuccess(String response) {
                view.showActiveHint(response);
            }
        }));
    }

    /**
     * The map goes to joinActive, and the untyped Object response is passed through uninterpreted
     * to showActiveResult; failures go to showActiveListError.
     */
    @SuppressLint("CheckResult")
    public void loadActiveRaw(Map<String, String> data) {
        addDisposable(model.joinActive(data).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                view.showActiveListError(errorMsg, code);
            }

            @Override
            protected void onSuccess(Object response) {
                view.showActiveResult(response);
            }
        }));
    }
}
