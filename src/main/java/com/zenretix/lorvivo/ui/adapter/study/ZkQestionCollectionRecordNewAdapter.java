/*
 * Lists one row per Course and, when a row is tapped, fetches that course's collected or wrong
 * questions, sorts them and opens the question screen with them. convert fills each row and
 * attaches a Colltionlist listener bound to that row's Course. The click builds the request from
 * both that row and the parent course set through setCourse. It then picks the endpoint from
 * ZKQuestionCollectionOrDelNewActivity.listType, and getWrongOrColltionSuc turns a non-empty
 * result into an Intent. Both request callbacks and the success path close the shared spdialog.
 */
package com.zenretix.lorvivo.ui.adapter.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.QuestionApi;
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

public class ZkQestionCollectionRecordNewAdapter extends BaseListAdapter<Course> {
    /**
     * Parent course from setCourse; clicks do nothing until it is set and its id passes
     * CustomUtils.CourseIdIsOk.
     */
    private Course mRealCourse;
    /**
     * Progress dialog shared by all rows; each click replaces it, and the request callbacks close
     * whichever dialog the field holds when they run.
     */
    private SpotsDialog spdialog;

    public ZkQestionCollectionRecordNewAdapter(List<Course> data) {
        super(R.layout.lorvivo_record, data);
    }

    public void setCourse(Course course) {
        this.mRealCourse = course;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Numbers rows from 1, so position 0 with name "Ch1" shows "1、Ch1".
        helper.setText(R.id.recod_name, (helper.getLayoutPosition() + 1) + "、" + item.getName());

        // A non-zero collect count shows the "view" label and the collected total; otherwise the
        // row offers a wrong-question redo and shows the wrong count.
        if (item.getCollectNum() != 0) {
            helper.setText(R.id.recod_redo, "查看");
            helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            helper.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        } else {
            helper.setText(R.id.recod_redo, "重做错题");
            helper.setText(R.id.recod_time, "错题数：" + item.getWrongNum());
        }

        // The listener keeps this row's Course so the click sends that row's ids and not the
        // visible position.
        helper.getView(R.id.ll_root_view).setOnClickListener(new Colltionlist(item));

    }

    private class Colltionlist implements View.OnClickListener {
        Course course;

        public Colltionlist(Course course) {
            this.course = course;
        }

        @Override
        public void onClick(View view) {
            // The progress dialog is shown before the network check, so the offline branch has to
            // dismiss it again.
            if (mRealCourse != null && CustomUtils.CourseIdIsOk(mRealCourse.getId())) {
                spdialog = new SpotsDialog(mContext, "正在出题...");
                spdialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("courseId", mRealCourse.getId() + "");
                map.put("subcourseId", course.getPid() + "");
                map.put("userId", HaoOuBaUtils.getUserId() + "");
                // Level 4 rows are sent as a chapter, and every other level as a paper;
                // getWrongOrColltionSuc repeats the same split for the Intent extras.
                if (course.getLevel() == 4) {
                    map.put("chapterId", course.getId() + "");
                } else {
                    map.put("paperId", course.getId() + "");
                }
                // With no connection the method returns without a request and without any message.
                if (!CustomUtils.isNetWorkConnected(mContext)) {
                    spdialog.dismiss();
                    return;
                }

                // listType 0 loads collected questions, and any other value loads wrong-question
                // reviews; both feed the same success handler.
                if (ZKQuestionCollectionOrDelNewActivity.listType == 0) {
                    CommonSubscriber<List<WrongOrColltion>> response_get_coll = RetrofitClient.createRetrofit(1)
                            .create(QuestionApi.class)
                            .getUserCollections(map)
                            .compose(RxResultUtils.<List<WrongOrColltion>>handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    if (spdialog.isShowing()) {
                                        spdialog.dismiss();
                                    }
                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    getWrongOrColltionSuc(response);
                                }
                            });

                } else {
                    CommonSubscriber<List<WrongOrColltion>> response_get_wr = RetrofitClient.createRetrofit(1)
                            .create(QuestionApi.class)
                            .getWrongReviews(map)
                            .compose(RxResultUtils.<List<WrongOrColltion>>handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    if (spdialog.isShowing()) {
                                        spdialog.dismiss();
                                    }
                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    getWrongOrColltionSuc(response);
                                }
                            });
                }

            }
        }

        /**
         * An empty or null response skips the launch and only closes the dialog.
         */
        private void getWrongOrColltionSuc(List<WrongOrColltion> response) {
            if (response != null && response.size() > 0) {
                // Orders questions by question type id, so questions of the same type sit together
                // in the id string and the list.
                Collections.sort(response, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion arg0, WrongOrColltion arg1) {
                        return Integer.compare(arg0.getQuestionTypeId(), arg1.getQuestionTypeId());
                    }
                });
                String s = "";
                // Builds a comma-joined id string with a trailing comma, for example ids 12 and 34
                // give "12,34,".
                for (int i = 0; i < response.size(); i++) {
                    s += response.get(i).getQuestionLibId();
                    s += ",";
                }
                Intent intent = new Intent(mContext, ZcollectionOrDelAct.class);
                intent.putExtra("Questionstr", s);
                intent.putExtra("SubId", course.getPid());
                if (course.getLevel() == 4) {
                    intent.putExtra("ChapterId", course.getId());
                } else {
                    intent.putExtra("PaperId", course.getId());
                }
                intent.putExtra("realCourse", mRealCourse);
                Bundle bundle = new Bundle();
                // The full question list goes through the WrongQuestionHelper singleton rather
                // than the Intent, so the bundle added next carries no data.
                WrongQuestionHelper.getInstance().setData(response);
                intent.putExtras(bundle);
                // Passes the list mode on so the opened screen matches the endpoint that was
                // queried; the result comes back to the hosting Activity with request code 2.
                intent.putExtra("Litype", ZKQuestionCollectionOrDelNewActivity.listType);
                ((Activity) mContext).startActivityForResult(intent, 2);
            }
            // Runs whether or not an activity was started, so the dialog closes in both cases.
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }
}
