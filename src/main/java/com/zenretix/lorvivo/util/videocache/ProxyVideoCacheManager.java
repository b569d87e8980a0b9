/*
 * Builds one shared caching proxy on the first request and returns that same instance afterwards;
 * synchronized stops two first calls on different threads from building two servers.
 */
package com.zenretix.lorvivo.util.videocache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zenretix.lorvivo.base.AppConstants;

import java.io.File;

/**
 * 视频边播边缓存
 * One proxy server for the whole app, caching played videos under AppConstants.VIDEO_CACHE_DIR.
 */
public class ProxyVideoCacheManager {
    private static HttpProxyCacheServer sharedProxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            // The application context lets the long-lived proxy live on without holding on to
            // whatever activity was passed in.
            sharedProxy = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .cacheDirectory(new File(AppConstants.VIDEO_CACHE_DIR))
                    .build();
        }
        return sharedProxy;
    }
}
