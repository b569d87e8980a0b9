/* Stand-in for videocache's HttpProxyCacheServer (com.danikula.videocache, not served): the app
 * only builds it with a cache directory and reads that directory back (to size and clear the
 * cache); no proxy is run. */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public static final class Builder {

        private File cacheRoot;

        /** The cache directory defaults to <cacheDir>/video-cache. */
        public Builder(Context context) {
            // Always the internal cache here; the library prefers external storage when it can
            // write there.
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
