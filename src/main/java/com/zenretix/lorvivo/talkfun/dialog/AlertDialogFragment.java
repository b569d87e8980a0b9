/*
 * Builds a simple alert as a DialogFragment. newInstance stores the title, message and button
 * texts in the arguments Bundle, and onCreateDialog reads them back to build an AlertDialog. The
 * texts live in the arguments, so they survive recreation of the fragment. The listener is a plain
 * field and does not survive it. The cancel button has no handler of its own, so pressing it only
 * dismisses the dialog.
 */
package com.zenretix.lorvivo.talkfun.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 提示框
 * Title, message and a confirm button; the four-argument newInstance also names the buttons and
 * adds a cancel button that only closes the dialog.
 */
public class AlertDialogFragment extends BaseDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CONFIRM = "confirm";
    private static final String KEY_CANCEL = "cancel";

    private AlertDialogListener alertDialogListener;

    public interface AlertDialogListener {
        void onConfirm();
    }

    public static AlertDialogFragment newInstance(String title, String msg) {
        // Passing null for both button texts gives the system OK button and no cancel button.
        return newInstance(title, msg, null, null);
    }

    /**
     * A null confirm text gives the system "OK"; a null cancel text leaves out the cancel button.
     */
    public static AlertDialogFragment newInstance(String title, String msg, String confirmStr, String cancelStr) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, msg);
        args.putString(KEY_CONFIRM, confirmStr);
        args.putString(KEY_CANCEL, cancelStr);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Called when the confirm button is pressed; not kept if the dialog is recreated.
     */
    public void setAlertDialogListener(AlertDialogListener alertDialogListener) {
        this.alertDialogListener = alertDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance, because no arguments were set.
        Bundle args = requireArguments();
        String confirm = args.getString(KEY_CONFIRM);
        String cancel = args.getString(KEY_CANCEL);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(confirm != null ? confirm : getString(android.R.string.ok), (dialog, which) -> {
                    // The listener is read when the button is pressed, so one set after the dialog
                    // is shown still gets the click. With none set, the press only closes the
                    // dialog.
                    if (alertDialogListener != null) {
                        alertDialogListener.onConfirm();
                    }
                });
        // Only a null cancel text omits the button. Any other value becomes its label.
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        return builder.create();
    }
}
