/*
 * Collects the texts a view tree shows, finds a text view by its text, and clicks a view and then
 * runs what the click posted, all by walking the tree depth-first from the view passed in. The
 * tests read and drive screens through these helpers, matching views by their shown text rather
 * than by id.
 */
package com.zenretix.lorvivo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows, and finding and clicking its views, for tests. */
final class TestScreens {

    /**
     * Texts come in depth-first order, each parent before its children, and repeated texts are
     * kept, so callers test membership with contains rather than position.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, so returning here also skips every
        // child it holds.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only texts a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first text view under the view that shows this text, or null. */
    static TextView find(View view, String text) {
        // Unlike collect, this ignores visibility, so a hidden view whose text matches is still
        // returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view, or the nearest parent that takes clicks, and runs what the click posted:
     * ButterKnife takes no click anywhere until its posted re-enable has run.
     */
    static void click(View view) {
        // The view itself counts when it has a listener; otherwise the walk goes up through the
        // parents until one has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The click's own work may post to the main looper, and idling here runs it before the
        // test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
