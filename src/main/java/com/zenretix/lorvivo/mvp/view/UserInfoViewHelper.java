/*
 * Static entry points that take a UserInfoView plus a message, an error with code, a User, an
 * UploadPhotoBean or an Object, and return without reading them or calling the view.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

/**
 * Static handlers for {@link UserInfoView} callbacks; each one does nothing.
 */
public final class UserInfoViewHelper {

    public static void sendUserInfoError(UserInfoView userListView, String maxLoadScore, int code) {
    }

    /**
     * The Object result is accepted under the name maxLoadScore and ignored; no cast occurs.
     */
    public static void sendUserInfoResult(UserInfoView userListView, Object maxLoadScore) {
    }


    public static void sendUserInfoFailure(UserInfoView userListView, String maxLoadScore, int code) {
    }

    public static void sendUserName(UserInfoView userListBeans, String msg) {
    }

	public static void sendUserNameError(UserInfoView uhv, String msg, int code) {
	}

	public static void sendUserAvatar(UserInfoView uhv, String masg) {
	}

	public static void sendUserAvatarError(UserInfoView uhv, String masg, int code) {
	}

    public static void sendUserPhone(UserInfoView userListBeans, String msg) {
    }

	public static void sendUserPhoneError(UserInfoView uhv, String errData, int code) {
	}

	/**
	 * Takes the UploadPhotoBean that UserInfoView.showUploadPhoto accepts, but does not call it.
	 */
	public static void sendUploadPhoto(UserInfoView uhv, UploadPhotoBean photoBean) {
	}

    public static void sendUserEmail(UserInfoView userListBeans, String maxLoadScore) {
    }

	public static void sendUserEmailError(UserInfoView uhv, String maxLoadScore, int code) {
	}

    /**
     * The User argument is not passed to showUserProfile, so the screen's profile is left as it
     * was.
     */
    public static void sendUserProfile(UserInfoView userListBeans, User remoteUserinfo) {
    }

    public static void sendUserProfileError(UserInfoView userListBeans, String msg, int code) {
    }
}
