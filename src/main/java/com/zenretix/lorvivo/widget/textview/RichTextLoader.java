/*
 * Turns an HTML string into a TextView's text, with each img loaded by Glide in its place and taps
 * routed through a Host. Html.fromHtml calls the image getter once per img in document order; the
 * getter records the source, asks the host for an alignment, starts a Glide load and returns an
 * empty UrlDrawable that the ImageSpan shows. After parsing, every image range gets a
 * ClickableSpan carrying its index, and every URLSpan is swapped for one that asks the host first.
 * When a bitmap arrives, the load checks that the view's token in CURRENT is still its own, sizes
 * the drawable to the view's content width, and sets the text again so the layout uses the new
 * bounds.
 */
package com.zenretix.lorvivo.widget.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shared by XRichText and CheckXRichText: turns HTML into the view's text, loads each &lt;img&gt;
 * with Glide into its place, and routes image and link taps to the view's callback.
 */
final class RichTextLoader {

    /**
     * What the view's own callback answers, in the view's own types.
     */
    interface Host {
        /**
         * Lets the callback fix the image; returns Gravity.LEFT, CENTER_HORIZONTAL or RIGHT.
         */
        int alignImage(String src, int position);

        void onImageClick(List<String> urls, int position);

        /**
         * true when the callback handled the link; false opens it as a normal link.
         */
        boolean onLinkClick(String url);
    }

    /**
     * The latest text per view; images of an older text that arrive late are ignored.
     */
    private static final Map<TextView, Object> CURRENT = new WeakHashMap<>();

    private RichTextLoader() {
    }

    static void setRichText(final TextView view, String html, final Host host) {
        // A fresh Object per call is unique, so a later setRichText on the same view replaces the
        // entry and every load started by an earlier call stops at its token check.
        final Object token = new Object();
        CURRENT.put(view, token);
        // Filled in the order fromHtml meets the images and shared with every image click span, so
        // onImageClick always receives the complete list of sources in the text.
        final List<String> urls = new ArrayList<>();
        final List<Integer> aligns = new ArrayList<>();
        // A null html is parsed as an empty string. No tag handler is passed, so unknown tags get
        // only fromHtml's default handling.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The index is read before the add, so the first image gets 0, the second 1, and
                // so on, matching its place in urls.
                int position = urls.size();
                urls.add(source);
                // Without a host every image is centred.
                int align = host == null ? Gravity.CENTER_HORIZONTAL : host.alignImage(source, position);
                aligns.add(align);
                UrlDrawable drawable = new UrlDrawable(align);
                // The load starts while parsing is still running. Its result only changes the
                // drawable's bounds, so it is used whenever the view lays out the text again.
                load(view, token, source, drawable);
                return drawable;
            }
        }, null);

        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Index i of this array is the position handed to onImageClick, which is also the index of
        // that image's source in urls.
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            // Covers exactly the image's range, so a tap on the picture reaches this span through
            // LinkMovementMethod.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (host != null) host.onImageClick(urls, position);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getSpans returns an array, so removing the old span and adding its replacement inside
        // the loop never visits the new spans. Range and flags are copied so the link covers the
        // same text.
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            text.removeSpan(link);
            text.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    // With no host, or when the host returns false, URLSpan's own onClick opens
                    // the link as usual.
                    if (host == null || !host.onLinkClick(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }
        view.setText(text);
        // The movement method is set only when something is tappable. Otherwise the view keeps the
        // one it already had.
        if (images.length > 0 || text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Loads one image source as a bitmap into target. Nothing happens if setRichText has since run
     * again on the view.
     */
    private static void load(final TextView view, final Object token, String source, final UrlDrawable target) {
        Context context = view.getContext();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Stale result: a newer text owns the view, and this drawable is no longer shown.
                if (CURRENT.get(view) != token) return;
                // Content width of the view. Example: width 1080 with padding 20 on each side
                // gives 1040. Before layout the width is 0, so the screen width is used instead.
                int available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (available <= 0) {
                    available = view.getResources().getDisplayMetrics().widthPixels;
                }
                target.setImage(new BitmapDrawable(view.getResources(), resource), available);
                // Setting the same text again lays it out with the image's real size.
                view.setText(view.getText());
            }

            // Nothing to release, so the drawable keeps the image it already has.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Empty until the image arrives; then as wide as the line (for centre/right alignment) or the
     * image, and as high as the image scaled to fit the line.
     */
    static final class UrlDrawable extends Drawable {
        /**
         * One of the Gravity values returned by Host.alignImage.
         */
        private final int align;
        private Drawable image;

        UrlDrawable(int align) {
            this.align = align;
            // Zero bounds make the ImageSpan take no space until setImage runs.
            setBounds(0, 0, 0, 0);
        }

        /**
         * Scales down only, never up. Example: a 2000x1000 image with 1000 available becomes
         * 1000x500. A 400-wide centred image in 1000 gets left = 300 and drawable bounds 1000
         * wide.
         */
        void setImage(Drawable image, int available) {
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            // The w > 0 test keeps a zero intrinsic width from reaching the division.
            if (w > available && w > 0) {
                h = (int) (h * (available / (float) w));
                w = available;
            }
            int left = 0;
            if (align == Gravity.CENTER_HORIZONTAL) left = (available - w) / 2;
            else if (align == Gravity.RIGHT) left = available - w;
            image.setBounds(left, 0, left + w, h);
            this.image = image;
            // For centre and right the drawable spans the whole line, so the left offset inside it
            // places the image. For LEFT it is only as wide as the image.
            setBounds(0, 0, align == Gravity.LEFT ? w : available, h);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            // Before the image arrives the alpha is dropped, not remembered. The same holds for
            // the colour filter.
            if (image != null) image.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (image != null) image.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
