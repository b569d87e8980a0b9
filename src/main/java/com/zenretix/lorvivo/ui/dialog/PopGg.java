package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 联系老师弹窗
 * The teacher's WeChat popup of CustomerServicePopup (layout activity_popgg) under the name its
 * course and live screens use.
 */
public class PopGg extends CustomerServicePopup {

    public PopGg(Activity context, int showType) {
        super(context, showType);
    }

    /**
     * Shows the popup centred over the window with message above the buttons; logged-out users
     * get the login popup under view instead.
     */
    public void showAsDropDown(View view, String message) {
        show(view, message);
    }
}
