/* Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model, not served):
 * the view's play time, in milliseconds since start(). */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
