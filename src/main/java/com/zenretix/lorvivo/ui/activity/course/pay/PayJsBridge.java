/*
 * Provides methods that page JavaScript can call to close the hosting activity once a page reports
 * success. The registration and password-reset callbacks show a toast and then finish. The payment
 * callback finishes, opens MainActivity and posts two EventBus messages.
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

/**
 * 处理js交互
 */
public class PayJsBridge extends PhoneStateListener {
    /**
     * Every callback does nothing when this is null.
     */
    private Activity activity;

    public PayJsBridge(Activity activity) {
        this.activity = activity;
    }


    /**
     * 注册成功后关闭Activity
     */
    @JavascriptInterface
    public void GoLoginForRegist() {
        if(activity != null) {
            StringUtils.showToast(activity.getString(R.string.rgs_sucess));
            activity.finish();
        }
    }


    /**
     * 找回密码成功后关闭activity
     */
    @JavascriptInterface
    public void GoLoginForUpPassword() {
        if(activity != null) {
            StringUtils.showToast(activity.getString(R.string.forget_sucess));
            activity.finish();
        }
    }

    /**
     * 支付成功后返回到我的课程
     */
    @JavascriptInterface
    public void GoMyCourseForPay() {
        if(activity != null) {
            activity.finish();
            // finish() only schedules the close, so this activity can still launch MainActivity.
            // The events posted next use string keys that their subscribers must match exactly.
            activity.startActivity(new Intent(activity, MainActivity.class));
            //主页跳转到我的课程
            EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
            //主页我的课程刷新
            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
        }
    }
}
