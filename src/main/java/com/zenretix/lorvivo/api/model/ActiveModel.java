/*
 * Wraps the activity calls of ActiveApi as Flowables: each method builds a client with
 * createRetrofit(1), creates an ActiveApi proxy, passes the caller's map on unchanged and composes
 * an RxResultUtils transformer onto the result. No fields are held, so calls share no state and
 * may run in any order.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.ActiveApi;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 活动
 */
public class ActiveModel extends BaseModel {

    /**
     * String results go through handleStringResult, while the list and Object results further down
     * use handleResult, whose result type is inferred from each method's declared return type.
     */
    public Flowable<String> getHotActivityPage(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getHotActivityPage(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getHotActivityById(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getHotActivityById(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<List<PTActiveBean>> getCoursesInitByDlIdNewNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getCoursesInitByDlIdNewNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<Object> signUpActivityNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .signUpActivityNoLogin(partMap)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<String> getSignUpActivityPageNoLogin(Map<String, String> partMap) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getSignUpActivityPageNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
}
