/*
 * Account-deletion screen: one click handler either opens the deletion terms in CommonWebActivity
 * or, after a confirmation popup, sends the deletion request. The request runs on an io thread and
 * its response is handled on the main thread. Any response that is delivered clears the login and
 * returns to MainActivity, while an error is only printed.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.CommonWebActivity;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.presenter.UserPresenter;
import com.zenretix.lorvivo.mvp.view.UserView;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.dialog.LogOutUserPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserDeleteActivity extends BaseActivity implements UserView {


    @BindView(R.id.iv_back)
    ImageView mImageView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_delete;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // UserPresenter is created with this view, but deleteAccount below calls the API directly
        // and does not go through it.
        return new UserPresenter(this);
    }


    @OnClick({R.id.tv_user_delete_word, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_delete_word:
                startActivity(new Intent(this, CommonWebActivity.class)
                        .putExtra("title", "APP用户注销协议")
                        .putExtra("url", "https://www.learning-portal.example/apphtml/zxxz.html"));
                break;
            case R.id.tv_submit:
                // Deletion starts only when the popup calls onLogout; dismissing the popup sends
                // nothing.
                new XPopup.Builder(this)
                        .asCustom(new LogOutUserPop(this, new LogOutUserPop.LogoutListener() {
                            @Override
                            public void onLogout() {
                                deleteAccount();
                            }
                        }))
                        .show();
                break;
        }
    }

    // 注销
    private void deleteAccount() {
        // The request body holds only the user id, read from HaoOuBaUtils after getUserInfo,
        // turned into a string and wrapped by RequestParams.build.
        Map<String, String> map = new HashMap<>();
        HaoOuBaUtils.getUserInfo();
        map.put("id", String.valueOf(HaoOuBaUtils.getUserId()));

        // The client comes from createRetrofit(1). On error the lambda only prints the stack
        // trace, so the user stays on this screen with no message.
        RetrofitClient.createRetrofit(1)
                .create(UserApi.class)
                .getUserLogoutStatus(RequestParams.build(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseData<Object>>() {
                    @Override
                    public void accept(BaseResponseData<Object> data) throws Exception {
                        // The response body is not inspected; reaching this consumer counts as
                        // success.
                        showLogoutSuccessAndExit();
                    }
                }, e -> e.printStackTrace());
    }

    private void showLogoutSuccessAndExit() {
        showToast("您已成功注销账户");
        HaoOuBaUtils.loginOut();
        Intent intent = new Intent(activity, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already at the top of the task instead of
        // stacking a new copy. The session is cleared before MainActivity is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        finish(); // 关闭当前Activity
    }

}
