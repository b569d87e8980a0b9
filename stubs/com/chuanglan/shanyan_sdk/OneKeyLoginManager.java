/* Stand-in for ShanYan one-tap login's OneKeyLoginManager (com.chuanglan.shanyan_sdk, vendor SDK):
 * the sign-in service is not rebuilt. init reports 1022; getPhoneInfo (the number pre-fetch)
 * reports 1022 once init has run and the device has a phone number (TelephonyManager), else 1023;
 * openLoginAuth reports the page as opened (1000) and then the login as done (1000) with the
 * result {"token":"<token>"}. The token stands for the carrier's: the URL-safe Base64 of
 * "<phone number>:<random>", which the stand-in server (stubs/server) turns back into the number. Results are delivered on the main thread, as the
 * SDK does, and each step is written to logcat under "ShanYan". */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneKeyLoginManager {

    private static final String TAG = "ShanYan";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String appId;
    private volatile Context context;
    private volatile ShanYanUIConfig uiConfig;
    private volatile boolean authPageOpen;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.appId = appId;
        this.context = context.getApplicationContext();
        Log.i(TAG, "init " + appId);
        main.post(() -> listener.getInitStatus(1022, "初始化成功"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        final boolean ready = appId != null && phoneNumber() != null;
        Log.i(TAG, "getPhoneInfo " + (ready ? "1022" : "1023: not initialised or no phone number"));
        main.post(() -> {
            if (ready) {
                listener.getPhoneInfoStatus(1022, "预取号成功");
            } else {
                listener.getPhoneInfoStatus(1023, "未初始化或无法获取本机号码");
            }
        });
    }

    /**
     * Only kept here, since no page reads it; the SDK styles its authorisation page from this
     * config.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /** isFinish: the page closes by itself after the login; otherwise finishAuthActivity does. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener,
            OneKeyLoginListener loginListener) {
        final String phone = appId == null ? null : phoneNumber();
        if (phone == null) {
            Log.i(TAG, "openLoginAuth 1023: not initialised or no phone number");
            main.post(() -> openListener.getOpenLoginAuthStatus(1023, "未初始化"));
            return;
        }
        final String result;
        try {
            String token = Base64.encodeToString((phone + ":" + UUID.randomUUID()).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            result = new JSONObject().put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.i(TAG, "openLoginAuth 1000 " + result);
        authPageOpen = true;
        main.post(() -> {
            openListener.getOpenLoginAuthStatus(1000, "授权页拉起成功");
            authPageOpen = !isFinish;
            loginListener.getOneKeyLoginStatus(1000, result);
        });
    }

    /** The device's own number, as the carrier knows it; null without one. */
    private String phoneNumber() {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null || number.isEmpty() ? null : number.replaceAll("^\\+86", "");
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Only clears the flag here, because no page was opened; the SDK closes its authorisation
     * activity.
     */
    public void finishAuthActivity() {
        authPageOpen = false;
    }
}
