/*
 * Drives a prompt overlay found inside a caller's view, switching it between loading, empty, error
 * and login states. The constructor looks up the child views by id and then wires a tap on the
 * whole prompt area. That tap retries only while in the error state: it switches to loading and
 * notifies the loading callback. The empty, error and login methods set an image, falling back to
 * lorvivo_no_data for -1. They can also show a jump link whose tap is passed to the jump callback.
 * cuState holds the last state shown and is read only by the retry tap.
 */
package com.zenretix.lorvivo.util.anim;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.img.StaticUtils;

public class LoadingUtil {

    private LinearLayout promptLayout;
    private LinearLayout load_ing;
    private ProgressBar load_ing_progressbar;
    private TextView load_ing_error_text;
    private ImageView load_ing_refresh;
    private TextView load_jump;
    private Context context;

    public LoadingUtil(Context context, View view) {
        this.context = context;
        // initView must run first because initData registers the listener on promptLayout; the
        // view passed in must contain every id that initView looks up.
        this.initView(view);
        this.initData();
    }

    private void initData() {

        // 出错状态下点击提示区域重新加载
        promptLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // cuState is null until a show method runs, so taps do nothing until showErrorView
                // or showErrorAllView sets ERROR; taps in the empty, login or loading states are
                // ignored.
                if (cuState == States.ERROR && loadingListenerCallBack != null) {
                    // Switching to LOAD before the callback updates the overlay at once and means
                    // a second tap does nothing until an error is shown again.
                    showLoadingView();
                    loadingListenerCallBack.OnCallBackLoadClick();
                }
            }
        });
    }

    private void initView(View view) {
        promptLayout = (LinearLayout) view.findViewById(R.id.load_view_all);
        load_ing = (LinearLayout) view.findViewById(R.id.load_ing);
        load_ing_progressbar = (ProgressBar) view.findViewById(R.id.load_ing_progressbar);
        load_ing_error_text = (TextView) view.findViewById(R.id.load_ing_error_text);
        load_ing_refresh = (ImageView) view.findViewById(R.id.load_ing_refresh);
        load_jump = (TextView) view.findViewById(R.id.load_jump);
    }

    /**
     * Only hides the overlay; cuState keeps its last value.
     */
    public void hideLoadView() {
        promptLayout.setVisibility(View.GONE);
    }

    public void hideLoadingView() {
        promptLayout.setVisibility(View.GONE);
    }

    private LoadingListenerCallBack loadingListenerCallBack;
    private JumpListenerCallBack jumpListenerCallBack;

    /**
     * The jump callback is read when the link is tapped, so it may be set before or after a show
     * method.
     */
    public void setJumpListenerCallBack(JumpListenerCallBack jumpListenerCallBack) {
        this.jumpListenerCallBack = jumpListenerCallBack;
    }

    public void setLoadingListenerCallBack(LoadingListenerCallBack loadingListenerCallBack) {
        this.loadingListenerCallBack = loadingListenerCallBack;
    }

    public interface LoadingListenerCallBack {
        void OnCallBackLoadClick();
    }

    public interface JumpListenerCallBack {
        void OnCallBackJumpClick();
    }

    /**
     * imageId -1 selects the default lorvivo_no_data image. An empty jumptxt keeps whatever text
     * load_jump already holds.
     */
    public void showEmptyView(int imageId, boolean isjump, String jumptxt) {
        // The error text is hidden but keeps whatever text it last held.
        cuState = States.EMPTY;
        promptLayout.setVisibility(View.VISIBLE);
        load_ing_progressbar.setVisibility(View.GONE);
        load_ing_error_text.setVisibility(View.GONE);
        if (imageId != -1) {
            // For example, imageId -1 shows lorvivo_no_data, while any other value is passed to
            // StaticUtils as the drawable.
            StaticUtils.setImageDrawabl(load_ing_refresh, imageId);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.lorvivo_no_data);
        }
        load_ing_refresh.setVisibility(View.VISIBLE);

        if (isjump) {
            load_jump.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jumptxt)) {
                load_jump.setText(jumptxt);
            }
            // Each call installs a fresh listener that looks up the current jump callback at tap
            // time.
            load_jump.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (jumpListenerCallBack != null) {
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }
                }
            });
        } else {
            load_jump.setVisibility(View.GONE);
            // Removing the listener keeps the hidden link from firing the jump callback.
            load_jump.setOnClickListener(null);
        }
    }

    /**
     * info must not be null, and an empty string falls back to main_retry. Unlike showErrorView,
     * this method does not touch the error text's visibility, so the text stays hidden if
     * showEmptyView hid it earlier.
     */
    public void showErrorAllView(String info, int image, boolean isjump, String jumptxt) {
        cuState = States.ERROR;
        promptLayout.setVisibility(View.VISIBLE);
        if (info.isEmpty()) {
            load_ing_error_text.setText(context.getString(R.string.main_retry));
        } else {
            load_ing_error_text.setText(info);
        }
        load_ing_progressbar.setVisibility(View.GONE);
        if (image != -1) {
            StaticUtils.setImageDrawabl(load_ing_refresh, image);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.lorvivo_no_data);
        }
        load_ing_refresh.setVisibility(View.VISIBLE);
        if (isjump) {
            load_jump.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jumptxt)) {
                load_jump.setText(jumptxt);
            }
            load_jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListenerCallBack != null) {
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }
                }

            });
        } else {
            load_jump.setVisibility(View.GONE);
            load_jump.setOnClickListener(null);
        }
    }

    public void showErrorView(String info, int image, boolean isjump, String jumptxt) {
        cuState = States.ERROR;
        promptLayout.setVisibility(View.VISIBLE);
        load_ing_progressbar.setVisibility(View.GONE);
        // This is the only step that makes the error text visible again after showEmptyView hid
        // it.
        load_ing_error_text.setVisibility(View.VISIBLE);
        if (info.isEmpty()) {
            load_ing_error_text.setText(context.getString(R.string.main_retry));
        } else {
            load_ing_error_text.setText(info);
        }

        if (image != -1) {
            StaticUtils.setImageDrawabl(load_ing_refresh, image);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.lorvivo_no_data);
        }

        load_ing_refresh.setVisibility(View.VISIBLE);
        if (isjump) {
            load_jump.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jumptxt)) {
                load_jump.setText(jumptxt);
            }
            load_jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListenerCallBack != null) {
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }
                }

            });
        } else {
            load_jump.setVisibility(View.GONE);
            load_jump.setOnClickListener(null);
        }
    }

    /**
     * Hides the image and the jump link, but leaves the link's listener attached and the error
     * text's visibility unchanged.
     */
    public void showLoadingView() {
        cuState = States.LOAD;
        promptLayout.setVisibility(View.VISIBLE);
        load_ing_progressbar.setVisibility(View.VISIBLE);
        // The loading message shows only if an earlier state left the error text visible.
        load_ing_error_text.setText(context.getString(R.string.lh_effort_load));
        load_ing_refresh.setVisibility(View.GONE);
        load_jump.setVisibility(View.GONE);
    }


    /**
     * Sets LOGIN, so a tap on the prompt area does not retry; only the jump link, when enabled,
     * reacts.
     */
    public void showLoginView(String info, int image, boolean isjump, String jumptxt) {
        cuState = States.LOGIN;
        promptLayout.setVisibility(View.VISIBLE);
        if (info.isEmpty()) {
            load_ing_error_text.setText(context.getString(R.string.main_retry));
        } else {
            load_ing_error_text.setText(info);
        }
        load_ing_progressbar.setVisibility(View.GONE);
        if (image != -1) {
            StaticUtils.setImageDrawabl(load_ing_refresh, image);
        } else {
            StaticUtils.setImageDrawabl(load_ing_refresh, R.drawable.lorvivo_no_data);
        }
        load_ing_refresh.setVisibility(View.VISIBLE);
        if (isjump) {
            load_jump.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jumptxt)) {
                load_jump.setText(jumptxt);
            }
            load_jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListenerCallBack != null) {
                        jumpListenerCallBack.OnCallBackJumpClick();
                    }
                }

            });
        } else {
            load_jump.setVisibility(View.GONE);
            load_jump.setOnClickListener(null);
        }

    }

    /**
     * Written by every show method; null before the first one.
     */
    private States cuState;

    enum States {
        LOAD, EMPTY, ERROR, LOGIN
    }
}
