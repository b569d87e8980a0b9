/*
 * Binds asked questions into rows of the course comment layout. getView inflates a row once,
 * caches its views in a ViewHolder kept as the row's tag, and fills those views from the topic at
 * that position on every call. Each bind also hooks the row and its reply view to the same click
 * handler.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.ui.activity.question.social.ReplyActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.other.RoundImageView;

import java.util.List;

/**
 * 已提问的问题列表（ListView 版）
 * Each row shows the asker's avatar, nickname, question and time. The reply button and the row
 * both open ReplyActivity for that topic with the "faq" social type.
 */
public class AskMoreListAdt extends BaseAdapter {
    /**
     * Starts ReplyActivity from row clicks and supplies the window width that sizes the avatar.
     */
    private Activity mcontext;
    private LayoutInflater inflater;
    List<Topic> topics;

    /**
     * The list is kept by reference, so rows added to it show after notifyDataSetChanged().
     */
    public AskMoreListAdt(Activity context, List<Topic> topics) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // The row count is the list size at the moment of the call; an empty list shows no rows.
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row is set up here. A recycled row already holds its views and
        // sizes in the holder, so it skips findViewById and the layout changes.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_comment_item, parent, false);
            holder.ccommt_perimg = (RoundImageView) convertView.findViewById(R.id.ccommt_perimg);
            holder.ccommt_uname = (TextView) convertView.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) convertView.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) convertView.findViewById(R.id.ccommt_date);
            holder.zuoti_huifu = convertView.findViewById(R.id.zuoti_huifu);
            // The like control is hidden but keeps its space; the reply entry is always shown.
            convertView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
            holder.zuoti_huifu.setVisibility(View.VISIBLE);
            // The avatar is a square one ninth of the window width.
            int width = CustomUtils.getWindowsWidth(mcontext);
            // On a 1080-pixel-wide window the avatar is 120 by 120 pixels; integer division drops
            // any remainder.
            holder.ccommt_perimg.getLayoutParams().height = width / 9;
            holder.ccommt_perimg.getLayoutParams().width = width / 9;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The topic's user must be set, because its avatar URL and nickname are read without a
        // check.
        final Topic topic = topics.get(position);
        StaticUtils.setImageViewimgForAvatar(holder.ccommt_perimg, topic.getUser().getSmalImageUrl());
        holder.ccommt_uname.setText(topic.getUser().getNickName());
        holder.ccommt_context.setText(topic.getTitle());
        holder.ccommt_date.setText(CustomUtils.timeFormat(topic.getRecordTime()));
        // Listeners are set on every bind, so a recycled row opens its current topic.
        View.OnClickListener openReply = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole Topic object travels under the "Topic" key, next to the "faq" social
                // type. The final topic captured here is the one bound in this call.
                mcontext.startActivity(new Intent(mcontext, ReplyActivity.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
            }
        };
        holder.zuoti_huifu.setOnClickListener(openReply);
        convertView.setOnClickListener(openReply);
        return convertView;
    }

    /**
     * Views of one row, found once at inflate time and reused through the row's tag.
     */
    public class ViewHolder {
        RoundImageView ccommt_perimg;
        TextView ccommt_uname;
        TextView ccommt_context;
        TextView ccommt_date;
        View zuoti_huifu;
    }
}
