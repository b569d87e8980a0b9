/*
 * Sends one watch record to saveUserVideoWatchRecord when run, and subscribes RecordUploadCallback
 * to the result. StudyRecordUtils.scheduleRecordUpload posts it with a one-second delay. The four
 * fields carry the request body and the UI to close, and the callback reads them through its task
 * field.
 */
package com.zenretix.lorvivo.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.http.RxSchedulers;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;

import java.util.Map;

class RecordUploadTask implements Runnable {

    /**
     * The caller's map reference is stored and sent as the request body when run executes, so
     * entries changed before then are what gets sent.
     */
    final Map map;
    final Activity activity;
    final LoadingDialog loadingDialog;
    /**
     * When true, the callbacks finish activity once the upload has ended.
     */
    final boolean isExit;

    RecordUploadTask(final Map map, final Activity activity, final LoadingDialog loadingDialog, final boolean isExit) {
        this.map = map;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.isExit = isExit;
    }

    /**
     * The value returned by subscribeWith is not kept, and CheckResult is suppressed for that.
     */
    @SuppressLint("CheckResult")
    @Override
    public void run() {
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoWatchRecord(map)
                .compose(RxSchedulers.<String>ioToMain())
                .subscribeWith(new RecordUploadCallback(this));
    }

};
