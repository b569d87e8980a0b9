/*
 * Binds practice-paper rows with the paper name, answer time, pass mark and a participant count,
 * plus look and start buttons. Each button forwards the row's item to the PaperActionListener with
 * a flag that tells the two apart. The listener is read at click time, so it may be set after
 * binding.
 */
package com.zenretix.lorvivo.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseClickListener;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.List;

public class SyncTrainAdapter extends BaseListAdapter<Paper> {
    private PaperActionListener actionListener;

    public SyncTrainAdapter(@NonNull List<Paper> data) {
        super(R.layout.item_sync_train, data);
    }

    /**
     * 试卷操作监听
     */
    public interface PaperActionListener {
        /**
         * isLook is true for the look button and false for the start button.
         */
        void onActionClick(boolean isLook, Paper paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Paper item) {
        TextView mContentView = (TextView) helper.getView(R.id.tv_sync_title);
        TextView mTvNum = (TextView) helper.getView(R.id.tv_sync_num);
        TextView mTvTime = (TextView) helper.getView(R.id.tv_sync_time);
        TextView mTvRight = (TextView) helper.getView(R.id.tv_sync_right);
        TextView mRtvLook = (RTextView) helper.getView(R.id.rtv_action_look);
        TextView mRtvStart = (RTextView) helper.getView(R.id.rtv_action_start);
        // Display values come from the wrapped paper, while the click callbacks receive the outer
        // item.
        Paper paper = item.getPaper();

        mContentView.setText(paper.getPaperName());
        // A zero answer time shows 120 minutes and a zero pass mark shows 60; other values are
        // shown as given.
        mTvTime.setText(paper.getAnswerTime() == 0 ? "120分钟" : paper.getAnswerTime() + "分钟", TextView.BufferType.SPANNABLE);
        mTvRight.setText(paper.getPassingScore() == 0 ? "60分及格" : paper.getPassingScore() + "分及格", TextView.BufferType.SPANNABLE);
        // The shown count is the paper's did-user count plus 4800, so 200 becomes "5000人". The
        // same sum is passed to the span call below, so the highlighted number matches the text.
        mTvNum.setText(paper.getDidUserCount()+4800 + "人", TextView.BufferType.SPANNABLE);

        // Casts the context to Activity, so this adapter must be created inside an Activity. For
        // the pass mark, the raw score is passed even when the text shows the default of 60.
        CustomUtils.setTextSpan((Activity) mContext, mTvNum, 0, "" + (paper.getDidUserCount()+4800), R.color.edu_text_solid, 14);
        CustomUtils.setTextSpan((Activity) mContext, mTvRight, 0, "" + (paper.getPassingScore()), R.color.edu_text_solid, 14);

        mRtvLook.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // Taps are dropped while no listener is set.
                if (actionListener != null) {
                    actionListener.onActionClick(true, item);
                }
            }
        });
        mRtvStart.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (actionListener != null) {
                    actionListener.onActionClick(false, item);
                }
            }
        });

    }

    public void setOnActionClickListener(PaperActionListener onActionClickListener) {
        this.actionListener = onActionClickListener;
    }
}
