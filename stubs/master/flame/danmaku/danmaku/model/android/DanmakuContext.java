/* Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android, not
 * served): the settings a view is prepared with; here only the factory for new items. */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
