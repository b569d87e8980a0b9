/*
 * Closes the UI left by a successful watch-record upload; RecordUploadCallback.onSuccess posts it
 * one second late, and it reaches the originating RecordUploadTask through callback.task.
 */
package com.zenretix.lorvivo.core.util;

class DialogDismissTask implements Runnable {

    final RecordUploadCallback callback;

    DialogDismissTask(final RecordUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (callback.task.loadingDialog != null) {
                callback.task.loadingDialog.dismiss();
            }
            // The dialog above is dismissed whatever the activity's state, but the activity is
            // finished only when isExit is set and it is neither destroyed nor finishing.
            if (callback.task.activity != null && !callback.task.activity.isDestroyed() && !callback.task.activity.isFinishing()) {
                if (callback.task.isExit) {
                    callback.task.activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
};
