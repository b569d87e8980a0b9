/*
 * Handles the cancel button of the delete SweetAlertDialog by only dismissing the dialog, leaving
 * the checked selection and the host untouched.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteClickListener;

    CancelDialogListener(final DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
