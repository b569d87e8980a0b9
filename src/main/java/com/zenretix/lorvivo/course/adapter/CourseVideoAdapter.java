/*
 * Backs an expandable list of course chapters, with groups taken from
 * courseBean.getGroupBeanList() and each chapter's videos as children. Binding a child calls
 * examineVideo, which treats a video as playable when its state is 4 or when its materiaProper
 * matches a key of the purchase map loaded for its subcourse. A playable row's click goes to
 * selectListener.onVideoSelected, and any other row's click goes to onLockedClick; both need a
 * logged-in user and otherwise show a login popup. While player is true, binding a playable row
 * can auto-select it once. Download records then adjust the row icons, and the public selected
 * positions colour the current row.
 */
package com.zenretix.lorvivo.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivo.greendao.helper.ReadVideoRecordManager;
import com.lorvivo.greendao.model.ReadVideoRecord;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.CourseVideoLocalBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.Map;

/**
 * @desc 课程视频列表
 */

public class CourseVideoAdapter extends BaseExpandableListAdapter {

    /**
     * Auto-select request from the constructor; examineVideo clears it after firing
     * onVideoSelected, so binding fires at most one automatic selection.
     */
    private boolean player;
    /**
     * Cleared together with player; the free-video branch needs both to be true before
     * auto-selecting, the paid branch checks only player.
     */
    private boolean one = true;
    private Context context;
    private CourseVideoLocalBean courseBean;
    private VideoSelectListener selectListener;
    private LayoutInflater inflater;
    /**
     * Replaced only when a bound video has a non-zero subcourse id, so a video with id 0 is
     * checked against the map loaded for an earlier bound row, or against null.
     */
    private Map<String, Integer> materiaBuyMap;
    private User currentUser;
    private int itemId;
    private ReadVideoRecord people;

    private int selectedItemIndex;
    /**
     * Written by callers; with the default -1 no row matches, so every row gets the unselected
     * colour and icon.
     */
    public int selectedChildPosition = -1;
    public int selectedGroupPosition = -1;

    public CourseVideoAdapter(Context context, CourseVideoLocalBean groupList//
            , VideoSelectListener click, boolean pl, int itemid) {
        // With a null context the constructor returns at once and every field keeps its default
        // value.
        if (context == null) {
            return;
        }
        this.context = context;
        courseBean = groupList;
        selectListener = click;
        player = pl;
        itemId = itemid;
        inflater = LayoutInflater.from(context);
        ReadVideoRecordManager manager = new ReadVideoRecordManager();
        // The latest watch record for the current user and itemId; examineVideo compares its
        // getItemId() with video ids to choose which row to auto-select.
        people = manager.queryLatest(HaoOuBaUtils.getUserId(), 0, itemId);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any exception from the lookup chain, including an out-of-range index, is caught and null
        // is returned in its place.
        Video video = null;
        try {
            video = courseBean.getGroupBeanList().get(groupPosition).getVideos().get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHodleChild hodleChild;
        if (null == convertView) {
            hodleChild = new ViewHodleChild();
            convertView = inflater.inflate(R.layout.course_group_childent_new, parent, false);
            hodleChild.textView = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            hodleChild.imageView = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            hodleChild.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hodleChild.tv_cach = (TextView) convertView.findViewById(R.id.tv_cach);
            hodleChild.videolock = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            hodleChild.tv_ico = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            convertView.setTag(hodleChild);
        } else {
            hodleChild = (ViewHodleChild) convertView.getTag();
        }
        Video v = (Video) getChild(groupPosition, childPosition);
        hodleChild.textView.setText(CustomUtils.DataForString(v.getVideoTitle()));
        hodleChild.tv_time.setText(v.getDuration() + "");
        // Loaded before examineVideo because the paid branch reads materiaBuyMap to decide whether
        // the row is unlocked.
        if (v.getSubcourseId() != 0) {
            materiaBuyMap = LocalDataUtils.getInstance().getMateriaBuy(v.getSubcourseId());
        }
        // Rows are recycled, so the icon visibility and click listener are reset before
        // examineVideo and the download check set them again for this video.
        hodleChild.tv_ico.setVisibility(View.GONE);
        hodleChild.imageView.setVisibility(View.VISIBLE);
        hodleChild.imageView.setOnClickListener(null);
        examineVideo(v, hodleChild, convertView, groupPosition, childPosition);
        // A download record counts only when its vid equals this video's id. If both cacheState
        // and iscachedown are true, tv_ico replaces the play icon. If only iscachedown is true,
        // the play icon is hidden without showing tv_ico.
        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(v.getId());
        if (videodown != null && v.getId() == videodown.getVid()) {
            if (videodown.getCacheState() && videodown.getIscachedown()) {
                hodleChild.tv_ico.setVisibility(View.VISIBLE);
                hodleChild.imageView.setVisibility(View.GONE);
            } else if (videodown.getIscachedown()) {
                hodleChild.imageView.setVisibility(View.GONE);
            }
        }
        // Rows that are not selected also get the not-playing icon background, which replaces the
        // background examineVideo set; the selected row keeps examineVideo's background.
        if (selectedChildPosition == childPosition && selectedGroupPosition == groupPosition) {
            hodleChild.textView.setTextColor(ContextCompat.getColor(context, R.color.error_stroke_color));
        } else {
            hodleChild.textView.setTextColor(ContextCompat.getColor(context, R.color.edu_fbu_message));
            hodleChild.imageView.setBackgroundResource(R.mipmap.icon_video_live_back_free_no_play_new);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 in place of throwing when the group or its video list cannot be read.
        int childrenCount = 0;
        try {
            childrenCount = courseBean.getGroupBeanList().get(groupPosition).getVideos().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        CourseVideoLocalBean.GroupBean o = null;
        try {
            // Returns null for a null or empty group list as well as for a failed lookup.
            if (courseBean.getGroupBeanList() != null && courseBean.getGroupBeanList().size() > 0)
                o = courseBean.getGroupBeanList().get(groupPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int getGroupCount() {
        return courseBean.getGroupBeanList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHodleGroup hodleGroup;
        View view;
        if (null == convertView) {
            hodleGroup = new ViewHodleGroup();
            view = inflater.inflate(R.layout.course_group_new, parent, false);
            hodleGroup.textView = (TextView) view.findViewById(R.id.course_group_contitle);
            hodleGroup.back = (ImageView) view.findViewById(R.id.img_arrow);
            view.setTag(hodleGroup);
        } else {
            hodleGroup = (ViewHodleGroup) convertView.getTag();
            view = convertView;
        }
        try {
            hodleGroup.textView.setText(CustomUtils.DataForString(courseBean.getGroupBeanList().get(groupPosition).getChapterName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expanded groups show ic_arrow_down and collapsed groups show ic_arrow_up.
        if (isExpanded) {
            hodleGroup.back.setBackgroundResource(R.drawable.ic_arrow_down);
        } else {
            hodleGroup.back.setBackgroundResource(R.drawable.ic_arrow_up);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by the host screen. onVideoSelected gets the video with its group and child
     * position, and onLockedClick handles clicks on rows that are not unlocked.
     */
    public interface VideoSelectListener {

        void onVideoSelected(Video v, int groupPosition, int childPosition);

        //未购买的点击
        void onLockedClick();
    }

    /**
     * 检查视频是否可播放，并设置点击事件
     */
    private void examineVideo(Video v, ViewHodleChild hodleChild, View convertView, int groupPosition, int childPosition) {
        // State 4 rows are always unlocked. With a watch record, only the video whose id equals
        // the record's item id is auto-selected. Without one, the first free row bound while
        // player is set is auto-selected.
        if (v.getState() == 4) {//免费试听视频
            hodleChild.videolock.setVisibility(View.GONE);
            hodleChild.imageView.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);
            convertView.setOnClickListener(new VideoClickHandler(v, groupPosition, childPosition));
            if (people != null) {
                if (v.getId().equals(people.getItemId())) {
                    if (player && one) {
                        selectListener.onVideoSelected(v, groupPosition, childPosition);
                        one = false;
                        player = false;
                    }
                }
            } else if (player && one) {
                selectListener.onVideoSelected(v, groupPosition, childPosition);
                one = false;
                player = false;
            }
        } else {//收费视频
            // With no purchase map, every non-free video is shown locked.
            if (materiaBuyMap == null) {
                examineVideoLock(hodleChild, convertView);
                return;
            }
            // A key matches when either string contains the other; for example, materiaProper "ab"
            // and key "abc" match. Each entry applies its own unlock or lock in iteration order,
            // so the last entry visited decides the row's final listener and icons.
            for (Map.Entry<String, Integer> entry : materiaBuyMap.entrySet()) {
                if (v.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(v.getMateriaProper()) > -1) {
                    convertView.setOnClickListener(new VideoClickHandler(v, groupPosition, childPosition));
                    hodleChild.videolock.setVisibility(View.GONE);
                    hodleChild.imageView.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);

                    // 有权限播放
                    if (people != null) {

                        if (v.getId().equals(people.getItemId())) {
                            if (player) {
                                selectListener.onVideoSelected(v, groupPosition, childPosition);
                                player = false;
                                one = false;
                            }
                        }
                    } else {
                        if (player) {
                            selectListener.onVideoSelected(v, groupPosition, childPosition);
                            player = false;
                            one = false;
                        }
                    }
                    continue;
                }
                examineVideoLock(hodleChild, convertView);
            }
        }
    }

    /**
     * Captures the video and its positions at bind time but reads the user only at click time, so
     * a login made after binding takes effect on the next tap.
     */
    public class VideoClickHandler implements View.OnClickListener {
        Video video;
        int groupPosition;
        int childPosition;

        VideoClickHandler(Video selectvideo, int groupPosition, int childPosition) {
            this.video = selectvideo;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            currentUser = HaoOuBaUtils.getUserInfo();
            if (currentUser != null) {
                selectListener.onVideoSelected(video, groupPosition, childPosition);
            } else {
                // The cast needs the adapter's context to be an Activity.
                CustomUtils.showLoginPop((Activity) context, context.getString(R.string.home_content_video_look));
            }


        }

    }

    /**
     * 设置未购买课程
     */
    private void examineVideoLock(ViewHodleChild hodleChild, View convertView) {
        // Shows the lock icon, hides the play icon and replaces the row listener. A logged-in tap
        // calls onLockedClick, and a logged-out tap shows the login popup.
        hodleChild.videolock.setVisibility(View.VISIBLE);
        hodleChild.videolock.setBackgroundResource(R.drawable.icon_itemvideos_lock_new);
        hodleChild.imageView.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentUser = HaoOuBaUtils.getUserInfo();
                if (currentUser != null) {
                    selectListener.onLockedClick();
                } else {
                    CustomUtils.showLoginPop((Activity) context, context.getString(R.string.home_content_video_look));
                }
            }
        });

    }

    class ViewHodleGroup {
        TextView textView;
        ImageView back;
    }

    class ViewHodleChild {
        TextView textView;
        TextView tv_time;
        TextView tv_cach;
        ImageView imageView;
        ImageView videolock;
        TextView tv_ico;
    }
}
