/*
 * Wraps a DanmakuView so callers can post scrolling text comments over content and control their
 * visibility and playback. The constructor runs init, which registers a draw callback that starts
 * the view once it is prepared and then prepares the view with a parser that yields an empty
 * collection. Because of that parser, every comment on screen comes from addDanmaku. addDanmaku
 * builds each entry from the context created in init, with a random color and a start time just
 * ahead of the view's clock. hide, show, isShowing and addDanmaku use the view without a null
 * check, so they belong before release; pause, resume and release check for null.
 */
package com.zenretix.lorvivo.danmaku;

import android.graphics.Color;
import android.text.SpannableString;

import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕工具类，内部封装了常用的弹幕操作
 */
public class DanmakuHelper {

    /**
     * Comes from DanmakuContext.create() in init() and supplies the factory used by addDanmaku.
     */
    private DanmakuContext danmakuContext;
    /**
     * The one view this helper drives; it is set in the constructor and set to null by release().
     */
    private DanmakuView danmakuView;
    /**
     * parse() returns a new empty Danmakus, so preparation starts with nothing queued and entries
     * appear only through addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Used only to pick text colors; it is created in init before any comment can be added.
     */
    private Random random;

    /**
     * 实例化
     *
     * @param danmakuView 弹幕控件
     */
    public DanmakuHelper(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        // init calls methods on the view, so the field has to be assigned before this call.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        random = new Random();
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Starting here instead of right after prepare() means playback begins only once
                // the library reports that preparation has finished.
                danmakuView.start();
            }


            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }
        });

        // The callback is set before prepare(parser, danmakuContext) is called with this context.
        danmakuContext = DanmakuContext.create();
        // The view is not started yet; prepared() above starts it when the library calls back.
        danmakuView.prepare(parser, danmakuContext);

    }

    /**
     * 添加一条弹幕
     *
     * @param content 内容
     */
    public void addDanmaku(SpannableString content, boolean withBorder) {
        // The factory belongs to the context created in init, which the constructor has already
        // run; TYPE_SCROLL_RL makes the entry scroll from right to left.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        // The text size is 16dp, converted to pixels by DisplayUtils.dp2px using the view's
        // context.
        danmaku.textSize = DisplayUtils.dp2px(danmakuView.getContext(), 16F);
        // Each nextInt(256) gives a value from 0 to 255 inclusive, so any fully opaque RGB color
        // can come out, since Color.rgb sets alpha to 255.
        danmaku.textColor = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        // Scheduled 1200 ms after the view's current playback time, so the entry appears shortly
        // after it is added.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // When withBorder is false, borderColor keeps whatever value createDanmaku produced.
        if (withBorder) {
            // 0xFF00FF00 is ARGB for opaque green.
            danmaku.borderColor = 0xFF00FF00;
        }
        danmakuView.addDanmaku(danmaku);
    }


    /**
     * 回收
     */
    public void release() {
        if (danmakuView != null) {
            // Setting the field to null after releasing makes a second release() do nothing.
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * 隐藏弹幕
     */
    public void hide() {
        danmakuView.hide();
    }

    /**
     * 是否正在显示弹幕
     *
     * @return true - 正在显示
     */
    public boolean isShowing() {
        // View.isShown is true only when this view and all its ancestors are visible, so it
        // reports visibility, not whether comments are moving.
        return danmakuView.isShown();
    }

    /**
     * 暂停弹幕
     */
    public void pause() {
        // Before the library has prepared the view, the call is skipped without any effect.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * 恢复弹幕
     */
    public void resume() {
        // Runs resume() only while both isPrepared() and isPaused() are true.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * 显示弹幕
     */
    public void show() {
        danmakuView.show();
    }
}
