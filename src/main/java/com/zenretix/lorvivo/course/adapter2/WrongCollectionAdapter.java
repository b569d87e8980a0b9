/*
 * Renders each Course row as a numbered entry showing either a collected-question total or a
 * wrong-question count, and on tap fetches that row's question list from the server. onClick
 * builds request parameters from both the row's course and the outer course set through
 * setRealCourse. It picks the collection or wrong-question endpoint by
 * ZKQuestionCollectionOrDelNewActivity.listType. On success, startPractice sorts the questions and
 * opens ZcollectionOrDelAct for a result. One progress dialog field is shared by all clicks, and
 * taps do nothing until setRealCourse has supplied a course.
 */
package com.zenretix.lorvivo.course.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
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

public class WrongCollectionAdapter extends BaseListAdapter<Course> {
    /**
     * Holds the progress dialog created by the latest qualifying click; the request callbacks and
     * startPractice dismiss whatever this field points to when they run.
     */
    private SpotsDialog dialog;
    /**
     * Outer course from setRealCourse: its id is sent as courseId and it is passed to the next
     * screen as realCourse; while null, taps are ignored.
     */
    private Course course;

    public WrongCollectionAdapter(@NonNull List<Course> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Numbering uses the layout position plus one, so the third row reads 3、 followed by the
        // name.
        helper.setText(R.id.recod_name, (helper.getLayoutPosition() + 1) + "、" + item.getName());
        // A non-zero collect count selects the collection style with the view label, a colour and
        // the total; otherwise the row shows the wrong-question count, and the text colour is set
        // only in the first branch.
        if (item.getCollectNum() != 0) {
            helper.setText(R.id.recod_redo, "查看");
            helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            helper.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        } else {
            helper.setText(R.id.recod_redo, "重做错题");
            helper.setText(R.id.recod_time, "错题数：" + item.getWrongNum());
        }


        // Each bind attaches a new listener holding this row's course, so a recycled view acts for
        // the item currently bound to it.
        helper.getView(R.id.ll_root_view).setOnClickListener(new CollectionClickListener(item));
    }

    public void setRealCourse(Course mRealCourse) {
        this.course = mRealCourse;
    }

    private class CollectionClickListener implements View.OnClickListener {
        /**
         * Row course, separate from the adapter's outer course field: its pid becomes the
         * sub-course id and its id the chapter or paper id.
         */
        Course course;

        public CollectionClickListener(Course course) {
            this.course = course;
        }

        /**
         * Runs on a successful reply; a null or empty list launches nothing but still dismisses
         * the dialog.
         */
        private void startPractice(List<WrongOrColltion> response) {
            if (response != null && response.size() > 0) {

                // Sort ascending by question type
                Collections.sort(response, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                        return Integer.compare(o1.getQuestionTypeId(), o2.getQuestionTypeId());
                    }
                });

                // Builds the ids in sorted order, each followed by a comma, e.g. ids 12 then 7
                // give 12,7, with the trailing comma kept.
                String questionIds = "";
                for (int i = 0; i < response.size(); i++) {
                    questionIds += response.get(i).getQuestionLibId() + ",";
                }
                Intent intent = new Intent(mContext, ZcollectionOrDelAct.class);
                intent.putExtra("Questionstr", questionIds);
                intent.putExtra("SubId", course.getPid());
                // Level 4 marks the row as a chapter, so its id goes under ChapterId; any other
                // level sends it as PaperId, matching the key chosen in onClick.
                if (course.getLevel() == 4) {
                    intent.putExtra("ChapterId", course.getId());
                } else {
                    intent.putExtra("PaperId", course.getId());
                }
                intent.putExtra("realCourse", WrongCollectionAdapter.this.course);
                Bundle bundle = new Bundle();
                // The full sorted list travels through the WrongQuestionHelper singleton rather
                // than the intent; the empty bundle adds no extras.
                WrongQuestionHelper.getInstance().setData(response);
                intent.putExtras(bundle);
                // Passes the same listType value that chose the endpoint; the following
                // startActivityForResult with request code 2 casts mContext to Activity, so the
                // adapter must be built with an Activity context.
                intent.putExtra("Litype", ZKQuestionCollectionOrDelNewActivity.listType);
                ((Activity) mContext).startActivityForResult(intent, 2);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onClick(View view) {

            // Requests go out only when the outer course is set and its id passes
            // CustomUtils.CourseIdIsOk; otherwise nothing happens and no dialog appears.
            if (WrongCollectionAdapter.this.course != null && CustomUtils.CourseIdIsOk(WrongCollectionAdapter.this.course.getId())) {

                dialog = new SpotsDialog(mContext, "正在出题...");
                dialog.show();
                // Parameters mix the outer course id with the row's pid and id; the user id comes
                // from HaoOuBaUtils.
                Map<String, String> map = new HashMap<>();
                map.put("courseId", WrongCollectionAdapter.this.course.getId() + "");
                map.put("subcourseId", course.getPid() + "");
                map.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
                if (course.getLevel() == 4) {
                    map.put("chapterId", course.getId() + "");
                } else {
                    map.put("paperId", course.getId() + "");
                }

                // Without a network connection the dialog just shown is dismissed at once and no
                // request is made.
                if (CustomUtils.isNetWorkConnected(mContext)) {
                    // listType 0 fetches collected questions and any other value fetches wrong
                    // questions; both branches share the same failure and success handling.
                    if (ZKQuestionCollectionOrDelNewActivity.listType == 0) {

                        // The reply passes through RxResultUtils.handleResult before reaching
                        // onSuccess or onFail.
                        CommonSubscriber<List<WrongOrColltion>> callback = RetrofitClient.createRetrofit(1)
                                .create(TikuApi.class)
                                .getCollectionQuestions(RequestParams.build(map))
                                .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                    @Override
                                    protected void onFail(String errorMsg, int code, boolean isNetError) {


                                        // On failure the error message and code are dropped and
                                        // only the dialog is closed, so the user sees no message.
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    protected void onSuccess(List<WrongOrColltion> response) {
                                        // Success hands the list to startPractice, which also
                                        // closes the dialog.
                                        startPractice(response);
                                    }
                                });
                    } else {
                        CommonSubscriber<List<WrongOrColltion>> callback = RetrofitClient.createRetrofit(1)
                                .create(TikuApi.class)
                                .getWrongQuestions(RequestParams.build(map))
                                .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                    @Override
                                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    protected void onSuccess(List<WrongOrColltion> response) {
                                        startPractice(response);
                                    }
                                });
                    }
                } else {
                    dialog.dismiss();
                }

            }
        }
    }
}
