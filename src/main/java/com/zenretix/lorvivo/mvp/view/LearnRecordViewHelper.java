/*
 * Static entry points for a LearnRecordView that accept an error with code, a message, or a
 * LearnRecordRsBean.VBean record, and return without reading them or calling the view.
 */
package com.zenretix.lorvivo.mvp.view;

import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;

/**
 * Static handlers for {@link LearnRecordView} callbacks; each one does nothing.
 */
public final class LearnRecordViewHelper {

    public static void sendLearnRecordError(LearnRecordView learnRecordView, String msg, int code) {
    }

    public static void sendLearnRecordFailure(LearnRecordView learnRecordView, String msg, int code) {
    }

    public static void sendLearnRecordText(LearnRecordView learnRecordView, String msg) {
    }

    public static void sendLearnRecord(LearnRecordView learnRecordView, LearnRecordRsBean.VBean bean) {
    }
}
