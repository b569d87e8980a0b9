/*
 * Connects activity-related requests from ActiveModel to IActiveView callbacks. Each public method
 * subscribes a CommonSubscriber to one model Flowable, hands the subscriber to addSubscribe, and
 * routes the outcome to a matching pair of view methods. The ...Suc method receives the payload,
 * and the ...Fail method receives the error message and code. The presenter keeps no state of its
 * own beyond what the base class holds.
 */
package com.zenretix.lorvivo.api.persenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.api.model.ActiveModel;
import com.zenretix.lorvivo.api.view.IActiveView;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import java.util.List;
import java.util.Map;

public class ActivePersenter extends BasePresenter<ActiveModel, IActiveView> {
    public ActivePersenter(IActiveView mView) {
        // The view goes straight to initPresenter; the constructor does no other setup.
        initPresenter(mView);
    }

    @Override
    protected ActiveModel createModel() {
        // Returns a new ActiveModel on every call rather than a cached one.
        return new ActiveModel();
    }

    public void getHotActivityPage(Map<String, String> data) {
        // The subscriber returned by subscribeWith is given to addSubscribe, the same step every
        // request method here takes.
        addSubscribe(mModel.getHotActivityPage(data).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean networkError) {
                // The networkError flag is dropped, so the view cannot tell a connection failure
                // from other failures.
                mView.getHotActivityPageFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.getHotActivityPageSuc(data);
            }
        }));
    }

    public void getSignUpActivityPageNoLogin(Map<String, String> data) {
        addSubscribe(mModel.getSignUpActivityPageNoLogin(data).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean networkError) {
                mView.getSignUpActivityPageNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.getSignUpActivityPageNoLoginSuc(data);
            }
        }));
    }

    public void getHotActivityById(Map<String, String> data) {
        addSubscribe(mModel.getHotActivityById(data).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean networkError) {
                mView.getHotActivityByIdFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.getHotActivityByIdSuc(data);
            }
        }));
    }

    public void getCoursesInitByDlIdNewNoLogin(Map<String, String> data) {
        // Typed as List<PTActiveBean>, unlike the String-typed calls above, so the view receives
        // entity objects directly.
        addSubscribe(mModel.getCoursesInitByDlIdNewNoLogin(data).subscribeWith(new CommonSubscriber<List<PTActiveBean>>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean networkError) {
                mView.getCoursesInitByDlIdNewNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(List<PTActiveBean> data) {
                mView.getCoursesInitByDlIdNewNoLoginSuc(data);
            }
        }));
    }

    public void signUpActivityNoLogin(Map<String, String> data) {
        // Typed as Object, so whatever the model emits is handed to signUpActivityNoLoginSuc
        // without inspection.
        addSubscribe(mModel.signUpActivityNoLogin(data).subscribeWith(new CommonSubscriber<Object>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean networkError) {
                mView.signUpActivityNoLoginFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(Object data) {
                mView.signUpActivityNoLoginSuc(data);
            }
        }));
    }

}
