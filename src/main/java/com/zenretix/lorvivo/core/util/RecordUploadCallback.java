/*
 * Handles the result of the request that RecordUploadTask starts. On failure it closes the task's
 * dialog and, if isExit is set, its activity at once. On success it posts REFRESH_MY_COURSE on the
 * default EventBus and leaves the closing to DialogDismissTask one second later.
 */
package com.zenretix.lorvivo.core.util;

import android.os.Handler;

import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

class RecordUploadCallback extends CommonSubscriber<String> {

    final RecordUploadTask task;

    RecordUploadCallback(final RecordUploadTask task) {
        this.task = task;
    }

    @Override
    protected void onFail(String msg, int code, boolean net_error) {
        try {
            // On failure the dialog is dismissed only while the activity is alive; a null or
            // finishing activity leaves it open.
            if (task.activity != null && !task.activity.isDestroyed() && !task.activity.isFinishing()) {
                if (task.loadingDialog != null) {
                    task.loadingDialog.dismiss();
                }
                if (task.isExit) {
                    task.activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String data) {
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
        // new Handler() binds to the calling thread's Looper, so onSuccess must run on a thread
        // that has one.
        new Handler().postDelayed(new DialogDismissTask(this), 1000);
    }
};
