package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.personal.UploadPhotoBean;
import com.zenretix.lorvivo.entity.personal.User;

/**
 * Callbacks for user account screens. Error methods take a message and a code, and notice and hint
 * methods take only a message.
 */
public interface UserView extends BaseView {

    void showUploadResult(UploadPhotoBean imgUrlRsBean);

    void showPasswordError(String msg, int code);

    void showBindError(String msg, int code);

    void showNicknameError(String msg, int code);

    void showLogoutNotice(String msg);

    void showUser(User result);

    void showAvatarNotice(String msg);

    void showProfileError(String msg, int code);

    void showUserResult(Object result);

    void showCodeError(String msg, int code);

    void showPhotoError(String msg, int code);

    void showLoginError(String msg, int code);

    void showUserNotice(String msg);

    void showUserHint(String msg);
}
