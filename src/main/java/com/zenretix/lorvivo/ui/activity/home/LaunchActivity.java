/*
 * Splash screen that decides where the app starts. initData calls a login helper, then checks a
 * stored consent flag: if it is set, routing runs after half a second; otherwise a consent popup
 * either stores consent, initializes SDKs and routes, or closes the screen. Routing sends
 * logged-out users to login, logged-in users with a default course to the main screen and everyone
 * else to profession choice, then finishes this activity.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.dialog.ChooseLocationPop;
import com.zenretix.lorvivo.ui.dialog.InformationProtectPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.SdkUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

public class LaunchActivity extends BaseActivity<CoursePresenter2>implements CourseHomeView {
    private ChooseLocationPop locationPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CustomUtils.userLogin(this,null);
        checkPrivacyAgreement();
    }

    @Override
    protected CoursePresenter2 createPresenter() {
        return new CoursePresenter2(this);
    }

    private void goNext() {

        routeToStart();
    }

    // The SDKs are only initialized once the user has accepted the privacy notice.
    private void checkPrivacyAgreement() {
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isAgreed = mmkv.decodeBool("IS_AGREE_PROTECT", false);
        if (isAgreed) {
            // Consent is already stored, so no popup is shown; routing is deferred by 500 ms
            // through a Handler bound to the current thread's looper.
            new Handler().postDelayed(this::goNext, 500);
        } else {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new InformationProtectPop(activity, new InformationProtectPop.InformationProtectListener() {
                        @Override
                        public void onAgree() {
                            // The flag is stored before routing so later launches take the delayed
                            // path and skip the popup.
                            mmkv.encode("IS_AGREE_PROTECT", true);
                            SdkUtils.initializeSdk();
                            routeToStart();
                        }

                        @Override
                        public void onCancel() {
                            // Declining closes the splash without starting any other screen.
                            LaunchActivity.this.finish();
                        }
                    }))
                    .show();
        }
    }

    private void routeToStart() {
        if (!HaoOuBaUtils.isLogin()) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                startActivity(new Intent(activity, MainActivity.class));
            } else {
                startActivity(new Intent(LaunchActivity.this, ProfessionChoiceActivity.class));
            }
        }
        // Finishing here keeps the splash out of the back stack, so back from the next screen does
        // not return to it.
        finish();
    }

}
