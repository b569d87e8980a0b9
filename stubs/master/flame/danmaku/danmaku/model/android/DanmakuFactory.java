/* Stand-in for DanmakuFlameMaster's DanmakuFactory (not served): makes items of a type. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Only right-to-left scrolling items (BaseDanmaku.TYPE_SCROLL_RL) are drawn; others: null. */
    public BaseDanmaku createDanmaku(int type) {
        // DanmakuFlameMaster's factory also builds the other types.
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku() : null;
    }
}
