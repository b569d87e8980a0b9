/*
 * A text view that shows HTML with images. callback stores the listener and returns this for
 * chaining, and text(html) hands the HTML to RichTextLoader with a Host that translates the
 * loader's calls into Callback calls. Alignment is asked per image through a fresh ImageHolder
 * that defaults to CENTER. Image and link taps reach the callback only when one is set.
 */
package com.zenretix.lorvivo.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 显示HTML富文本（含图片）的TextView。
 * callback(...).text(html): images load into their places, and taps on images and links go to
 * the callback.
 */
public class XRichText extends AppCompatTextView {

    /**
     * Read each time the host is called, not captured by text(), so replacing it later changes who
     * receives taps on text already shown.
     */
    private Callback callback;

    public interface Callback {
        void onImageClick(List<String> urlList, int position);

        /**
         * Return true when the link is handled here; false opens it as a normal link.
         */
        boolean onLinkClick(String url);

        /**
         * Called for each image before it loads, to set how it is placed.
         */
        void onFix(ImageHolder holder);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public static class ImageHolder {
        /**
         * An image whose callback leaves the holder untouched is centred.
         */
        private Style style = Style.CENTER;

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call before text(), because onFix is asked while the HTML is parsed and a later callback no
     * longer affects image placement.
     */
    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        RichTextLoader.setRichText(this, html, new RichTextLoader.Host() {
            @Override
            public int alignImage(String src, int position) {
                ImageHolder holder = new ImageHolder();
                if (callback != null) callback.onFix(holder);
                // A null style, like CENTER, maps to CENTER_HORIZONTAL.
                return holder.style == Style.LEFT ? Gravity.LEFT
                        : holder.style == Style.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            }

            @Override
            public void onImageClick(List<String> urls, int position) {
                if (callback != null) callback.onImageClick(urls, position);
            }

            @Override
            public boolean onLinkClick(String url) {
                // Without a callback this returns false, so the link opens as a normal link.
                return callback != null && callback.onLinkClick(url);
            }
        });
    }
}
