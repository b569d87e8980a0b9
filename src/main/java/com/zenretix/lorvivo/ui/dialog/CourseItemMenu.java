/*
 * Builds a popup listing Course names; tapping a row highlights it, reports that course through
 * SelectSubcourseListener and closes the popup. The listener's RefreshimgState is called whenever
 * the popup is closed by a row tap, a background tap or dismiss. The first course is reported as
 * chosen while the menu is still being built, so the host gets a default selection without any
 * tap. The outer class wraps an inner PopupWindow, and showAsDropDown and dismiss act only on that
 * inner window.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;

import java.util.List;

/**
 * 课程下拉选择弹窗：列出课程，点击后通过回调通知选择结果
 */
public class CourseItemMenu extends PopupWindow {

    /**
     * Container of the inflated rows; row i is the child at index i.
     */
    LinearLayout sub_item;
    private PopupWindow popupWindow;
    private List<Course> itemList;
    /**
     * Host callback; it is called without a null check, so the constructor needs a non-null
     * listener.
     */
    SelectSubcourseListener sesubListener;

    public interface SelectSubcourseListener {
        public void RefreshSelectSub(Course item);

        public void RefreshimgState();
    }

    /**
     * 构造函数：传入父UI、课程列表和选择回调
     */
    public CourseItemMenu(Activity context, List<Course> list, SelectSubcourseListener sesubListener) {
        initData(context, list, sesubListener);
    }

    private void initData(Activity context, List<Course> list, SelectSubcourseListener sesubListener) {
        itemList = list;
        this.sesubListener = sesubListener;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popmenu, null);
        // A tap on the background outside the rows closes the popup and lets the host refresh its
        // arrow or image state.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    sesubListener.RefreshimgState();
                    popupWindow.dismiss();
                }
            }
        });
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);

        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                LinearLayout bv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView re = (TextView) bv.findViewById(R.id.cat_poptxt);
                ImageView number = (ImageView) bv.findViewById(R.id.cat_poptxtnum);

                // Gives each name view its list index as id.
                re.setId(i);
                re.setText(list.get(i).getName());

                bv.setOnClickListener(new ShaiXuan(list.get(i), i));
                number.setClickable(true);
                number.setVisibility(View.GONE);
                // Simulates a tap on the first row before it is added, so the host hears
                // RefreshSelectSub with the first course at construction; dismiss does nothing yet
                // because the inner window is not yet built.
                if (i == 0) {
                    ShaiXuan sx = new ShaiXuan(list.get(0), 0);
                    sx.onClick(bv);
                }

                sub_item.addView(bv);
            }
            // After all rows are added, child 1 gets the selected colour, the same index a tap on
            // row 0 highlights.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.lorvivo_select_c);
            }
        }

        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mListener) {

    }

    @Override
    public void showAsDropDown(View v) {
        // Shown first and then made outside-touchable, focusable and touchable; update() applies
        // these flags to the window that is already showing.
        popupWindow.showAsDropDown(v, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    @Override
    public void dismiss() {
        // Notifies the host only when the window was actually showing, so a repeat call makes no
        // extra callback.
        if (popupWindow != null && popupWindow.isShowing()) {
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    /**
     * 课程选项点击监听
     */
    class ShaiXuan implements View.OnClickListener {
        Course item;
        /**
         * The row index; the highlight goes to child selectid + 1, so selectid 0 highlights child
         * 1.
         */
        int selectid = 0;

        public ShaiXuan(Course list, int id) {
            item = list;
            selectid = id;
        }

        @Override
        public void onClick(View v) {
            // Resets every other row to white, so at most one row carries the selected colour.
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                if ((selectid + 1) == i) {
                    sub_item.getChildAt((selectid + 1)).setBackgroundResource(R.color.lorvivo_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            // 调用回调方法，通知上一个ACTIVITY更新选择内容
            sesubListener.RefreshSelectSub(item);
            sesubListener.RefreshimgState();
            // RefreshimgState was just called, and dismiss calls it again if the popup is showing.
            dismiss();
        }
    }
}
