/*
 * Binds each Course row. On a tap it fetches wrong or collected questions for it under a course
 * supplied from outside, then opens ZcollectionOrDelAct. setRealCourse must be called first:
 * onClick does nothing while realCourse is null. realCourse's id becomes the request's courseId,
 * and the object itself becomes the realCourse extra.
 * ZKQuestionCollectionOrDelNewActivity.listType chooses the request and is forwarded as Litype.
 * Both request callbacks use the adapter-wide dialog field, which each tap replaces.
 */
package com.zenretix.lorvivo.d.a.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.study.ZKQuestionCollectionOrDelNewActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.WrongQuestionHelper;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *Describe :错题 / 收藏题目列表，使用传入的课程
 */

public class CourseWrongAdapter extends BaseListAdapter<Course> {
    /**
     * Progress dialog of the most recent tap. The callbacks dismiss whatever it holds when they
     * run.
     */
    private com.zenretix.lorvivo.widget.pross.SpotsDialog dialog;
    private Course realCourse;

    public CourseWrongAdapter(@Nullable List<Course> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Course item) {
        // Rows are numbered from one: position 2 with name "Unit" shows "3、Unit".
        helper.setText(R.id.recod_name, (helper.getLayoutPosition() + 1) + "、" + item.getName());
        // Both branches set recod_redo. A nonzero collect count shows "查看" with the total;
        // otherwise the row shows "重做错题" with the wrong count.
        if (item.getCollectNum() != 0){
            helper.setText(R.id.recod_redo, "查看");
            helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            helper.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        }else {
            helper.setText(R.id.recod_redo, "重做错题");
            helper.setText(R.id.recod_time, "错题数：" + item.getWrongNum());
        }
        // A new listener is made on every bind, so a tap uses the Course the row was last bound
        // to.
        helper.getView(R.id.ll_root_view).setOnClickListener(new WrongClickListener(item));
    }

    /**
     * Must be called before any tap; otherwise onClick returns at once.
     */
    public void setRealCourse(Course realCourse) {
        this.realCourse = realCourse;
    }


    private class WrongClickListener implements View.OnClickListener {
        Course course;

        public WrongClickListener(Course course) {
            this.course = course;
        }

        /**
         * Shared success path of both requests. A null or empty list opens nothing and only closes
         * the dialog.
         */
        private void handleResponse(List<WrongOrColltion> response) {
            if (response != null && response.size() > 0) {
                // 按题型排序
                Collections.sort(response, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion arg0,
                                       WrongOrColltion arg1) {
                        // Collections.sort is stable, so questions of the same type keep the order
                        // the server sent.
                        return Integer.compare(arg0.getQuestionTypeId(), arg1.getQuestionTypeId());
                    }
                });
                String questionids = "";
                // Ids are joined with a trailing comma that is kept: ids 5 then 9 give "5,9,".
                for (int i = 0; i < response.size(); i++) {
                    questionids += (response.get(i).getQuestionLibId() + ",");
                }
                Intent intent = new Intent(mContext, ZcollectionOrDelAct.class);
                intent.putExtra("Questionstr", questionids);
                intent.putExtra("SubId", course.getPid());
                // A level 4 course is sent as a chapter id and every other level as a paper id,
                // matching the request keys.
                if (course.getLevel() == 4) {
                    intent.putExtra("ChapterId", course.getId());
                } else {
                    intent.putExtra("PaperId", course.getId());
                }
                // This is the course given to setRealCourse, the same one whose id was sent as
                // courseId.
                intent.putExtra("realCourse", realCourse);
                Bundle bundle = new Bundle();
                // The full question objects go through the WrongQuestionHelper singleton; only the
                // joined ids travel as an extra.
                WrongQuestionHelper.getInstance().setData(response);
                intent.putExtras(bundle);
                // Forwards as Litype the same static listType that chose the request.
                intent.putExtra("Litype", ZKQuestionCollectionOrDelNewActivity.listType);
                ((Activity) mContext).startActivityForResult(intent, 2);
            }
            // Reached whether or not a screen was opened, so the dialog closes on every success.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }


        @Override
        public void onClick(View v) {
            // With no course set, no dialog is shown and no request is sent.
            if (realCourse == null)
                return;
            Integer courseId = realCourse.getId();
            // If CourseIdIsOk rejects the id, the tap is ignored before any dialog appears.
            if (!CustomUtils.CourseIdIsOk(courseId))
                return;
            dialog = new com.zenretix.lorvivo.widget.pross.SpotsDialog(mContext, "正在出题...");
            dialog.show();
            Map<String, String> objectMap = new HashMap<>();
            objectMap.put("courseId", "" + courseId);
            objectMap.put("subcourseId", "" + course.getPid());
            objectMap.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
            // Same level rule as in handleResponse: level 4 sends chapterId, every other level
            // sends paperId.
            if (course.getLevel() == 4) {
                objectMap.put("chapterId", "" + course.getId());
            } else {
                objectMap.put("paperId", "" + course.getId());
            }
            if (CustomUtils.isNetWorkConnected(mContext)) {
                // A listType of 0 (the collection) asks for collected questions, and any other value
                // asks for wrong ones. Both requests share handleResponse.
                if (ZKQuestionCollectionOrDelNewActivity.listType != 0) {
                    RetrofitClient.createRetrofit(1)
                            .create(TikuService.class)
                            .getWrongQuestionList(RequestParams.build(objectMap))
                            .compose(RxResultUtils.handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    // A failure only closes the dialog; errorMsg is not shown.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    handleResponse(response);
                                }
                            });
                } else {
                    RetrofitClient.createRetrofit(1)
                            .create(TikuService.class)
                            .getCollectQuestionList(RequestParams.build(objectMap))
                            .compose(RxResultUtils.handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    handleResponse(response);
                                }
                            });
                }
            } else if (dialog.isShowing()) {
                // With no network, the dialog shown just above is closed and no request is sent.
                dialog.dismiss();
            }
        }
    }

}
