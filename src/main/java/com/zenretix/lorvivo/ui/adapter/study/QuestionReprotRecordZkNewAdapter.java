/*
 * Lists past question reports as numbered rows with their record time, and on a tap asks the
 * server to rebuild that question set so it can be redone. RecordClick shows a loading dialog,
 * sends the report's didRecordId through QuestionApi, and on success sorts the returned question
 * ids by type into a Filter. It then opens either a test screen or a grouped practice screen for a
 * result. The dialog lives in a single field and is dismissed on failure, after success, and when
 * there is no network.
 */
package com.zenretix.lorvivo.ui.adapter.study;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.QuestionApi;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.RecordGet;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestInterfaceActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionReprotRecordZkNewAdapter extends BaseListAdapter<Report> {

    /**
     * A new dialog replaces this one on every tap; the callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    private SpotsDialog mSpotsDialog;


    public QuestionReprotRecordZkNewAdapter(List<Report> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report item) {
        // Rows are numbered from 1 by layout position, so the first report reads "1、" followed by
        // its title.
        helper.setText(R.id.recod_name, (helper.getLayoutPosition() + 1) + "、" + item.getReportTitle());
        helper.setText(R.id.recod_time, "【" + CustomUtils.timeFormat(item.getRecordTime()) + "】");
        helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
        helper.getView(R.id.ll_root_view).setOnClickListener(new RecordClick(item));
    }

    private class RecordClick implements View.OnClickListener {
        Report report;

        public RecordClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            mSpotsDialog = new SpotsDialog(mContext, "正在出题...");
            mSpotsDialog.show();
            Map<String, String> map = new HashMap<>();
            // The request carries only the record id, converted to text for the string map.
            map.put("didRecordId", report.getDidRecordId() + "");
            if (CustomUtils.isNetWorkConnected(mContext)) {
                // createRetrofit(1) and the handleResult transformer come from the shared HTTP
                // base; onFail only closes the dialog, so a failed request leaves the list
                // unchanged.
                RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                        .getRedoQuestionIdTypes(map)
                        .compose(RxResultUtils.handleResult())
                        .subscribeWith(new CommonSubscriber<RecordGet>() {
                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                if (mSpotsDialog.isShowing()) {
                                    mSpotsDialog.dismiss();
                                }
                            }

                            @Override
                            protected void onSuccess(RecordGet recordGet) {

                                if (recordGet != null) {
                                    // Each entry is a pair: index 0 is the question id and index 1
                                    // is its type.
                                    Integer[][] questionIdTypes = recordGet.getQuestionIdTypes();

                                    Map<Integer, Integer> tidanMap = new HashMap<>();
                                    Map<Integer, Integer> tiduoMap = new HashMap<>();
                                    Map<Integer, Integer> tipanMap = new HashMap<>();
                                    Map<Integer, Integer> tibuMap = new HashMap<>();
                                    Map<Integer, Integer> tijianeMap = new HashMap<>();

                                    Filter filter = new Filter();

                                    String quess = "";
                                    // Every id is added to the comma string whatever its type, but
                                    // only types 1 to 5 also go into one of the five maps. A
                                    // repeated id appears twice in the string but once in its map.
                                    // For pairs {12,1} and {34,3}, the string becomes "12,34,",
                                    // tidanMap holds 12 and tipanMap holds 34.
                                    for (Integer[] integers : questionIdTypes) {
                                        int questionId = integers[0];
                                        int questionType = integers[1];

                                        quess += (integers[0] + ",");
                                        if (questionType == 1) {
                                            tidanMap.put(questionId, questionType);
                                        } else if (questionType == 2) {
                                            tiduoMap.put(questionId, questionType);
                                        } else if (questionType == 3) {
                                            tipanMap.put(questionId, questionType);
                                        } else if (questionType == 4) {
                                            tibuMap.put(questionId, questionType);
                                        } else if (questionType == 5) {
                                            tijianeMap.put(questionId, questionType);
                                        }
                                    }
                                    filter.setTidanMap(tidanMap);
                                    filter.setTiduoMap(tiduoMap);
                                    filter.setTipanMap(tipanMap);
                                    filter.setTibuMap(tibuMap);
                                    filter.setTijianeMap(tijianeMap);
                                    // subid is set only when the response includes a chapter.
                                    if (recordGet.getChapter() != null) {
                                        filter.setSubid(recordGet.getChapter().getId());
                                    }

                                    // The sub-course id goes into a ProblemInfoLocalBean that
                                    // travels inside the Filter.
                                    filter.setInforprobm(new ProblemInfoLocalBean(recordGet.getSubcourse().getId()));

                                    Intent intent;
                                    // doTypeId 3 opens QuestionTestInterfaceActivity with the
                                    // returned paper and the Filter under "Filter". Any other
                                    // value opens ZgroupsActivity with the same Filter under
                                    // "SelectMap" plus the joined id string. Both get the same
                                    // fixed Course and are started for a result with request code
                                    // 1, which needs mContext to be an Activity.
                                    if (recordGet.getDoTypeId() == 3) {
                                        intent = new Intent(mContext, QuestionTestInterfaceActivity.class);
                                        intent.putExtra("Paper", recordGet.getPaper());
                                        intent.putExtra("Filter", filter);
                                        intent.putExtra("realCourse", new Course(491, "自学考试"));
                                    } else {
                                        // This drops the trailing comma, so ids 12 and 34 give
                                        // "12,34," and then "12,34". With no ids it stays empty.
                                        String Questionstr = quess.isEmpty() ? quess : quess.substring(0, quess.lastIndexOf(","));
                                        intent = new Intent(mContext, ZgroupsActivity.class);
                                        intent.putExtra("SelectMap", filter);
                                        intent.putExtra("Questionstr", Questionstr);
                                        intent.putExtra("realCourse", new Course(491, "自学考试"));
                                    }

                                    ((Activity) mContext).startActivityForResult(intent, 1);
                                }

                                // Runs on every success, including a null response, so the dialog
                                // closes whether or not a screen was opened.
                                if (mSpotsDialog.isShowing()) {
                                    mSpotsDialog.dismiss();
                                }

                            }
                        });
            } else if (mSpotsDialog.isShowing()) {
                // no request is made, so the loading dialog would otherwise never close
                mSpotsDialog.dismiss();
            }
        }
    }


}
