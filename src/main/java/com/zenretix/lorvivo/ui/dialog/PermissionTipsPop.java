/*
 * Centered popup showing a message and an OK button that only forwards the tap to an optional
 * listener. The message replaces the layout's default text only when the app's StringUtils does
 * not find it empty. Closing the popup is left to the listener or the caller.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.common.StringUtils;

public class PermissionTipsPop extends CenterPopupView {

    private OnConfirmClickListener confirmListener;
    private String content;

    public PermissionTipsPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * Returns whatever setOnConfimClick stored, or null if it was never called.
     */
    public OnConfirmClickListener getOnConfimClick() {
        return confirmListener;
    }

    public void setOnConfimClick(OnConfirmClickListener onConfimClick) {
        this.confirmListener = onConfimClick;
    }

    /**
     * Assigned in onCreate, so both stay null until the popup is created.
     */
    private TextView contentView;
    private TextView okView;

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = ((TextView) findViewById(R.id.popup_tv_content));
        okView = ((TextView) findViewById(R.id.popup_tv_ok));
        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing. This handler never calls dismiss()
                // itself.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain popup_tv_content and popup_tv_ok, or the onCreate lookups
        // return null.
        return R.layout.premission_popup;
    }

    public interface OnConfirmClickListener {

        public void onConfirm();
    }
}
