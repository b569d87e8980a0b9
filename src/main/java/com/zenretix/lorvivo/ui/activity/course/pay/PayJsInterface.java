/*
 * Exposes methods that page JavaScript can call on the host Activity when a web flow ends. After
 * payment it closes the page, opens MainActivity and posts two EventBus messages. After
 * registration or a password reset it shows a toast and closes the page.
 */
package com.zenretix.lorvivo.ui.activity.course.pay;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.webkit.JavascriptInterface;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.util.common.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PayJsInterface extends PhoneStateListener {


    /**
     * Held for the object's lifetime; every method does nothing when it is null.
     */
    private Activity context;

    public PayJsInterface(Activity activity) {
        context = activity;
    }

    /**
     * 网页到APP，增加一个JS接口
     */
    @JavascriptInterface
    public void GoMyCourseForPay() {
        if (context != null) {
            context.finish();
            context.startActivity(new Intent(context, MainActivity.class));
            // Both events are posted after the start request, so subscribers see the switch to the
            // course list and then the refresh.
            EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
        }
    }

    @JavascriptInterface
    public void GoLoginForRegist() {
        if (context != null) {
            StringUtils.showToast(context.getString(R.string.rgs_sucess));
            context.finish();
        }
    }

    @JavascriptInterface
    public void GoLoginForUpPassword() {
        if (context != null) {
            StringUtils.showToast(context.getString(R.string.forget_sucess));
            context.finish();
        }
    }


}
