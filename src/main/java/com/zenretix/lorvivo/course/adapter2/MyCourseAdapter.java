/*
 * Binds each enrolled course to a list row showing watch progress, validity date, name, cover
 * image and several action buttons. Progress comes from watched and total video time. It is
 * animated only while firstLoad is true, and firstLoad flips off once the last data position has
 * been bound, so later rebinds set the bar directly. Taps on the row and on the start/continue
 * icons go through a listener that ignores taps within one second of the previous one and opens
 * the video screen for a result. The other buttons post an event, call the live listener, or open
 * the question bank or material screens.
 */
package com.zenretix.lorvivo.course.adapter2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyCourseMaterialListAct;
import com.zenretix.lorvivo.ui.activity.study.StudyTypeCourseQuestionBankAct;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class MyCourseAdapter extends BaseListAdapter<MyCourseRsBean.VBean> {
    /**
     * Sent unchanged as "lastVideoId" to the video screen. It stays 0 until setLastVideoId is
     * called.
     */
    private int lastVideoId;
    private LiveClickListener liveListener;

    public void setLastVideoId(int lastVideoId) {
        this.lastVideoId = lastVideoId;
    }

    public void setLiveClickListener(LiveClickListener liveClickListener) {
        this.liveListener = liveClickListener;
    }

    public MyCourseAdapter(@Nullable List<MyCourseRsBean.VBean> data) {
        super(R.layout.lorvivo_my_course_list_item, data);
    }

    /**
     * True until the row at the last data position has been bound. While true, progress bars
     * animate from zero.
     */
    private boolean firstLoad = true;
    /**
     * Shared by every CourseClickListener of this adapter, so the one-second guard also blocks a
     * quick tap on a different row.
     */
    private long lastClickTime = 0;


    @Override
    protected void convert(BaseViewHolder helper, MyCourseRsBean.VBean item) {
        Integer totalVideoTime = item.getTotalVideoTime();
        Integer watchedTime = item.getWatchedTime();
        // When either time is missing, the bar is hidden but keeps its space, and the label and
        // start/continue icons are left as they were.
        if (totalVideoTime == null || watchedTime == null) {
            ((ProgressBar) helper.getView(R.id.pb_item_my_course)).setVisibility(View.INVISIBLE);
        } else {
            // In this BaseViewHolder, setGone(id, true) makes the view visible, not gone.
            helper.setGone(R.id.pb_item_my_course, true);
            String progressStr = "0%";
            float progress = 0;
            // When either time is 0, progress stays 0 and the label reads "0%". The bar is then
            // set to 0 without animation.
            if (watchedTime > 0 && totalVideoTime > 0) {
                // The percentage is raised to at least 1 and its label rounded up. For example,
                // watched 30 of 1200 gives 2.5, label "3%", bar value 2. Watched 5 of 1000 gives
                // 0.5, raised to 1, "1%". Watched 995 of 1000 gives 99.5, which is above 99 and so
                // becomes 100, "100%". Watched 990 gives exactly 99, which stays "99%".
                progress = watchedTime * 100f / totalVideoTime;
                if (progress < 1) {
                    progress = 1;
                }
                progressStr = (int) Math.ceil(progress) + "%";
                if (progress > 99) {
                    progress = 100;
                    progressStr = "100%";
                }
                // Once anything has been watched, the continue icon replaces the start icon. Both
                // icons open the same video screen.
                helper.setGone(R.id.iv_action_start, false);
                helper.setGone(R.id.iv_action_continue, true);
            } else {
                helper.setGone(R.id.iv_action_start, true);
                helper.setGone(R.id.iv_action_continue, false);
            }
            final ProgressBar bar = helper.getView(R.id.pb_item_my_course);
            if (progress > 0) {
                animateProgress(bar, (int) progress);
            } else {
                bar.setProgress(0);
            }
            helper.setText(R.id.tv_item_my_course_progress, progressStr);
        }

        helper.setText(R.id.mycourse_item_ydate, "有效期：" + CustomUtils.stringformat(item.getEtime(), "yyyy-MM-dd"));
        helper.setText(R.id.mycourse_item_cname, item.getKcname());
        StaticUtils.setRoundImage(mContext, (ImageView) helper.getView(R.id.mycourse_item_img), item.getPicUrl());
        // The position is captured at bind time, and the listener later uses it to look the item
        // up again in getData().
        helper.getView(R.id.item_ll_root_view).setOnClickListener(new CourseClickListener(item.getCourses(), item.getKcname(), helper.getLayoutPosition()));
        // The question bank icon does not navigate itself. It posts a SELECT_LEARNNING event for
        // whatever subscriber handles it.
        helper.getView(R.id.iv_action_tiku).setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("SELECT_LEARNNING")));
        helper.getView(R.id.iv_action_start).setOnClickListener(new CourseClickListener(item.getCourses(), item.getKcname(), helper.getLayoutPosition()));
        helper.getView(R.id.iv_action_continue).setOnClickListener(new CourseClickListener(item.getCourses(), item.getKcname(), helper.getLayoutPosition()));

        helper.getView(R.id.cv_course_live).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the live button do nothing until setLiveClickListener has
                        // supplied a listener.
                        if (liveListener != null)
                            liveListener.onLiveClick(helper.getLayoutPosition());
                    }
                });
        helper.getView(R.id.cv_course_tk).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, StudyTypeCourseQuestionBankAct.class)
                                .putExtra("fromCourseId", item.getCourseId())
                                .putExtra("itemConfig", item.getConfig())
                                .putExtra("itemsId", item.getItemsId()));

                    }
                });
        helper.getView(R.id.cv_course_material).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StudyCourseMaterialListAct.class);
                        intent.putExtra("courseId", item.getCourseId());
                        intent.putExtra("itemIds", item.getItemsId());
                        intent.putExtra("fromType", 2);
                        mContext.startActivity(intent);
                    }
                });
        // Binding the last data position ends the first-load phase, so scrolling back later does
        // not replay the animations.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            firstLoad = false;
        }

    }

    /**
     * The bar receives ten times the percentage, so 37 percent becomes 370. During first load it
     * counts up from 0 over 1000 ms. Otherwise it is set at once.
     */
    private void animateProgress(final ProgressBar bar, int mProgressBar) {
        // 在一秒钟的时间内，从0增长到mProgressBar*10
        if (firstLoad) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mProgressBar * 10).setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    bar.setProgress(animatedValue);
                }
            });
            valueAnimator.start();
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            bar.setProgress(mProgressBar * 10);
        }
    }

    /**
     * 课程list Item 监听
     */
    class CourseClickListener implements View.OnClickListener {
        List<MyCourseRsBean.VBean.CoursesBean> courses;
        String courseName;
        int position;

        public CourseClickListener(List<MyCourseRsBean.VBean.CoursesBean> orderDetial, String kcname, int position) {
            this.courses = orderDetial;
            this.courseName = kcname;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps within 1000 ms of the last accepted tap are dropped, and only accepted taps
            // move lastClickTime.
            if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Integer id = 0;
            String name = "";
            String materiaProper = "";
            // Uses the first child of the first course. If any level is missing or empty, the
            // screen gets Course(0, "") and an empty Type. The result comes back with request code
            // 10.
            if (courses != null && courses.size() > 0 && courses.get(0).getChildrens() != null && courses.get(0).getChildrens().size() > 0) {
                id = courses.get(0).getChildrens().get(0).getId();
                name = courses.get(0).getChildrens().get(0).getName();
                materiaProper = courses.get(0).getMateriaProper();
            }
            ((Activity) mContext).
                    startActivityForResult(new Intent(mContext, MyCourseVideoActivity.class)
                                    .putExtra("subCourse", new Course(id, name))
                                    .putExtra("Type", materiaProper)
                                    .putExtra("itemId", getData().get(position).getItemsId())
                                    .putExtra("item", (Serializable) getData().get(position))
                                    .putExtra("lastVideoId", lastVideoId)
                                    .putExtra("from", 1),
                            10);
        }
    }

    /**
     * Receives the layout position of the row whose live button was tapped.
     */
    public interface LiveClickListener {
        void onLiveClick(int position);
    }
}
