/*
 * Abstract callbacks a learning-record screen must all implement to receive a
 * LearnRecordRsBean.VBean, a notice, or load and save errors with codes.
 */
package com.zenretix.lorvivo.mvp.view;

import com.taltevan.base.common.BaseView;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;

public interface LearnRecordView extends BaseView {

    void showRecordError(String msg, int code);

    void showRecordSaveError(String msg, int code);

    void showLearnRecord(LearnRecordRsBean.VBean result);

    void showRecordNotice(String msg);
}
