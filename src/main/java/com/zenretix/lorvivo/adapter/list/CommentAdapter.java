/*
 * Binds each Topic to a course_comment_item row. It hides the like control, shows the reply
 * control, sizes the avatar as a square one ninth of the window width, and fills in the author
 * name, the title text and the formatted record time. Tapping either the reply control or anywhere
 * on the row opens ReplyActivity with the topic and the "faq" social type.
 */
package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.ui.activity.question.social.ReplyActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Topic> {

    public CommentAdapter(@Nullable List<Topic> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Topic topic) {
        // INVISIBLE keeps the like control's space in the layout, so the row's alignment matches
        // rows where it is shown.
        helper.getView(R.id.like).setVisibility(View.INVISIBLE);
        helper.getView(R.id.zuoti_huifu).setVisibility(View.VISIBLE);
        // With a 1080 px wide window the avatar becomes 120 × 120 px. mContext must be an Activity for
        // the width lookup cast.
        RoundImageView ccommt_perimg = (RoundImageView) helper.getView(R.id.ccommt_perimg);
        //1.获取当前屏幕的宽
        int width = CustomUtils.getWindowsWidth((Activity) mContext) / 9;
        //2.设置图片的高为屏幕宽的1/9
        ccommt_perimg.getLayoutParams().height = width;
        //3.设置图片的宽等于高
        ccommt_perimg.getLayoutParams().width = width;
        //4.更新设置
        ccommt_perimg.requestLayout();
        // topic.getUser() is read for both avatar and nickname, so a Topic without a user makes
        // binding fail with NullPointerException.
        StaticUtils.setImageViewimgForAvatar(ccommt_perimg, topic.getUser().getSmalImageUrl());
        helper.setText(R.id.ccommt_uname, topic.getUser().getNickName());
        helper.setText(R.id.ccommt_context, topic.getTitle());
        helper.setText(R.id.ccommt_date, CustomUtils.timeFormat(topic.getRecordTime()));

        // The topic is handed to ReplyActivity as an intent extra. Both listeners send the same
        // two extras, so the reply screen receives identical input whichever area is tapped.
        helper.getView(R.id.zuoti_huifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ReplyActivity.class)
                        .putExtra("Topic", topic)
                        .putExtra("SocialType", "faq")
                );
            }
        });
        helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ReplyActivity.class)
                        .putExtra("Topic", topic)
                        .putExtra("SocialType", "faq")
                );
            }
        });
    }
}
