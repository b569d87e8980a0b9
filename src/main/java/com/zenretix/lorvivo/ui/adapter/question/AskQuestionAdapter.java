/*
 * Binds each Topic into a comment-style row that shows the author's avatar, nickname, the topic
 * title and its formatted record time. The like view is hidden and the reply view is shown.
 * Tapping either the reply view or the whole row opens ReplyActivity with the Topic under "Topic"
 * and "faq" under "SocialType".
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.ui.activity.question.social.ReplyActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

/**
 * Description: 提问
 */

public class AskQuestionAdapter extends BaseListAdapter<Topic> {
    public AskQuestionAdapter(List<Topic> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Topic item) {
        helper.getView(R.id.like).setVisibility(View.INVISIBLE);
        helper.getView(R.id.zuoti_huifu).setVisibility(View.VISIBLE);
        RoundImageView roundImageView = helper.getView(R.id.ccommt_perimg);
        // The avatar is a square one ninth of the window width, for example 120 px on a 1080 px
        // wide window; the context must be an Activity for the cast.
        roundImageView.getLayoutParams().height = CustomUtils.getWindowsWidth((Activity)mContext)/9;
        roundImageView.getLayoutParams().width = CustomUtils.getWindowsWidth((Activity)mContext)/9;
        // Changing the layout params in place has no effect until a new layout pass, which
        // requestLayout asks for.
        roundImageView.requestLayout();

        // getUser() must return a user for each topic, since its avatar URL and nickname are read
        // without a null check.
        StaticUtils.setImageViewimgForAvatar(roundImageView, item.getUser().getSmalImageUrl());
        helper.setText(R.id.ccommt_uname, item.getUser().getNickName());
        helper.setText(R.id.ccommt_context, item.getTitle());
        helper.setText(R.id.ccommt_date, CustomUtils.timeFormat(item.getRecordTime()));
        // Both listeners build the same Intent, so the reply view and the rest of the row lead to
        // the same screen.
        helper.getView(R.id.zuoti_huifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ReplyActivity.class).putExtra("Topic", item).putExtra("SocialType", "faq"));
            }
        });
        helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ReplyActivity.class).putExtra("Topic", item).putExtra("SocialType", "faq"));
            }
        });
    }
}
