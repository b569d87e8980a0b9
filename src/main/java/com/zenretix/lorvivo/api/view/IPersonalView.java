/*
 * Declares empty default callbacks for the user's current state and for class-type and item home
 * data; each success is delivered as a raw String.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;

public interface IPersonalView extends IBaseView {
    default void getUserCurrentStateSuc(String data) {
    }

    default void getUserCurrentStateFail(String msg, int code) {
    }

    //首页数据
    default void getBanXingAndItemInfosNoLoginSuc(String data) {
    }

    default void getBanXingAndItemInfosNoLoginFail(String msg, int code) {
    }

}
