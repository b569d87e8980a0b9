/*
 * Wraps two PersonalApi endpoints, a user-state query and an item-info lookup. Each uses a fresh
 * createRetrofit(1) client, forwards the caller's map unchanged and returns a String through
 * handleStringResult.
 */
package com.zenretix.lorvivo.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.PersonalApi;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 个人中心
 *
 */
public class PersonalModel extends BaseModel {

    /**
     * 查询用户当前的状态
     */
    public Flowable<String> getUserCurrentState(Map<String,String> partMap){
        return RetrofitClient.createRetrofit(1).create(PersonalApi.class)
                .getUserCurrentState(partMap)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getBanXingAndItemInfosNoLogin(Map<String, String> partMap) {
        // Shares its name and signature with HomeModel's method but calls PersonalApi instead.
        return RetrofitClient.createRetrofit(1).create(PersonalApi.class)
                .getBanXingAndItemInfosNoLogin(partMap)
                .compose(RxResultUtils.handleStringResult());
    }
}
