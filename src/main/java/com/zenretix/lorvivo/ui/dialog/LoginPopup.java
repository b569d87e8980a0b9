/*
 * Shows a full-screen prompt asking the user to log in, built on an inner PopupWindow that holds
 * the inflated layout. Tapping the backdrop layout or the close icon dismisses it. The login
 * button starts LoginActivity for a result, with request code 10 and a return flag in the extras,
 * then dismisses. showAsDropDown displays the inner popup centered over parent.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;

public class LoginPopup extends PopupWindow {
    private ImageView closeButton;
    private LinearLayout loginLayout;
    private TextView loginButton;
    PopupWindow popup;
    Context context;

    public LoginPopup(final Context context) {
        super(context);
        this.context = context;
        View v = View.inflate(context, R.layout.layout_login_pop, null);
        closeButton = (ImageView) v.findViewById(R.id.iv_alert_login_dismiss);
        loginLayout = (LinearLayout) v.findViewById(R.id.ll_login_pop);
        loginButton = (TextView) v.findViewById(R.id.tv_alert_login);
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.PopXkb);
        // Setting any background drawable lets the popup handle outside touches and the back key
        // on older Android versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Context given to the constructor must be an Activity or this cast fails. The
                // result returns to that activity's onActivityResult with request code 10.
                Activity activity = (Activity) context;
                activity.startActivityForResult(new Intent(context, LoginActivity.class)
                                .putExtra(context.getString(R.string.INTENT_LOGIN_RETURN),
                                        context.getString(R.string.INTENT_LOGIN_RETURN_TRUE))
                        , 10);
                popup.dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View parent) {

        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // These flags are set after showAtLocation, so update() is needed to apply them to the
        // window already showing.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.update();

    }
}
