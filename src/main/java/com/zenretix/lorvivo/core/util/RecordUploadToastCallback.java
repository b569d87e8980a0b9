/*
 * Handles the result of the request that RecordUploadToastTask starts. Either outcome dismisses
 * the task's dialog and, when isExit is set, finishes its activity, but only while that activity
 * is neither destroyed nor finishing.
 */
package com.zenretix.lorvivo.core.util;

import com.blankj.utilcode.util.LogUtils;
import com.taltevan.base.http.CommonSubscriber;

class RecordUploadToastCallback extends CommonSubscriber<String> {

    final RecordUploadToastTask task;

    RecordUploadToastCallback(final RecordUploadToastTask task) {
        this.task = task;
    }

    @Override
    protected void onFail(String msg, int code, boolean net_error) {
        // An exception thrown while dismissing or finishing is printed and kept inside this method
        // instead of leaving the subscriber.
        try {
            // The activity check also guards the dialog, so with a null, destroyed or finishing
            // activity the dialog stays open.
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
        // Success differs from failure only by passing the response to LogUtils.d first; there is no
        // delay and no refresh event.
        LogUtils.d(data);
        try {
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
};
