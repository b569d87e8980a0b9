/*
 * Builds a full-screen popup that shows a customer-service WeChat number fetched from the server
 * and lets the user copy it and open WeChat. The constructor inflates the layout, wires the close,
 * background, copy and QQ buttons, starts loadCustomerService, then creates the inner popupWindow
 * that show() later displays. loadCustomerService stores the returned number in weChatNum and
 * writes it into the label, and the copy button reads that same field, so weChatNum stays null
 * until a response succeeds. show() opens the popup only when HaoOuBaUtils.getUserInfo() is
 * non-null, and otherwise opens a LoginPopup.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.http.RxSchedulers;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.CustomerServiceBean;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.anim.TouchDark;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomerServicePopup extends PopupWindow {
    /**
     * show() and every dismiss handler act on this inner window, not on the CustomerServicePopup
     * instance itself.
     */
    PopupWindow popupWindow;
    TextView weChatNumView;
    TextView copyWeChatButton;
    TextView qqButton;
    /**
     * Set only in onSuccess and read by the copy button's click handler.
     */
    String weChatNum;
    Context context;
    TextView messageText;
    private RelativeLayout rootLayout;
    private TextView closeButton;
    Map<String, Object> requestParams = null;
    /**
     * Chooses the copy button label in onSuccess: 0, 1 and 2 each set main_copy_open_weChat, and
     * any other value leaves the label from the layout.
     */
    private int showType = 0;

    /**
     * Leaves every view, the context and popupWindow null, yet show() and loadCustomerService use
     * fields that only the two-argument constructor sets.
     */
    public CustomerServicePopup() {
    }

    public void loadCustomerService() {
        // getDeftCourse() is dereferenced directly, so a default course must already be stored in
        // LocalDataUtils.
        int didinit = LocalDataUtils.getInstance().getDeftCourse().getId();
        requestParams = new HashMap<>();
        requestParams.put("courseId", String.valueOf(didinit));
        requestParams.put("id", StaticUtils.getDaiLiID());
        // Without a connection no request is made, and the label and weChatNum keep their previous
        // values.
        if (CustomUtils.isNetWorkConnected(context)) {
            RetrofitClient.createRetrofit(1)
                    .create(TikuApi.class)
                    .getDailiDomainById(RequestParams.build(requestParams))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new CommonSubscriber<CustomerServiceBean>() {
                        @Override
                        protected void onSuccess(CustomerServiceBean msg) {
                            // A null body or a null v object is ignored, so nothing on screen
                            // changes.
                            if (msg != null && msg.getV() != null) {
                                CustomerServiceBean.VBean vBean = msg.getV();
                                weChatNum = vBean.getWeiXinNum();
                                String weiXinContent = vBean.getWeiXinContent();
                                // Text up to 101 characters is kept whole, and anything longer is
                                // cut to its first 100; for example, 101 characters stay 101,
                                // while 102 become 100.
                                if (weiXinContent.length() > 100 + 1) {
                                    weiXinContent = weiXinContent.substring(0, 100);
                                }
                                weChatNumView.setText("微信号: " + weChatNum);
                                if (showType == 1 || showType == 0) {
                                    copyWeChatButton.setText(BaseApplication.getInstance().getString(R.string.main_copy_open_weChat));
                                } else if (showType == 2) {
                                    copyWeChatButton.setText(BaseApplication.getInstance().getString(R.string.main_copy_open_weChat));
                                }
                            }

                        }

                        // Failures are dropped silently, so the popup keeps the layout's default
                        // text.
                        @Override
                        protected void onFail(String msg, int code, boolean isNetWork) {

                        }
                    });
        }

    }

    public void show(View view, String message) {
        if (HaoOuBaUtils.getUserInfo() != null) {
            // messageText starts GONE, so it appears only for a non-empty message. Once shown, a
            // later call with an empty message leaves the earlier text visible.
            if (!StringUtils.isEmpty(message)) {
                messageText.setText(message);
                messageText.setVisibility(View.VISIBLE);
            }
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // These flags are set after showAtLocation, and update() applies them to the window
            // that is already showing.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.update();
        } else {
            // A user with no stored info gets the login popup, anchored below the view, instead of
            // the customer-service one.
            LoginPopup loginPopup = new LoginPopup(context);
            loginPopup.showAsDropDown(view);

        }
    }

    public CustomerServicePopup(final Context context, int ShowType) {
        super(context);
        this.context = context;
        showType = ShowType;
        View contentView = View.inflate(context, R.layout.activity_popgg, null);
        weChatNumView = (TextView) contentView.findViewById(R.id.popgg_btn);
        copyWeChatButton = (TextView) contentView.findViewById(R.id.popgg_btn_No);
        qqButton = (TextView) contentView.findViewById(R.id.popgg_btn_qq);
        messageText = (TextView) contentView.findViewById(R.id.popg_txt);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_gg);
        closeButton = (TextView) contentView.findViewById(R.id.popgg_close);

        closeButton.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A tap anywhere on the full-screen background closes the popup, just as the close button
        // does.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        qqButton.setVisibility(View.VISIBLE);

        // Runs before popupWindow exists, which works because the callback touches only the
        // inflated views and never the window.
        loadCustomerService();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // PopupWindow needs a non-null background on older platform versions so that outside
        // touches and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        copyWeChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StaticUtils.isWeixinAvilible(context)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(weChatNum);
                    Intent intent = new Intent();
                    // An explicit component targets WeChat's launcher activity, so WeChat opens
                    // directly instead of through a chooser.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.video_live_video_get_xkb_copy));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK is required when context is not an Activity, and startActivity
                    // would fail without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } else {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }

                // The popup closes whether or not WeChat is installed.
                popupWindow.dismiss();
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        messageText.setVisibility(View.GONE);
    }

}
