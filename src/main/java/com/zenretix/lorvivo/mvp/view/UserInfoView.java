/*
 * Declares the callbacks a user-info screen implements: profile and uploaded-photo payloads, plain
 * messages, and errors as a message with an int code.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

public interface UserInfoView extends BaseView {
    void showUserMessage(String s);

    /**
     * The profile arrives as a User object in a parameter named s.
     */
    void showUserProfile(User s);

    void showUserLoadError(String errData, int code);

    void showUserSubmitError(String errData, int code);

    /**
     * 上传照片返回结果
     */
    void showUploadPhoto(UploadPhotoBean s);

    void showUserWarning(String s);

    void showUserError(String errData, int code);

    /**
     * Accepts any Object, so implementers check or cast the result themselves.
     */
    void showUserResult(Object  s);

    void showUserRetryError(String errData, int code);

    void showUserHint(String s);

    void showUserUpdateError(String errData, int code);

    void showUserDeleteError(String errData, int code);

    void showUserNotice(String s);

    void showUserCodeError(String errData, int code);
}
