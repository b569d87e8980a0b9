/*
 * Lists Course entries as numbered rows showing either a collection count or a wrong-answer count.
 * On tap it loads that course's collected or wrong questions from TikuService and opens
 * ZcollectionOrDelAct for them. QuestionCollectionOrDelActivity.listType decides which request
 * runs, and realCourse must be set through setRealCourse before any tap does anything. A
 * SpotsDialog shown at the start of a tap is dismissed on failure, when offline, or in
 * openQuestionList after success.
 */
package com.zenretix.lorvivo.adapter.list;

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
import com.zenretix.lorvivo.ui.activity.question.QuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.WrongQuestionHelper;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends BaseListAdapter<Course> {
    public RecordAdapter(@Nullable List<Course> data) {
        super(R.layout.lorvivo_record, data);
    }

    /**
     * Replaced on every tap; the callbacks and openQuestionList read this field when they run.
     */
    private SpotsDialog progressDialog;
    private Course realCourse;

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Numbering is one-based from the layout position, so the first row reads 1、 followed by
        // its name.
        helper.setText(R.id.recod_name, helper.getLayoutPosition() + 1 + "、" + item.getName());
        // A non-zero collection count switches the row to the view label with a total; otherwise
        // it shows the redo label and the wrong count.
        if (item.getCollectNum() != 0) {
            helper.setText(R.id.recod_redo, "查看");
            helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            helper.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        } else {
            helper.setText(R.id.recod_redo, "重做错题");
            helper.setText(R.id.recod_time, "错题数：" + item.getWrongNum());
        }
        helper.getView(R.id.ll_root_view).setOnClickListener(new RecordClickListener(item));

    }

    private class RecordClickListener implements View.OnClickListener {
        Course _channel;

        public RecordClickListener(Course channel) {
            this._channel = channel;
        }

        public void onClick(View v) {
            // Nothing happens until setRealCourse has supplied a course that
            // CustomUtils.CourseIdIsOk accepts.
            if (null != realCourse) {
                if (!CustomUtils.CourseIdIsOk(realCourse.getId())) {//检测课程id是否匹配
                    return;
                }
            } else {
                return;
            }
            progressDialog = new SpotsDialog(mContext, "正在出题...");
            progressDialog.show();
            Map<String, String> parames = new HashMap<>();
            // The course id comes from realCourse, while the subcourse is the row's own pid.
            parames.put("courseId", "" + realCourse.getId());
            parames.put("subcourseId", "" + _channel.getPid());
            parames.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
            // Level 4 rows are sent as chapterId and any other level as paperId; openQuestionList
            // makes the same split for the intent extras.
            if (_channel.getLevel() == 4) {
                parames.put("chapterId", "" + _channel.getId());
            } else {
                parames.put("paperId", "" + _channel.getId());
            }

            if (CustomUtils.isNetWorkConnected(mContext)) {
                // listType 0 loads collections; any other value loads wrong-question reviews.
                if (QuestionCollectionOrDelActivity.listType == 0) {//根据类型判断是收藏还是错题
                    RetrofitClient.createRetrofit(1).create(TikuService.class)
                            .getUserCollections(RequestParams.build(parames))
                            .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // Code 2000 is silent here, while the review request reports it as no
                            // wrong questions; other codes show the code followed by the message.
                            if (errorCode != 2000) {
                                StringUtils.showToast(errorCode + errorMsg);
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> beans) {
                            openQuestionList(beans, _channel);
                        }
                    });
                } else {
                    RetrofitClient.createRetrofit(1).create(TikuService.class)
                            .getWrongReviews(RequestParams.build(parames))
                            .compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (errorCode == 2000) {
                                StringUtils.showToast("暂无错题");
                            } else {
                                StringUtils.showToast(errorCode + errorMsg);
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> beans) {
                            openQuestionList(beans, _channel);
                        }
                    });

                }

            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                StringUtils.showToast("网络不可用，请检查网络连接");
            }
        }

    }

    private void openQuestionList(List<WrongOrColltion> beans, Course channel) {
        // A null or empty result opens nothing and only closes the dialog below.
        if (beans != null && beans.size() > 0) {
            // Sorts in place by question type id ascending; Collections.sort is stable, so order
            // within one type is kept.
            Collections.sort(beans, new Comparator<WrongOrColltion>() {

                @Override
                public int compare(WrongOrColltion arg0, WrongOrColltion arg1) {
                    return Integer.compare(arg0.getQuestionTypeId(), arg1.getQuestionTypeId());
                }
            });
            StringBuilder questionall = new StringBuilder();
            // Every id gets a trailing comma, so ids 7 and 3 become "7,3,".
            for (int j = 0; j < beans.size(); j++) {
                questionall.append(beans.get(j).getQuestionLibId());
                questionall.append(",");
            }
            Intent intent = new Intent(mContext,
                    ZcollectionOrDelAct.class);
            intent.putExtra(
                    "Questionstr",
                    questionall.toString());
            intent.putExtra("SubId", channel.getPid());
            intent.putExtra("realCourse", realCourse);
            if (channel.getLevel() == 4) {
                intent.putExtra("ChapterId", channel.getId());
            } else {
                intent.putExtra("PaperId", channel.getId());
            }

            Bundle b = new Bundle();
            // The full bean list reaches the next screen through the WrongQuestionHelper
            // singleton, not the intent; the bundle added here is empty.
            WrongQuestionHelper.getInstance().setData(beans);
            intent.putExtras(b);
            // mContext must be an Activity; the opened screen's result comes back under request
            // code 2.
            intent.putExtra("Litype", QuestionCollectionOrDelActivity.listType);
            ((Activity) mContext).startActivityForResult(intent, 2);

        }

        // Runs for empty and non-empty results alike, after any activity launch.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void setRealCourse(Course realCourse) {
        this.realCourse = realCourse;
    }
}
