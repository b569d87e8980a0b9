/*
 * Runs one form POST on its own thread and ends with exactly one message to the handler, whether
 * the request worked or not.
 */
package com.zenretix.lorvivo.util.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.taltevan.base.callback.RetrofitClient;

import java.util.Map;

/**
 * 后台POST请求
 * Posts params as form fields to path on the app's question-bank server and sends the reply to the
 * handler in a message, stored under dataKey (null when the request failed).
 */
public class BcdThread extends Thread {
    private static final String TAG = "BcdThread";

    private final Handler handler;
    private final Map<String, String> params;
    private final String dataKey;
    private final String path;

    public BcdThread(Handler handler, Map<String, String> params, String dataKey, String path) {
        this.handler = handler;
        this.params = params;
        this.dataKey = dataKey;
        this.path = path;
    }

    @Override
    public void run() {
        String reply = null;
        try {
            // The path is resolved against the base URL of createRetrofit(1) by URL rules: "a/b"
            // appends to the base's directory, while "/a/b" replaces its whole path. A path that
            // fails to resolve throws here and leaves reply null.
            String url = RetrofitClient.createRetrofit(1).baseUrl().resolve(path).toString();
            reply = HttpUtil.post(url, params);
        } catch (Exception e) {
            Log.e(TAG, "request " + path + " failed", e);
        }
        Message msg = handler.obtainMessage();
        msg.getData().putString(dataKey, reply);
        handler.sendMessage(msg);
    }
}
