/*
 * Full-screen popup that shares a link or video to WeChat friends or Moments through the Umeng
 * share library. One of the three show methods stores the target URL, the title and, optionally,
 * an image URL, then displays the inner popupWindow. A tap on a WeChat button sets sharePlatform
 * and calls doShare, which picks one of four share calls from linkMode and from which of those
 * fields are non-null. shareListener dismisses the popup when a share starts and, when shareType
 * is 1, writes false to IS_FIRST_DO_QUESTION. The fields persist between shows: linkMode is only
 * ever set to true, and the video and link show methods leave shareMediaUrl as a previous
 * showMediaShare set it.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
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

public class SharePopup extends PopupWindow implements View.OnClickListener {
    TextView wxCircleButton;
    TextView wxFriendButton;
    TextView closeButton;
    /**
     * This inner window, not the SharePopup instance, is the one shown and dismissed.
     */
    PopupWindow popupWindow;
    Activity activity;
    String shareTargetUrl;
    String shareMediaUrl;
    String shareTitle;
    private RelativeLayout rootLayout;
    /**
     * Set to true by showLinkShare and never reset in this class, so every later share from the
     * same instance takes the link branch of doShare.
     */
    private boolean linkMode = false;
    Map<String, String> shareParams = null;
    /**
     * Only the value 1 has an effect, in shareListener.onStart.
     */
    private int shareType = 0;
    /**
     * onClick replaces the ALIPAY default with WEIXIN or WEIXIN_CIRCLE before it calls doShare.
     */
    SHARE_MEDIA sharePlatform = SHARE_MEDIA.ALIPAY;

    public SharePopup() {
    }

    private void doShare() {


        // In link mode the image is always the launcher icon, and the stored URL and title pass
        // through unchanged.
        if (linkMode) {
            CustomUtils.shareActionLink(
                    sharePlatform,
                    activity,
                    new UMImage(activity, R.drawable.ic_launcher),
                    shareTargetUrl,
                    shareTitle,
                    BaseApplication.getInstance().getString(R.string.share_content2),
                    shareListener
            );

        } else {
            // With all three fields set, the image comes from shareMediaUrl and the description is
            // the title followed by share_download_content2.
            if (shareTargetUrl != null && shareMediaUrl != null && shareTitle != null) {
                CustomUtils.shareActionVideo(
                        sharePlatform,
                        activity,
                        new UMImage(activity, shareMediaUrl),
                        shareTargetUrl,
                        shareTitle,
                        shareTitle + BaseApplication.getInstance().getString(R.string.share_download_content2),
                        shareListener
                );

            } else if (null != shareTargetUrl) {
                // With only the target URL set, the launcher icon is used and
                // share_download_title1 is appended to the title. If shareTitle is null, Java
                // concatenation puts the text null before the suffix.
                CustomUtils.shareActionVideo(
                        sharePlatform,
                        activity,
                        new UMImage(activity, R.drawable.ic_launcher),
                        shareTargetUrl,
                        shareTitle + BaseApplication.getInstance().getString(R.string.share_download_title1),
                        BaseApplication.getInstance().getString(R.string.share_content2),
                        shareListener
                );
            } else {
                // With no target URL, the share falls back to share_register_url with
                // StaticUtils.getDaiLiID() appended, plus fixed title and content strings.
                CustomUtils.shareActionLink(
                        sharePlatform,
                        activity,
                        new UMImage(activity, R.drawable.ic_launcher),
                        BaseApplication.getInstance().getString(R.string.share_register_url) + StaticUtils.getDaiLiID(),
                        BaseApplication.getInstance().getString(R.string.share_download_content1),
                        BaseApplication.getInstance().getString(R.string.share_content2),
                        shareListener
                );
            }

        }
    }


    /**
     * 分享类型
     */
    public void setShareType(int type) {
        this.shareType = type;
    }

    /**
     * Sets all three fields, so doShare uses the media-image branch unless linkMode was set
     * earlier.
     */
    public void showMediaShare(View view, String titile, String targetUrl, String mediaUrl) {
        shareTargetUrl = targetUrl;
        shareMediaUrl = mediaUrl;
        shareTitle = titile;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Leaves shareMediaUrl untouched, so a value from an earlier showMediaShare would still route
     * doShare to the media-image branch.
     */
    public void showVideoShare(View view, String targetUrl, String title) {
        shareTargetUrl = targetUrl;
        shareTitle = title;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showLinkShare(View view, String targetUrl, String title) {
        shareTargetUrl = targetUrl;
        shareTitle = title;
        linkMode = true;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    /**
     * Handles the background and both WeChat buttons; the close button has its own listener, set
     * in the constructor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_pop:
                popupWindow.dismiss();
                break;
            case R.id.wx_hy:

                // Both buttons check that WEIXIN is installed, because Moments sharing also goes
                // through the WeChat app.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    sharePlatform = SHARE_MEDIA.WEIXIN;
                    doShare();
                } else {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }

                break;
            case R.id.wx_py:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    doShare();
                } else {
                    StringUtils.showToast(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            default:
                break;
        }

    }

    public SharePopup(Activity context) {
        super(context);
        this.activity = context;
        // The display size is read once here, so the window keeps its size from construction.
        WindowManager windowManager = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        View contentView = View.inflate(context, R.layout.share_pop, null);
        closeButton = (TextView) contentView.findViewById(R.id.share_close);
        wxCircleButton = (TextView) contentView.findViewById(R.id.wx_py);
        wxFriendButton = (TextView) contentView.findViewById(R.id.wx_hy);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_share_pop);
        wxCircleButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        closeButton.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 友盟分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Clears IS_FIRST_DO_QUESTION when a share starts, not when it succeeds, so a share
            // that is started and then cancelled also clears it.
            if (shareType == 1) {
                SPUtils.getInstance().put("IS_FIRST_DO_QUESTION", false);
            }
            // Closing at share start means the result toasts below appear after the popup is
            // already gone.
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast appends the throwable's localized message to the failure text.
            Toast.makeText(activity, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
