/* Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget, not served): a
 * view that keeps its items (the parser's, then those added) and, once started, draws each one's
 * text from its time on, scrolling from the right edge to the left in 3.8 s, on the next free
 * line. Time runs from start() and stands still while paused; hide() stops the drawing. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private static final long DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean danmakuVisible = true;
    private boolean finishedReported;
    private long baseUptime;
    private long pausedTime;
    private int nextLine;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Draws through a hardware layer when true. */
    public void enableDanmakuDrawingCache(boolean enable) {
        // Here only the view's layer type changes, while DanmakuFlameMaster's drawing cache keeps
        // each item's drawing in a bitmap.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items, then tells the callback (prepared) on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        // The context argument is ignored here; DanmakuFlameMaster's view takes its settings from
        // it, such as scroll speed and maximum lines.
        synchronized (items) {
            items.addAll(parser.getDanmakus().getCollection());
        }
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        baseUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            pausedTime = getCurrentTime();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            baseUptime = SystemClock.uptimeMillis() - pausedTime;
            paused = false;
            invalidate();
        }
    }

    /** Play time in ms: 0 before start(), frozen while paused. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedTime : SystemClock.uptimeMillis() - baseUptime;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        finishedReported = false;
        invalidate();
    }

    public void show() {
        danmakuVisible = true;
        invalidate();
    }

    public void hide() {
        danmakuVisible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }

    /** Stops, forgets every item and the callback. */
    public void release() {
        started = false;
        prepared = false;
        callback = null;
        synchronized (items) {
            items.clear();
            lines.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !danmakuVisible) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        int width = getWidth();
        boolean pending = false;
        List<BaseDanmaku> shown = new ArrayList<>();
        synchronized (items) {
            for (BaseDanmaku item : new ArrayList<>(items)) {
                String text = item.text == null ? "" : item.text.toString();
                textPaint.setTextSize(item.textSize > 0 ? item.textSize : 16 * getResources().getDisplayMetrics().density);
                textPaint.setColor(item.textColor);
                float textWidth = textPaint.measureText(text) + 2 * item.padding;
                long elapsed = now - item.getTime();
                if (elapsed < 0) {
                    pending = true;
                    continue;
                }
                float x = width - (width + textWidth) * elapsed / DURATION;
                if (x + textWidth < 0) {
                    items.remove(item);
                    lines.remove(item);
                    continue;
                }
                pending = true;
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float lineHeight = metrics.descent - metrics.ascent + 2 * item.padding;
                Integer line = lines.get(item);
                if (line == null) {
                    int count = Math.max(1, (int) (getHeight() / lineHeight));
                    // Lines are handed out in turn, 0, 1, 2 and back to 0, whatever is on them;
                    // DanmakuFlameMaster places each item where it doesn't overlap the others.
                    line = nextLine++ % count;
                    lines.put(item, line);
                    shown.add(item);
                }
                float top = line * lineHeight;
                canvas.drawText(text, x + item.padding, top + item.padding - metrics.ascent, textPaint);
                if (item.borderColor != 0) {
                    borderPaint.setColor(item.borderColor);
                    canvas.drawRect(x, top, x + textWidth, top + lineHeight, borderPaint);
                }
            }
        }
        if (callback != null) {
            for (BaseDanmaku item : shown) {
                callback.danmakuShown(item);
            }
            if (!pending && !finishedReported) {
                finishedReported = true;
                callback.drawingFinished();
            }
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
