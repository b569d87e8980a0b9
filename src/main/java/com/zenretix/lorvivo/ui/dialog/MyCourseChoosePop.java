/*
 * Bottom popup where the user first picks a material type from one tag row, then a child course
 * from a second row filled from that type. The constructor stores the course list, the preselected
 * child id and the starting class type. onCreate builds both TagFlowLayout adapters over the
 * shared lists. It then preselects the type whose materiaProper parses to classType and the child
 * whose id equals selectId. Tapping a type refills the children in place and refreshes the second
 * row. Tapping a child reports it, with the current classType, to the listener.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCourseChoosePop extends BottomPopupView {

    private Context context;

    private ImageView closeView;

    private List<MyCourseRsBean.VBean.CoursesBean> courses = new ArrayList<>();
    /**
     * The one list behind the course adapter. It is only cleared and refilled, never replaced, so
     * the adapter built over it sees new content after notifyDataChanged.
     */
    private List<MyCourseRsBean.VBean.CoursesBean.ChildrensBean> childrens = new ArrayList<>();
    private OnCourseConfirmListener courseListener;
    /**
     * Starts as the constructor value and changes each time a type tag is tapped. The current
     * value goes to the listener with the chosen child.
     */
    private int classType;
    private int selectId;

    public MyCourseChoosePop(Context context, List<MyCourseRsBean.VBean.CoursesBean> courses, int selectId, int classTypes) {
        super(context);
        this.courses = courses;
        this.context = context;
        this.selectId = selectId;
        this.classType = classTypes;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of the window height, for example 1600 px for a 2000 px window.
        return ((int) (XPopupUtils.getWindowHeight(getContext()) * .8f));
    }


    public void setOnCourseConfirmListener(OnCourseConfirmListener onCourseConfirmListener) {
        this.courseListener = onCourseConfirmListener;
    }

    @Override
    protected void onCreate() {
        closeView = findViewById(R.id.iv_close);
        TagFlowLayout courseLayout = findViewById(R.id.rv_cours);
        TagFlowLayout videoTypeLayout = findViewById(R.id.rv_video_type);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        courseLayout.setAdapter(new TagAdapter<MyCourseRsBean.VBean.CoursesBean.ChildrensBean>(childrens) {
            @Override
            public View getView(FlowLayout parent, int position, MyCourseRsBean.VBean.CoursesBean.ChildrensBean childl) {
                // Casts context to Activity to inflate the tag, so the popup must be built with an
                // Activity context or a ClassCastException follows.
                TextView tv = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_fl_choose_course, courseLayout, false);
                tv.setText(childl.getName());
                // The click listener belongs to the whole layout. Each getView call installs it
                // again and replaces the last one, and the position it uses is the tapped tag's,
                // not this getView position.
                courseLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        courseLayout.getAdapter().setSelectedList(position);
                        if (courseListener != null) {
                            // Reports the tapped child without dismissing. Closing is left to the
                            // close icon or the caller.
                            courseListener.onChildrenSelected(childrens.get(position), classType);
                        }
                        return true;
                    }
                });
                return tv;
            }
        });
        videoTypeLayout.setAdapter(new TagAdapter<MyCourseRsBean.VBean.CoursesBean>(courses) {
            @Override
            public View getView(FlowLayout parent, int position, MyCourseRsBean.VBean.CoursesBean bean) {
                TextView tv = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_fl_choose_course, videoTypeLayout, false);
                tv.setText(bean.getMateriaProperName());
                videoTypeLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        videoTypeLayout.getAdapter().setSelectedList(position);
                        if (courses != null && courses.size() > 0) {
                            // materiaProper must be an integer string, or parseInt throws
                            // NumberFormatException.
                            classType = Integer.parseInt(courses.get(position).getMateriaProper());
                            if (childrens != null && childrens.size() > 0)
                                childrens.clear();
                            // clear then addAll keeps the list object the course adapter holds.
                            childrens.addAll(courses.get(position).getChildrens());
                            courseLayout.getAdapter().notifyDataChanged();
                        }
                        return true;
                    }
                });
                return tv;
            }
        });
        // Selects the first type whose parsed materiaProper equals classType. For example, with
        // classType 2 and types "1", "2", index 1 is selected and its children are loaded. With no
        // match the child row stays empty.
        if (courses != null && courses.size() > 0) {
            for (int i = 0; i < courses.size(); i++) {
                if (Integer.parseInt(courses.get(i).getMateriaProper()) == classType) {
                    childrens.addAll(courses.get(i).getChildrens());
                    courseLayout.getAdapter().notifyDataChanged();
                    videoTypeLayout.getAdapter().setSelectedList(i);
                    break;
                }
            }
        }
        // The loop does not break, so every child whose id equals selectId triggers
        // setSelectedList.
        if (childrens != null && childrens.size() > 0) {
            for (int i = 0; i < childrens.size(); i++) {
                if (childrens.get(i).getId() == selectId) {
                    courseLayout.getAdapter().setSelectedList(i);
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_my_course_choose_course;
    }

    /**
     * classType is the type selected when the child was tapped, not the one passed to the
     * constructor.
     */
    public interface OnCourseConfirmListener {
        void onChildrenSelected(MyCourseRsBean.VBean.CoursesBean.ChildrensBean childr, int classType);
    }


}
