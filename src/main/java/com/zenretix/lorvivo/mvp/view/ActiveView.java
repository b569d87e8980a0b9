/*
 * Callbacks an activity screen implements so a presenter can hand back PTActiveBean lists, a
 * generic result, text notices and per-operation errors made of a message and a numeric code; none
 * has a default body, so an implementer must define every one.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.active.PTActiveBean;

import java.util.List;

public interface ActiveView extends BaseView {

    void showActiveHint(String msg);


    /**
     * 展示活动列表
     */
    void showActiveList(List<PTActiveBean> data);

    void showActiveNotice(String msg);

    void showActiveListError(String msg, int code);

    void showActiveResult(Object result);

    void showActiveMessage(String msg);

    void showPraiseError(String msg, int code);

    void showDetailError(String msg, int code);

    void showSignUpError(String msg, int code);

    void showJoinActiveError(String msg, int code);
}
