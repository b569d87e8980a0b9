/*
 * Drives the phone-and-password login screen. On creation it asks the presenter for a user summary
 * and wires the password field, the visibility toggle and the quick-login link; the summary's
 * reply arrives in showUserHint, which stores a public key and an encrypt token. login() validates
 * the fields, and then it and GoLogin each build a key-sorted parameter map, pass it to the
 * presenter and show a loading dialog. The presenter answers through the UserView callbacks:
 * showUser closes the dialog and, for a non-null user, records the login, opens the main screen
 * and finishes this one. Most other callbacks pass their arguments on to LoginViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.manager.ActivityTracker;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.presenter.UserPresenter;
import com.zenretix.lorvivo.mvp.view.LoginViewHelper;
import com.zenretix.lorvivo.mvp.view.UserView;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LoginActivity extends BaseActivity<UserPresenter> implements UserView {
    @BindView(R.id.et_login_pwd_phone)
    EditText etLoginPwdPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.cb_login_protect)
    CheckBox cbLoginProtect;
    @BindView(R.id.rtv_login_pwd_go)
    RTextView rtvLoginPwdGo;
    @BindView(R.id.tv_login_pwd_free)
    TextView tvLoginPwdFree;
    @BindView(R.id.iv_seePwd)
    ImageView iv_seePwd;
    @BindView(R.id.tv_login_pwd_forget)
    TextView tvLoginPwdForget;
    @BindView(R.id.tv_login_phone)
    TextView tv_login_phone;
    /**
     * Created in initData before any request is sent; both login paths show it, and showUser and
     * showPhotoError cancel it.
     */
    private SpotsDialog loadingDialog;
    /**
     * Rebuilt on every login attempt, so each request carries only the fields of that attempt.
     */
    private Map<String, Object> loginParams = null;
    private String proxyId;
    private Course defaultCourse;
    /**
     * Filled from the summary reply in showUserHint and also written to local storage there,
     * together with publicKey.
     */
    private String encryptToken;
    private String publicKey;
    /**
     * Starts false, so the password field opens masked; the eye icon flips it.
     */
    private boolean passwordVisible = false;

    @Override
    public void showPasswordError(String str, int code) {
        LoginViewHelper.onUploadPhotoFailure(this, str, code);
    }

    @Override
    public void showLogoutNotice(String record) {
        LoginViewHelper.onRecordSuccess(this, record);
    }

    @Override
    public void showUploadResult(UploadPhotoBean recor) {
        LoginViewHelper.onUploadPhotoSuccess(this, recor);
    }

    /**
     * Cancels the dialog before the null check so that a null reply does not leave it spinning;
     * only a non-null user leads to recording the login, opening the main screen and closing this
     * screen.
     */
    @Override
    public void showUser(User user) {
        loadingDialog.cancel();
        if (user == null) {
            showToast("数据返回异常，请重试...");
            return;
        }

        HaoOuBaUtils.loginSuccess(user);
        goMain();
        finish();
    }

    @Override
    public void showAvatarNotice(String code) {
        LoginViewHelper.onCodeSuccess(this, code);
    }

    /**
     * Codes 1002 and 2000 get messages from string resources; any other code shows the server text
     * with the code appended, e.g. msg "x" with code 7 gives "x(7)".
     */
    @Override
    public void showPhotoError(String msg, int code) {
        if (code == 1002) {
            showToast(getString(R.string.lg_failure));
        } else if (code == 2000) {
            showToast(getString(R.string.code_fail));
        } else {
            showToast(msg + "(" + code + ")");
        }
        loadingDialog.cancel();
    }

    @Override
    public void showBindError(String str, int code) {
        LoginViewHelper.onCodeFailure(this, str, code);
    }

    @Override
    public void showUserResult(Object myWrongSubject) {
        LoginViewHelper.onWrongSubjectSuccess(this, myWrongSubject);
    }

    @Override
    public void showLoginError(String str, int code) {
        LoginViewHelper.onUserInfoFailure(this, str, code);
    }

    @Override
    public void showUserNotice(String str) {
        LoginViewHelper.onUserInfoSuccess(this, str);
    }

    @Override
    public void showNicknameError(String record, int code) {
        LoginViewHelper.onRecordFailure(this, record, code);
    }

    @Override
    public void showProfileError(String str, int code) {
        LoginViewHelper.onWrongSubjectFailure(this, str, code);
    }

    @Override
    public void showCodeError(String str, int code) {
        showToast(str + "(" + code + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_login_activity;
    }

    /**
     * Creates the dialog and sends the summary request before the views are wired.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
        initView();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    private void initData() {
        // Empty or "-1" counts as no proxy id; forgetPassword uses it to choose the URL id, and
        // freeRegister uses it to choose between the registration page and the main screen.
        proxyId = BaseApplication.getContext().getString(R.string.proxy_id);
        loadingDialog = new SpotsDialog(this, BaseApplication.getContext().getString(R.string.lg_loading));
        ((UserPresenter) presenter).fetchUserSummary(new HashMap<>());
        // goMain posts its login event only when this is non-null.
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_F3F4F8));
        etLoginPwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard's done key hides the keyboard and submits through login(), so the same
        // validation as the button applies; returning true consumes the action, and other actions
        // fall through.
        etLoginPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    login();
                    return true;
                }
                return false;
            }
        });
        // Applies the initial masked state so that the input type and the icon agree before the
        // first tap.
        setPasswordVisible(passwordVisible);
        iv_seePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                setPasswordVisible(passwordVisible);
            }
        });

        tv_login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFlashLogin();
            }
        });

    }

    /**
     * Runs only when the "ISSHANYAN_LOGIN" flag in MMKV storage is true (default false); otherwise
     * tapping the link does nothing.
     */
    private void startFlashLogin() {//闪验登录
        boolean isShanYan = MMKV.defaultMMKV().decodeBool("ISSHANYAN_LOGIN", false);
        if (isShanYan)
            MyUtils.flashLogin(this);
    }

    /**
     * Stops at the first failure and shows a toast: phone non-empty, phone exactly 11 characters
     * after trimming, password non-empty after trimming, agreement box checked. For example,
     * "1380013800" has 10 characters and fails the second check.
     */
    private boolean checkInput() {
        if (etLoginPwdPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号...");
            return false;
        }
        if (etLoginPwdPhone.getText().toString().trim().length() != 11) {
            showToast("请输入正确的手机号...");
            return false;
        }

        if (TextUtils.isEmpty(etLoginPwd.getText().toString().trim())) {
            showToast("请输入密码...");
            return false;
        }

        if (!cbLoginProtect.isChecked()) {
            showToast("请阅读并同意用户协议和隐私政策");
            return false;
        }

        return true;
    }

    /**
     * Both branches open the same page with flag=2; only the id differs: 0 when there is no proxy
     * id, otherwise proxyId.
     */
    public void forgetPassword() {//忘记密码
        if (TextUtils.isEmpty(proxyId) || "-1".equals(proxyId))
            startActivity(new Intent(this, PayActivity.class).putExtra("Url", "https://m.eduapp.example/appRegist/registAndEdit.html?id=0&flag=2").putExtra("Title", getString(R.string.modify_password)));
        else
            startActivity(new Intent(this, PayActivity.class).putExtra("Url", "https://m.eduapp.example/appRegist/registAndEdit.html?id=" + proxyId + "&flag=2").putExtra("Title", getString(R.string.modify_password)));
    }

    /**
     * With no proxy id it skips registration, opens the main screen and closes the login screen;
     * otherwise it opens the registration page with flag=1.
     */
    public void freeRegister() {//免费注册
        if (TextUtils.isEmpty(proxyId) || "-1".equals(proxyId)) {
            goMain();
            finish();
        } else
            startActivity(new Intent(this, PayActivity.class).putExtra("Url", "https://m.eduapp.example/appRegist/registAndEdit.html?id=" + proxyId + "&flag=1").putExtra("Title", getResources().getString(R.string.go_registe_phone)));
    }

    public void login() {
        // Returns before building anything if validation fails, so no request is sent and no
        // dialog appears.
        if (!checkInput()) return;
        hideKeyboard();
        // The natural String ordering keeps the keys alphabetical, so RequestParams.build receives
        // them in a fixed order whatever the insertion order.
        loginParams = new TreeMap<>((s, s1) -> s.compareTo(s1));
        loginParams.put("account", etLoginPwdPhone.getText().toString().trim());
        // Sent untrimmed, while checkInput trims only to test for emptiness, so surrounding spaces
        // reach the request.
        loginParams.put("password", etLoginPwd.getText().toString());
        loginParams.put("registrationId", "rId");
        loginParams.put("tag", "xkw" + BaseApplication.getContext().getString(R.string.xkw_id));
        loginParams.put("appTag", BaseApplication.getContext().getString(R.string.xkw_id));
        loginParams.put("appflag", "Android_zxzbkt");
        loginParams.put("className", "LoginActivity");
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Empty string when no token has been stored under "deviceToken" in the "data"
        // preferences.
        String deviceToken = sharedPreferences.getString("deviceToken", "");
        Log.d("TAG", "goLogin: " + deviceToken);
        loginParams.put("deviceToken", deviceToken);
        ((UserPresenter) presenter).loadUserInfo(RequestParams.build(loginParams));
        loadingDialog.show();
    }

    /**
     * Login handed over by LoginByPwdFragment (mode 1: phone and password) and
     * LoginByMessageFragment (mode 0: phone and SMS code), which check their own input. It sends
     * the same request as login(), with an SMS code in "code" instead of "password".
     */
    public void GoLogin(String phone, String secret, int mode) {
        hideKeyboard();
        loginParams = new TreeMap<>((s, s1) -> s.compareTo(s1));
        loginParams.put("account", phone);
        // Mode 1 sends the secret as "password"; any other mode value, not only 0, sends it as
        // "code".
        loginParams.put(mode == 1 ? "password" : "code", secret);
        loginParams.put("registrationId", "rId");
        loginParams.put("tag", "xkw" + BaseApplication.getContext().getString(R.string.xkw_id));
        loginParams.put("appTag", BaseApplication.getContext().getString(R.string.xkw_id));
        loginParams.put("appflag", "Android_zxzbkt");
        loginParams.put("className", "LoginActivity");
        loginParams.put("deviceToken", getSharedPreferences("data", MODE_PRIVATE).getString("deviceToken", ""));
        presenter.loadUserInfo(RequestParams.build(loginParams));
        loadingDialog.show();
    }

    /**
     * Posts the "ISlOGIN" event only when a default course was found at startup, then opens the
     * main screen; callers finish this activity themselves.
     */
    private void goMain() {
        if (defaultCourse != null) {
            EventBus.getDefault().post(new MessageEvent("ISlOGIN", null));
        }
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    /**
     * Milliseconds of the last back press; 0 makes the first press always show the hint.
     */
    private long lastBackTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second press more than 2000 ms after the last one only shows the hint again and
        // restarts the timer; a press within 2000 ms exits the app. For example, presses at 10000
        // and 11500 exit, while presses at 10000 and 12500 show the hint twice. Returning true
        // blocks the default back handling, so back never simply closes this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long sTime = System.currentTimeMillis();
            if (sTime - lastBackTime > 2000) {
                showToast("再按一次退出！");
                lastBackTime = sTime;
            } else {
                ActivityTracker.getInstance().exitApp(activity, false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showUserHint(String s) {
        // Acts only on a non-empty reply whose status, as read by getJsonStringToS, equals 1; any
        // other reply is ignored and the stored key and token stay as they were.
        if (s != null && !s.equals("") && CustomUtils.getJsonStringToS(s) == 1) {
            String json = CustomUtils.getJsonStringToV(s);
            publicKey = (String) CustomUtils.reObjJsonStr(json, "publicKey");
            encryptToken = (String) CustomUtils.reObjJsonStr(json, "encryptToken");
            LocalDataUtils.getInstance().pService.put("publicKey", publicKey);
            LocalDataUtils.getInstance().pService.put("encryptToken", encryptToken);
        }

    }

    @OnClick({R.id.tv_login_pwd_forget, R.id.rtv_login_pwd_go,
              R.id.tv_login_pwd_free, R.id.ll_check, R.id.tv_login_agreement, R.id.tv_login_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pwd_forget:
                forgetPassword();
                break;
            case R.id.rtv_login_pwd_go:
                login();
                break;
            case R.id.tv_login_pwd_free:

                freeRegister();
                break;
            case R.id.ll_check:
                // Tapping the whole row toggles the agreement box, the same as tapping the box.
                cbLoginProtect.setChecked(!cbLoginProtect.isChecked());
                break;
            case R.id.tv_login_agreement:
                startActivity(new Intent(LoginActivity.this, CommonWebActivity.class).putExtra("title", "APP用户使用协议").putExtra("url", "https://www.eduapp.example/apphtml/userxy.html"));
                break;
            case R.id.tv_login_privacy:
                startActivity(new Intent(LoginActivity.this, CommonWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.eduapp.example/apphtml/zxzbyszc.html"));

                break;
        }
    }

    /**
     * Switches between the visible-password and password variations and swaps the eye icon to
     * match.
     */
    private void setPasswordVisible(boolean show) {
        if (show) {
            etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_seePwd.setImageResource(R.drawable.ic_pwd_on);
        } else {
            etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_seePwd.setImageResource(R.drawable.ic_pwd_off);
        }
    }


}
