/* Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served): the share service is
 * not rebuilt. share() reports what it was asked to do: it calls onStart, writes one line to the
 * share log (getShareLog) and to logcat, then, on the main thread, onResult when the platform's
 * client app is installed (the share is handed to it) or onError("没有安装应用") when it is not. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final String TAG = "UMShare";
    private static final List<String> SHARE_LOG = new ArrayList<>();

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (platform == null) {
            throw new IllegalStateException("ShareAction.share() needs setPlatform first");
        }
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean installed = UMShareAPI.get(activity).isInstall(activity, target);
        if (listener != null) {
            listener.onStart(target);
        }
        // One tab-separated line: platform, outcome, url, title, description, thumbnail, text.
        String line = target + "\t" + (installed ? "result" : "error")
                + "\t" + (media == null ? "" : media.toUrl())
                + "\t" + (media == null ? "" : media.getTitle())
                + "\t" + (media == null ? "" : media.getDescription())
                + "\t" + (media == null || media.getThumbImage() == null ? "" : media.getThumbImage().toUrl())
                + "\t" + (text == null ? "" : text);
        synchronized (SHARE_LOG) {
            SHARE_LOG.add(line);
        }
        Log.i(TAG, line);
        if (listener == null) {
            return;
        }
        // This stub never calls onCancel, unlike Umeng share, which calls it when the user leaves
        // the platform's client without sharing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed) {
                listener.onResult(target);
            } else {
                listener.onError(target, new Throwable("没有安装应用"));
            }
        });
    }

    /** Every share asked for in this process, oldest first, one line each (see share()). */
    public static List<String> getShareLog() {
        synchronized (SHARE_LOG) {
            return Collections.unmodifiableList(new ArrayList<>(SHARE_LOG));
        }
    }
}
