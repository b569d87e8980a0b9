/*
 * Static helpers for payment entry, one-tap phone login, drawables, manifest metadata and activity
 * sign-up. The one-tap login helpers share state through AppConstants.IS_FLAG_SET and the
 * ISSHANYAN_LOGIN MMKV key: initFlashLogin sets both to true once a phone number is pre-fetched,
 * and flashLogin sets them from the outcome of a login attempt. checkDailiBtn queries the proxy's
 * settings and either shows a contact dialog or falls through to goPayH5, which only sends a
 * broadcast.
 */
package com.zenretix.lorvivo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.api.ActiveApi;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.personal.ProxyMsg;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.dialog.DailiBuyCoursePop;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.flashlogin.FlashLoginConfigUtils;
import com.zenretix.lorvivo.util.flashlogin.FlashLoginUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 项目自定义常用方法封装
 */
public class MyUtils {
    /**
     * Sends a broadcast with action BROADCAST_ACTION and no extras; what happens next depends
     * entirely on the receiver registered for that action.
     */
    public static void goPayH5(final Activity activity) {
        Intent intent = new Intent();
        intent.setAction("BROADCAST_ACTION");
        activity.sendBroadcast(intent);
    }


    public static void flashLogin(final Activity mAContext) {
        // A successful state check with a non-empty number runs the one-tap login and marks it
        // available. Any other outcome opens the regular LoginActivity and closes the one-tap
        // authorization screen.
        FlashLoginUtils.getInstance().flashLoginState(mAContext, (success, phoneNum) -> {
            if (success && !TextUtils.isEmpty(phoneNum)) {

                FlashLoginUtils.getInstance().flashLogin(mAContext, phoneNum);
                AppConstants.IS_FLAG_SET = true;
                MMKV.defaultMMKV().encode("ISSHANYAN_LOGIN", true);
            } else {
                mAContext.startActivity(new Intent(mAContext, LoginActivity.class));   //预初始化失败进行登录
                AppConstants.IS_FLAG_SET = false;
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
    }


    public static Drawable getDrawableBounds(Context mContext, int rid) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already set on the drawable.
        Drawable drawable=mContext.getResources().getDrawable(rid);
        drawable.setBounds(0,0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static void initFlashLogin(Context context) {
        // The init callback acts only on code 1022; for a user who is not logged in it then
        // pre-fetches the phone number.
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", (code, result) -> {

            Log.d("dbc", result+"initFlashLogin: "+code);
            if (code == 1022) {
                if (!HaoOuBaUtils.isLogin()) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            if (code == 1022) {
                                // 一键登录预取号成功
                                boolean b = true;
                                // Only a successful pre-fetch writes the flag, in memory and in
                                // MMKV; a failed one leaves any earlier value in place.
                                AppConstants.IS_FLAG_SET = b;
                                MMKV.defaultMMKV().encode("ISSHANYAN_LOGIN", b);

                            }
                        }


                    });
                }

            }
        });
        // Runs right after init is requested, without waiting for its callback.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(FlashLoginConfigUtils.getAuthThemeConfigBuilderFromSp(context));
    }






    /**
     * 获取metadata中的指定属性
     *
     * @param metaDataName manifest中自己定义的name
     */
    public static String getAppInfo(Context mContext, String metaDataName) {
        // Starts empty so that a lookup failure returns "".
        String channel = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle throws and is swallowed, giving "". A bundle without the
            // key, or with a non-string value under it, gives null, so callers may see either.
            channel = applicationInfo.metaData.getString(metaDataName);
        } catch (Throwable e) {
        }
        return channel;
    }


    /**
     * 检查支付按钮显示
     */
    public static void checkDailiBtn(Activity context, String dlid) {
        //检查当前代理支付按钮是否屏蔽
        Map<String, Object> params = new HashMap<>();
        params.put("dlId", dlid);
        // Both outcomes act on the given activity: a failure shows the error and then the dialog
        // with an empty phone number.
        Disposable disposable = RetrofitClient.createRetrofit(1).create(TikuApi.class).getProxyMsg(
                RequestParams.build(params))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<ProxyMsg>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        StringUtils.showToast(errorMsg);
                        new XPopup.Builder(context).asCustom(new DailiBuyCoursePop(context, "")).show();
                    }

                    @Override
                    protected void onSuccess(ProxyMsg proxyMsg) {
                        // Only hidePayBtn equal to 1 blocks payment and shows the teacher's phone;
                        // a null body or any other value goes on to goPayH5.
                        if (proxyMsg != null && proxyMsg.getHidePayBtn() == 1) {
                            new XPopup.Builder(context).asCustom(new DailiBuyCoursePop(context, proxyMsg.getTeacherPhone())).show();
                        } else {
                            goPayH5(context);
                        }
                    }
                });

    }

    public static void upHotActive(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // Logged-out users are sent as userId "0" because getUserId defaults to 0.
        params.put("userId", HaoOuBaUtils.getUserId() + "");

        RetrofitClient.createRetrofit(1).create(ActiveApi.class).upHotActive(
                RequestParams.build(params))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Shows the server message and the code joined by four dots.
                        ToastUtils.showShort(errorMsg + "...." + code);
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        // Subscribers match on the exact string refrish_active.
                        EventBus.getDefault().post(new MessageEvent("refrish_active"));
                        ToastUtils.showShort("报名成功");
                    }
                });
    }
}
