/*
 * Backs an expandable list of course groups, where each group is one entry of
 * courseData.getV().getBanXingList(), titled by its getTitle(), and its children are that entry's
 * Item list. Each child row shows a rounded image, the course name, and a discounted and a
 * struck-through original price per validity period. Tapping the row's left area or its details
 * text opens HomeCourseDetailsActivity. The activity receives the group's courseAttr, the tapped
 * Item and the whole courseList.
 */
package com.zenretix.lorvivo.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.io.Serializable;
import java.util.List;

public class CourseListAdapter extends BaseExpandableListAdapter {

    private OrderUpdateListener orderListener;

    private Context context;
    private AddCourseRsBean courseData;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor; getChildView hides both prices when it is null, so a login
     * after construction only shows up in a newly built adapter.
     */
    private User currentUser;
    /**
     * Passed to the details screen by casting to Serializable at click time, so the list
     * implementation handed to the constructor must be serializable or the click throws
     * ClassCastException.
     */
    private List<MyCourseRsBean.VBean> courseList;

    public CourseListAdapter(Context context, AddCourseRsBean groupList, List<MyCourseRsBean.VBean> mCourseList) {
        this.context = context;
        courseData = groupList;
        courseList = mCourseList;
        inflater = LayoutInflater.from(context);
        currentUser = HaoOuBaUtils.getUserInfo();
    }

    public void setOrderListener(OrderUpdateListener upDataOrderInfo) {
        this.orderListener = upDataOrderInfo;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the whole data chain on each call; a position outside either list throws
        // IndexOutOfBoundsException instead of returning null.
        return courseData.getV().getBanXingList().get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // View-holder pattern: the findViewById lookups run only when a row is first inflated, and
        // recycled rows get their views back from the tag.
        CourseChildHolder holder;
        if (null == convertView) {
            holder = new CourseChildHolder();
            convertView = inflater.inflate(R.layout.lorvivo_course_list_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.home_couse_more_item_img);
            holder.textView = (TextView) convertView.findViewById(R.id.row_name);
            holder.disprice = (TextView) convertView.findViewById(R.id.pay_item_jg);
            holder.price = (TextView) convertView.findViewById(R.id.pay_item_yjg);
            holder.details = (TextView) convertView.findViewById(R.id.row_course_details);
            holder.leftlayout = (LinearLayout) convertView.findViewById(R.id.row_left);
            convertView.setTag(holder);
        } else {
            holder = (CourseChildHolder) convertView.getTag();
        }
        Item item = (Item) getChild(groupPosition, childPosition);
        StaticUtils.setRoundImage(context, holder.imageView, item.getPicUrl());
        holder.textView.setText("" + item.getKcname());
        // The else branch makes only disprice visible and leaves price at whatever visibility the
        // layout gives it.
        if (currentUser == null) {
            holder.disprice.setVisibility(View.INVISIBLE);
            holder.price.setVisibility(View.INVISIBLE);
        } else {
            holder.disprice.setVisibility(View.VISIBLE);
        }
        // Values are joined by string concatenation, so disPrice 99 with kcValid 30 gives "¥ 99 /
        // 30天", and a null value is shown as "null".
        holder.disprice.setText("¥ " + item.getDisPrice() + " / " + item.getKcValid() + "天");
        holder.price.setText("原价  ¥ " + item.getPrice() + " / " + (item.getKcValid() + "天"));
        // setFlags replaces every paint flag with just strike-through plus anti-aliasing rather
        // than adding to the existing flags.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线

        // Appending "" turns courseAttr into a String extra, with null becoming "null"; it is
        // final so the anonymous listeners below can capture it.
        final String courseAttr = courseData.getV().getBanXingList().get(groupPosition).getCourseAttr() + "";

        final Item mItem = item;

        // Both listeners are reattached on every bind, so a recycled row opens the item it
        // currently shows rather than the one it was first inflated for.
        holder.leftlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomeCourseDetailsActivity.class).putExtra("courseAttr", courseAttr).putExtra("mItem", mItem).putExtra("mCourseList", (Serializable) courseList));
            }
        });
        holder.details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomeCourseDetailsActivity.class).putExtra("courseAttr", courseAttr).putExtra("mItem", mItem).putExtra("mCourseList", (Serializable) courseList));
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the same chain getChild walks, so getChild stays in range for
        // every child position this count allows.
        return courseData.getV().getBanXingList().get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseData.getV().getBanXingList().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return courseData.getV().getBanXingList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseGroupHolder holder;
        if (null == convertView) {
            holder = new CourseGroupHolder();
            convertView = inflater.inflate(R.layout.lorvivo_course_list_group, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.contitle);
            convertView.setTag(holder);
        } else {
            holder = (CourseGroupHolder) convertView.getTag();
        }
        holder.textView.setText(courseData.getV().getBanXingList().get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Callback for reporting a changed Item; registered through setOrderListener.
     */
    public interface OrderUpdateListener {
        public void onItemUpdated(Item item);
    }

    class CourseGroupHolder {
        TextView textView;
    }

    class CourseChildHolder {
        ImageView imageView;
        TextView textView;
        TextView disprice;
        TextView price;
        LinearLayout leftlayout;
        TextView details;
    }

}
