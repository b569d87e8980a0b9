/* Stand-in for Umeng push's UPushSettingCallback (com.umeng.message.api, not served). */
package com.umeng.message.api;

public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
