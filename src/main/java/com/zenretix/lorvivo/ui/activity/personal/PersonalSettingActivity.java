/*
 * Settings screen: initData fills the views once from the login state, two stored boolean switches
 * and the cache size, and one click handler sends each tapped row to a toggle, a dialog or another
 * screen. The two switches are read and written under the keys "WIFI" and "ization" through
 * SharedPreferencesUtil, so the label shown follows the stored value. Cache clearing starts from a
 * popup, and the shown size is reset only when an EVENT_CLEAR_CACHE_FINISH message arrives on the
 * main thread. Signing out goes through logout, and account deletion through UserDeleteActivity.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.ui.dialog.ClearCachePop;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.CacheManagerUtils;
import com.lorvivo.greendao.util.SharedPreferencesUtil;
import com.zenretix.lorvivo.util.update.UpdateManager;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalSettingActivity extends BaseActivity {
    @BindView(R.id.personl_setting_exit)
    TextView personl_setting_exit;
    @BindView(R.id.img_update_notice)
    ImageView imgUpdateNotice;
    @BindView(R.id.tv_set_up_version_num)
    TextView tvSetUpVersionNum;
    @BindView(R.id.rl_check_upadte)
    RelativeLayout rlCheckUpadte;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personal_cooperation)
    TextView personal_cooperation;
    @BindView(R.id.personal_user_download_right)
    TextView personal_user_download_right;
    @BindView(R.id.personal_ization_right)
    TextView personal_ization_right;
    @BindView(R.id.personal_cooperation_split_line)
    View personal_cooperation_split_line;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.tv_set_up_clear_cache)
    TextView tvSetUpClearCache;


    /**
     * Called only from initData, after the ButterKnife-bound views are set, since every line here
     * writes to them. A logged-out user loses the sign-out text, the cooperation row with its
     * split line, and the account-deletion row.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        setStatusBarColor();
        tvSetUpVersionNum.setText("1.5.7");
        main_top_title.setText(R.string.personal_setting);
        if (!HaoOuBaUtils.isLogin()) {//是否登陆
            personl_setting_exit.setVisibility(View.GONE);
            personal_cooperation.setVisibility(View.GONE);
            personal_cooperation_split_line.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
        } else {
            llLogout.setVisibility(View.VISIBLE);
        }
        // Both switches use the same open and close strings; only the stored key differs, and the
        // toggles in Clicks start from this same reading.
        if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {
            personal_user_download_right.setText(R.string.personal_download_open);
        } else {
            personal_user_download_right.setText(R.string.personal_download_close);
        }
        if (SharedPreferencesUtil.getBoolean(this, "ization")) {
            personal_ization_right.setText(R.string.personal_download_open);
        } else {
            personal_ization_right.setText(R.string.personal_download_close);
        }
        // The cache size is computed once here; after clearing it is not recomputed but
        // overwritten by Event.
        tvSetUpClearCache.setText(CacheManagerUtils.initCacheInfo(activity));
    }

    // 跳转到注销页面
    private void goToDeleteAccount() {
        Intent intent = new Intent(this, UserDeleteActivity.class);
        startActivity(intent);
    }

    /**
     * Deletion runs only when the popup reports onClearCache. This listener does not touch the
     * size label; Event updates it when the finish message is received.
     */
    private void showClearCacheDialog() {
        new XPopup.Builder(PersonalSettingActivity.this)
                .asCustom(new ClearCachePop(this, new ClearCachePop.ClearCacheListener() {
                    @Override
                    public void onClearCache() {
                        CacheManagerUtils.deletePPTAndVideoFiles();
                    }
                }))
                .show();
    }

    /**
     * One handler serves every clickable row. An id missing from this annotation never reaches the
     * switch, so a new row needs both an id here and a case below.
     */
    @OnClick({R.id.rl_check_upadte, R.id.personl_setting_exit, R.id.main_top_back,
            R.id.personal_cooperation, R.id.personal_setting_download_wifi_all,
            R.id.personal_setting_ization_all, R.id.personal_setting_about,
            R.id.tv_user_setting_privacy,R.id.tv_user_setting_agreement,
            R.id.ll_set_up_clear_cache,R.id.ll_logout})
    void Clicks(View v) {
        switch (v.getId()) {
            case R.id.ll_logout:
                goToDeleteAccount();
                break;
            case R.id.tv_user_setting_agreement:
                startActivity(new Intent(this, CommonWebActivity.class)
                        .putExtra("title","APP用户使用协议").putExtra("url","https://www.learning-portal.example/apphtml/userxy.html"));
                break;
            case R.id.tv_user_setting_privacy:
                startActivity(new Intent(this, CommonWebActivity.class)
                        .putExtra("title","隐私政策").putExtra("url","https://www.learning-portal.example/apphtml/zxzbyszc.html"));
                break;
            case R.id.ll_set_up_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_check_upadte:
                // A new UpdateManager is built on each tap, with this activity as its context, and
                // isUpdate is called on it at once.
                UpdateManager updateManager = new UpdateManager(this, true);
                updateManager.isUpdate();
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_cooperation:
                // The popup is created on the first tap and kept in wechatPop, so later taps reuse
                // the same instance.
                if (wechatPop == null) {
                    wechatPop = new WeChatServicePopup(this, 1);
                }
                wechatPop.showPopup(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_setting_download_wifi_all:
                // Each tap reads the current value and writes its inverse, then sets the matching
                // label; for example, a stored true becomes false and the row shows the close
                // string.
                if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {
                    SharedPreferencesUtil.saveBoolean(this, "WIFI", false);
                    personal_user_download_right.setText(R.string.personal_download_close);
                } else {
                    SharedPreferencesUtil.saveBoolean(this, "WIFI", true);
                    personal_user_download_right.setText(R.string.personal_download_open);
                }
                break;
            case R.id.personal_setting_ization_all:
                if (SharedPreferencesUtil.getBoolean(this, "ization")) {
                    SharedPreferencesUtil.saveBoolean(this, "ization", false);
                    personal_ization_right.setText(R.string.personal_download_close);
                } else {
                    SharedPreferencesUtil.saveBoolean(this, "ization", true);
                    personal_ization_right.setText(R.string.personal_download_open);
                }
                break;
            case R.id.personal_setting_about:
                startActivity(new Intent(this, PersonalAboutAct.class));
                break;
            case R.id.personl_setting_exit:
                // Sign-out takes two steps: the cancel listener only dismisses the dialog, while
                // the confirm listener calls logout, which finishes this screen, and then
                // dismisses.
                CustomUtils.showDefaultAlertDialog(this, getString(R.string.login_out),
                                getString(R.string.cancel), getString(R.string.confirm),
                                new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        },
                                new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                logout();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Only EVENT_CLEAR_CACHE_FINISH is acted on and other event types are ignored; "0M" is written
     * directly rather than read back from CacheManagerUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//注册方法
    public void Event(MessageEvent event) {
        if ("EVENT_CLEAR_CACHE_FINISH".equals(event.getEventType())) {
            tvSetUpClearCache.setText("0M");
        }
    }

    /**
     * The base class calls this hook, and all view setup happens in initView from here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The login is cleared through HaoOuBaUtils first, and only then is this screen finished.
        HaoOuBaUtils.loginOut();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CacheManagerUtils.destory runs after the base teardown each time this screen is
        // destroyed.
        CacheManagerUtils.destory();
    }

    /**
     * No presenter is used, so the base class receives null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Created lazily in the cooperation case and reused on later taps.
     */
    private WeChatServicePopup wechatPop;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_activity;
    }
}
