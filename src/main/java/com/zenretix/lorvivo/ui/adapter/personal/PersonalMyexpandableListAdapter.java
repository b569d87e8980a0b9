/*
 * Expandable list adapter in which each group is a BanXing shown by its title, and its child Items
 * are checkbox rows with the discounted price and a struck-through original price per validity
 * period. Selection is single: tapping either area of a child row calls the registered
 * UpDataOrderInfo callback, clears the static status map, marks that item's id true and redraws
 * the list. Tapping the course area also opens PersonalOrderDetails with the item of the same id
 * from the separate course-item list, or the tapped item if none matches. setUpDataOrderInfo has
 * to be called before rows are tapped, because setSelectStatus calls the callback directly.
 */
package com.zenretix.lorvivo.ui.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.question.BanXing;
import com.zenretix.lorvivo.ui.activity.personal.PersonalOrderDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalMyexpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BanXing> groupList;
	private List<Item> getCourseItem;
	/**
	 * Static, so it is shared by every instance and replaced whenever one is constructed; it maps
	 * item id strings to checked state.
	 */
	public static HashMap<String, Boolean> statusHashMap;
	private UpDataOrderInfo upDataOrderInfo;
	/**
	 * Collects the checkbox of each newly inflated child row; the code here only adds to it.
	 */
	List<CheckBox> cbkList = new ArrayList<>();



	public PersonalMyexpandableListAdapter(Context context,List<BanXing> groupList,List<Item> getCourseItem) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupList = groupList;
		this.getCourseItem = getCourseItem;
		// Assigning a new map to the static field resets the selection seen by all instances.
		this.statusHashMap = new HashMap<>();
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Child counts come from the group's own item list, not from getCourseItem.
		List<Item> item=groupList.get(groupPosition).getItems();
		return item.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<Item> item=groupList.get(groupPosition).getItems();
		Item mMycourseItem=item.get(childPosition);
		return mMycourseItem;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are their positions, so a child id is unique only within its group.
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
		GroupHolder gholder;
		// A new view is inflated and its views cached in a holder only when there is no view to
		// reuse; otherwise the holder comes from the tag.
		if (convertView == null) {
			gholder = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.group, parent, false);
			gholder.textView = (TextView) convertView.findViewById(R.id.contitle);
			convertView.setTag(gholder);
		}else
		{
			gholder = (GroupHolder) convertView.getTag();
		}
		BanXing mgroupList=groupList.get(groupPosition);
		gholder.textView.setText(mgroupList.getTitle());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
			
		ChildHolder cholder;
		if (convertView == null) {
			cholder = new ChildHolder();
			convertView = inflater.inflate(
					R.layout.row_contact, parent, false);
			cholder.contact_name = (CheckBox) convertView.findViewById(R.id.row_name);
			cholder.pay_item_jg = (TextView) convertView.findViewById(R.id.pay_item_jg);
			cholder.pay_item_yjg = (TextView) convertView.findViewById(R.id.pay_item_yjg);
			cholder.rowCourseRe = (LinearLayout) convertView.findViewById(R.id.row_course_re);
			cholder.row_left = (LinearLayout) convertView.findViewById(R.id.row_left);
			// Only newly inflated checkboxes are added, since reused rows keep the checkbox that
			// is already listed.
			cbkList.add(cholder.contact_name);
			convertView.setTag(cholder);
		}else
		{
			cholder = (ChildHolder) convertView.getTag();
		}
		final Item mMycourseItem=(Item) getChild(groupPosition, childPosition);
		cholder.contact_name.setText(mMycourseItem.getKcname() + "");
		cholder.pay_item_jg.setText("¥ " + mMycourseItem.getDisPrice() + " / " + mMycourseItem.getKcValid()+"天");
		cholder.pay_item_yjg.setText("原价  ¥ "+mMycourseItem.getPrice()+" / "+mMycourseItem.getKcValid()+"天");
		// Replaces the paint flags with strike-through plus anti-alias, so the original price is
		// drawn crossed out.
		cholder.pay_item_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // While the map is empty the checkbox keeps its current state; once any item has been
        // selected, a row is checked only if its id maps to true.
        if (statusHashMap.size() != 0) {
            Boolean bool = statusHashMap.get(String.valueOf(mMycourseItem.getId()));
            if (bool != null) {
                cholder.contact_name.setChecked(bool);
            } else {
				cholder.contact_name.setChecked(false);
            }
        }


		// Listeners are attached again on every bind so they refer to the item the reused row now
		// shows.
		setChildClick(cholder, mMycourseItem);
		
		return convertView;
	}


	private void setChildClick(ChildHolder cholder, final Item item) {


        cholder.row_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(item);
            }
        });


		cholder.rowCourseRe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                setSelectStatus(item);
                Item myItem = null;
                // Linear search by id through getCourseItem in which the first match wins; for
                // example, tapping an item with id 7 sends the getCourseItem entry with id 7 if
                // there is one.
                for (Item itemMycourseI2 : getCourseItem) {
                    if (item.getId().equals(itemMycourseI2.getId())) {
                        myItem = itemMycourseI2;
                        break;
                    }
                }
                if (myItem == null) {
                    myItem = item;
                }
                // Item has to be Serializable or Parcelable for this putExtra call to compile; the
                // details screen reads it under the key "CItem".
                context.startActivity(new Intent(context, PersonalOrderDetails.class).putExtra("CItem", myItem));

            }
        });

	}

    /**
     * The callback runs first, then the map is set to hold only this id, and notifyDataSetChanged
     * redraws every row so that only this item shows checked.
     */
    private void setSelectStatus(Item item) {
        upDataOrderInfo.UpDataOrderInfo(item);
        statusHashMap.clear();
        statusHashMap.put(String.valueOf(item.getId()), true);
        notifyDataSetChanged();
    }

    @Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	
	class GroupHolder
	{
		TextView textView;
	}
	
	class ChildHolder
	{
		CheckBox contact_name;
		TextView pay_item_jg;
		TextView pay_item_yjg;
		LinearLayout rowCourseRe;
		LinearLayout row_left;

    }


	/**
	 * Callback that receives the item just selected in a child row.
	 */
	public interface UpDataOrderInfo{
		void UpDataOrderInfo(Item itemMyCourse);
	}

    public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo){
        this.upDataOrderInfo=upDataOrderInfo;
    }

}
