/* Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served): the share service is
 * not rebuilt. A platform counts as installed when its client app (WeChat, Alipay) is installed on
 * the device; a share never leaves the app, so no result is waited for in onActivityResult. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A real platform hands its answer back here; the stand-in's shares finish on their own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case ALIPAY:
                return "com.eg.android.AlipayGphone";
            default:
                throw new IllegalArgumentException("Unknown platform " + platform);
        }
    }
}
