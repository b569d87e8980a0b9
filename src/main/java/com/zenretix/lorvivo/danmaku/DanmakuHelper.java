package com.zenretix.lorvivo.danmaku;

import android.graphics.Color;
import android.text.SpannableString;

import java.util.Random;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕工具类，内部封装了常用的弹幕操作
 */
public class DanmakuHelper {

    /**
     * Comes from c_2.e() in init() and supplies the factory used by addDanmaku.
     */
    private j.a.a.d.b.s.c_2 danmakuContext;
    private DanmakuView danmakuView;
    private j.a.a.d.c.a_2 parser = new j.a.a.d.c.a_2() {
        @Override
        protected j.a.a.d.b.m_2 f() {
            return new j.a.a.d.b.s.e_2();
        }
    };
    private Random random;

    /**
     * 实例化
     *
     * @param danmakuView 弹幕控件
     */
    public DanmakuHelper(DanmakuView danmakuView) {
        // The view must be non-null here, because init() calls into it right away.
        this.danmakuView = danmakuView;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        random = new Random();
        danmakuView.r(true);
        danmakuView.setCallback(new j.a.a.c.c_2.d_2() {
            @Override
            public void c() {
                danmakuView.start();
            }


            @Override
            public void a() {
            }

            @Override
            public void d(j.a.a.d.b.d_2 danmaku) {
            }

            @Override
            public void b(j.a.a.d.b.f_2 timer) {

            }
        });

        // The callback is set before i(parser, danmakuContext) is called with this context.
        danmakuContext = j.a.a.d.b.s.c_2.e();
        danmakuView.i(parser, danmakuContext);

    }

    /**
     * 添加一条弹幕
     *
     * @param content 内容
     */
    public void addDanmaku(SpannableString content, boolean withBorder) {
        // Each new item gets a random colour, with every channel in 0..255, e.g. rgb(12, 200, 87).
        j.a.a.d.b.d_2 danmaku = danmakuContext.C.b(1);
        danmaku.n = content;
        danmaku.y = 5;
        danmaku.w = ScreenUtils.toPx(danmakuView.getContext(), 16F);
        danmaku.r = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        // The value passed is 1200 past the view's current time, not the current time itself.
        danmaku.E(danmakuView.getCurrentTime() + 1200);
        // When withBorder is false, x keeps whatever value b(1) produced.
        if (withBorder) {
            danmaku.x = 0xFF00FF00;
        }
        danmakuView.a(danmaku);
    }


    /**
     * 回收
     */
    public void release() {
        if (danmakuView != null) {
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
        return danmakuView.isShown();
    }

    /**
     * 暂停弹幕
     */
    public void pause() {
        // Does nothing after release(), because release() clears the view reference.
        if (danmakuView != null && danmakuView.o()) {
            danmakuView.pause();
        }
    }

    /**
     * 恢复弹幕
     */
    public void resume() {
        // Runs n() only while both o() and m() are true.
        if (danmakuView != null && danmakuView.o() && danmakuView.m()) {
            danmakuView.n();
        }
    }

    /**
     * 显示弹幕
     */
    public void show() {
        danmakuView.show();
    }
}
