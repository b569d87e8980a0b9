/*
 * Shows a centred rating popup for one VideoTeach item, with a star bar, a text box, submit and
 * exit buttons and a close icon. The star listener keeps the latest score in a field. Submit
 * checks that a score and some text exist before it hands the item, the text and the score to the
 * listener. Exit only tells the listener and closes, and the close icon just dismisses.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.other.RatingBar;

/**
 * 评分弹窗
 */
public class LiveFeedBackPop extends CenterPopupView {

    /**
     * Public and also settable through setOnActionClickListener. Submit and exit read it at click
     * time, so it can be set after onCreate.
     */
    public FeedbackActionListener listener;
    /**
     * Zero means no rating yet, and submit will not go on while it is 0.
     */
    private int selectedScore = 0;
    private VideoTeach videoTeach;

    public LiveFeedBackPop(@NonNull Context context, VideoTeach videoTeach) {
        super(context);
        this.videoTeach = videoTeach;
    }

    public void setOnActionClickListener(FeedbackActionListener onActionClickListener) {
        this.listener = onActionClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RatingBar ratingBar = findViewById(R.id.rb_live_feedback);
        EditText editText = findViewById(R.id.et_content);
        // These views must be com.taltevan.base.widget.RTextView in the layout, or the cast throws.
        TextView tvSubmit = (RTextView) findViewById(R.id.tv_action);
        TextView tvExit = (RTextView) findViewById(R.id.tv_action_exit);
        ImageView iv_close = findViewById(R.id.iv_close);
        ratingBar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float selectedNumber, int position) {
                // The float is truncated, so 3.5 stars becomes 3 and any value below 1 counts as
                // unrated.
                selectedScore = (int) selectedNumber;
            }
        });
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedScore == 0) {
                    StringUtils.showToast("您还未评分！");
                    return;
                }
                // Checked after the score, so a popup that lacks both shows only the rating toast.
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    StringUtils.showToast("您还未填写评价！");
                    return;
                }
                // Submit and exit call dismiss() only when a listener is set. The close icon
                // always calls it.
                if (listener != null) {
                    // videoTeach is the item given to the constructor, passed back unchanged so
                    // the caller knows which item was rated.
                    listener.onSubmit(videoTeach,editText.getText().toString(), selectedScore);
                    dismiss();
                }
            }
        });

        tvExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExit();
                    dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_feedback;
    }

    public interface FeedbackActionListener {
        void onSubmit(VideoTeach videoTeach,String content, int score);

        void onExit();
    }
}
