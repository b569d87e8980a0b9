/* Stand-in for the Talkfun live SDK's HtSdk (com.talkfun.sdk, vendor SDK): the live classroom is a
 * host service and is not rebuilt. No session is ever joined, so there is no video to show; the
 * lifecycle calls succeed and only the video/whiteboard swap is tracked. */
package com.talkfun.sdk;

public class HtSdk {

    private static final HtSdk INSTANCE = new HtSdk();

    private boolean exchanged;

    private HtSdk() {
    }

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    /** Whether the teacher's video is showing: never, without a live session. */
    public boolean isVideoShow() {
        return false;
    }

    /** Swaps the places of the video and the whiteboard. */
    public void exchangeVideoAndWhiteboard() {
        exchanged = !exchanged;
    }

    public void onConfigurationChanged() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Ends the (absent) session; the next one starts unswapped. */
    public void release() {
        exchanged = false;
    }
}
