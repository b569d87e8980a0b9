/*
 * Shows a course's videos as a two-level expandable list: each Course is a group header, and each
 * of its videos is a child row with a title, a duration and a study progress figure. Counts and
 * items are read straight from the supplied course list, so the list views match it only after a
 * refresh. A tap on a row goes through MfItemclick, which checks login and purchase before calling
 * the OnVideoClickListener. playNext calls that listener directly. The two public selection fields
 * decide which child row shows the playing icon.
 */
package com.zenretix.lorvivo.ui.adapter.course;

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
import com.zenretix.lorvivo.ui.dialog.VideoCachePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.List;

public class MyCourseVideoAdapter extends BaseExpandableListAdapter {
    private Activity mContext;
    private LayoutInflater inflater;
    private List<com.zenretix.lorvivo.entity.course.Course> groupList;
    private OnVideoClickListener chlick;
    private User user;
    /**
     * Child position of the row drawn with the playing icon. While it and selgroupPosition are
     * both -1, no row matches, since positions start at 0. The icon only moves when rows are drawn
     * again.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;
    private VideoCoursePPTFragment videoCoursePPTFragment;

    public MyCourseVideoAdapter(Activity context, List<com.zenretix.lorvivo.entity.course.Course> groupList
            , OnVideoClickListener listener, boolean isLiveBack, int classId, VideoCoursePPTFragment videoCoursePPTFragment) {

        // With a null context the constructor returns before it stores the list, the listener or
        // the inflater.
        if (context == null) return;
        mContext = context;

        this.groupList = groupList;
        this.chlick = listener;
        this.videoCoursePPTFragment = videoCoursePPTFragment;

        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {

        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Each course's video list must be non-null; its size is the child count.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            holder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.course_group_contitle.setText(CustomUtils.DataForString(groupList.get(groupPosition).getName()));
        // An expanded group shows the down arrow and a collapsed group shows the up arrow.
        if (isExpanded)
            holder.img_arrow.setBackgroundResource(R.mipmap.icon_arrow_down_new);
        else
            holder.img_arrow.setBackgroundResource(R.mipmap.icon_arrow_up_new);
        return convertView;
    }

    /**
     * 课程学习进度  取值
     */

    private String getProgress(Video video) {
        int watchTime = video.getWatchTime();
        int totalVideoTime = video.getTotalVideoTime();
        // A missing or zero time on either side means the video has not been started, which also
        // keeps the division below from dividing by zero.
        if (watchTime <= 0 || totalVideoTime <= 0) {
            return "未开始学习";
        } else {
            // The percentage is clamped so that any started video shows at least 1% and anything
            // over 99% shows 100%. For example, 5 of 1000 gives 0.5, raised to 1; 995 of 1000
            // gives 99.5, raised to 100; 30 of 2000 gives 1.5, cut to 1 by the int cast.
            float watchSilde = watchTime / (float) totalVideoTime * 100f;
            if (watchSilde < 1f) {
                watchSilde = 1;
            } else if (watchSilde > 99) {
                watchSilde = 100;
            }
            return "已学" + (int) watchSilde + "%";
        }

    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_video_group_child, parent, false);
            holder.ivRight = convertView.findViewById(R.id.iv_video_group_child_right);
            holder.tvContent = convertView.findViewById(R.id.tv_video_group_child_content);
            holder.tvDuration = convertView.findViewById(R.id.tv_item_video_catalog_duration);
            holder.tvProgress = convertView.findViewById(R.id.tv_item_video_catalog_progress);
            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The convert view may be recycled, so the text, the click listener and the icon are all
        // set again for this position.
        Video item = (Video) getChild(groupPosition, childPosition);
        // A null duration shows as 00:00 followed by the duration label.
        holder.tvDuration.setText(item.getDuration() == null ? "00:00  时长" : item.getDuration() + "  时长");
        holder.tvProgress.setText(getProgress(item));


        holder.tvContent
                .setText(CustomUtils.DataForString(item
                        .getVideoTitle()));
        convertView.setOnClickListener(new MfItemclick(item, groupPosition,
                childPosition));


        // Only the child at both stored positions gets the playing icon. Every other row is reset
        // to the idle icon, so a recycled view does not keep it.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            holder.ivRight.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);
        } else {
            holder.ivRight.setBackgroundResource(R.mipmap.icon_video_live_back_free_no_play);
        }


        return convertView;
    }

    // 下一集
    public void playNext(int groupPosition, int childPosition) {
        // Hands the video at these positions to onSuccess without the login and purchase checks
        // that MfItemclick makes. Positions out of range make List.get throw.
        Video item = (Video) getChild(groupPosition, childPosition);
        chlick.onSuccess(item, groupPosition, childPosition);

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    class GroupHolder {
        private TextView course_group_contitle;
        private ImageView img_arrow;
    }

    class ChildHolder {
        ImageView ivRight;
        TextView tvContent, tvDuration, tvProgress;
    }

    /**
     * Holds the video and its positions from bind time, so the click reports the row it was bound
     * to.
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int groupP;
        int childP;

        public MfItemclick(Video video, int groupPosition, int childPosition) {
            this.selectvideo = video;
            this.groupP = groupPosition;
            this.childP = childPosition;
        }

        @Override
        public void onClick(View arg0) {
            // User info is read on each click, so a login made after binding is seen; the result
            // is also stored in the adapter's user field.
            user = HaoOuBaUtils.getUserInfo();
            // A logged-in user who has not bought the video leads to onFail, a logged-in buyer
            // leads to onSuccess, and no user leads to the login popup.
            if (user != null && !VideoCachePopup.isVideoBought(selectvideo))
                chlick.onFail();
            else if (user != null)
                chlick.onSuccess(selectvideo, groupP, childP);
            else
                CustomUtils.showLoginPop(mContext, mContext.getString(R.string.home_content_video_look));
        }
    }

    /**
     * Receives the outcome of a row tap or a playNext call: onSuccess with the chosen video and
     * its positions, or onFail when the video has not been bought.
     */
    public interface OnVideoClickListener {

        void onSuccess(Video v, int groupPosition, int childPosition);

        void onFail();
    }

}
