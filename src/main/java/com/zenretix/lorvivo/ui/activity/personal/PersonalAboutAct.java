/*
 * Shows the about screen: a title, the app version read from the package manager, a link to the
 * official site, and a public-account entry that opens a WeChatServicePopup. The entry is hidden
 * unless the user is logged in. No presenter is used, since createPresenter returns null.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

/**
 * 关于我们
 */

public class PersonalAboutAct extends BaseActivity {

    @BindView(R.id.main_top_title)
    TextView main_top_title;

    @BindView(R.id.about_public)
    RelativeLayout about_public;

    @BindView(R.id.copyright_number)
    TextView copyrightnumber;


    /**
     * Built in initView only when a default course exists; otherwise it is created on the first
     * tap of the public-account entry.
     */
    private WeChatServicePopup servicePopup;

    private Course defaultCourse;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        try {
            // Locks the screen to portrait; any exception is swallowed so that the layout id is
            // still returned.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } catch (Exception ex) {
            // orientation cannot be locked on some devices; ignore
        }

        return R.layout.lorvivo_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initView();
    }

    private void initView() {
        setStatusBarColor();
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        main_top_title.setText(getString(R.string.personal_about));
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getApplication().getPackageName(), 0);
            // The text is the resource prefix followed by versionName; if the package lookup
            // fails, it keeps its layout default.
            copyrightnumber.setText(getString(R.string.about_version_number) + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (defaultCourse != null) {
            servicePopup = new WeChatServicePopup(this, 2);
        }
        // The public-account entry shows only for a logged-in user.
        if (!HaoOuBaUtils.isLogin()) {
            about_public.setVisibility(View.GONE);
        } else {
            about_public.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.main_top_back, R.id.about_public, R.id.about_official})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.about_public:
                if (servicePopup == null) {
                    servicePopup = new WeChatServicePopup(this, 2);
                }
                servicePopup.showPopup(main_top_title, getString(R.string.main_get_get_xkb_more));
                break;
            case R.id.about_official:
                Intent intent = new Intent();
                // A generic VIEW intent, so the system chooses the app that opens the site.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.eduapp.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
