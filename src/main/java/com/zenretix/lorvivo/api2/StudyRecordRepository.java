/*
 * Saves and reads study records through StudyRecordApi, one repository method per API method of
 * the same name, each built with createRetrofit(1).
 */
package com.zenretix.lorvivo.api2;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseModel;
import com.zenretix.lorvivo.api.StudyRecordApi;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;

import io.reactivex.Flowable;

import java.util.Map;

public class StudyRecordRepository extends BaseModel {

    /**
     * The save reply is passed on as the String from handleStringResult.
     */
    public Flowable<String> saveStudyRecord(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(StudyRecordApi.class)
                .saveStudyRecord(params)
                .compose(RxResultUtils.handleStringResult());
    }

    /**
     * handleResult yields the inner VBean of LearnRecordRsBean rather than the whole bean.
     */
    public Flowable<LearnRecordRsBean.VBean> getStudyRecord(Map<String, String> params) {
        return RetrofitClient.createRetrofit(1).create(StudyRecordApi.class)
                .getStudyRecord(params)
                .compose(RxResultUtils.handleResult());
    }
}
