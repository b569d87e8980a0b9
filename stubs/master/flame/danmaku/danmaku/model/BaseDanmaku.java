/* Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model, not served):
 * one item: its text and look, and the play time at which it enters the screen. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public float textSize;
    public int textColor;
    /** 0: no border. */
    public int borderColor;
    /** Space between the text and its border, in px. */
    public int padding;

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
