/*
 * Shows a customer-service contact number fetched from the server, with a button that copies the
 * number and launches an external app. Only the two-argument constructor inflates the layout,
 * wires the buttons, starts loadCustomerService and builds the full-screen inner window that the
 * other methods use. loadCustomerService sends the default course id and StaticUtils.getDaiLiID,
 * and on success stores weChatNum and fills the number label. showPopup shows the inner window
 * when a user is cached and otherwise opens a LoginPopup. The copy button reads weChatNum, so it
 * copies whatever the last successful fetch stored.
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
import com.taltevan.base.callback.RxResultUtils;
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

public class WeChatServicePopup extends PopupWindow {
    /**
     * This constructor sets none of the views, the context or the inner window.
     */
    public WeChatServicePopup() {
        super();
    }

    TextView weChatNumView, copyButton, qqButton;
    TextView contentText;
    Map<String, Object> requestParams = null;
    PopupWindow popupWindow;
    Context context;
    /**
     * Written by the success callback and read by the copy button's click handler.
     */
    String weChatNum;


    public void loadCustomerService() {
        this.requestParams = new HashMap<>();
        requestParams.put("courseId", String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId()));
        requestParams.put("id", StaticUtils.getDaiLiID());
        // When there is no network no request is made, and the number label keeps the text from
        // the layout.
        if (CustomUtils.isNetWorkConnected(context)) {
            RetrofitClient.createRetrofit(1).create(TikuApi.class).getDailiDomainById(RequestParams.build(requestParams)).compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber<CustomerServiceBean>() {
                @Override
                protected void onSuccess(CustomerServiceBean customerServiceBean) {
                    // A null response or a null V is ignored, which leaves the views as they are.
                    if (customerServiceBean != null && customerServiceBean.getV() != null) {
                        CustomerServiceBean.VBean vInfo = customerServiceBean.getV();
                        weChatNum = vInfo.getWeiXinNum();
                        String contentGuide = vInfo.getWeiXinContent();
                        // The label changes only when the content guide is non-empty. Text longer
                        // than 101 characters is cut to its first 100, so a 101-character text is
                        // kept whole.
                        if (!StringUtils.isEmpty(contentGuide)) {
                            if (contentGuide.length() > 101) {
                                contentGuide = contentGuide.substring(0, 100);
                            }
                            weChatNumView.setText("微信号: " + weChatNum);
                            // Values 0, 1 and 2 all set the same button text; any other showType
                            // leaves it unchanged.
                            if (showType == 1 || showType == 0) {
                                copyButton.setText(BaseApplication.getContext().getString(R.string.main_copy_open_weChat));
                            } else if (showType == 2) {
                                copyButton.setText(BaseApplication.getContext().getString(R.string.main_copy_open_weChat));
                            }
                        }
                    }
                }

                // Failures are ignored, with no toast and no change to the views.
                @Override
                protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
                }
            });
        }
    }

    private int showType = 0;

    /**
     * Guide text is shown only when non-empty; otherwise the view keeps its current visibility,
     * which is GONE after construction. The flags are set after showAtLocation, and update()
     * applies them to the open window.
     */
    public void showPopup(View anchor, String contentGuide) {

        if (HaoOuBaUtils.getUserInfo() != null) {
            if (!StringUtils.isEmpty(contentGuide)) {
                contentText.setText(contentGuide);
                contentText.setVisibility(View.VISIBLE);
            }
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.update();
        } else {
            // With no cached user, a LoginPopup opens at the same anchor instead of this popup.
            LoginPopup loginPopup = new LoginPopup(context);
            loginPopup.showAsDropDown(anchor);
        }

    }

    private RelativeLayout rootLayout;
    private TextView closeButton;

    /**
     * loadCustomerService starts before the inner window exists; its callback only touches views
     * assigned above.
     */
    public WeChatServicePopup(final Context c, final int showType) {
        super(c);
        this.context = c;
        this.showType = showType;
        final View view = View.inflate(c, R.layout.activity_popgg, null);
        weChatNumView = (TextView) view.findViewById(R.id.popgg_btn);
        copyButton = (TextView) view.findViewById(R.id.popgg_btn_No);
        qqButton = (TextView) view.findViewById(R.id.popgg_btn_qq);
        contentText = (TextView) view.findViewById(R.id.popg_txt);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_pop_gg);
        closeButton = (TextView) view.findViewById(R.id.popgg_close);
        // TouchDark handles the touch feedback for the close button; the click handler below
        // closes the window.
        closeButton.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping anywhere on the root layout also closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The guide text starts hidden until showPopup receives non-empty text.
        contentText.setVisibility(View.GONE);
        qqButton.setVisibility(View.VISIBLE);
        loadCustomerService();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.PopXkb);

        // A non-null background lets PopupWindow handle outside touches and Back on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When the app is available, the number goes to the clipboard, a toast is shown
                // and the app's launcher activity starts. FLAG_ACTIVITY_NEW_TASK is needed because
                // c may not be an Activity. The popup closes on both branches.
                if (StaticUtils.isWeixinAvilible(c)) {
                    ClipboardManager cmb = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(weChatNum);

                    Intent i = new Intent();
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

                    StringUtils.showToast(BaseApplication.getContext().getString(R.string.video_live_video_get_xkb_copy));
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setComponent(cn);
                    c.startActivity(i);
                } else {
                    StringUtils.showToast(BaseApplication.getContext().getString(R.string.toast_insert_wechat));
                }
                popupWindow.dismiss();
            }
        });

        // This button only closes the popup.
        qqButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popupWindow.dismiss();

            }
        });
    }
}
