/* Stand-in for ShanYan one-tap login's OpenLoginAuthListener (com.chuanglan.shanyan_sdk.listener, vendor SDK). */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
