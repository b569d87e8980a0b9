/*
 * A Runnable that sends watch-record fields to saveVideoWatchRecord and, however the request ends,
 * dismisses the loading dialog and finishes the activity if isExit is set.
 * LearnReportUtils.reportDelayedWithContext posts it to a Handler with a one-second delay. The
 * nested ReportCallback reads the dialog, activity and flag through its parent reference, and it
 * takes the same steps on success and on failure.
 */
package com.zenretix.lorvivo.danmaku;

import android.app.Activity;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;

import java.util.Map;

class DelayedReportWithContextTask implements Runnable {
    /**
     * Passed unchanged to the endpoint as the request parameters.
     */
    final Map pMap;
    final Activity activity;
    final LoadingDialog loadingDialog;
    /**
     * Decides whether the activity is finished once the request has ended.
     */
    final boolean isExit;

    DelayedReportWithContextTask(final Map pMap, final Activity activity, final LoadingDialog loadingDialog, final boolean isExit) {
        this.pMap = pMap;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        // The API proxy is created again each time run() executes.
        TikuApi manager = RetrofitClient.createRetrofit(1).create(TikuApi.class);

        manager.saveVideoWatchRecord(pMap)
                .compose(RxResultUtils.handleStringResult())
                .subscribeWith(new ReportCallback(this));
    }

    private static class ReportCallback extends CommonSubscriber<String> {
        private final DelayedReportWithContextTask parent;

        ReportCallback(DelayedReportWithContextTask task) {
            this.parent = task;
        }

        @Override
        protected void onSuccess(String response) {
            // On success the dialog is dismissed first, then the activity is closed, only when
            // isExit is set.
            if (parent.loadingDialog != null) {
                parent.loadingDialog.dismiss();
            }
            if (parent.activity != null && parent.isExit) {
                parent.activity.finish();
            }
        }

        @Override
        protected void onFail(String errorMsg, int code, boolean isNetError) {
            // The error details are ignored; the dialog and activity are handled the same way as
            // on success.
            if (parent.loadingDialog != null) {
                parent.loadingDialog.dismiss();
            }
            if (parent.activity != null && parent.isExit) {
                parent.activity.finish();
            }
        }
    }
}
