/*
 * Fetches a contact phone number and WeChat number for the default course and agent id. It then
 * lets the user dial the phone, or copy the WeChat number and open WeChat. onCreate() finds the
 * views and wires both buttons before calling loadCustomerService(), because the success callback
 * writes phone and wxNum and updates those views. The button handlers read phone and wxNum from
 * the fields, so they use whatever the last successful load set.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.CustomerServiceBean;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom popup offering a phone call or WeChat contact. Both are loaded from the server each time
 * onCreate() runs.
 */
public class CustomerServicePop extends BottomPopupView {

    private TextView wxNumView;
    private TextView wxOpenView;
    private TextView callPhoneView;
    private TextView phoneView;
    /**
     * Set only by a successful load that returns non-empty values; until then both stay null.
     */
    private String phone,wxNum;
    private Context context;

    public CustomerServicePop(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sends no request when there is no network, which leaves the rows as the layout defines them.
     * A failed request is only logged, so the popup stays open with those same rows.
     */
    public void loadCustomerService() {
        Map<String, Object> param = new HashMap<>();
        // getDeftCourse() is dereferenced here, so a default course must exist when onCreate()
        // runs.
        param.put("courseId", String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId()));
        param.put("id", StaticUtils.getDaiLiID());
        if (CustomUtils.isNetWorkConnected(context)) {
            RetrofitClient.createRetrofit(1).create(TikuApi.class).getDailiDomainById(RequestParams.build(param))
                    .compose(RxResultUtils.handleStringResult())
                    .subscribeWith(new CommonSubscriber<CustomerServiceBean>() {
                        @Override
                        protected void onSuccess(CustomerServiceBean customerServiceBean) {

                            // A null response or a null v changes nothing: the rows stay as laid
                            // out and the popup stays open.
                            if (customerServiceBean != null && customerServiceBean.getV() != null) {
                                CustomerServiceBean.VBean vBean = customerServiceBean.getV();
                                // The phone and WeChat rows are shown or hidden independently.
                                // Only when both are empty does the popup toast and call dismiss().
                                if (!TextUtils.isEmpty(vBean.getTeacherPhone()) || !TextUtils.isEmpty(vBean.getWeiXinNum())) {
                                    if (!TextUtils.isEmpty(vBean.getTeacherPhone())) {
                                        phone = vBean.getTeacherPhone();
                                        callPhoneView.setVisibility(VISIBLE);
                                        phoneView.setText(phone);
                                    } else {
                                        callPhoneView.setVisibility(GONE);
                                    }
                                    if (!TextUtils.isEmpty(vBean.getWeiXinNum())) {
                                        wxNum = vBean.getWeiXinNum();
                                        wxOpenView.setVisibility(VISIBLE);
                                        wxNumView.setText(wxNum);
                                    } else {
                                        wxOpenView.setVisibility(GONE);
                                    }
                                } else {
                                    ToastUtils.showShort("暂未配置客服信息");
                                    dismiss();
                                }
                            }
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            Log.e("获取微信信息", errorMsg);
                        }
                    });
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        phoneView = findViewById(R.id.tv_phone_coder);
        callPhoneView = findViewById(R.id.tc_call_phone);
        wxNumView = findViewById(R.id.tv_wx_coder);
        wxOpenView = findViewById(R.id.tv_wx_open);
        wxOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat number is copied to the clipboard before WeChat's launcher activity
                // opens, so it can be pasted there. dismiss() runs whether or not WeChat is
                // installed.
                if (StaticUtils.isWeixinAvilible(context)) {
                    ClipboardManager mClipboardManager = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setText(wxNum);
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.video_live_video_get_xkb_copy));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } else {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                dismiss();
            }
        });
        callPhoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
                dismiss();
            }
        });
        loadCustomerService();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_customer_service;
    }
}
