/*
 * Switches one prompt area between loading, error, empty and hidden states by toggling a progress
 * bar, message text, icon and a second panel that shows a title, price and summary. The
 * constructor looks up every child view from the given root and wires the dial action and the
 * retry click. A click on the prompt acts only in the Error state and at most once every 3000 ms.
 * It hides the prompt and then calls OnRetryClick. The state, the last click time and the listener
 * are static, so all instances share them: the latest setListener and the latest show or hide call
 * from any instance decide what a click does.
 */
package com.zenretix.lorvivo.widget.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.home.AppGuidMenu;
import com.zenretix.lorvivo.util.anim.TouchDark;

/**
 * 数据加载前后，_加载动画 and 空数据友好提示
 */

public class LoadingHelper {

    /**
     * Minimum gap in milliseconds between two accepted retry clicks.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Starts at 0, so the first retry click always passes the gap check.
     */
    private static long lastClickTime;
    public LinearLayout promptLayout;
    public Context context;
    View edu_inloadview;
    static LoadingListener mlistener;
    enum State {
        Loading,
        EMPTY,
        Error,
        Hide
    }

    /**
     * Null until the first show or hide call, so clicks before that do nothing.
     */
    static State cuState;
    ProgressBar prBar;
    TextView promptText;
    ImageView emptyRetryBtn;

    View loading_yushou;
    TextView edu_fbu_title, edu_fbu_price, edu_fbu_context;
    TextView edu_fbu_phone, prompt_fabu;

    public void setListener(LoadingListener listener) {
        mlistener = listener;
    }

    /**
     * Replaces the message without changing the state or the visibilities.
     */
    public void SetLoadingTxt(String txt) {
        promptText.setText(txt);
    }

    /**
     * 为了便于修改属性，我们捕获所有要操作的View
     *
     * @param activity
     */

    public LoadingHelper(Activity activity, View mLoadView) {
        this.context = activity;
        // Every id must exist under mLoadView; a missing one gives null, and the listener calls
        // below would throw NullPointerException.
        promptLayout = (LinearLayout) mLoadView.findViewById(R.id.load_view);
        edu_inloadview = (View) mLoadView.findViewById(R.id.edu_inloadview);
        prBar = (ProgressBar) mLoadView.findViewById(R.id.loading_prompt_p);
        promptText = (TextView) mLoadView.findViewById(R.id.loading_prompt_text);
        emptyRetryBtn = (ImageView) mLoadView.findViewById(R.id.prompt_refresh);
        loading_yushou = (View) mLoadView.findViewById(R.id.loading_yushou);
        edu_fbu_title = (TextView) mLoadView.findViewById(R.id.edu_fbu_title);
        edu_fbu_price = (TextView) mLoadView.findViewById(R.id.edu_fbu_price);
        edu_fbu_context = (TextView) mLoadView.findViewById(R.id.edu_fbu_context);
        edu_fbu_phone = (TextView) mLoadView.findViewById(R.id.edu_fbu_phone);
        prompt_fabu = (TextView) mLoadView.findViewById(R.id.prompt_fabu);
        prompt_fabu.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        edu_fbu_phone.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        edu_fbu_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                // The context is the Activity passed in, so the dialer can be started without a
                // new-task flag.
                context.startActivity(intent);
            }
        });
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a first accepted click at 10000 ms, a click at 12000 ms is ignored
                // (gap 2000) and one at 13500 ms passes (gap 3500).
                if (cuState == State.Error) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        // The time is recorded even when no listener is set, so that click still
                        // starts a new 3000 ms window.
                        lastClickTime = currentTime;
                        /**
                         * 此处为了让Loading消失，页面显示上席位
                         */
                        if (mlistener != null) {
                            // Hiding before the callback means a show call made inside
                            // OnRetryClick is the one left visible.
                            HideLoading(View.GONE);
                            mlistener.OnRetryClick();
                        }
                    }
                }
            }
        });
    }


    /**
     * 加载中...
     */
    public void showLoading() {
        // Switches back from the second panel to the standard prompt before showing progress.
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.Loading;
        prBar.setVisibility(View.VISIBLE);
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText(context.getString(R.string.lh_effort_load));
        emptyRetryBtn.setVisibility(View.GONE);
    }

    /**
     * 加载失败
     */
    public void showError(String txt) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.Error;
        promptLayout.setVisibility(View.VISIBLE);
        // A null or empty text falls back to the main_retry string.
        if (txt != null && !txt.isEmpty())
            promptText.setText(txt);
        else
            promptText.setText(context.getString(R.string.main_retry));
        prBar.setVisibility(View.GONE);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 空数据
     */
    public void showEmptyData(String info) {
        loading_yushou.setVisibility(View.GONE);
        edu_inloadview.setVisibility(View.VISIBLE);
        cuState = State.EMPTY;
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText(info);
        prBar.setVisibility(View.GONE);
        // The no-data image becomes the icon's background; in the EMPTY state a click on the
        // prompt does nothing.
        emptyRetryBtn.setBackgroundResource(R.drawable.lorvivo_no_data);
        emptyRetryBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the second panel instead of the standard prompt.
     */
    public void showEmptyData(String info, AppGuidMenu data) {
        edu_inloadview.setVisibility(View.GONE);
        loading_yushou.setVisibility(View.VISIBLE);
        promptLayout.setVisibility(View.VISIBLE);
        cuState = State.EMPTY;
        // With null data, the panel keeps whatever texts it showed before.
        if (data != null) {
            edu_fbu_title.setText("" + data.getTitle());
            edu_fbu_price.setText("￥" + data.getPrice());
            edu_fbu_context.setText("" + data.getSummary());
        }

    }

    /**
     * 移除提示
     */
    public void HideLoading(int gonetype) {
        cuState = State.Hide;
        // The caller picks View.GONE or View.INVISIBLE; this changes what getShwoState reports.
        promptLayout.setVisibility(gonetype);
    }

    public boolean getShwoState() {
        // True only for INVISIBLE, so a prompt hidden with GONE reports false.
        return promptLayout.getVisibility() == View.INVISIBLE;
    }

    public interface LoadingListener {
        void OnRetryClick();
    }
}
