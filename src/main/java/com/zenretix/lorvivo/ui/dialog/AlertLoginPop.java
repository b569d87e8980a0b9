/*
 * Shows a centered popup built from the alert-login layout with two actions: a close icon that
 * only dismisses it, and a login text that opens the login screen for a result and then dismisses.
 * The context given to the constructor is also used to launch that screen.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;

public class AlertLoginPop extends CenterPopupView {

    private ImageView dismissView;
    private TextView loginView;
    /**
     * Kept because the login click casts it to Activity, so the popup must be built with an
     * Activity context or that click throws ClassCastException.
     */
    private Context context;

    public AlertLoginPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_alert_login_pop;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        dismissView = findViewById(R.id.iv_alert_login_dismiss);
        loginView = findViewById(R.id.tv_alert_login);
        // The close icon only dismisses: it starts nothing and produces no result for the caller.
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Starts LoginActivity for result with request code 10 and the login-return extra, so the
        // calling Activity's onActivityResult receives the outcome. dismiss() runs only after the
        // launch call.
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context)
                        .startActivityForResult(new Intent(context, LoginActivity.class)
                                .putExtra(context.getString(R.string.INTENT_LOGIN_RETURN), context.getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
                dismiss();
            }
        });
    }
}
