/*
 * Static entry points for LearnRecordView save errors and notices. They keep no state, so they may
 * be called in any order and any number of times.
 */
package com.zenretix.lorvivo.mvp.view;

/**
 * Static handlers for {@link LearnRecordView} callbacks; each one does nothing.
 */
public final class MvpViewHelper {

    /**
     * The view is never called, so a null view or message has no effect.
     */
    public static void showRecordSaveError(LearnRecordView learnRecordView, String msg, int code) {
    }

    public static void showRecordNotice(LearnRecordView learnRecordView, String msg) {
    }

    public static void handleNotice(LearnRecordView learnRecordView, String msg) {
    }

    public static void handleError(LearnRecordView learnRecordView, String msg, int code) {
    }
}
