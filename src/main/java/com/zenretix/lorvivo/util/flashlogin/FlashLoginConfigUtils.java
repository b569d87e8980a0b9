/*
 * Builds the ShanYan SDK's UI settings for its one-tap login page from constants alone, so every
 * call gives an equal config.
 */
package com.zenretix.lorvivo.util.flashlogin;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.zenretix.lorvivo.base.AppConstants;

/**
 * 闪验授权页配置
 */
public class FlashLoginConfigUtils {

    /**
     * The one-tap login page: its title and the app's user agreement and privacy policy, which the
     * user accepts by logging in there.
     */
    public static ShanYanUIConfig getAuthThemeConfigBuilderFromSp(Context context) {
        // Each setAppPrivacy call pairs a link label with the AppConstants URL it opens.
        return new ShanYanUIConfig.Builder()
                .setNavText("一键登录")
                .setAppPrivacyOne("用户协议", AppConstants.USER_AGREEMENT_URL)
                .setAppPrivacyTwo("隐私政策", AppConstants.PRIVACY_POLICY_URL)
                .build();
    }
}
