/*
 * Static helpers with no shared state, each standing alone. Only showToast touches Android, by
 * posting to the main looper.
 */
package com.zenretix.lorvivo.util.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltevan.base.common.BaseApplication;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Text and list checks and a short toast, used all over the app.
 */
public class StringUtils {

    /**
     * Compiled once and reused. The text must be "1", then a digit from 3 to 9, then nine more
     * digits, 11 in all; a leading "12" or a twelfth digit fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null, "" and blank text count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * "" in place of null, for setText.
     */
    public static String setNoNullText(String text) {
        return text == null ? "" : text;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String text) {
        // Surrounding spaces are trimmed before matching, and null gives false rather than
        // throwing.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /**
     * Wraps an HTML fragment so that its images fit the width of the WebView.
     */
    public static String getNewContent(String html) {
        // setNoNullText keeps a null fragment from showing as the word null inside the body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + setNoNullText(html) + "</body></html>";
    }

    /**
     * A short toast with the application context; callable from any thread.
     */
    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
