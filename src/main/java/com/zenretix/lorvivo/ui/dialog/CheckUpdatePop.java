/*
 * Displays a centered update notice whose version label and body text come from the constructor
 * and are filled into the layout when onCreate runs. getMaxHeight and getMaxWidth set the size
 * limit to the whole window. The confirm button dismisses the popup and hands control to the
 * caller's UpdateConfirmListener. Tapping the update layout closes the popup with no callback.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class CheckUpdatePop extends CenterPopupView {

    private LinearLayout updateLayout;
    private TextView versionView;
    private TextView contentView;
    private RTextView confirmButton;

    private Context context;
    private String versionName;
    private String versionInfo;
    /**
     * Must be non-null, because the confirm click calls onConfirm on it with no null check.
     */
    private CheckUpdatePop.UpdateConfirmListener confirmListener;

    public CheckUpdatePop(@NonNull Context mContext, String versionName, String versionInfo, UpdateConfirmListener confirmListener) {
        super(mContext);
        context = mContext;
        this.versionName = versionName;
        this.versionInfo = versionInfo;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at the window's full height, and the next override caps it at the full
        // width, so the screen itself is the size limit.
        return XPopupUtils.getWindowHeight(context);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_check_update;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_check_update_content);
        versionView = findViewById(R.id.tv_check_update_version);
        confirmButton = findViewById(R.id.rtv_check_update_confirm);
        updateLayout = findViewById(R.id.ll_check_update);
        contentView.setText(versionInfo);
        // The version name follows a fixed label prefix; a null versionName would appear as the
        // text null through string concatenation.
        versionView.setText("最新版本号: " + versionName);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm is handed to dismissWith() as a Runnable rather than called at the
                // click, so it runs only when dismissWith() invokes it.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        confirmListener.onConfirm();
                    }
                });

            }
        });
        // Tapping the whole update layout, not just a close control, goes through dismiss().
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to act on the user's choice to update; each confirm tap runs
     * onConfirm only through the runnable passed to dismissWith.
     */
    public interface UpdateConfirmListener {
        void onConfirm();
    }
}
