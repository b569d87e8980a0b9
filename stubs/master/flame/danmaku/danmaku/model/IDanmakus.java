/* Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model, not served): a
 * collection of items, as a parser hands them to the view. */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();

    int size();
}
