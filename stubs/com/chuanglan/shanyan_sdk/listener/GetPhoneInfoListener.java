/* Stand-in for ShanYan one-tap login's GetPhoneInfoListener (com.chuanglan.shanyan_sdk.listener, vendor SDK). */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
