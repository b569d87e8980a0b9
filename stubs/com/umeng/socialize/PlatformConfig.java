/* Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): keeps the app keys
 * of the share platforms; the share stand-in reaches no platform, so they are only held. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("QQ", new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
