/* Stand-in for Umeng push's PushAgent (com.umeng.message; the served AAR needs native libraries
 * that can't load on a JVM): the push service is not rebuilt. register() hands back this device's
 * token, made once at random (44 characters, like Umeng's) and kept in the "umeng_push"
 * preferences; enable()/disable() switch push for the device and report success;
 * setMessageHandler() keeps the handler the push service hands delivered messages to. Each step is
 * written to logcat under "UPush". */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import java.security.SecureRandom;

public class PushAgent {

    private static final String TAG = "UPush";
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static PushAgent instance;

    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Fails as the SDK does when UMConfigure.init has not run. */
    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.getInitStatus()) {
            Log.i(TAG, "register failed: UMConfigure.init not called");
            callback.onFailure("-1", "UMConfigure.init not called");
            return;
        }
        String token;
        synchronized (this) {
            token = prefs.getString("device_token", null);
            if (token == null) {
                SecureRandom random = new SecureRandom();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 44; i++) {
                    sb.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
                }
                token = sb.toString();
                prefs.edit().putString("device_token", token).putBoolean("enabled", true).apply();
            }
        }
        Log.i(TAG, "registered, device token " + token);
        callback.onSuccess(token);
    }

    /** The token register() handed back, or "" before the first registration. */
    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
        Log.i(TAG, "message handler set");
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void enable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        Log.i(TAG, "push enabled");
        callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        Log.i(TAG, "push disabled");
        callback.onSuccess();
    }
}
