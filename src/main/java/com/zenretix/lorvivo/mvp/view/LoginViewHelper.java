/*
 * Gives UserView callers static entry points for login, verification code, binding, photo upload,
 * user info, record and wrong-subject results. Error forms take a message and an int code. Success
 * forms take a message or a payload such as User or UploadPhotoBean. None of them touches the view
 * or holds state, and none depends on the order of calls.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

/**
 * Static handlers for {@link UserView} callbacks; each one does nothing.
 */
public final class LoginViewHelper {

    /**
     * Arguments are never read, so a null view or message changes nothing.
     */
    public static void showUserNotice(UserView userView, String msg) {
    }

    public static void showPhotoError(UserView userView, String msg, int code) {
    }

    public static void showAvatarNotice(UserView userView, String msg) {
    }

    public static void showCodeError(UserView userView, String msg, int code) {
    }

    public static void showBindError(UserView userView, String msg, int code) {
    }

    public static void showUserHint(UserView userView, String msg) {
    }

    /**
     * The User passed in is neither stored nor shown, so any display of it happens in the caller.
     */
    public static void showUser(UserView userView, User user) {
    }

    public static void showLoginError(UserView userView, String msg, int code) {
    }

    public static void onUploadPhotoFailure(UserView userView, String msg, int code) {
    }

    public static void onRecordSuccess(UserView userView, String msg) {
    }

    /**
     * The UploadPhotoBean result is ignored, so a successful upload shows nothing through this
     * handler.
     */
    public static void onUploadPhotoSuccess(UserView userView, UploadPhotoBean uploadPhotoBean) {
    }

    public static void onCodeSuccess(UserView userView, String msg) {
    }

    public static void onCodeFailure(UserView userView, String msg, int code) {
    }

    public static void onWrongSubjectSuccess(UserView userView, Object result) {
    }

    public static void onUserInfoFailure(UserView userView, String msg, int code) {
    }

    public static void onUserInfoSuccess(UserView userView, String msg) {
    }

    public static void onRecordFailure(UserView userView, String msg, int code) {
    }

    public static void onWrongSubjectFailure(UserView userView, String msg, int code) {
    }
}
