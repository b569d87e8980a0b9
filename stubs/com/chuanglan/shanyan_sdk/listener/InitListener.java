/* Stand-in for ShanYan one-tap login's InitListener (com.chuanglan.shanyan_sdk.listener, vendor SDK). */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
