/*
 * Builds a DKPlayer controller for on-demand video in two stages. The constructor creates the
 * title, prepare and error components and rewires the error view's retry button. The setters
 * record choices in fields that the inner Options object shares. Nothing is added to the
 * controller or attached to the player until Options.build runs; build reads those fields, adds
 * the matching components and sets the controller on the VideoView. Title and subtitle can still
 * change after build, because both update the same TitleView.
 */
package com.taltevan.base.dk_video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 点播控制器：标题、封面、出错重试，以及可选的返回按钮、手势、流量提示和底部控制条
 * Usage: new HaoOuBaVideoController(activity, videoView).setTitle(..).setXxx(..).build().
 * setTitle, setSubtitle and setCover return {@link Options} rather than the controller, because
 * GestureVideoController already has a void setGestureEnabled(boolean) that a chained one could not
 * override. Every option is on by default, as in StandardVideoController.
 */
public class HaoOuBaVideoController extends StandardVideoController {

    private final VideoView videoView;
    private final TitleView titleView;
    private final PrepareView prepareView;
    private final ErrorView errorView;
    private final Options options = new Options();

    private String title = "";
    private String subtitle = "";
    private boolean backEnabled = true;
    private boolean gestureEnabled = true;
    private boolean tipEnabled = true;
    private boolean controlsShown = true;
    private RetryAction retryAction;

    public HaoOuBaVideoController(Context context, VideoView videoView) {
        super(context);
        this.videoView = videoView;
        titleView = new TitleView(context);
        prepareView = new PrepareView(context);
        // Makes a tap on the prepare view start playback.
        prepareView.setClickStart();
        errorView = new ErrorView(context);
        // Replaces ErrorView's own listener, which always replays.
        errorView.findViewById(R.id.status_btn).setOnClickListener(v -> {
            errorView.setVisibility(GONE);
            if (retryAction != null) {
                retryAction.retry();
            } else {
                mControlWrapper.replay(false);
            }
        });
    }

    /**
     * 设置标题（全屏时显示在顶部）
     */
    public Options setTitle(String title) {
        // A null title is kept as an empty string, so showTitle never puts "null" into the text.
        this.title = title == null ? "" : title;
        showTitle();
        return options;
    }

    /**
     * 副标题，接在标题后面显示
     */
    public Options setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
        showTitle();
        return options;
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    public void setVideoTitle(String title) {
        setTitle(title);
    }

    /**
     * 封面图，本地文件或 content 的 Uri；空串清除封面
     * Loaded with ImageView.setImageURI, which cannot open http addresses.
     */
    public Options setCover(String cover) {
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        if (TextUtils.isEmpty(cover)) {
            thumb.setImageDrawable(null);
        } else {
            thumb.setImageURI(Uri.parse(cover));
        }
        return options;
    }

    /**
     * 出错页点击重试时执行；为 null 时重新播放
     */
    public void setRetryAction(RetryAction retryAction) {
        this.retryAction = retryAction;
    }

    /**
     * 移动网络下是否先提示再播放
     */
    @Override
    public boolean showNetWarning() {
        // Both must agree: with tipEnabled false no warning is ever shown, and with it true the
        // base controller's own decision stands.
        return tipEnabled && super.showNetWarning();
    }

    private void showTitle() {
        // Example: title "A" and subtitle "B" show "A B"; an empty subtitle shows "A" with no
        // trailing space.
        titleView.setTitle(TextUtils.isEmpty(subtitle) ? title : title + " " + subtitle);
    }

    /**
     * 链式设置各选项，最后调用 build() 或 init()
     */
    public class Options {

        /**
         * 是否显示标题栏的返回按钮（全屏时退出全屏）
         */
        public Options setBackEnabled(boolean enabled) {
            // Options is an inner class, so each setter writes the controller's own field, which
            // build reads later.
            backEnabled = enabled;
            return this;
        }

        /**
         * 是否可滑动调节进度、亮度、音量
         */
        public Options setGestureEnabled(boolean enabled) {
            gestureEnabled = enabled;
            return this;
        }

        /**
         * 移动网络下是否提示
         */
        public Options setTipEnabled(boolean enabled) {
            tipEnabled = enabled;
            return this;
        }

        /**
         * 是否带底部控制条（播放、进度、全屏）
         */
        public Options showControls(boolean show) {
            controlsShown = show;
            return this;
        }

        /**
         * 按选项添加组件，并设为 videoView 的控制器
         * Call it once; a second call adds the components again.
         */
        public void build() {
            // Shows or hides the title bar's back button before the title view is added.
            titleView.findViewById(R.id.back).setVisibility(backEnabled ? VISIBLE : GONE);
            // These four components are always added; the control bar and the gesture view below
            // depend on the options.
            addControlComponent(new CompleteView(getContext()), errorView, prepareView, titleView);
            if (controlsShown) {
                addControlComponent(new VodControlView(getContext()));
            }
            if (gestureEnabled) {
                addControlComponent(new GestureView(getContext()));
            }
            // Qualified with the outer class because Options has its own setGestureEnabled with a
            // different return type; this call reaches GestureVideoController's switch.
            HaoOuBaVideoController.this.setGestureEnabled(gestureEnabled);
            // Lets the user change the playback position, for example by dragging.
            setCanChangePosition(true);
            // The player does not use this controller until this call.
            videoView.setVideoController(HaoOuBaVideoController.this);
        }

        public void init() {
            // Another name for build, with the same call-once rule.
            build();
        }
    }
}
