package com.zenretix.lorvivo.core.util;

import android.app.Activity;

import com.taltevan.base.net.RetrofitClient;
import com.taltevan.base.net.RxSchedulers;
import com.zenretix.lorvivo.callback.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;

import java.util.Map;

/**
 * Same request as RecordUploadTask, but handled by RecordUploadToastCallback.
 */
class RecordUploadToastTask implements Runnable {

    final Map map;
    final Activity activity;
    final LoadingDialog loadingDialog;
    final boolean isExit;

    RecordUploadToastTask(final Map map, final Activity activity, final LoadingDialog loadingDialog, final boolean isExit) {
        this.map = map;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        // The map is the same object the caller passed in, so any changes made to it before this
        // runs are sent.
        RetrofitClient.getRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoWatchRecord(map)
                .t0(RxSchedulers.<String>ioToMainAlt())
                .j6(new RecordUploadToastCallback(this));
    }

};
