/*
 * Centred feedback popup for recorded video lessons: the viewer gives a star rating and writes a
 * comment. The star listener stores the rating, and the submit button checks the rating and then
 * the text before passing both to OnFeedbackActionListener.onSubmit. The exit button calls onExit,
 * and the close icon only dismisses.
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
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.other.RatingBar;

/**
 * @Description: 视频录播评价反馈
 */
public class ZkVideoFeedBackPop extends CenterPopupView {
    /**
     * 0 means no star has been chosen yet, and submit refuses to continue while it stays 0.
     */
    private int rating = 0;
    /**
     * Public and settable through setOnActionClickListener. It must be set before the popup is
     * shown for the submit and exit buttons to do anything.
     */
    public OnFeedbackActionListener actionListener;

    public ZkVideoFeedBackPop(@NonNull Context context) {
        super(context);
    }


    public void setOnActionClickListener(OnFeedbackActionListener onActionClickListener) {
        this.actionListener = onActionClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_feedback;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RatingBar ratingBar = findViewById(R.id.rb_live_feedback);
        EditText contentEdt = findViewById(R.id.et_content);
        TextView actionTv = (RTextView) findViewById(R.id.tv_action);
        TextView actionExitTv = (RTextView) findViewById(R.id.tv_action_exit);
        ImageView closeIv = findViewById(R.id.iv_close);
        TextView memoTv = findViewById(R.id.tv_memo);
        memoTv.setText("分享您的真实感受和评价，您的宝贵评价对老师来说至关重要");
        ratingBar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float starnumber, int keynumber) {
                // Fractional stars are truncated, so 3.5 becomes 3 and 0.5 becomes 0, which submit
                // then treats as not rated.
                rating = (int) starnumber;
            }
        });
        actionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is checked before the text, so with neither filled in only the rating
                // prompt appears.
                if (rating == 0) {
                    StringUtils.showToast("您还未评分！");
                } else if (StringUtils.isEmpty(contentEdt.getText().toString())) {
                    StringUtils.showToast("您还未填写评价！");
                } else {
                    // With no listener set, the submit and exit buttons do nothing and the popup
                    // stays open. Only the close icon calls dismiss() regardless.
                    if (actionListener != null) {
                        actionListener.onSubmit(contentEdt.getText().toString(), rating);
                        dismiss();
                    }
                }
            }
        });
        actionExitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onExit();
                    dismiss();
                }
            }
        });
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnFeedbackActionListener {
        void onSubmit(String content, int ratingNum);

        void onExit();
    }
}
