/*
 * Tracks one confirm dialog at a time through a static weak reference. Each show call first
 * dismisses whatever is tracked, then creates a ConfirmDialog and wraps the caller's listener so
 * that confirming also dismisses and clears the tracked dialog. It then records the dialog and
 * shows it. Once a dialog has been collected, dismissCurrent just drops the stale reference.
 */
package com.zenretix.lorvivo.talkfun.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public class AlertDialogHelper {
    /**
     * Shared by all callers; weak so a dialog its fragment manager has dropped can still be
     * garbage collected.
     */
    private static WeakReference<DialogFragment> currentDialog;

    // 关闭当前展示的 Dialog
    public static void dismissCurrent() {
        if (currentDialog != null) {
            DialogFragment dialog = currentDialog.get();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Cleared even when the dialog was already collected, so later calls do not look at it
            // again.
            currentDialog = null;  // 清空引用
        }
    }

    // 提示框的通用方法
    public static void showAlert(FragmentManager fragmentManager, String title, String message,final ConfirmDialog.ConfirmListener listener) {
        // 关闭当前 Dialog
        dismissCurrent();

        // 显示新的 Dialog
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(title, message);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Dismissing before forwarding matters: if the caller's callback opens another
                // alert, a dismissal afterwards would close that new dialog.
                dismissCurrent();

                if(listener!=null){
                    listener.onConfirm();
                }
            }
        });
        // Recorded before show so that any later dismissCurrent call finds this dialog.
        currentDialog = new WeakReference<>(confirmDialog);
        confirmDialog.show(fragmentManager, "alert");
    }

    public static void showAlertWithButtons(FragmentManager fragmentManager, String title, String message, String positiveButtonText, String negativeButtonText, final ConfirmDialog.ConfirmListener listener) {
        // 关闭当前 Dialog
        dismissCurrent();

        // 显示新的 Dialog
        ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithButtons(title, message,positiveButtonText,negativeButtonText);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dismissCurrent();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        currentDialog = new WeakReference<>(confirmDialog);
        confirmDialog.show(fragmentManager, "alert");
    }

}
