/* Stand-in for the Talkfun live SDK's PlaybackDownloader (com.talkfun.sdk.offline, vendor SDK):
 * downloads of class replays for offline viewing. The live classroom is a host service and is not
 * rebuilt, so no download is ever running and destroy() has nothing to stop. */
package com.talkfun.sdk.offline;

public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    private PlaybackDownloader() {
    }

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
