/*
 * Declares the result callbacks for activity and initial-course requests as Suc/Fail pairs. Every
 * method is an empty default, so an implementing screen overrides only the outcomes it shows, and
 * the rest are silently ignored.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import java.util.List;

public interface IActiveView extends IBaseView {
    default void getSignUpActivityPageNoLoginSuc(String data) {
    }

    default void getSignUpActivityPageNoLoginFail(String msg, int code) {
    }

    /**
     * The success data is typed only as Object, so the receiver must cast or inspect it.
     */
    default void signUpActivityNoLoginSuc(Object data) {
    }

    default void signUpActivityNoLoginFail(String msg, int code) {
    }

    default void getHotActivityPageSuc(String data) {
    }

    default void getHotActivityPageFail(String msg, int code) {
    }

    default void getHotActivityByIdSuc(String data) {
    }

    default void getHotActivityByIdFail(String msg, int code) {
    }

    //获取所有初始班型
    default void getCoursesInitByDlIdNewNoLoginSuc(List<PTActiveBean> data) {
    }

    default void getCoursesInitByDlIdNewNoLoginFail(String msg, int code) {
    }
}
