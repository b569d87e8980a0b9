/* Stand-in for RichText (com.zzhoujay.richtext, not served): renders HTML into a TextView with
 * Html.fromHtml. Images (<img src>, http(s) or data: base64) show as a grey box until loaded on a
 * background thread, then the text is rendered again with them, scaled down to the view's width.
 * Loaded images are kept in memory and, after initCacheDir, as files under <cacheDir>/richText.
 * With clickable(true), tapping an image calls the imageClick listener with every image url of
 * the text and the tapped one's position. clear(tag) stops the loads of the texts rendered into
 * views of that context (an Activity). */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {

    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<RichText> ACTIVE = new ArrayList<>();
    // The text last rendered into each view: a late image load of an older text must not replace it.
    private static final Map<TextView, RichText> OWNERS = new WeakHashMap<>();
    private static File cacheDir;

    private final RichTextConfig config;
    private final TextView textView;
    private final Set<String> loading = new HashSet<>();
    private volatile boolean cleared;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
        synchronized (ACTIVE) {
            ACTIVE.add(this);
            OWNERS.put(textView, this);
        }
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Can't create " + dir);
        }
        cacheDir = dir;
    }

    /** Stops the image loads of every text rendered into a view whose context is tag. */
    public static void clear(Object tag) {
        synchronized (ACTIVE) {
            for (Iterator<RichText> it = ACTIVE.iterator(); it.hasNext(); ) {
                RichText richText = it.next();
                if (richText.textView.getContext() == tag) {
                    richText.cleared = true;
                    it.remove();
                }
            }
        }
    }

    void render() {
        synchronized (ACTIVE) {
            if (cleared || OWNERS.get(textView) != this) {
                return;
            }
        }
        String source = config.source == null ? "" : config.source;
        Spanned html = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, this::getDrawable, null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
        final List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        if (config.clickable) {
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (config.imageClickListener != null) {
                            config.imageClickListener.imageClicked(urls, position);
                        }
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    /** The loaded image, or a grey box while it loads (the load re-renders the text when done). */
    private Drawable getDrawable(String src) {
        Bitmap bitmap = src == null ? null : cached(src);
        if (bitmap == null) {
            if (src != null) {
                load(src);
            }
            Drawable placeholder = new ColorDrawable(Color.parseColor("#EEEEEE"));
            int width = Math.max(availableWidth(), 1);
            placeholder.setBounds(0, 0, width, width / 2);
            return placeholder;
        }
        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = availableWidth();
        if (max > 0 && width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private int availableWidth() {
        return textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
    }

    private static Bitmap cached(String src) {
        Bitmap bitmap = MEMORY.get(src);
        if (bitmap == null && cacheDir != null) {
            File file = new File(cacheDir, md5(src));
            if (file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    MEMORY.put(src, bitmap);
                }
            }
        }
        return bitmap;
    }

    private void load(final String src) {
        synchronized (loading) {
            if (!loading.add(src)) {
                return;
            }
        }
        LOADER.execute(() -> {
            if (cleared) {
                return;
            }
            byte[] bytes;
            try {
                bytes = fetch(src);
            } catch (IOException | IllegalArgumentException e) {
                return; // the grey box stays
            }
            // BitmapFactory keeps only the first frame of a GIF, so animated images stay still
            // here, unlike the library, which can play them.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            MEMORY.put(src, bitmap);
            if (cacheDir != null && !src.startsWith("data:")) {
                try (OutputStream out = new FileOutputStream(new File(cacheDir, md5(src)))) {
                    out.write(bytes);
                } catch (IOException e) {
                    // kept in memory only
                }
            }
            MAIN.post(this::render);
        });
    }

    private static byte[] fetch(String src) throws IOException {
        if (src.startsWith("data:")) {
            return Base64.decode(src.substring(src.indexOf(',') + 1), Base64.DEFAULT);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
