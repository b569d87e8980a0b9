/*
 * Wraps MMKV's default store behind one shared object for app preferences: font scale, exam text
 * size, the user sign token, and several popup and switch flags. Each getter decodes a key with a
 * fallback value, and its setter encodes under the same key, so the two must keep key names in
 * step. User data is not stored here but is taken from LocalDataUtils.
 */
package com.zenretix.lorvivo.util;

import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

public class MMKVUtils {

    public static final String KEY_USER_SIGN_TOKEN = "UserSignToken";

    /**
     * The JVM initialises this holder class on the first getInstance call, which gives one
     * instance without explicit locking.
     */
    private static class MMKVHolder {
        private final static MMKVUtils INSTANCE = new MMKVUtils();
    }

    public static MMKVUtils getInstance() {
        return MMKVHolder.INSTANCE;
    }

    /**
     * 获取字体的放大比例
     */
    public Float getFontScaleFloat() {
        // Returns 1 when no scale has been saved; getExamTextSize below falls back to 15 in the
        // same way.
        return MMKV.defaultMMKV().decodeFloat("TStype", 1);
    }

    public int getExamTextSize() {
        return MMKV.defaultMMKV().decodeInt("TSize", 15);
    }

    public String getProxyId() {
        return getUserInfo().getDlId();
    }

    public User getUserInfo() {
        return LocalDataUtils.getInstance().getUserInfo();
    }

    public String getUserSignToken() {
        return MMKV.defaultMMKV().decodeString(KEY_USER_SIGN_TOKEN, "");
    }

    public boolean isShowFeedPoped(String cardId, String nickName) {
        // The key is the card id and nickname joined with nothing between them, which matches what
        // setShowFeedPop writes. An unset pair reads as false.
        return MMKV.defaultMMKV().decodeBool(cardId + nickName, false);
    }

    public boolean isShowTkPop() {
        return MMKV.defaultMMKV().decodeBool("showTkPop", false);
    }

    public boolean isSwitchZkTk() {
        return MMKV.defaultMMKV().decodeBool("switchZkTk", false);
    }

    public void remove(String key) {
        MMKV.defaultMMKV().remove(key);
    }

    /**
     * 保存字体大小
     */
    public void setExamTextSize(int textSize) {
        Log.e("setExamTextSize", textSize + "");
        MMKV.defaultMMKV().encode("TSize", textSize);
    }


    /**
     * 保存字体放大比例
     */
    public void setFontScaleFloat(Float fontStyle) {
        MMKV.defaultMMKV().encode("TStype", fontStyle);
    }

    public void setShowFeedPop(String cardId, String nickName, boolean isShow) {
        MMKV.defaultMMKV().encode(cardId + nickName, isShow);
    }

    public void setShowTkPop(boolean isShow) {
        MMKV.defaultMMKV().encode("showTkPop", isShow);
    }

    public void setSwitchZkTiku(boolean isSwitch) {
        MMKV.defaultMMKV().encode("switchZkTk", isSwitch);
    }

    public void setUserSignToken(String userSignToken) {
        MMKV.defaultMMKV().encode(KEY_USER_SIGN_TOKEN, userSignToken);
    }
}
