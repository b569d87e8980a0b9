package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 分享弹窗
 * The WeChat share popup of SharePop under the names the course, video and web screens call it
 * by. With every text null it shares the app's register link.
 */
public class CourseDialog extends SharePop {

    public CourseDialog(Activity context) {
        super(context);
    }

    /**
     * Shares targetUrl with the mediaUrl thumbnail, as SharePop.showAsDropDown.
     */
    public void showPop(View parent, String title, String targetUrl, String mediaUrl) {
        showAsDropDown(parent, title, targetUrl, mediaUrl);
    }

    /**
     * Same as showPop, opened over the player.
     */
    public void showForVideo(View parent, String title, String targetUrl, String mediaUrl) {
        showAsDropDown(parent, title, targetUrl, mediaUrl);
    }

    /**
     * Shares a web page as a link; this instance keeps link mode for later shares.
     */
    public void shareLink(View parent, String targetUrl, String title) {
        showAsWebDown(parent, targetUrl, title);
    }

    /**
     * Shares a news page with its thumbnail.
     */
    public void shareNews(View parent, String title, String targetUrl, String mediaUrl) {
        showAsDropDown(parent, title, targetUrl, mediaUrl);
    }
}
