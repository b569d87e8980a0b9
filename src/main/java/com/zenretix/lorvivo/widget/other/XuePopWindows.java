/*
 * Shows a full-screen popup anchored at the bottom of a parent view, offering five buttons. It
 * sends the text of the tapped button to the server as the signed-in user's education. Building
 * the object shows the window at once, so there is no separate show call. Each click reads the
 * cached user: with no user it offers a login dialog, otherwise it posts the account and the label
 * through the API. The popup dismisses itself after every click, whichever branch runs.
 */
package com.zenretix.lorvivo.widget.other;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.umeng.socialize.utils.ContextUtil;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import java.util.HashMap;
import java.util.Map;

public class XuePopWindows extends PopupWindow {

    private Activity context;
    /**
     * Set on each click and read by SeteditInfoxl, including retries after re-login, so it must be
     * non-null before that method runs.
     */
    private User user;

    public XuePopWindows(final Activity mContext, View parent) {
        context = mContext;
        View view = View.inflate(context, R.layout.item_settingxl, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = view.findViewById(R.id.setting_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // Focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Width and height fill the parent, so the popup covers the window and Gravity.BOTTOM with
        // zero offsets places the content at the bottom edge.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // One listener serves all five buttons, and it tells them apart only by their text.
        OnClickListener itemsOnClick = new OnclickXl();
        Button bkys = view.findViewById(R.id.setting_bkys);
        Button bk = view.findViewById(R.id.setting_bk);
        Button dz = view.findViewById(R.id.setting_dz);
        Button zz = view.findViewById(R.id.setting_zz);
        Button zxx = view.findViewById(R.id.setting_zxx);
        bkys.setOnClickListener(itemsOnClick);
        bk.setOnClickListener(itemsOnClick);
        dz.setOnClickListener(itemsOnClick);
        zz.setOnClickListener(itemsOnClick);
        zxx.setOnClickListener(itemsOnClick);
    }

    public class OnclickXl implements OnClickListener {
        String xlstr = "";

        @Override
        public void onClick(View v) {
            // The visible label is the exact value sent as education, so renaming a button changes
            // what gets stored.
            xlstr = ((Button)v).getText().toString();
            user = HaoOuBaUtils.getUserInfo();
            if (user == null) {
                OnSweetClickListener onSweetClickLis = new OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                CustomUtils.showDefaultAlertDialog(context, "您需要登录，才能设置学历哦！", "关闭", "登录", onSweetClickLis, new OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Login is started for a result from the host activity, so the result goes
                        // to that activity's onActivityResult and not to this popup.
                        context.startActivityForResult(new Intent(ContextUtil.getContext(), LoginActivity.class).putExtra(context.getString(R.string.INTENT_LOGIN_RETURN), context.getString(R.string.INTENT_LOGIN_RETURN_TRUE)), 10);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
            } else {
                SeteditInfoxl(context, xlstr);
            }
            // Runs in both branches, and the alert dialog is a separate window that stays open
            // after the popup closes.
            dismiss();
        }
    }

    private void SeteditInfoxl(final Activity contxt, final String edutongtxt) {
        Map<String, String> Map = new HashMap<>();
        Map.put("account", user.getAccount());
        // The empty-string concatenation turns a null label into the text "null" instead of
        // failing.
        Map.put("education", "" + edutongtxt);
        // With no network, nothing is sent and no message is shown.
        if (CustomUtils.isNetWorkConnected(contxt)) {
            TikuApi mServiceApi = RetrofitClient.createRetrofit(1).create(TikuApi.class);
            mServiceApi.editInfoLib(Map).compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String response) {
                    StringUtils.showToast("设置成功!");
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    // code 1001: log in again, then retry the update
                    if (code == 1001) {
                        // After a successful login the same request is retried recursively, and
                        // each further 1001 starts another login.
                        CustomUtils.userLogin(contxt, new OnRefreshView() {
                            @Override
                            public void RefreshView() {
                                SeteditInfoxl(contxt, edutongtxt);
                            }
                        });
                    }
                    // Shown for every failure, including a 1001 whose retry may later succeed and
                    // show the success toast too.
                    StringUtils.showToast("设置失败!");
                }
            });
        }
    }

}
