/*
 * Runs the deferred delete: any message it receives, whatever its what code, makes the owning
 * DeleteClickListener delete the caches listed in its checkedIds.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.os.Handler;
import android.os.Message;

class DeleteResultHandler extends Handler {
    final ConfirmDialogListener confirmListener;

    DeleteResultHandler(final ConfirmDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void handleMessage(Message msg) {
        confirmListener.deleteClickListener.deleteSelectedCaches(confirmListener.deleteClickListener.checkedIds);
        super.handleMessage(msg);
    }
}
