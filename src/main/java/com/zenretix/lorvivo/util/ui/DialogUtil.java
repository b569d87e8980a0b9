/*
 * Keeps one static LoadingDialog so any screen can show the spinner and any later code can close
 * it; showing always dismisses the previous dialog first, so the field holds only the newest one.
 */
package com.zenretix.lorvivo.util.ui;

import android.content.Context;

import com.zenretix.lorvivo.ui.dialog.LoadingDialog;

/**
 * 加载框
 * Holds at most one loading dialog: showing a new one first closes the one still open.
 */
public class DialogUtil {
    private static LoadingDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog is open.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropping the reference even when the dialog was already hidden stops the field from
            // keeping the dialog and its context alive.
            loadingDialog = null;
        }
    }
}
