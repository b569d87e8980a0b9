/*
 * Sends the same saveUserVideoWatchRecord request as RecordUploadTask, from the same four fields,
 * but subscribes RecordUploadToastCallback, which closes the UI at once on success and posts no
 * refresh event. StudyRecordUtils.scheduleRecordUploadWithToast creates it and posts it one second
 * late.
 */
package com.zenretix.lorvivo.core.util;

import android.app.Activity;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.http.RxSchedulers;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;

import java.util.Map;

class RecordUploadToastTask implements Runnable {

    final Map map;
    final Activity activity;
    final LoadingDialog loadingDialog;
    /**
     * Read by the callback to decide whether to finish activity.
     */
    final boolean isExit;

    RecordUploadToastTask(final Map map, final Activity activity, final LoadingDialog loadingDialog, final boolean isExit) {
        this.map = map;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoWatchRecord(map)
                .compose(RxSchedulers.<String>ioToMain())
                .subscribeWith(new RecordUploadToastCallback(this));
    }

};
