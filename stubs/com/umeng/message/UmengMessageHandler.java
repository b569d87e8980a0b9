/* Stand-in for Umeng push's UmengMessageHandler (com.umeng.message; the served AAR needs native
 * libraries that can't load on a JVM): the app's handler for delivered messages. handleMessage
 * hands a custom message to dealWithCustomMessage and a notification to
 * dealWithNotificationMessage, which here only writes it to logcat under "UPush" (no notification
 * is drawn). */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i("UPush", "custom message " + msg.custom);
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UPush", "notification " + msg.title + ": " + msg.text);
    }
}
