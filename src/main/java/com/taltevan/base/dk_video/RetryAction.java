/*
 * A single-method callback that HaoOuBaVideoController runs in place of replaying.
 */
package com.taltevan.base.dk_video;

/**
 * 播放出错后点击“重试”时执行的动作
 * Without one, the error view's retry replays the video as DKPlayer does by default.
 */
public interface RetryAction {

    void retry();
}
