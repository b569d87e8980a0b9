/*
 * Callbacks a presenter uses to report user-account outcomes to a screen: the loaded User, an
 * UploadPhotoBean after a photo upload, a generic Object result, text notices, and errors for the
 * various account operations, each with a message and a numeric code. All have empty defaults, so
 * a screen overrides only what it shows.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

public interface UserView extends BaseView {

    default void showUploadResult(UploadPhotoBean imgUrlRsBean) {
    }

    default void showPasswordError(String msg, int code) {
    }

    default void showBindError(String msg, int code) {
    }

    default void showNicknameError(String msg, int code) {
    }

    default void showLogoutNotice(String msg) {
    }

    default void showUser(User result) {
    }

    default void showAvatarNotice(String msg) {
    }

    default void showProfileError(String msg, int code) {
    }

    default void showUserResult(Object result) {
    }

    default void showCodeError(String msg, int code) {
    }

    default void showPhotoError(String msg, int code) {
    }

    default void showLoginError(String msg, int code) {
    }

    default void showUserNotice(String msg) {
    }

    default void showUserHint(String msg) {
    }
}
