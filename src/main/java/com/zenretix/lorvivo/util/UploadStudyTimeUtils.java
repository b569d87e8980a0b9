/*
 * Uploads a study-time record: the caller's parameter map gets two request fields added and is
 * sent through TikuApi.saveVideoWatchRecord. On success a REFRESH_MY_COURSE event is posted on
 * EventBus so subscribers can reload course data.
 */
package com.zenretix.lorvivo.util;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadStudyTimeUtils {

    @SuppressLint("CheckResult")
    public static void uploadStudyTime(Map<String, String> paMap, boolean isExit) {
        // A null map is replaced with a fresh one; a non-null map is changed in place, so the
        // caller's map keeps the two added keys afterwards.
        if (paMap == null) {
            paMap = new HashMap<>();
        }
        paMap.put("xkwphone", "app");
        paMap.put("token", CustomUtils.getTimeStampToMd5());
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .saveVideoWatchRecord(paMap)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new CommonSubscriber() {
                    // Failures are ignored: no toast and no event, so listeners only hear about
                    // successful uploads.
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                    }

                    @Override
                    protected void onSuccess(Object response) {
                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                    }
                });
    }
}
