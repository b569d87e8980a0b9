package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.ActiveApi;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import f.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Every method builds ActiveApi from RetrofitClient.createRetrofit(1). The list and join calls go
 * through handleResult(). Detail, status and result go through handleStringResult() and are typed
 * String.
 */
public class ActiveRepository extends BaseModel {

    public l_2<List<PTActiveBean>> getActiveList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveList(params)
                .v0(RxResultUtils.handleResult());
    }

    public l_2<String> getActiveDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveDetail(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<String> getActiveStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveStatus(params)
                .v0(RxResultUtils.handleStringResult());
    }

    public l_2<String> getActiveResult(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveResult(params)
                .v0(RxResultUtils.handleStringResult());
    }

    /**
     * Typed Object, so callers get no typed payload from joining.
     */
    public l_2<Object> joinActive(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .joinActive(params)
                .v0(RxResultUtils.handleResult());
    }
}
