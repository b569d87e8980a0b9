/*
 * Sets up push messaging in two steps. preInit only records the app key and channel. init later
 * starts the SDK, registers the device and installs a handler that forwards custom messages to the
 * rest of the app through EventBus. isMainProcess lets callers tell the app's main process from
 * its other processes.
 */
package com.zenretix.lorvivo.util.umhelper;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.zenretix.lorvivo.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 友盟推送初始化
 * preInit runs at every start; init, with the user's consent, registers the device for push. The
 * device token is kept under "deviceToken" in the "data" preferences, where login reads it.
 */
public class PushHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(final Context context) {
        // Uses the same key and channel as preInit, plus the device type and the message secret.
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        // Registration answers asynchronously, and the token is stored only on success, so until
        // then login finds whatever token was saved earlier, or none.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // apply writes the preference in the background instead of blocking the callback
                // thread.
                context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        .putString("deviceToken", deviceToken).apply();
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Login then sends an empty device token.
            }
        });
        // A custom message names the main screen's event in its body (IS_LOGIN_OUT, IS_MESSAGE_TYPE)
        // and carries the event's values (messageTitle) in its extras.
        PushAgent.getInstance(context).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // msg.custom becomes the event's name and msg.extra its values; nothing is
                // filtered, so every custom message is posted to the default bus.
                EventBus.getDefault().post(new MessageEvent(msg.custom, msg.extra));
            }
        });
    }

    /**
     * The main process is the one named after the package. A process without a name is taken as
     * the main one.
     */
    public static boolean isMainProcess(Context context) {
        // Other processes of the app have names that differ from the package name, so they get
        // false.
        String processName = Application.getProcessName();
        return processName == null || processName.equals(context.getPackageName());
    }
}
