/*
 * Runs a GET through HttpUtil.GetSendUpdate on the ThreadPoolUtils pool, then posts either the
 * response text or the exception message to the main looper, where the one HttpCallback held by
 * the instance receives it.
 */
package com.zenretix.lorvivo.common.http;

import android.os.Handler;
import android.os.Looper;

import com.zenretix.lorvivo.util.thread.HttpUtil;
import com.zenretix.lorvivo.util.thread.ThreadPoolUtils;

/**
 * 异步GET请求
 * The request runs on a worker thread and the callback on the main thread, so it may touch views.
 */
public class HttpClient {
    private HttpCallback callback;

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    /**
     * GET url. A reply other than 2xx, or no reply, goes to onFailure with the reason.
     */
    public void request(final String url) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ThreadPoolUtils.execute(() -> {
            try {
                final String response = HttpUtil.GetSendUpdate(url);
                mainHandler.post(() -> {
                    // callback is read when the posted task runs, so a callback set or cleared
                    // after request started gets or loses this result.
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                });
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        // String.valueOf turns a null message into the text "null", so onFailure
                        // never receives null.
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                });
            }
        });
    }

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(String errorMsg);
    }
}
