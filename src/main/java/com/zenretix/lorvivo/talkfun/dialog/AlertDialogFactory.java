/*
 * Keeps at most one alert shown through this factory. Each show call first dismisses whatever
 * dialog the shared static reference still points to, then creates a fresh fragment and records
 * it. The reference is weak, so a fragment destroyed elsewhere can be collected, and dismiss then
 * finds nothing to close.
 */
package com.zenretix.lorvivo.talkfun.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public class AlertDialogFactory {
    private static WeakReference<DialogFragment> wrDialogFragment;

    public static void showAlertDialog(FragmentManager fragmentManager, String title, String msg, final AlertDialogFragment.AlertDialogListener listener) {
        dismiss();
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, msg);
        // Wraps the caller's listener so that confirming clears the stored reference before the
        // caller's code runs; with a null listener, confirming just closes the dialog.
        dialogFragment.setAlertDialogListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onConfirm() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        wrDialogFragment = new WeakReference<>(dialogFragment);
        dialogFragment.show(fragmentManager, "alert");

    }

    public static void showAlertDialog(FragmentManager fragmentManager, String title, String msg, String confirmStr, String cancelStr, final AlertDialogFragment.AlertDialogListener listener) {
        dismiss();
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, msg, confirmStr, cancelStr);
        dialogFragment.setAlertDialogListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onConfirm() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        wrDialogFragment = new WeakReference<>(dialogFragment);
        dialogFragment.show(fragmentManager, "alert");

    }

    public static void dismiss() {
        if (wrDialogFragment != null) {
            DialogFragment dialogFragment = wrDialogFragment.get();
            if (dialogFragment != null) {
                // Allows dismissing even after the host has saved its state, where a plain dismiss
                // would throw.
                dialogFragment.dismissAllowingStateLoss();
            }
            // Cleared even when the fragment was already collected, so the next dismiss call does
            // nothing.
            wrDialogFragment = null;
        }
    }
}
