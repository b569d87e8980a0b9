/*
 * Picks a login path from a boolean flag in the default MMKV store.
 */
package com.zenretix.lorvivo.util;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;

public class ShanYanUtils {

    public static void shanYanLogin(Activity mContext) {
        // The local variable shadows the MMKV class name, so the class is reached by its fully
        // qualified name.
        MMKV MMKV = com.tencent.mmkv.MMKV.defaultMMKV();
        // A missing key reads as false, which opens LoginActivity.
        boolean isShanYanLogin = MMKV.decodeBool("ISSHANYAN_LOGIN", false);
        if (isShanYanLogin) MyUtils.flashLogin(mContext);
        else mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }
}
