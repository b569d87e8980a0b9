/*
 * Shows a bottom popup, up to 80% of the window height, where the user picks one review course
 * from tags in a flow layout. onCreate builds the tags from the constructor's list and preselects
 * the course whose id matches an id stored in SPUtils. On confirm it hands the selected course to
 * the listener and then dismisses.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.live.LiveReviewRsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveReviewChooseCoursePopup extends BottomPopupView {

    private TagFlowLayout tagLayout;
    private RTextView confirmButton;

    private CourseChooseListener listener;
    /**
     * Must be an Activity, because each tag is inflated through a cast to Activity.
     */
    private Context context;
    private List<LiveReviewRsBean> courses;

    public LiveReviewChooseCoursePopup(@NonNull Context context, List<LiveReviewRsBean> vBeans, CourseChooseListener onConfirmListener) {
        super(context);
        this.context = context;
        courses = vBeans;
        listener = onConfirmListener;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        try {
            tagLayout = findViewById(R.id.tfl_choose_course);
            confirmButton = findViewById(R.id.tv_ppw_choose_course_confirm);
            tagLayout.setMaxSelectCount(1);
            tagLayout.setAdapter(new TagAdapter<LiveReviewRsBean>(courses) {
                @Override
                public View getView(FlowLayout parent, int position, LiveReviewRsBean vBean) {
                    final TextView tv = (TextView) ((Activity) LiveReviewChooseCoursePopup.this.context).getLayoutInflater().inflate(R.layout.item_tfl_choose_course, tagLayout, false);
                    tv.setText(vBean.getName());
                    return tv;
                }
            });
            // The first course is selected by default. The loop below replaces it with the first
            // course whose id equals the stored id, and if none match, the first course stays
            // selected.
            tagLayout.getAdapter().setSelectedList(0);
            for (int i = 0; i < courses.size(); i++) {
                // The stored id is read again on each pass. For example, a stored 7 with course
                // ids 3, 7 and 9 selects position 1 and stops.
                if (SPUtils.getInstance().getInt("LIVE_REVIEW_SELECTED_COURSE_ID") == courses.get(i).getId()) {
                    tagLayout.getAdapter().setSelectedList(i);
                    break;
                }
            }

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With setMaxSelectCount(1) there is at most one position. An empty selection
                    // calls dismiss() without notifying the listener, and the listener itself is
                    // not null-checked.
                    List<Integer> positions = new ArrayList<>(tagLayout.getSelectedList());
                    if (positions.size() > 0) {
                        listener.onCourseChosen(courses.get(positions.get(0)));
                    }
                    dismiss();
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only printed, so the popup can still show without the
            // tags or the confirm handler in place.
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_live_review_choose_course;
    }

    public interface CourseChooseListener {
        void onCourseChosen(LiveReviewRsBean courseBean);
    }
}
