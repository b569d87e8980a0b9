/*
 * Builds styled text by finding each SpanInfo's substring in the plain text and laying a colour,
 * an optional pixel size and an optional click handler over every match. Entries are handled in
 * list order, and a stretch of text that matches several entries gets spans from each. SpanInfo
 * only carries the settings for one substring; getTextSpan does all the searching and span
 * setting.
 */
package com.zenretix.lorvivo.util.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 文字部分变色、变大小、可点击
 * The TextView showing a clickable span needs LinkMovementMethod for the clicks to arrive.
 */
public class TextColorSizeHelper {

    /**
     * Styles every occurrence of each span's text within text.
     */
    public static SpannableStringBuilder getTextSpan(Context context, String text, List<SpanInfo> spanInfoList) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (final SpanInfo info : spanInfoList) {
            // Matching is exact and case-sensitive; a substring that never occurs leaves the text
            // unstyled for that entry.
            int start = text.indexOf(info.subString);
            // The emptiness check stops an endless loop: for an empty substring end would equal
            // start, and indexOf would keep returning the same position.
            while (start >= 0 && !info.subString.isEmpty()) {
                int end = start + info.subString.length();
                // EXCLUSIVE_EXCLUSIVE keeps characters inserted later at either edge of the match
                // out of the span.
                builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.textSize != -1) {
                    // AbsoluteSizeSpan with an int size takes it as pixels, so callers must
                    // convert from sp or dp themselves.
                    builder.setSpan(new AbsoluteSizeSpan(info.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Both the flag and a listener are needed; if either is missing, the match is
                // coloured but not clickable.
                if (info.clickable && info.clickableSpan != null) {
                    // The wrapper passes clicks on to the caller's span but draws the text itself,
                    // so the caller's span has no say in how the text looks.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            info.clickableSpan.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Keeps the span's colour instead of the link colour.
                            ds.setColor(info.color);
                            // Without a call to super the default link underline is never set, so
                            // only this flag decides whether the text is underlined.
                            ds.setUnderlineText(info.underline);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching again from end keeps matches from overlapping: "aa" in "aaaa" is
                // styled at 0 and 2, not at 1.
                start = text.indexOf(info.subString, end);
            }
        }
        return builder;
    }

    /**
     * Settings for one substring, fixed when the object is constructed.
     */
    public static class SpanInfo {
        String subString;
        /**
         * In pixels; -1 keeps the TextView's size.
         */
        int textSize;
        int color;
        ClickableSpan clickableSpan;
        boolean underline;
        boolean clickable;

        public SpanInfo(String subString, int textSize, int color, ClickableSpan clickableSpan, boolean underline, boolean clickable) {
            this.subString = subString;
            this.textSize = textSize;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.underline = underline;
            this.clickable = clickable;
        }
    }
}
