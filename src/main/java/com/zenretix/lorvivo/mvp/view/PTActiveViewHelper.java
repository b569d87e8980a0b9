/*
 * Static entry points that take a PTActiveView plus a message, a message with code, a list or an
 * Object, and return at once without touching the view.
 */
package com.zenretix.lorvivo.mvp.view;

import java.util.List;

/**
 * Static handlers for {@link PTActiveView} callbacks; each one does nothing.
 */
public final class PTActiveViewHelper {

    public static void notifyActiveMessage(PTActiveView ptActiveView, String msg) {
    }

    public static void notifyActiveAlert(PTActiveView ptActiveView, String msg, int code) {
    }

    /**
     * Takes a raw List, whereas PTActiveView.showActiveList takes List<PTActiveBean>; this method
     * does not call it.
     */
    public static void notifyActiveList(PTActiveView ptActiveView, List bean) {
    }

    /**
     * Any Object is accepted and ignored.
     */
    public static void notifyActiveResult(PTActiveView ptActiveView, Object o) {
    }

    public static void notifyActiveError(PTActiveView ptActiveView, String msg, int code) {
    }

    public static void notifyActiveStatus(PTActiveView ptActiveView, String msg, int code) {
    }

    public static void notifyActiveText(PTActiveView ptActiveView, String msg) {
    }

    public static void notifyActiveNote(PTActiveView ptActiveView, String msg) {
    }

    public static void notifyActiveFailure(PTActiveView ptActiveView, String msg, int code) {
    }

    public static void notifyActiveCodeError(PTActiveView ptActiveView, String msg, int code) {
    }
}
