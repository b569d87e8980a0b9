/* Stand-in for ShanYan one-tap login's OneKeyLoginListener (com.chuanglan.shanyan_sdk.listener, vendor SDK). */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
