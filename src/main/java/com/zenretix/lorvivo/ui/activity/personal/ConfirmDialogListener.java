/*
 * Closes the delete dialog on confirm, resets the host's delete button, and either toasts that
 * nothing is selected or queues deletion of the checked ids.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteClickListener;

    ConfirmDialogListener(final DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        deleteClickListener.host.resetDeleteButton();
        if (deleteClickListener.checkedIds.size() == 0) {
            deleteClickListener.host.showToast(deleteClickListener.host.getString(R.string.cache_item_stop));
        } else {
            // The delayed message lets this click return before deleteSelectedCaches runs on the
            // looper.
            new DeleteResultHandler(this).sendEmptyMessageDelayed(1, 10L);
        }
    }
}
