/*
 * Bound to the main looper at construction, so handleMessage runs on the main thread whichever
 * thread sent the message.
 */
package com.zenretix.lorvivo.util.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 主线程结果分发
 * Receives the messages a BcdThread sends and hands the reply stored under dataKey to the listener
 * on the main thread.
 */
public class HandlerBcd extends Handler {
    private final String dataKey;
    private final IHandlerListener listener;

    public HandlerBcd(String dataKey, IHandlerListener listener) {
        super(Looper.getMainLooper());
        this.dataKey = dataKey;
        this.listener = listener;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (listener != null) {
            // A failed request arrives as null, so the listener must handle a null reply.
            listener.OnRetryMsg(msg.getData().getString(dataKey));
        }
    }
}
