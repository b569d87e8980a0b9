/*
 * Binds the user's courses into cards, each showing a watched-time progress bar with a percentage,
 * a validity date, the course name and a rounded picture. convert works out the percentage from
 * total and watched video time, animates the bar only while isFirstLoad is true, and wires the
 * card's buttons. Card, start and continue taps go through MyCourseOnClick, the live button goes
 * to LiveClickListener, the question-bank button posts an EventBus message, and two more buttons
 * open the question-bank and materials screens with the item's ids. Once the last position has
 * been bound, isFirstLoad becomes false and later binds set progress without animation.
 */
package com.zenretix.lorvivo.ui.adapter.study;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineCourseNewAdapter extends BaseListAdapter<MyCourseRsBean.VBean> {
    /**
     * Shared by all rows: it stays true until the last item is bound, and setAnimation reads it to
     * choose between animating and setting the progress directly.
     */
    private boolean isFirstLoad = true;
    /**
     * Time of the last accepted course tap, shared by every MyCourseOnClick, so a tap on any card
     * within one second of the previous one is ignored.
     */
    private long lastClick = 0;
    /**
     * Passed unchanged to MyCourseVideoActivity on each course tap; it is read at click time, not
     * at bind time.
     */
    private int mLastVideoId;
    private LiveClickListener liveClickListener;
    private OnCourseClickListener courseClickListener;


    public MineCourseNewAdapter(List<MyCourseRsBean.VBean> data) {
        super(R.layout.lorvivo_my_course_list_item, data);
    }

    public void setLastVideoId(int lastVideoId) {
        this.mLastVideoId = lastVideoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseRsBean.VBean bean) {
        Integer allClassDataTime = bean.getTotalVideoTime();//总视频时长
        Integer currentLearnTime = bean.getWatchedTime();//已观看时长

        // Progress is computed only when both times are present. If either is null, the bar is
        // made INVISIBLE so it keeps its space, and the percentage text keeps its earlier value.
        if (allClassDataTime != null && currentLearnTime != null) {
            helper.setGone(R.id.pb_item_my_course, true);
            float classSchedule;
            float learnAllTime = allClassDataTime;
            float currentLearnCount = currentLearnTime;
            String values;
            // For example, 30 watched out of 1200 gives 2.5, so the text shows the rounded-up "3%"
            // while the bar gets the truncated 2. 5 out of 1000 gives 0.5, which is raised to the
            // floor of 1. 995 out of 1000 gives 99.5, which is above 99 and becomes 100 and
            // "100%".
            if ((learnAllTime > 0) && (currentLearnCount > 0)) {// 进度下限为1%
                classSchedule = currentLearnCount * 100 / learnAllTime;
                if (classSchedule < 1) {
                    classSchedule = 1;
                }
                int progress = (int) Math.ceil(classSchedule);
                if (classSchedule > 99) {
                    classSchedule = 100;
                    values = "100%";
                } else {
                    values = progress + "%";
                }
                // Any watched time above zero sets the start and continue buttons to the opposite
                // states from the zero-progress branch below.
                helper.setGone(R.id.iv_action_start, false);
                helper.setGone(R.id.iv_action_continue, true);
            } else {
                classSchedule = 0;
                values = "0%";
                helper.setGone(R.id.iv_action_start, true);
                helper.setGone(R.id.iv_action_continue, false);
            }
            // The bar is animated only when there is progress to show; otherwise it is reset to zero.
            if (classSchedule > 0) {
                // The float is truncated here, so the bar can sit one point below the rounded-up
                // percentage text.
                setAnimation((ProgressBar) helper.getView(R.id.pb_item_my_course), (int) classSchedule);
            } else {
                ((ProgressBar) helper.getView(R.id.pb_item_my_course)).setProgress(0);
            }
            helper.setText(R.id.tv_item_my_course_progress, values);
        } else {
            helper.getView(R.id.pb_item_my_course).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.mycourse_item_ydate, "有效期：" + CustomUtils.stringformat(bean.getEtime(), "yyyy-MM-dd"));
        helper.setText(R.id.mycourse_item_cname, bean.getKcname());
        StaticUtils.setRoundImage(mContext, (ImageView) helper.getView(R.id.mycourse_item_img), bean.getPicUrl());

        // The position is captured at bind time and stored in the listener, so the tap refers to
        // the position the row had when it was last bound.
        helper.getView(R.id.item_ll_root_view).setOnClickListener(new MyCourseOnClick(bean.getCourses(), bean.getKcname(), helper.getLayoutPosition()));
        helper.getView(R.id.iv_action_tiku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only posts a MessageEvent with a fixed tag on the default EventBus; no
                // course data goes with it.
                EventBus.getDefault().post(new MessageEvent("SELECT_LEARNNING"));
            }
        });
        helper.getView(R.id.iv_action_start).setOnClickListener(new MyCourseOnClick(bean.getCourses(), bean.getKcname(), helper.getLayoutPosition()));
        helper.getView(R.id.iv_action_continue).setOnClickListener(new MyCourseOnClick(bean.getCourses(), bean.getKcname(), helper.getLayoutPosition()));
        helper.getView(R.id.cv_course_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveClickListener != null) {
                    // The position is read when tapped rather than when bound, and nothing happens
                    // if no LiveClickListener has been set.
                    liveClickListener.onLiveClickListener(helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.cv_course_tk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, StudyTypeCourseQuestionBankAct.class)
                        .putExtra("fromCourseId", bean.getCourseId())
                        .putExtra("itemConfig", bean.getConfig())
                        .putExtra("itemsId", bean.getItemsId()));
            }
        });

        helper.getView(R.id.cv_course_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StudyCourseMaterialListAct.class);
                intent.putExtra("courseId", bean.getCourseId());
                intent.putExtra("itemIds", bean.getItemsId());
                intent.putExtra("fromType", 2);
                mContext.startActivity(intent);
            }
        });

        // Binding the last position ends the animation phase for the whole adapter, including rows
        // that are bound again later by scrolling back.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            isFirstLoad = false;
        }

    }


    public void setLiveClickListener(LiveClickListener liveClickListener) {
        this.liveClickListener = liveClickListener;
    }

    /**
     * With a listener set, a tap on a card hands its position to the listener instead of opening
     * MyCourseVideoActivity here.
     */
    public void setOnCourseClickListener(OnCourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    private void setAnimation(final ProgressBar view, int mProgressBar) {
        if (isFirstLoad) {
            // Progress is scaled by ten, so 37 percent animates from 0 to 370 over one second.
            ValueAnimator animator = ValueAnimator.ofInt(0, mProgressBar * 10).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setProgress((Integer) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            view.setProgress(mProgressBar * 10);
        }

    }

    class MyCourseOnClick implements View.OnClickListener {
        List<MyCourseRsBean.VBean.CoursesBean> orderDetial;
        String kcName;
        int position;

        public MyCourseOnClick(List<MyCourseRsBean.VBean.CoursesBean> orderDetial, String kcName, int position) {
            this.orderDetial = orderDetial;
            this.kcName = kcName;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A tap within 1000 ms of the last accepted one returns before the timestamp is
            // updated, so in a burst only the first tap counts.
            if ((System.currentTimeMillis() - lastClick) <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // A registered OnCourseClickListener gets only the position and replaces the built-in
            // navigation entirely.
            if (courseClickListener != null) {
                courseClickListener.onCourseClick(position);
                return;
            }
            Integer CourseID = 0;
            String CourseName = "";
            String type = "";
            // The sub-course is the first child of the first course. With no courses or no
            // children, the extras carry id 0, an empty name and an empty type. The video screen
            // is started for a result with request code 10, which needs mContext to be an
            // Activity.
            if (orderDetial != null && orderDetial.size() > 0) {
                if (orderDetial.get(0).getChildrens() != null && orderDetial.get(0).getChildrens().size() > 0) {
                    CourseID = orderDetial.get(0).getChildrens().get(0).getId();
                    CourseName = orderDetial.get(0).getChildrens().get(0).getName();
                    type = orderDetial.get(0).getMateriaProper();
                }
            }
            ((Activity) mContext).startActivityForResult(new Intent(mContext, MyCourseVideoActivity.class)
                    .putExtra("subCourse", new Course(CourseID, CourseName))
                    .putExtra("Type", type).putExtra("itemId", getData().get(position).getItemsId())
                    .putExtra("item", (Serializable) getData().get(position))
                    .putExtra("lastVideoId", mLastVideoId)
                    .putExtra("from", 1), 10);
        }
    }

    public interface LiveClickListener {
        void onLiveClickListener(int position);
    }

    public interface OnCourseClickListener {
        void onCourseClick(int position);
    }
}
