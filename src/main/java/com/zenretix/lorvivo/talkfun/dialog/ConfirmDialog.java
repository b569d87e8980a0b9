/*
 * Builds a confirmation alert as a DialogFragment, in the same way as AlertDialogFragment but with
 * positive and negative keys. The factory methods put the texts into the arguments Bundle, and
 * onCreateDialog rebuilds an AlertDialog from them. The texts therefore survive fragment
 * recreation, while the ConfirmListener field does not. The negative button has no click handler,
 * so it only dismisses the dialog.
 */
package com.zenretix.lorvivo.talkfun.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 提示框
 * Title, message and a confirm button; newInstanceWithButtons also names the buttons and adds a
 * cancel button that only closes the dialog.
 */
public class ConfirmDialog extends BaseDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public static ConfirmDialog newInstance(String title, String message) {
        // Both button texts are null here, giving the system OK button and no cancel button.
        return newInstanceWithButtons(title, message, null, null);
    }

    /**
     * A null positive text gives the system "OK"; a null negative text leaves out the cancel
     * button.
     */
    public static ConfirmDialog newInstanceWithButtons(String title, String message, String positiveButtonText, String negativeButtonText) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positiveButtonText);
        args.putString(KEY_NEGATIVE, negativeButtonText);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Called when the confirm button is pressed; not kept if the dialog is recreated.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the dialog was constructed without a
        // factory method.
        Bundle args = requireArguments();
        String positive = args.getString(KEY_POSITIVE);
        String negative = args.getString(KEY_NEGATIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (dialog, which) -> {
                    // The field is read at click time, so a listener set after show still receives
                    // the confirm. Without one, the press just closes the dialog.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                });
        // A null negative text skips the button entirely, and any other value is used as its
        // label.
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        return builder.create();
    }
}
