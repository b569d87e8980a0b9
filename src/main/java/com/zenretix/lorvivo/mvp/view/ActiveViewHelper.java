/*
 * Gives ActiveView callers shared static entry points for the sign-up, praise, join, list, detail
 * and notice results. Every handler returns at once without touching the view, so a caller that
 * forwards to them leaves the screen unchanged. No shared state is read or written.
 */
package com.zenretix.lorvivo.mvp.view;

import java.util.List;

/**
 * Static handlers for {@link ActiveView} callbacks; each one does nothing.
 */
public final class ActiveViewHelper {

    /**
     * No argument is read, so a null view or payload has no effect. A raw List accepts any
     * element type, and nothing checks it against the view's List<PTActiveBean>.
     */
    public static void showSignUpError(ActiveView activeView, String msg, int code) {
    }

    public static void showActiveHint(ActiveView activeView, String msg) {
    }

    public static void showPraiseError(ActiveView activeView, String msg, int code) {
    }

    public static void showActiveList(ActiveView activeView, List list) {
    }

    public static void showDetailError(ActiveView activeView, String msg, int code) {
    }

    public static void showJoinActiveError(ActiveView activeView, String msg, int code) {
    }

    public static void showActiveNotice(ActiveView activeView, String msg) {
    }

    public static void showActiveMessage(ActiveView activeView, String msg) {
    }

    public static void showActiveListError(ActiveView activeView, String msg, int code) {
    }

    /**
     * The result is typed Object, so any payload, null included, is accepted and ignored.
     */
    public static void showActiveResult(ActiveView activeView, Object result) {
    }
}
