/*
 * Forwards personal-area requests to PersonalModel and reports each result back through a matching
 * pair of IPersonalView callbacks. Responses arrive as Strings, and failures pass the message and
 * code while dropping isNetError.
 */
package com.zenretix.lorvivo.api.persenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.api.model.PersonalModel;
import com.zenretix.lorvivo.api.view.IPersonalView;

import java.util.Map;

public class PersonalPersenter extends BasePresenter<PersonalModel, IPersonalView> {

    public PersonalPersenter(IPersonalView view) {
        initPresenter(view);
    }

    @Override
    protected PersonalModel createModel() {
        return new PersonalModel();
    }


    /**
     * The request map goes to the model as given, with no token entries added.
     */
    public void getUserCurrentState(Map<String,String> data){
        addSubscribe(mModel.getUserCurrentState(data).subscribeWith(new CommonSubscriber<String>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getUserCurrentStateFail(errorMsg,code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getUserCurrentStateSuc(response);
            }
        }));
    }

    /**
     * This is separate from HomePersenter's similarly named model call. It goes through
     * PersonalModel and reports only to IPersonalView.
     */
    public void getBanXingAndItemInfosNoLogin(Map<String ,String> data){
        addSubscribe(mModel.getBanXingAndItemInfosNoLogin(data).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.getBanXingAndItemInfosNoLoginFail(errorMsg,code);
            }

            @Override
            protected void onSuccess(String response) {
                mView.getBanXingAndItemInfosNoLoginSuc(response);
            }
        }));

    }

}
