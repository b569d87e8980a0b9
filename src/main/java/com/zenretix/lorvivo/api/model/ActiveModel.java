package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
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
     * Each method builds a new ActiveApi proxy, forwards the caller's map unchanged and adds only
     * the compose step. Nothing is sent until the returned Flowable is subscribed.
     */
    public Flowable<String> getHotActivityPage(Map<String,String> partMap){
        return RetrofitFactory.getRetrofit().create(ActiveApi.class)
                .getHotActivityPage(partMap)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    public Flowable<String> getHotActivityById(Map<String,String> partMap){
        return RetrofitFactory.getRetrofit().create(ActiveApi.class)
                .getHotActivityById(partMap)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    /**
     * This call goes through handleResult, so callers get a typed list of PTActiveBean. The
     * String-returning calls here use handleStringResult instead.
     */
    public Flowable<List<PTActiveBean>> getCoursesInitByDlIdNewNoLogin(Map<String, String> partMap) {
        return RetrofitFactory.getRetrofit().create(ActiveApi.class)
                .getCoursesInitByDlIdNewNoLogin(partMap)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<Object> signUpActivityNoLogin(Map<String, String> partMap) {
        return RetrofitFactory.getRetrofit().create(ActiveApi.class)
                .signUpActivityNoLogin(partMap)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<String> getSignUpActivityPageNoLogin(Map<String, String> partMap) {
        return RetrofitFactory.getRetrofit().create(ActiveApi.class)
                .getSignUpActivityPageNoLogin(partMap)
                .compose(RxSchedulerHepler.handleStringResult());
    }
}
