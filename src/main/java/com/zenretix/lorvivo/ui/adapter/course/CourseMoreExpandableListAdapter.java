/*
 * Lists course offerings grouped by class type: groups come from the bean's banXing list, and each
 * group's Items are its children. Each child row shows an image, a name, a discounted price and a
 * struck-through original price, both per valid day count. Both prices are hidden when no user was
 * logged in at construction. Tapping the row's left area or its details text opens
 * HomeCourseDetailsActivity with the group's course attribute, the item and the whole mCourseList
 * as extras.
 */
package com.zenretix.lorvivo.ui.adapter.course;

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

public class CourseMoreExpandableListAdapter extends BaseExpandableListAdapter {
    private AddCourseRsBean groupList;
    private Context context;
    private LayoutInflater inflater;
    private User user;
    private List<MyCourseRsBean.VBean> mCourseList;
    private UpDataOrderInfo upDataOrderInfo;
    public interface UpDataOrderInfo{
        void UpDataOrderInfo(Item item);
    }
    /**
     * The user is read only once here, so logging in later reveals prices only after a new adapter
     * is built.
     */
    public CourseMoreExpandableListAdapter(Context context, AddCourseRsBean groupList,
                                           List<MyCourseRsBean.VBean> mCourseList ) {
        this.context = context;
        this.groupList = groupList;
        this.mCourseList = mCourseList;
        inflater = LayoutInflater.from(context);
        user = HaoOuBaUtils.getUserInfo();
    }

    @Override
    public int getGroupCount() {
        // These accessors index straight into the bean without guards, so a null list or an
        // out-of-range position throws.
        return groupList.getV().getBanXingList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.getV().getBanXingList().get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.getV().getBanXingList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.getV().getBanXingList().get(groupPosition).getItems().get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Views are inflated and cached in the tag once; recycled rows reuse the holder.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.lorvivo_course_list_group, parent, false);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.textView.setText(groupList.getV().getBanXingList().get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.lorvivo_course_list_item, parent, false);
            childHolder.home_couse_more_item_img = (ImageView) convertView.findViewById(R.id.home_couse_more_item_img);
            childHolder.contact_name = (TextView) convertView.findViewById(R.id.row_name);
            childHolder.pay_item_jg = (TextView) convertView.findViewById(R.id.pay_item_jg);
            childHolder.pay_item_yjg = (TextView) convertView.findViewById(R.id.pay_item_yjg);
            childHolder.row_course_details = convertView.findViewById(R.id.row_course_details);
            childHolder.row_left = convertView.findViewById(R.id.row_left);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Item item = (Item) getChild(groupPosition, childPosition);
        StaticUtils.setRoundImage(context, childHolder.home_couse_more_item_img, item.getPicUrl());
        childHolder.contact_name.setText(item.getKcname() + "");
        // Logged out hides both prices. Logged in makes only the discounted price visible, so the
        // original price keeps whatever visibility the layout or a recycled row left it.
        if (user == null) {
            childHolder.pay_item_jg.setVisibility(View.INVISIBLE);
            childHolder.pay_item_yjg.setVisibility(View.INVISIBLE);
        } else {

            childHolder.pay_item_jg.setVisibility(View.VISIBLE);
        }
        // The text is set in both cases; for example, disPrice 99 with kcValid 365 gives "¥ 99 /
        // 365天".
        childHolder.pay_item_jg.setText("¥ " + item.getDisPrice() + " / " + item.getKcValid() + "天");
        childHolder.pay_item_yjg.setText("原价  ¥ " + item.getPrice() + " / " + item.getKcValid() + "天");
        // setFlags replaces the paint's flags with strike-through plus anti-alias, dropping any
        // others.
        childHolder.pay_item_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The course attribute comes from the group, not the item, and is turned into a String
        // before it is passed as an extra.
        setChildClick(childHolder, item, groupList.getV().getBanXingList().get(groupPosition).getCourseAttr()+"");
        return convertView;
    }
    /**
     * Both listeners build the same intent and are replaced on every bind, so a recycled row
     * always opens its current item. mCourseList is cast to Serializable, so the list handed to
     * the constructor must be a Serializable implementation.
     */
    private void setChildClick(ChildHolder childHolder, final Item item, final String courseAttr) {
        childHolder.row_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomeCourseDetailsActivity.class)
                        .putExtra("courseAttr", courseAttr)
                        .putExtra("mItem", item)
                        .putExtra("mCourseList", (Serializable)mCourseList)
                );
            }
        });
        childHolder.row_course_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomeCourseDetailsActivity.class)
                        .putExtra("courseAttr", courseAttr)
                        .putExtra("mItem", item)
                        .putExtra("mCourseList", (Serializable)mCourseList)
                );

            }
        });
    }
    public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo) {
        this.upDataOrderInfo = upDataOrderInfo;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;
    }

    /**
     * row_left and row_course_details are the two tap targets that setChildClick wires.
     */
    class ChildHolder {
        ImageView home_couse_more_item_img;
        TextView contact_name, pay_item_jg, pay_item_yjg, row_course_details;
        LinearLayout row_left;
    }
}
