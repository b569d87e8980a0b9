/*
 * Exposes ActiveApi calls as Flowables, one repository method per API method of the same name,
 * each built with createRetrofit(1). getActiveList and joinActive pass through handleResult, which
 * yields the typed payload. The other three use handleStringResult and emit Strings that the
 * caller has to interpret. Nothing is sent until a Flowable is subscribed.
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.ActiveApi;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ActiveRepository extends BaseModel {

    public Flowable<List<PTActiveBean>> getActiveList(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveList(params)
                .compose(RxResultUtils.handleResult());
    }

    public Flowable<String> getActiveDetail(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveDetail(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getActiveStatus(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveStatus(params)
                .compose(RxResultUtils.handleStringResult());
    }

    public Flowable<String> getActiveResult(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .getActiveResult(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * The result is typed only as Object, so callers get no payload fields without casting or
     * parsing.
     */
    public Flowable<Object> joinActive(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(ActiveApi.class)
                .joinActive(params)
                .compose(RxResultUtils.handleResult());
    }
}
