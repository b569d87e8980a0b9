/* Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller, not served): only
 * its Callback, through which DanmakuView reports to the app. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        /** The parser's items are in and start() may be called. */
        void prepared();

        /** Every frame, with the view's current time. */
        void updateTimer(DanmakuTimer timer);

        /** An item came onto the screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item has scrolled off the screen. */
        void drawingFinished();
    }
}
