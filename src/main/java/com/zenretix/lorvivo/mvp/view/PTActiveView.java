/*
 * Declares the callbacks an activity screen implements: messages, errors with a code, any-Object
 * results, and the PTActiveBean list.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import java.util.List;

public interface PTActiveView extends BaseView {
    void showMessage(String msg);
    void showLoadError(String msg, int code);
    void showStateError(String msg, int code);
    void showCodeError(String msg, int code);
    void showWarning(String msg);
    void showNetworkError(String msg, int code);
    void showNotice(String msg);
    void showFailure(String msg, int code);
    /**
     * Takes any Object, so the implementer decides how to interpret it.
     */
    void showResult(Object o);
    /**
     * 活动数据
     */
    void showActiveList(List<PTActiveBean> bean);
}
