/* Stand-in for Umeng's UMConfigure (com.umeng.commonsdk; the served push/common AARs need native
 * libraries that can't load on a JVM): keeps the app key, channel, device type and push secret
 * handed over at (pre-)initialisation; PushAgent.register needs init to have run. */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;
    private static boolean initialized;

    public static synchronized void preInit(Context context, String appkey, String channelName) {
        ContextUtil.setContext(context);
        appKey = appkey;
        channel = channelName;
    }

    public static synchronized void init(Context context, String appkey, String channelName, int type,
            String secret) {
        preInit(context, appkey, channelName);
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }

    public static synchronized boolean getInitStatus() {
        return initialized;
    }
}
