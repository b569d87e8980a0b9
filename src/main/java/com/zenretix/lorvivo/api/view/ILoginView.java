/*
 * Declares the callbacks for verification-code, login, token, profile-edit, feedback and upload
 * requests. Each is an empty default, so a screen overrides only the ones it handles. Login
 * succeeds with a User object and image upload with an UploadPhotoBean, while the other successes
 * deliver a String.
 */
package com.zenretix.lorvivo.api.view;

import com.taltevan.base.common.IBaseView;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

public interface ILoginView extends IBaseView {
    default void sendVerifiyCodeForAppQrcodeZXZBKTNoLoginSuc(String data) {
    }

    default void sendVerifiyCodeForAppQrcodeZXZBKTNoLoginFail(String msg, int code) {
    }

    default void userLoginSuc(User data) {
    }

    default void userLoginFail(String msg, int code) {
    }

    default void getTokenSuc(String data) {
    }

    default void getTokenFail(String msg, int code) {
    }

    default void editUserSuc(String data) {
    }

    default void editUserFail(String msg, int code) {
    }

    //意见反馈
    default void commitFeedBackSucc(String data) {
    }

    default void commitFeedBackFail(String msg, int code) {
    }

    default void upLoadImageSucc(UploadPhotoBean data) {
    }

    default void upLoadImageFail(String msg, int code) {
    }

    default void upLoadVideoSucc(String data) {
    }

    default void upLoadVideoFail(String msg, int code) {
    }
}
