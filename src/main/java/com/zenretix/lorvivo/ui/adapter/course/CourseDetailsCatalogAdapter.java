/*
 * Backs an expandable course catalog: each group is a chapter from the CourseVideoLocalBean, and
 * each child is one of that chapter's Video entries. When a child row is bound, setBuyState
 * decides whether the row is playable. A row is playable when it is free (state 4) or when it
 * matches the purchase map that LocalDataUtils returns for its subcourse. A playable row gets an
 * MfItemclick; any other row gets the locked click from noBuyCourse. The constructor loads the
 * user's watch record for itemId, and while the player flag is set, the first matching playable
 * row bound fires onPlaySuccess once. Download state and the selected positions then adjust the
 * row's icons and title color.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivo.greendao.model.ReadVideoRecord;
import com.lorvivo.greendao.util.ReadVideoRecordUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.CourseVideoLocalBean;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.Map;

public class CourseDetailsCatalogAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private CourseVideoLocalBean groupList;
    private LayoutInflater inflater;
    private OnItemVideoClickListener click;
    /**
     * When true, binding a playable row may start it automatically; setBuyState clears it after
     * the first auto-play, and nothing here sets it back.
     */
    private boolean player;
    /**
     * Extra one-shot guard checked only on the free-row path; every auto-play clears it together
     * with player.
     */
    private boolean mfplayer = true;
    /**
     * Together with selgroupPosition, marks the highlighted row; the host sets these directly, and
     * -1 matches no position.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;
    private int itemId;
    /**
     * Watch record for the current user and itemId; when present, only its video may auto-play,
     * and when null, the first playable row bound auto-plays.
     */
    private ReadVideoRecord rd;
    /**
     * Purchase map for the last bound row with a nonzero subcourse id; it is only replaced, never
     * cleared, so rows with subcourse 0 reuse the previous map.
     */
    private Map<String, Integer> maplistMap;
    private User user;
    private int type;

    /**
     * onPlaySuccess carries the chosen video and its positions; onPlayFail reports that a
     * logged-in user tapped a locked row.
     */
    public interface OnItemVideoClickListener {
        void onPlaySuccess(Video video, int groupPos, int childPos);

        void onPlayFail();
    }

    public CourseDetailsCatalogAdapter(Context mContext, CourseVideoLocalBean groupList, OnItemVideoClickListener click, boolean player, int itemid) {
        // With a null context the constructor returns before storing anything, leaving every field
        // at its default.
        if (mContext == null) {
            return;
        }
        this.mContext = mContext;
        this.groupList = groupList;
        this.click = click;
        this.player = player;
        this.itemId = itemid;
        inflater = LayoutInflater.from(mContext);
        ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
        // The result decides which row setBuyState auto-plays, so it must be loaded before any
        // child view is bound.
        rd = readVideoRecordUtils
                .queryVideoRecord(HaoOuBaUtils.getUserId(), 0, itemId);


    }

    @Override
    public int getGroupCount() {
        // Unlike getChildrenCount and getGroup, this call has no try/catch, so a null group list
        // throws here instead of falling back.
        return groupList.getGroupBeanList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // Any failure, such as a bad index or a null video list, is logged and reported as zero
        // children.
        try {
            size = groupList.getGroupBeanList().get(groupPosition).getVideos().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }

    @Override
    public Object getGroup(int groupPosition) {
        CourseVideoLocalBean.GroupBean object = null;
        try {
            // A null or empty list yields null rather than an index error.
            if (groupList.getGroupBeanList() == null || groupList.getGroupBeanList().size() <= 0) {
            } else {
                object = groupList.getGroupBeanList().get(groupPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Video video = null;
        try {
            // On failure this returns null, yet getChildView casts and dereferences the result
            // directly.
            video = groupList.getGroupBeanList().get(groupPosition)
                    .getVideos().get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so every group's first child has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Views are looked up once and cached in the tag; recycled rows reuse the holder.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group_new,
                    parent, false);
            groupHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            groupHolder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        try {

            groupHolder.course_group_contitle.setText(CustomUtils.DataForString(groupList.getGroupBeanList().get(groupPosition).getChapterName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arrow shows down when the group is expanded and up when it is collapsed.
        if (isExpanded) {
            groupHolder.img_arrow.setBackgroundResource(R.drawable.ic_arrow_down);
        } else {
            groupHolder.img_arrow.setBackgroundResource(R.drawable.ic_arrow_up);
        }
        return convertView;
    }

    class GroupHolder {
        TextView course_group_contitle;
        ImageView img_arrow;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_group_childent_new,
                    parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childHolder.tv_time = convertView.findViewById(R.id.tv_time);
            childHolder.tv_cach = convertView.findViewById(R.id.tv_cach);
            childHolder.course_item_isvideosl = convertView.findViewById(R.id.course_item_isvideosl);
            childHolder.course_item_rtxt = convertView.findViewById(R.id.course_item_rtxt);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final Video vitem = (Video) getChild(groupPosition, childPosition);
        childHolder.course_item_videostxt.setText(CustomUtils.DataForString(vitem.getVideoTitle()));
        childHolder.tv_time.setText(vitem.getDuration() + "");
        // Only a nonzero subcourse id refreshes maplistMap; otherwise the map from an earlier row
        // stays in effect.
        if (vitem.getSubcourseId() != 0) {
            maplistMap = LocalDataUtils.getInstance().getMateriaBuy(vitem.getSubcourseId());
        }
        // Visibility and the icon listener are reset before setBuyState, because a recycled row
        // still carries whatever its previous item set.
        childHolder.course_item_rtxt.setVisibility(View.GONE);
        childHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setOnClickListener(null);
        setBuyState(vitem, childHolder, convertView, groupPosition, childPosition);
        // If a download record matches the video id: when it is both cached and finished, the
        // cached label replaces the play icon; when it is only finished, the icon is hidden.
        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(vitem.getId());
        if (videodown != null) {
            if (vitem.getId() == videodown.getVid()) {
                if (videodown.getCacheState() && videodown.getIscachedown()) {
                    childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                } else {
                    if (videodown.getIscachedown()) {
                        childHolder.course_item_videosimg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The selected row gets the highlight color. Every other row gets the normal color, and
        // its icon background is overwritten with the not-playing image, replacing what
        // setBuyState set.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            childHolder.course_item_videostxt.setTextColor(
                    ContextCompat.getColor(mContext, R.color.error_stroke_color));
        } else {
            childHolder.course_item_videostxt.setTextColor(
                    ContextCompat.getColor(mContext, R.color.edu_fbu_message));
            childHolder.course_item_videosimg.setBackgroundResource(R.mipmap.icon_video_live_back_free_no_play_new);
        }
        return convertView;
    }

    /**
     * A free row (state 4) unlocks directly. Any other row unlocks only if a map key and the
     * video's material property contain one another as substrings; for example, key "AB" and
     * property "A" match. Each map entry is applied in turn, and a miss calls noBuyCourse, so
     * later entries overwrite the listener and icons that earlier entries set.
     */
    private void setBuyState(Video vitem, ChildHolder childHolder, View convertView, int groupPosition, int childPosition) {
        if (vitem.getState() == 4) {
            childHolder.course_item_isvideosl.setVisibility(View.GONE);
            childHolder.course_item_videosimg.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);
            convertView.setOnClickListener(new MfItemclick(vitem, groupPosition, childPosition));
            if (rd != null) {
                // Both flags are cleared right after the callback, so auto-play fires at most once
                // per adapter. With a record, only the recorded video qualifies.
                if (vitem.getId().equals(rd.getVideoId()) && player && mfplayer) {
                    click.onPlaySuccess(vitem, groupPosition, childPosition);
                    player = false;
                    mfplayer = false;
                }
            } else {
                if (player && mfplayer) {
                    click.onPlaySuccess(vitem, groupPosition, childPosition);
                    player = false;
                    mfplayer = false;
                }
            }
        } else {
            // With no purchase map at all, a non-free row is always shown locked.
            if (maplistMap == null) {
                noBuyCourse(childHolder, convertView);
            } else {
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                    if (vitem.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(vitem.getMateriaProper()) > -1) {
                        convertView.setOnClickListener(new MfItemclick(vitem, groupPosition, childPosition));
                        childHolder.course_item_isvideosl.setVisibility(View.GONE);
                        childHolder.course_item_videosimg.setBackgroundResource(R.mipmap.icon_video_live_back_free_new);
                        if (rd != null) {
                            if (vitem.getId().equals(rd.getVideoId()) && player) {
                                click.onPlaySuccess(vitem, groupPosition, childPosition);
                                player = false;
                                mfplayer = false;
                            }
                        } else {
                            // With no watch record, the first unlocked paid row bound while player
                            // is set auto-plays.
                            if (player) {
                                click.onPlaySuccess(vitem, groupPosition, childPosition);
                                player = false;
                                mfplayer = false;
                            }
                        }
                    } else {
                        noBuyCourse(childHolder, convertView);
                    }
                }
            }
        }
    }

    /**
     * Shows the lock icon and hides the play icon. The tap handler casts mContext to Activity for
     * the login popup, so a non-Activity context would throw ClassCastException on tap.
     */
    private void noBuyCourse(ChildHolder childHolder, View convertView) {
        childHolder.course_item_isvideosl.setVisibility(View.VISIBLE);
        childHolder.course_item_isvideosl.setBackgroundResource(R.drawable.icon_itemvideos_lock_new);
        childHolder.course_item_videosimg.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read at tap time, so the login state is current rather than taken
                // from bind time.
                user = HaoOuBaUtils.getUserInfo();
                if (user != null) {
                    click.onPlayFail();
                } else {
                    CustomUtils.showLoginPop((Activity) mContext, mContext.getString(R.string.home_content_video_look));
                }
            }
        });
    }

    /**
     * Captures the video and positions at bind time. A tap from a logged-in user plays that video
     * through onPlaySuccess; anyone else gets the login popup.
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int groupP;
        int childP;

        MfItemclick(Video selectvideo, int groupPosition, int childPosition) {
            this.selectvideo = selectvideo;
            groupP = groupPosition;
            childP = childPosition;
        }

        @Override
        public void onClick(View v) {
            user = HaoOuBaUtils.getUserInfo();
            if (user != null) {
                click.onPlaySuccess(selectvideo, groupP, childP);
            } else {
                CustomUtils.showLoginPop((Activity) mContext, mContext.getString(R.string.home_content_video_look));
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        ImageView course_item_videosimg, course_item_isvideosl;
        TextView course_item_videostxt, course_item_rtxt, tv_time, tv_cach;

    }

}
