/*
 * Shows a full-screen drop-down list of courses, one row per Course, and reports the tapped course
 * to an OnMenuActionListener. It works like the sub-course menu. The constructor builds the rows
 * and an inner PopupWindow, which is the one shown and dismissed. Unlike that menu, it sets no
 * dismiss listener, so RefreshimgState runs only from a row tap, a backdrop tap or dismiss().
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

/**
 * 课程选择弹窗
 */
public class CoursePopMenu extends PopupWindow {

    private List<Course> courses;
    /**
     * Row taps and dismiss() call this without checking for null, so the constructor must receive
     * a listener.
     */
    OnMenuActionListener listener;

    private PopupWindow popupWindow;
    LinearLayout itemContainer;

    public CoursePopMenu(Activity context, List<Course> list, OnMenuActionListener sesubListener) {
        initView(context, list, sesubListener);
    }

    private void initView(Activity context, List<Course> list, final OnMenuActionListener sesubListener) {
        this.courses = list;
        this.listener = sesubListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View appView = inflater.inflate(R.layout.popmenu, null);
        // A tap outside the rows refreshes the caller and closes the inner window, but only while
        // it is showing.
        appView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    sesubListener.RefreshimgState();
                    popupWindow.dismiss();
                }
            }
        });
        this.itemContainer = (LinearLayout) appView.findViewById(R.id.cat_tomitem);

        if (null != courses && courses.size() != 0) {
            for (int i = 0; i < courses.size(); i++) {
                LinearLayout citem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView cid = (TextView) citem.findViewById(R.id.cat_poptxt);
                ImageView cline = (ImageView) citem.findViewById(R.id.cat_poptxtnum);
                cid.setId(i);
                cid.setText(list.get(i).getName());
                citem.setOnClickListener(new MenuItemClickListener(list.get(i),
                        i));
                cline.setClickable(true);
                cline.setVisibility(View.GONE);
                // This runs before the row is added, so the highlight loop sees an empty
                // container. The effect is that courses[0] is reported to the listener, and
                // dismiss() returns early because popupWindow is not yet built.
                if (i == 0) {
                    // 默认选中第一项
                    MenuItemClickListener mpc = new MenuItemClickListener(list.get(0), 0);
                    mpc.onClick(citem);
                }
                this.itemContainer.addView(citem);
            }
            // Highlights child 1 after all rows are added, which is the row the position + 1 rule
            // picks for position 0.
            if (null != this.itemContainer.getChildAt(1))
                this.itemContainer.getChildAt(1).setBackgroundResource(
                        R.color.lorvivo_select_c);
        }
        popupWindow = new PopupWindow(appView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    class MenuItemClickListener implements android.view.View.OnClickListener {
        Course course;
        int position = 0;

        public MenuItemClickListener(Course itemList, int selectid) {
            this.course = itemList;
            this.position = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                // For position 2 among four rows, only child 3 gets the select colour and the rest
                // turn white.
                if (position + 1 == i) {
                    itemContainer.getChildAt(i).setBackgroundResource(
                            R.color.lorvivo_select_c);
                } else {
                    itemContainer.getChildAt(i).setBackgroundResource(
                            R.color.white);
                }
            }
            listener.onCourseSelected(this.course);
            listener.RefreshimgState();
            dismiss();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    }


    /**
     * 隐藏弹窗
     */
    @Override
    public void dismiss() {
        // RefreshimgState runs only when the window was actually showing.
        if (null != popupWindow && popupWindow.isShowing()) {
            listener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    // 显示方法
    @Override
    public void showAsDropDown(View parent) {
        // No height is computed here, so the window keeps the MATCH_PARENT size it was built with.
        // The flags set afterwards take effect through update().
        popupWindow.showAsDropDown(parent, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public interface OnMenuActionListener {
        void RefreshimgState();

        void onCourseSelected(Course course);
    }

}
