/*
 * Shows a course's sections as an expandable list. Each group is a CoursesBean labelled with its
 * one-based index and property name, and each child is one of its getChildrens entries, with a
 * study-progress caption from getProgress. Tapping a child starts MyCourseVideoActivity for a
 * result with request code 10. It passes the child's id and name wrapped in a Course, the group's
 * property, the itemId given at construction and the last video id set through setLastVideoId.
 * Group and child rows reuse their views through holders stored in the view tag.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;

import java.util.List;

@SuppressWarnings("all")
public class MyCourseItemAdapter extends BaseExpandableListAdapter {

    private List<MyCourseRsBean.VBean.CoursesBean> groupList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Passed unchanged into every video launch as the itemId extra.
     */
    private Integer itemId;
    /**
     * Read inside the click handler, so the value current at tap time is sent, not the one from
     * bind time.
     */
    private int mLastVideoId;

    /**
     * With a null context the constructor returns before setting anything, leaving the list and
     * the inflater null.
     */
    public MyCourseItemAdapter(Context context, List<MyCourseRsBean.VBean.CoursesBean> groupList, Integer itemId) {
        if (context == null) return;
        mContext = context;
        this.itemId = itemId;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    public int getLastVideoId() {
        return mLastVideoId;
    }

    public void setLastVideoId(int lastVideoId) {
        mLastVideoId = lastVideoId;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's children come from its getChildrens list, so that list must be non-null for
        // the group to be counted or expanded.
        return groupList.get(groupPosition).getChildrens().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only childPosition is returned.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.layout_group_my_course_item, parent, false);
            holder.tvGroupMyCourseItemType = convertView.findViewById(R.id.tv_group_my_course_item_type);
            holder.rtvGroupMyCourseItem = convertView.findViewById(R.id.rtv_group_my_course_item);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Groups are numbered from 1 by position, so group 0 shows 1.
        holder.rtvGroupMyCourseItem.setText(String.valueOf(groupPosition + 1));
        holder.tvGroupMyCourseItemType.setText(groupList.get(groupPosition).getMateriaProperName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.layout_child_my_course_item, parent, false);
            holder.tvChildMyCourseItemName = convertView.findViewById(R.id.tv_child_my_course_item_name);
            holder.tvChildMyCourseItemProgress = convertView.findViewById(R.id.tv_item_my_course_child);
            holder.ivChildMyCourseItemState = convertView.findViewById(R.id.iv_item_my_course_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Fetched once per bind for the name and caption; the click handler reads the same child
        // from groupList again at tap time.
        MyCourseRsBean.VBean.CoursesBean.ChildrensBean bean = groupList.get(groupPosition).getChildrens().get(childPosition);
        holder.tvChildMyCourseItemName.setText(bean.getName());
        holder.tvChildMyCourseItemProgress.setText(getProgress(bean));
        // The final groupPosition and childPosition are captured, so the listener follows whatever
        // sits at those positions when it is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext,
                                MyCourseVideoActivity.class)
                                .putExtra("subCourse",
                                        new Course(groupList.get(groupPosition).getChildrens().get(childPosition).getId(),
                                                groupList.get(groupPosition).getChildrens().get(childPosition).getName()))
                                .putExtra("Type",
                                        groupList.get(groupPosition).getMateriaProper())
                                .putExtra("itemId", itemId)
                                .putExtra("lastVideoId", mLastVideoId)
                                .putExtra("from", 1),
                        10);
            }
        });
        return convertView;
    }

    /**
     * Builds the caption shown beside a child: empty for a null, unwatched or zero-length entry,
     * 已学完 above 99%, and otherwise the percentage rounded up after a line break.
     */
    private String getProgress(MyCourseRsBean.VBean.CoursesBean.ChildrensBean bean) {
        String progress = "";
        if (bean == null) {
            //没有进度
            progress = "";
        } else {
            int watchedTime = bean.getWatchedTime();
            int totalTime = bean.getTotalVideoTime();
            if (watchedTime > 0 && totalTime > 0) {
                // Example: 451 of 1000 gives 45.1, shown as 已学习 with 46% on the next line; 3 of
                // 1000 gives 0.3, which is raised to 1%.
                float p = (float) watchedTime / totalTime * 100f;
                //小于1%，计算为1%
                if (p < 1) {
                    p = 1;
                } else if (p > 99) {
                    //大于99%，不显示百分比
                    return "已学完";
                }
                String percentProgress = "已学习\n" + (int) Math.ceil(p) + "%";
                progress = percentProgress;
            } else {
                //未开始学习，不显示进度
                progress = "";
            }
        }
        return progress;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group row's index badge and property label.
     */
    class GroupHolder {
        TextView tvGroupMyCourseItemType;
        RTextView rtvGroupMyCourseItem;

    }

    /**
     * Holds one child row's views; it is created only when a row is inflated.
     */
    class ChildHolder {
        TextView tvChildMyCourseItemName;
        TextView tvChildMyCourseItemProgress;
        ImageView ivChildMyCourseItemState;
    }

}
