/*
 * Feeds an expandable list where each group is a course and each child one of its videos, binding
 * titles, durations, watch-progress text and a playing or not-playing icon. Child rows get a
 * VideoClickListener that checks for a logged-in user at tap time, then either reports the video
 * to the OnVideoClickListener or shows a login prompt. The public selectedGroupPosition and
 * selectedChildPosition fields are set by the caller and read on every child bind to pick the
 * highlighted icon. notifyVideoClick reports a video without the user check.
 */
package com.zenretix.lorvivo.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.course.VideoCoursePPTFragment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.List;

public class CourseVideoAdapter2 extends BaseExpandableListAdapter {
    private VideoCoursePPTFragment fragment;
    private List<Course> courseList;
    private Activity activity;
    private LayoutInflater inflater;
    private OnVideoClickListener listener;

    private User user;


    /**
     * A null activity returns before any field is stored. Only the activity, list, listener and
     * fragment are kept; the other arguments are not stored.
     */
    public CourseVideoAdapter2(Activity activity, List<Course> courseList, OnVideoClickListener chlick, boolean isAlike, int courseId, VideoCoursePPTFragment videoCoursePPTFragment) {
        if (activity == null) return;
        this.activity = activity;
        this.courseList = courseList;
        this.listener = chlick;
        this.fragment = videoCoursePPTFragment;
        inflater = LayoutInflater.from(activity);
    }

    public interface OnVideoClickListener {
        void onVideoSelected(Video video, int groups, int  childs);
        void onLoginRequired();
    }
    /***
     * 返回 子元素个数
     * groupPosition 父元素的索引值
     ***/
    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every course in the list to have a non-null video list.
        return courseList.get(groupPosition).getVideos().size();
    }

    /***
     * 返回 父元素对象
     * groupPosition 父元素的索引值
     ***/
    @Override
    public Object getGroup(int groupPosition) {
        return courseList.get(groupPosition);
    }

    /***
     * 返回 父元素个数
     *
     ***/
    @Override
    public int getGroupCount() {
        return courseList.size();
    }

    /*****
     *返回 在 子元素的 id
     * groupPosition 父元素的索引值
     * childPosition 子元素的索引值
     ****/
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return childPosition;
    }

    /****
     *  返回 子元素对象
     * groupPosition 父元素的索引值
     * childPosition 子元素的索引值
     ****/
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courseList.get(groupPosition).getVideos().get(childPosition);
    }

    /****
     *
     * 返回 在 父元素的 id
     *
     *groupPosition 父元素的索引值
     ****/
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /****
     * 子元素的 视图与数据
     *
     *groupPosition 父元素的索引值
     * childPosition 子元素的索引值
     * isLastChild   是否是 最后子元素
     * 返回 子元素 布局 对象
     ****/
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in its tag, then reused when the
        // list recycles the row.
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.course_video_group_child, parent, false);
            holder.icon = convertView.findViewById(R.id.iv_video_group_child_right);
            holder.title = convertView.findViewById(R.id.tv_video_group_child_content);
            holder.duration = convertView.findViewById(R.id.tv_item_video_catalog_duration);
            holder.progress = convertView.findViewById(R.id.tv_item_video_catalog_progress);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        Video video = (Video) getChild(groupPosition, childPosition);
        // A null duration shows "00:00" with the same suffix.
        holder.duration.setText(video.getDuration() == null ? "00:00  时长" : video.getDuration() + "  时长");
        holder.progress.setText(buildProgressText(video));
        holder.title.setText(CustomUtils.DataForString(video.getVideoTitle()));

        // A new listener is set on each bind, so a recycled row reports its current positions.
        convertView.setOnClickListener(new VideoClickListener(video, groupPosition, childPosition));
        // Only the child at both selected positions gets the playing icon; -1 matches no row.
        if (selectedChildPosition == childPosition && selectedGroupPosition == groupPosition) {
            holder.icon.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);
        } else {
            holder.icon.setBackgroundResource(R.mipmap.icon_video_live_back_free_no_play);
        }
        return convertView;
    }

    /**
     * Percent watched, cut to a whole number after clamping. Example: 30 of 600 seconds gives 5%;
     * 1 of 1000 is 0.1, raised to 1%; 995 of 1000 is 99.5, pushed to 100%; exactly 99 stays 99.
     * Either value at zero or below gives the not-started text.
     */
    private String buildProgressText(Video video) {
        int watchTime = video.getWatchTime();
        int totalVideoTime = video.getTotalVideoTime();
        if (watchTime <= 0 || totalVideoTime <= 0) {
            return "未开始学习";
        }
        float progress = ((float) watchTime / (float) totalVideoTime) * 100;
        if (progress < 1) {
            progress = 1;
        }
        if (progress > 99) {
            progress = 100;
        }
        return "已学" + (int) progress + "%";
    }

    /*****
     * 父元素的 视图与数据
     *
     * groupPosition 父元素的 索引值
     * isExpanded    是否展开
     * 返回 父元素 布局 对象
     ****/
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            holder.title = convertView.findViewById(R.id.course_group_contitle);
            holder.arrow = convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(CustomUtils.DataForString(courseList.get(groupPosition).getName()));
        // Expanded groups show the down arrow and collapsed ones the up arrow.
        if (isExpanded) {
            holder.arrow.setBackgroundResource(R.mipmap.icon_arrow_down_new);
        } else {
            holder.arrow.setBackgroundResource(R.mipmap.icon_arrow_up_new);
        }
        return convertView;
    }

    /**
     * 子节点是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView title;
        ImageView arrow;
    }

    class ChildViewHolder {
        ImageView icon;
        TextView title;
        TextView duration;
        TextView progress;
    }

    /**
     * -1 means no video is selected. The icon is chosen only while a child is bound, so the list
     * must redraw before a changed selection shows.
     */
    public int selectedChildPosition = -1;
    public int selectedGroupPosition = -1;

    public class VideoClickListener implements View.OnClickListener {
        Video video;
        int groupPosition;
        int childPosition;

        public VideoClickListener(Video selectvideo, int groupPosition, int childPosition) {
            video = selectvideo;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {//播放章节
            // The user is read on every tap, so logging in after the list is shown takes effect
            // without rebinding; the result is also kept in the user field.
            user = HaoOuBaUtils.getUserInfo();
            if (user != null) {
                listener.onVideoSelected(video, groupPosition, childPosition);

            } else {
                // No listener callback is made on this path.
                CustomUtils.showLoginPop(activity, activity.getString(R.string.home_content_video_look));
            }
        }

    }

    /**
     * Reports the video at the given positions straight to the listener, with no login check and
     * without changing the selected positions.
     */
    public void notifyVideoClick(int groupPosition, int childPosition) {
        this.listener.onVideoSelected((Video) getChild(groupPosition, childPosition), groupPosition, childPosition);
    }

    /**
     * 指示ID是否稳定
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

}
