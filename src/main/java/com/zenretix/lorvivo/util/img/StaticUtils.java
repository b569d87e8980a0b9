/*
 * Static helpers for a theme check, agent id lookup, WeChat mini program launches and image
 * loading. The image helpers add one of two host prefixes to a relative path, then load it either
 * with Universal Image Loader using DisplayImageOptionsUtils or with Glide plus
 * GlideRoundTransform. Each mini program launcher first shows a CommonCenterPopup and sends the
 * WeChat request only after the right button is tapped. Agent id and user data come from a string
 * resource and HaoOuBaUtils.
 */
package com.zenretix.lorvivo.util.img;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.manager.ActivityTracker;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.CommonCenterPopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StaticUtils {
    private static final int[] APPCOMPAT_CHECK_ATTRS = {
            R.attr.colorPrimary
    };

    public static void checkAppCompatTheme(Context context) {
        // Index 0 of the returned array matches colorPrimary in APPCOMPAT_CHECK_ATTRS.
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        boolean failed = !a.hasValue(0);
        // The TypedArray is recycled before the exception can be thrown, so it is released either
        // way.
        a.recycle();
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme "
                    + "(or descendant) with the design library.");
        }
    }

    public static String getDaiLiID() {
        String idStr = BaseApplication.getContext().getString(R.string.proxy_id);
        // The resource value is used unless it is empty or "-1"; then the user's dlId is used, or
        // "" when there is no user or no id. Example: resource "-1" with dlId "12" returns "12".
        if (TextUtils.isEmpty(idStr) || "-1".equals(idStr)) {
            User user = HaoOuBaUtils.getUserInfo();
            if (user != null && user.getDlId() != null) {
                idStr = user.getDlId();
            } else {
                idStr = "";
            }
        }
        return idStr;
    }

    /**
     * 是否代理
     *
     * @return true代理版 false 非代理版
     */
    public static boolean isDaiLi(Course course) {
        // Only getIsDl() equal to 1 counts, and a null course returns false.
        if (course != null && course.getIsDl() == 1) {
            return true;
        }
        return false;
    }

    private static boolean isHUAWEI() {
        String brand = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(brand);
    }

    public static boolean isWeixinAvilible(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The SDK check comes first; if it says not installed, the installed package list is
        // searched for com.tencent.mm, ignoring case. False is returned only when both checks
        // fail.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public static void openProgram(String path) {
        // Uses the activity context tracked by ActivityTracker instead of a caller-supplied one.
        Context context = ActivityTracker.getInstance().currentContext();
        if (!isWeixinAvilible(context)) {
            //未安装微信
            ToastUtils.showShort("请先安装微信");
            return;
        }

        CommonCenterPopup centerPopup = new CommonCenterPopup(context).setTitle("温馨提示").setContent("即将跳转《示例应用》小程序").applyDefaultStyle();
        centerPopup.setRightClickListener(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            // On devices whose manufacturer is huawei, WeChat is brought up through its launch
            // intent first, and the mini program request follows 50 ms later.
            if (isHUAWEI()) {
                Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                context.startActivity(LaunchIntent);
            }
            // The Handler is bound to the Looper of the thread running the click listener.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                    // The caller's path is passed through as given; miniprogramType 0 is sent.
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;
                    //可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            }, 50);
        });

        new XPopup.Builder(context)
                .asCustom(centerPopup)
                .show();
    }

    public static void setImageBackground(ImageView bookImage, @NonNull int res) {
        if (bookImage != null) {
            // Null views are ignored; the drawable is loaded through the application context.
            bookImage.setBackground(BaseApplication.getContext().getResources().getDrawable(res));
        }
    }

    public static void setImageDrawabl(ImageView bookImage, @NonNull int res) {
        if (bookImage != null) {
            bookImage.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(res));
        }
    }

    public static void setImageDrawablone(ImageView bookImage, int res) {
        Drawable.ConstantState constantState = BaseApplication.getContext().getResources().getDrawable(res).getConstantState();
        // The drawable is only replaced when the current drawable's constant state differs from
        // res's. The view must already hold a drawable.
        if (!bookImage.getDrawable().getCurrent().getConstantState().equals(constantState)) {
            bookImage.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(res));
        }
    }


    public static void setImageDrawabltwo(ImageView bookImage, int res, int res2) {
        Drawable.ConstantState constantState = BaseApplication.getContext().getResources().getDrawable(res).getConstantState();
        // Toggles between two drawables. Example: if res is shown, res2 is set; if anything else
        // is shown, res is set.
        if (bookImage.getDrawable().getCurrent().getConstantState().equals(constantState)) {
            bookImage.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(res2));
        } else {
            bookImage.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(res));
        }
    }

    public static void setImageViewimg(ImageView bookImage, @NonNull String imgaurl) {
        if (bookImage != null) {
            imgaurl = "https://static.example/" + imgaurl;
            ImageLoader.getInstance().displayImage(imgaurl, bookImage,
                    new DisplayImageOptionsUtils().options());
        }
    }

    public static void setImageViewimgForAvatar(RoundImageView bookImage, @NonNull String imgaurl) {
        if (bookImage != null) {
            if (!TextUtils.isEmpty(imgaurl) && imgaurl.startsWith("http")) {
                ImageLoader.getInstance().displayImage(imgaurl, bookImage,
                        new DisplayImageOptionsUtils().optionsAvatar());
            } else {
                imgaurl = "https://static.example/" + imgaurl;
                ImageLoader.getInstance().displayImage(imgaurl, bookImage,
                        new DisplayImageOptionsUtils().optionsAvatar());
            }

        }
    }

    public static void setImageViewimgForLogo(ImageView bookImage, @NonNull String imgaurl) {
        if (bookImage != null) {
            // Logos and URL-list images use the assets host, not the static host used above.
            imgaurl = "https://assets.example/" + imgaurl;
            ImageLoader.getInstance().displayImage(imgaurl, bookImage,
                    new DisplayImageOptionsUtils().optionsLogo());
        }
    }

    public static void setImageViewimgForUrlImgs(ImageView bookImage, @NonNull String imgaurl) {
        if (bookImage != null) {
            imgaurl = "https://assets.example/" + imgaurl;
            ImageLoader.getInstance().displayImage(imgaurl, bookImage,
                    new DisplayImageOptionsUtils().options());
        }
    }

    public static void setRoundImage(Context mContext, ImageView bookImage, @NonNull String imgaurl) {
        // Uses a default corner radius of 4.
        setRoundImage(mContext, bookImage, imgaurl, 4);

    }

    /**
     * Same as setRoundImage except that CenterCrop is not applied ahead of the rounding transform.
     */
    public static void setRoundImageFitXy(Context mContext, ImageView bookImage, @NonNull String imgaurl, int radius) {

        // Rounds the image without cropping it first; app_bg is both the placeholder and the error
        // image.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transform(new GlideRoundTransform(radius));
        Glide.with(mContext)
                .load("https://assets.example/" + imgaurl)
                .apply(options)
                .into(bookImage);
    }

    public static void startForApple(Context context) {
        // Without a logged-in user, this shows a toast and no popup appears.
        if (!HaoOuBaUtils.isLogin()) {
            StringUtils.showToast("登录失效，请重新登录...");
            return;
        }

        CommonCenterPopup centerPopup = new CommonCenterPopup(context).setTitle("温馨提示").setContent("即将跳转《示例应用》小程序").applyDefaultStyle();
        centerPopup.setRightClickListener(() -> {
            // The check used here is CustomUtils.isWeixinAvilible; if it returns false, the tap
            // does nothing.
            if (CustomUtils.isWeixinAvilible(context)) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_APP_ID";
                // The path is built as pages/tuanke/tuanke?dlId=..&phoneNumber=..&sysUserId=..;
                // for example, dlId "12", account "a" and user id "5" give
                // pages/tuanke/tuanke?dlId=12&phoneNumber=a&sysUserId=5.
                StringBuffer stringBuffer = new StringBuffer("pages/tuanke/tuanke?");
                stringBuffer.append("dlId=" + getDaiLiID() + "&");
                //phoneNumber
                stringBuffer.append("phoneNumber=" + HaoOuBaUtils.getUserInfo().getAccount() + "&");
                stringBuffer.append("sysUserId=" + HaoOuBaUtils.getUserId());
                req.path = stringBuffer.toString();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;
                //可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });

        new XPopup.Builder(context)
                .asCustom(centerPopup)
                .show();
    }

    public static void setRoundImage(Context mContext, ImageView bookImage,
                                     @NonNull String imgaurl, int radius) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transform(new CenterCrop(), new GlideRoundTransform(radius));
        Glide.with(mContext)
                .load("https://assets.example/" + imgaurl)
                .apply(options)
                .into(bookImage);
    }
}
