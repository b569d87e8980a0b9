/*
 * Shows the current user's avatar, nickname and QQ, all read from HaoOuBaUtils.getUserInfo, and
 * has no presenter. Tapping the name or QQ row opens an EditProfilePopup (mode 0 for name, 1 for
 * QQ) anchored to the personal_parent view. The popup's update listener calls showUserInfo again,
 * which re-reads the user and refreshes the texts. The avatar is loaded only once, when the screen
 * starts.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.EditProfilePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.DisplayImageOptionsUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

public class PersonalMessageActivity extends BaseActivity {
    /**
     * Replaced on every showUserInfo call; it may stay null if no user info is stored.
     */
    private User user;

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personal_user_phone)
    RoundImageView personal_user_phone;
    @BindView(R.id.personal_msg_update_name)
    TextView personal_msg_update_name;
    @BindView(R.id.personal_msg_update_qq)
    TextView personal_msg_update_qq;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_message_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleAndAvatar();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化标题栏和图像
     */
    private void initTitleAndAvatar() {
        // The user is loaded before the avatar check, because showUserInfo is what sets the user
        // field.
        setStatusBarColor();
        main_top_title.setText(BaseApplication.getContext().getString(R.string.personal_user_message));
        showUserInfo();
        if (user != null) {
            // The stored image path is relative and is appended to a fixed server prefix; with no
            // path, the view keeps its layout image.
            if (!StringUtils.isEmpty(user.getSmalImageUrl())) {
                ImageLoader.getInstance().displayImage("https://tk.studyapp.example/" + user.getSmalImageUrl(), personal_user_phone,
                        new DisplayImageOptionsUtils().optionsAvatar());
            }
        }
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.main_top_back, R.id.personal_Update_name_re, R.id.personal_Update_qq_re})
    public void Click(View view) {
        switch (view.getId()) {
            //顶部返回按钮
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_Update_name_re:
                // Each tap builds a new popup; its listener refreshes only the texts, not the
                // avatar.
                EditProfilePopup editProfilePopup = new EditProfilePopup(this, null, 0);
                editProfilePopup.setUpdateListener(new EditProfilePopup.OnUpdateListener() {
                    @Override
                    public void onUpdated() {
                        showUserInfo();
                    }
                });
                editProfilePopup.showAsDropDown(findViewById(R.id.personal_parent));
                break;
            case R.id.personal_Update_qq_re:
                EditProfilePopup editQqPopup = new EditProfilePopup(this, null, 1);
                editQqPopup.setUpdateListener(new EditProfilePopup.OnUpdateListener() {
                    @Override
                    public void onUpdated() {
                        showUserInfo();
                    }
                });
                editQqPopup.showAsDropDown(findViewById(R.id.personal_parent));

                break;
            default:
                break;
        }
    }

    private void showUserInfo() {
        // The user is read again on each call so that edits made in the popup appear. The name
        // falls back from nickname to WeChat nickname to a fixed placeholder.
        user = HaoOuBaUtils.getUserInfo();
        if (user != null) {
            if (!StringUtils.isEmpty(user.getNickName())) {
                personal_msg_update_name.setText(user.getNickName());
            } else if (!StringUtils.isEmpty(user.getWxNickName())) {
                personal_msg_update_name.setText(user.getWxNickName());
            } else {
                personal_msg_update_name.setText("暂无昵称");
            }
            // Only a null QQ is replaced by the no-data string; an empty one is shown as it is.
            personal_msg_update_qq.setText(user.getQq() != null ? user.getQq() : BaseApplication.getContext().getString(R.string.question_msg_no_data));
        }
    }
}
