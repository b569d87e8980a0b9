/*
 * Runs the one-key phone login flow and finishes the app login. flashLoginState stores the
 * caller's callback, asks for READ_PHONE_STATE, prefetches phone info and opens the authorization
 * page. Results from that page go through dataProcessing, which exchanges the returned token for a
 * value via getPhone. flashLogin then posts a phone number to the login endpoint and hands a
 * returned user to userLoginSuc, which records the login, navigates and broadcasts an event. All
 * results reach the caller through the shared callBack field, so flashLoginState must run before
 * any result arrives.
 */
package com.zenretix.lorvivo.util.flashlogin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.personal.CommonNoDataRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FlashLoginUtils {

    /**
     * Assigned only by flashLoginState and read later by dataProcessing and getPhone; each new
     * flashLoginState call replaces it, so results go to the most recent caller.
     */
    private FlashLoginCallBack callBack;

    /**
     * 一键登录授权页的结果回调都会进入该方法
     *
     * @param code 结果码，1000 时从结果中取出 token 换取手机号
     * @param data 回调返回的数据
     */
    private void dataProcessing(int code, String data) {
        // Code 1000 starts the token exchange, 1011 ends with no callback at all, and any other
        // code hands the raw SDK data to the callback as a failure.
        switch (code) {
            case 1000:
                try {
                    // A parse failure reports (false, null); optString gives "" for a missing key,
                    // so getPhone can still run with an empty token.
                    JSONObject jsonObject = new JSONObject(data);
                    String token = jsonObject.optString("token");
                    getPhone(token);
                } catch (Exception e) {
                    callBack.callback(false, null);
                }
                break;
            case 1011:
                break;
            default:
                callBack.callback(false, data);
                break;


        }
    }

    private static FlashLoginUtils instance;

    /**
     * Created lazily on first use; later calls return the same object, so every caller shares one
     * callBack.
     */
    public static FlashLoginUtils getInstance() {
        if (instance == null) {
            instance = new FlashLoginUtils();
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    private void getPhone(String token) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", "YOUR_SHANYAN_APP_ID");
        paramsMap.put("token", token);
        // The response passes through handleStringResult before CommonSubscriber dispatches it; on
        // success the callback's second argument is the response's getV() value, not the token.
        RetrofitClient.createRetrofit(1).create(UserApi.class).getPhoneFlash(paramsMap).compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber<CommonNoDataRsBean>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                callBack.callback(false, null);
            }

            @Override
            protected void onSuccess(CommonNoDataRsBean response) {
                callBack.callback(true, response.getV());
            }
        });
    }

    private void openLoginAuth(final FlashLoginCallBack callBack) {
        // The first listener only reports a failure when opening the page returns a code other
        // than 1000; the second routes each result from the page to dataProcessing.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            if (code != 1000) {
                callBack.callback(false, null);
            }
        }, (i, s) -> dataProcessing(i, s));
    }

    public interface FlashLoginCallBack {
        void callback(boolean success, String token);
    }

    /**
     * On code 1000 with a non-null user, this calls userLoginSuc; any other code shows the server
     * message, and stream errors are only printed, with no callback.
     */
    public void flashLogin(final Activity mContext, String phone) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("account", phone);
        paramsMap.put("registrationId", "");
        paramsMap.put("phoneType", Build.MODEL);
        // Example: a channel value "abc" gives "abc_com.zenretix.lorvivo".
        paramsMap.put("appType", MyUtils.getAppInfo(mContext, "JPUSH_CHANNEL") + "_com.zenretix.lorvivo");
        paramsMap.put("terminalStr", "3");
        paramsMap.put("channelStr", "3");
        // Falls back to "" when no deviceToken has been saved in the "data" preferences.
        paramsMap.put("deviceToken", mContext.getSharedPreferences("data", Context.MODE_PRIVATE).getString("deviceToken", ""));

        // Work runs on the io scheduler and results come back on the main thread, so the toast and
        // activity launches happen on the UI thread.
        RetrofitClient.createRetrofit(1).create(UserApi.class).loginWithFlash(RequestParams.build(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.getCode() == 1000) {

                if (response.getV() != null) {
                    userLoginSuc(mContext, response.getV());
                }

            } else {
                StringUtils.showToast(response.getMsg());

            }
        }, Throwable::printStackTrace);
    }

    public void flashLoginState(final Context mContext, final FlashLoginCallBack callBack) {
        // The theme has to be applied before the authorization page opens; the callback is stored
        // next so dataProcessing can reach it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(FlashLoginConfigUtils.getAuthThemeConfigBuilderFromSp(mContext));
        this.callBack = callBack;
        try {
            com.yanzhenjie.permission.AndPermission.with(mContext).permission(Manifest.permission.READ_PHONE_STATE)
                    .onGranted(new com.yanzhenjie.permission.Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                                // Only code 1022 from the prefetch goes on to open the
                                // authorization page; any other code fails at once.
                                if (code == 1022) {
                                    openLoginAuth(callBack);
                                } else {
                                    callBack.callback(false, null);
                                }
                            });
                        }
                    }).onDenied(new com.yanzhenjie.permission.Action() {
                @Override
                public void onAction(List<String> permissions) {
                    callBack.callback(false, null);
                }
            }).start();
        } catch (Throwable e) {
            // Catches any throwable raised while setting up the permission request.
            if (callBack != null)
                callBack.callback(false, null);
        }

    }

    public void userLoginSuc(Activity mContext, User response) {
        // A null user shows a toast and returns before finishing any screen or saving login state.
        if (response == null) {
            StringUtils.showToast("数据返回异常，请重试...");
            return;
        }
        // Only a LoginActivity caller is finished; other screens stay on the back stack.
        if (mContext instanceof LoginActivity) {
            mContext.finish();
        }
        // Login state is saved before the default course is read and before navigation starts.
        HaoOuBaUtils.loginSuccess(response);

        // A saved default course opens MainActivity; without one the user goes to
        // ProfessionChoiceActivity.
        if (LocalDataUtils.getInstance().getDeftCourse() != null) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, ProfessionChoiceActivity.class));
        }
        // The "ISlOGIN" event is posted after the next screen has been started.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("ISlOGIN", null));
    }

}
