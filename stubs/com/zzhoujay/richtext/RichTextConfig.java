/* Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext, not served): the settings of one
 * rendering, gathered by RichTextConfigBuild (RichText.from(...)) and applied by into(TextView). */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

public class RichTextConfig {

    final String source;
    final boolean clickable;
    final OnImageClickListener imageClickListener;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        clickable = build.clickable;
        imageClickListener = build.imageClickListener;
    }

    public static class RichTextConfigBuild {

        private final String source;
        private boolean clickable;
        private OnImageClickListener imageClickListener;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** true: taps on images (and links) in the text are handled. */
        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        /** Renders the text into textView now; images appear as they are loaded. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.render();
            return richText;
        }
    }
}
