/*
 * Builds a popup listing CourseNew sub-course names; tapping a row highlights it, reports it
 * through SelectSubcourseListener and closes the popup. On API 24 and above showAsDropDown first
 * sizes the window to fill the screen below the anchor. The first item is reported as chosen
 * during construction. RefreshimgState reaches the host from dismiss, from a row tap and from the
 * window's own dismiss listener, so one close can notify it more than once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.CourseNew;

import java.util.List;

/**
 * 子课程下拉选择弹窗：列出子课程，点击后通过回调通知选择结果
 */
public class CourseNewItemMenu extends PopupWindow {

    /**
     * Container of the inflated rows; row i is the child at index i.
     */
    LinearLayout sub_item;
    private PopupWindow popupWindow;
    private List<CourseNew> itemList;
    /**
     * Host callback; dismiss and row taps call it without a null check, so a listener must be
     * supplied.
     */
    SelectSubcourseListener sesubListener;

    public interface SelectSubcourseListener {
        public void RefreshSelectSub(CourseNew item);

        public void RefreshimgState();
    }

    /**
     * 构造函数：传入父UI、子课程列表和选择回调
     */
    public CourseNewItemMenu(Activity context, List<CourseNew> list, SelectSubcourseListener sesubListener) {
        initData(context, list, sesubListener);
    }

    private void initData(Activity context, List<CourseNew> list, SelectSubcourseListener sesubListener) {
        itemList = list;
        this.sesubListener = sesubListener;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popmenu, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A background tap goes through dismiss, which notifies the host before closing.
                dismiss();
            }
        });
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);

        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                LinearLayout bv = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView re = (TextView) bv.findViewById(R.id.cat_poptxt);
                ImageView number = (ImageView) bv.findViewById(R.id.cat_poptxtnum);

                re.setId(i);
                // Row text is the sub-course name, and the name view's id is its list index.
                re.setText(itemList.get(i).getSubCourseName());

                bv.setOnClickListener(new ShaiXuan(itemList.get(i), i));
                number.setClickable(true);
                number.setVisibility(View.GONE);
                // Reports the first sub-course as selected before that row is added; dismiss is a
                // no-op here because the inner window does not exist yet.
                if (i == 0) {
                    ShaiXuan sx = new ShaiXuan(itemList.get(0), 0);
                    sx.onClick(bv);
                }

                sub_item.addView(bv);
            }
            // After building, child 1 carries the selected colour, the index a tap on row 0
            // highlights.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.lorvivo_select_c);
            }
        }

        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Also fires on dismissals that skip dismiss(), such as outside touches or back, so the
        // host's state is refreshed then too.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != sesubListener) {
                    sesubListener.RefreshimgState();
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View v) {
        //设置PopupWindow弹出窗体的高
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            // Height is the display height minus the anchor's on-screen bottom; a 1920-pixel
            // screen with an anchor ending at 400 gives 1520.
            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(v, 0, 0);
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
        }
        // These flags are set after showing, and update() applies them to the open window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Notifies the host and then dismisses; the dismiss listener then calls
            // RefreshimgState once more.
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    /**
     * 子课程选项点击监听
     */
    class ShaiXuan implements View.OnClickListener {
        CourseNew item;
        /**
         * The row index; the highlight goes to child selectid + 1, for example row 2 highlights
         * child 3.
         */
        int selectid = 0;

        public ShaiXuan(CourseNew list, int id) {
            item = list;
            selectid = id;
        }

        @Override
        public void onClick(View v) {
            // Every row except the chosen one is reset to white, so one row stays highlighted.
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
            // RefreshimgState was just called, and dismiss and the dismiss listener each call it
            // again when the popup was showing.
            dismiss();
        }
    }
}
