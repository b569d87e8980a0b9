/*
 * Shows a full-screen drop-down list of sub-courses, one row per CourseNew, and reports the tapped
 * row to an OnCourseNewActionListener. The constructor builds the rows and an inner PopupWindow,
 * and that inner window is the one shown and dismissed, not the class's own PopupWindow base. A
 * row tap recolours the rows, calls onCourseSelected and then RefreshimgState, and closes the
 * menu. The first course is reported once during construction, so the caller receives a selection
 * before the menu is ever shown.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.CourseNew;

import java.util.List;

/**
 * 子课程选择弹窗
 */
public class CourseNewPopMenu extends PopupWindow {

    private List<CourseNew> courses;
    /**
     * Row taps and dismiss() call this without a null check, so a listener must be passed in; only
     * the dismiss listener checks it for null.
     */
    OnCourseNewActionListener listener;

    /*
     * 视图
     * */
    private PopupWindow popupWindow;
    /**
     * The click listener compares child indexes in this container against position + 1 to decide
     * which row to highlight.
     */
    LinearLayout itemContainer;

    public CourseNewPopMenu(Activity context, List<CourseNew> list, OnCourseNewActionListener sesubListener) {
        this.courses = list;
        this.listener = sesubListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View appView = inflater.inflate(R.layout.popmenu, null);
        // Rows have their own click listeners, so this handler only gets taps on the rest of the
        // layout, and those close the menu.
        appView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        this.itemContainer = (LinearLayout) appView.findViewById(R.id.cat_tomitem);

        if (null != courses && courses.size() != 0) {
            for (int i = 0; i < courses.size(); i++) {
                LinearLayout citem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView cid = (TextView) citem.findViewById(R.id.cat_poptxt);
                ImageView cline = (ImageView) citem.findViewById(R.id.cat_poptxtnum);
                cid.setId(i);
                cid.setText(courses.get(i).getSubCourseName());
                citem.setOnClickListener(new CourseNewItemClickListener(courses.get(i), i));
                cline.setClickable(true);
                cline.setVisibility(View.GONE);
                // Row 0 is selected before it is added to the container, so the highlight loop
                // finds no children. The call still reports courses[0] and refreshes, and
                // dismiss() does nothing because popupWindow is still null.
                if (i == 0) {
                    CourseNewItemClickListener mpc = new CourseNewItemClickListener(courses.get(0), 0);
                    mpc.onClick(citem); //当按钮被初始化时调用
                }
                this.itemContainer.addView(citem);
            }
            // Gives child 1 the select colour once all rows exist. This matches the position + 1
            // rule for position 0, which the earlier call could not apply.
            if (null != this.itemContainer.getChildAt(1))
                this.itemContainer.getChildAt(1).setBackgroundResource(R.color.lorvivo_select_c);
        }
        popupWindow = new PopupWindow(appView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // dismiss() already calls RefreshimgState before closing, so closing through dismiss()
        // refreshes twice.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.RefreshimgState();
                }
            }
        });
    }

    class CourseNewItemClickListener implements android.view.View.OnClickListener {
        CourseNew course;
        int position = 0;

        public CourseNewItemClickListener(CourseNew itemList, int selectid) {
            this.course = itemList;
            this.position = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                // With three rows and position 0, child 1 gets the select colour and children 0
                // and 2 turn white.
                if (position + 1 == i) {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.lorvivo_select_c);
                } else {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            listener.onCourseSelected(this.course);
            listener.RefreshimgState();
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // Does nothing unless the inner window is showing, so calling it while the menu is hidden
        // or during construction is harmless.
        if (null != popupWindow && popupWindow.isShowing()) {
            listener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    // 显示
    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and above the height is set explicitly to the space below the anchor. For
        // example, a 1920-pixel display with the anchor's bottom at 300 gives a 1620-pixel window.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int windowHeight = parent.getResources().getDisplayMetrics().heightPixels;
            int popupHeight = windowHeight - visibleFrame.bottom;
            popupWindow.setHeight(popupHeight);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // These flags are set after the window is shown, and update() is what applies them to the
        // open window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    public interface OnCourseNewActionListener {
        void RefreshimgState();

        void onCourseSelected(CourseNew course);
    }

}
