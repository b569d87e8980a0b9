package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.b.a.e_2;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.ui.activity.question.social.ReplyActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

/**
 * Tapping the reply button or anywhere on the row opens the same reply screen.
 */
public class CommentAdapter extends BaseListAdapter<Topic> {

    public CommentAdapter(@Nullable List<Topic> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void A(e_2 helper, final Topic topic) {
        helper.k(R.id.like).setVisibility(View.INVISIBLE);
        helper.k(R.id.zuoti_huifu).setVisibility(View.VISIBLE);
        // With a 1080 px wide window the avatar becomes 120 × 120 px. H must be an Activity for
        // the width lookup cast.
        RoundImageView ccommt_perimg = (RoundImageView) helper.k(R.id.ccommt_perimg);
        //1.获取当前屏幕的宽
        int width = CustomUtils.getWindowsWidth((Activity) H) / 9;
        //2.设置图片的高为屏幕宽的1/9
        ccommt_perimg.getLayoutParams().height = width;
        //3.设置图片的宽等于高
        ccommt_perimg.getLayoutParams().width = width;
        //4.更新设置
        ccommt_perimg.requestLayout();
        // topic.getUser() must be non-null, because both the avatar and the nickname read from it.
        StaticUtils.setImageViewimgForAvatar(ccommt_perimg, topic.getUser().getSmalImageUrl());
        helper.N(R.id.ccommt_uname, topic.getUser().getNickName());
        helper.N(R.id.ccommt_context, topic.getTitle());
        helper.N(R.id.ccommt_date, CustomUtils.timeFormat(topic.getRecordTime()));

        helper.k(R.id.zuoti_huifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H.startActivity(new Intent(H, ReplyActivity.class)
                        .putExtra("Topic", topic)
                        .putExtra("SocialType", "faq")
                );
            }
        });
        // Uses the same Topic and "faq" extras as the reply button.
        helper.k(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H.startActivity(new Intent(H, ReplyActivity.class)
                        .putExtra("Topic", topic)
                        .putExtra("SocialType", "faq")
                );
            }
        });
    }
}
