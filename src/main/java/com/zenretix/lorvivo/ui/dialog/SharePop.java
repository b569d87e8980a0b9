/*
 * A share sheet that sends content to WeChat Moments or a WeChat chat through the Umeng share SDK.
 * The Activity constructor inflates the layout, wires the buttons and builds an inner full-screen
 * PopupWindow. One of the three show methods stores the title and URLs and displays that window. A
 * button click then picks the target platform, and SharActioin picks a link or video share from
 * isWeb and which fields are non-null. The listener dismisses the window when sharing starts and
 * toasts the result.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.util.anim.TouchDark;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.Map;

/**
 * Display and dismissal go through the inner popupWindow field rather than this instance, which is
 * only constructed via super.
 */
public class SharePop extends PopupWindow implements OnClickListener {

    TextView share_close, wx_py, wx_hy;
    Activity context;
    PopupWindow popupWindow;
    String TargetUrl;
    String Mediaurl;
    String Title;
    /**
     * Only showAsWebDown sets this, and nothing clears it, so later shows on the same instance
     * keep taking the link-share path.
     */
    private boolean isWeb = false;
    private RelativeLayout rlSharePop;
    Map<String, String> pMap = null;
    /**
     * Leaves popupWindow and context null, so the show methods and clicks rely on the Activity
     * constructor.
     */
    public SharePop() {
        super();
    }
    /**
     * Only the value 1 is checked, in the listener's onStart, where it clears the stored
     * IS_FIRST_DO_QUESTION flag.
     */
    private int type = 0;

    public SharePop(final Activity context) {
        super(context);
        this.context = context;
        // Used only to size the popup to the full display, so the rl_share_pop backdrop covers the
        // screen and a tap outside the buttons lands on it and dismisses.
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.share_pop, null);
        share_close = (TextView) view.findViewById(R.id.share_close);
        wx_py = (TextView) view.findViewById(R.id.wx_py);
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);
        rlSharePop = (RelativeLayout) view.findViewById(R.id.rl_share_pop);
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        rlSharePop.setOnClickListener(this);
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, m.getDefaultDisplay().getWidth(), m.getDefaultDisplay().getHeight());
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // A non-null background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_pop:
                popupWindow.dismiss();
                break;
            case R.id.wx_py:
                // Both buttons check for the WEIXIN app, because Moments sharing also goes through
                // it; without it only a toast is shown.
                if (UMShareAPI.get(context).isInstall(context,
                        SHARE_MEDIA.WEIXIN)) {

                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                } else {
                    StringUtils.showToast(
                            BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(context,
                        SHARE_MEDIA.WEIXIN)) {

                    share_media = SHARE_MEDIA.WEIXIN;
                    SharActioin();
                } else {
                    StringUtils.showToast(
                            BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
        }
    }

    /**
     * The default is overwritten by both share buttons before SharActioin runs.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    private void SharActioin() {
        // Worked cases: showAsDropDown with title, target and media all non-null gives a video
        // share with the Mediaurl image. showAsLiveDown sets no Mediaurl, so a fresh instance
        // reaches the second branch with the launcher icon. A null TargetUrl gives the
        // registration link with the agent id appended.
        if (isWeb) {
            CustomUtils.shareActionLink(share_media, context, new UMImage(
                            context, R.drawable.ic_launcher),
                    TargetUrl, Title,
                    BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);

        } else {
            if (TargetUrl != null && Mediaurl != null && Title != null) {
                CustomUtils.shareActionVideo(share_media, context, new UMImage(
                                context, Mediaurl),
                        TargetUrl,
                        Title,
                        Title + BaseApplication.getInstance().getString(R.string.share_download_content2),
                        umShareListener);
            } else if (TargetUrl != null) {

                // Title is concatenated unchecked here, so a null Title becomes the text "null"
                // before the suffix.
                CustomUtils.shareActionVideo(share_media, context, new UMImage(
                                context, R.drawable.ic_launcher),
                        TargetUrl,
                        Title + BaseApplication.getInstance().getString(R.string.share_download_title1),
                        BaseApplication.getInstance().getString(R.string.share_content2),
                        umShareListener);
            } else {
                CustomUtils.shareActionLink(share_media, context, new UMImage(
                                context, R.drawable.ic_launcher),
                        BaseApplication.getInstance().getString(R.string.share_register_url) + StaticUtils.getDaiLiID(),
                        BaseApplication.getInstance().getString(R.string.share_download_content1),
                        BaseApplication.getInstance().getString(R.string.share_content2),
                        umShareListener);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Fields are stored before showing because the share runs later on a button click and reads
     * them then. The touch settings are applied after showAtLocation, and update() makes them take
     * effect on the window already shown.
     */
    public void showAsDropDown(View parent, String Title, String TargetUrl, String Mediaurl) {
        this.TargetUrl = TargetUrl;
        this.Mediaurl = Mediaurl;
        this.Title = Title;
        popupWindow.showAtLocation(parent, Gravity.CENTER,
                0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Unlike showAsDropDown, this leaves Mediaurl as it was, so a value from an earlier show on
     * this instance still counts in SharActioin.
     */
    public void showAsLiveDown(View parent, String TargetUrl, String Title) {
        this.TargetUrl = TargetUrl;
        this.Title = Title;

        popupWindow.showAtLocation(parent, Gravity.CENTER,
                0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }

    public void showAsWebDown(View parent, String TargetUrl, String Title) {
        this.TargetUrl = TargetUrl;
        this.Title = Title;
        this.isWeb = true;

        popupWindow.showAtLocation(parent, Gravity.CENTER,
                0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The flag is written when sharing starts, not on success, so a cancelled or failed
            // share still clears it when type is 1.
            if (type == 1) {
                SPUtils.getInstance().put("IS_FIRST_DO_QUESTION", false);
            }
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Appends the throwable's localized message to the failure toast; the other outcomes
            // show fixed text.
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
