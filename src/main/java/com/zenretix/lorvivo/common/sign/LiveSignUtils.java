/*
 * Builds a live room access address from the base URL of createRetrofit(1), ACCESS_PATH and four
 * query parameters; no request is sent here.
 */
package com.zenretix.lorvivo.common.sign;

import android.net.Uri;

import com.taltevan.base.callback.RetrofitClient;

/**
 * 直播间登录地址
 * The GET address that yields a live room's access token for one user, on the app's question-bank
 * server. The reply is {"code": 0, "data": {"access_token": ...}} when the room can be entered.
 */
public class LiveSignUtils {
    private static final String ACCESS_PATH = "tiku/mtcloud/userAccessUrlNoLogin.do";

    /**
     * @param roomId   直播间id
     * @param uid      用户id
     * @param nickname 显示的昵称
     * @param role     角色，1为学员
     */
    public static String buildLiveUrl(String roomId, String uid, String nickname, int role) {
        // Retrofit requires a base URL ending in '/', so appending the slash-less ACCESS_PATH
        // gives one separator. appendQueryParameter percent-encodes each value, so a nickname with
        // spaces or Chinese characters stays one parameter.
        return Uri.parse(RetrofitClient.createRetrofit(1).baseUrl().toString() + ACCESS_PATH).buildUpon()
                .appendQueryParameter("roomid", roomId)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("nickname", nickname)
                .appendQueryParameter("role", String.valueOf(role))
                .build()
                .toString();
    }
}
