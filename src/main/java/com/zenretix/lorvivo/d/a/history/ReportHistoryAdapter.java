/*
 * Lists practice records and, on a tap, loads the record's detail and reopens it in the screen
 * that matches its doTypeId. convert attaches a HistoryClickListener to each row, and onClick
 * posts the record id. onSuccess sorts the returned question ids into five maps by type code,
 * wraps them in a Filter, and starts QuestionTestInterfaceActivity for 3, ZgroupsActivity for 1 or
 * QuestionSyncTrainAct for 8. Every target receives a fixed Course with id 491 as realCourse, so
 * no course has to be set on the adapter. All rows share the dialog field, which is replaced on
 * each tap.
 */
package com.zenretix.lorvivo.d.a.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuService;
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.ProblemInfoLocalBean;
import com.zenretix.lorvivo.entity.question.RecordGet;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestInterfaceActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.study.QuestionSyncTrainAct;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *Describe :做题记录（自学考试课程）
 */
public class ReportHistoryAdapter extends BaseListAdapter<Report> {
    /**
     * Progress dialog of the most recent tap. The callbacks dismiss whatever it holds when they
     * run.
     */
    private com.zenretix.lorvivo.widget.pross.SpotsDialog dialog;

    public ReportHistoryAdapter(@Nullable List<Report> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report item) {
        // The row number is the layout position plus one, placed before the title.
        helper.setText(R.id.recod_name, (helper.getLayoutPosition() + 1) + "、" + item.getReportTitle());
        // The record time is formatted by CustomUtils.timeFormat and wrapped in 【】.
        helper.setText(R.id.recod_time, "【" + CustomUtils.timeFormat(item.getRecordTime()) + "】");
        helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
        helper.getView(R.id.ll_root_view).setOnClickListener(new HistoryClickListener(item));
    }


    private class HistoryClickListener implements View.OnClickListener {
        Report report;

        public HistoryClickListener(Report report) {
            this.report = report;
        }


        @SuppressLint("CheckResult")
        @Override
        public void onClick(View v) {
            dialog = new com.zenretix.lorvivo.widget.pross.SpotsDialog(mContext, "正在出题...");
            dialog.show();
            Map<String, String> objectMap = new HashMap<>();
            // Only the record id is sent; the question list, type and course come back in
            // RecordGet.
            objectMap.put("didRecordId", "" + report.getDidRecordId());
            if (CustomUtils.isNetWorkConnected(mContext)) {
                RetrofitClient.createRetrofit(1)
                        .create(TikuService.class)
                        .getRecordDetail(RequestParams.build(objectMap))
                        .compose(RxResultUtils.handleResult())
                        .subscribeWith(new CommonSubscriber<RecordGet>() {
                            @Override
                            protected void onSuccess(RecordGet response) {
                                if (response != null) {
                                    // Each entry is a pair: index 0 holds the question id and
                                    // index 1 its type code.
                                    Integer[][] questionIdTypes = response.getQuestionIdTypes();
                                    Map<Integer, Integer> singleMap = new HashMap<>();
                                    Map<Integer, Integer> multiMap = new HashMap<>();
                                    Map<Integer, Integer> judgeMap = new HashMap<>();
                                    Map<Integer, Integer> uncertainMap = new HashMap<>();
                                    Map<Integer, Integer> compositeMap = new HashMap<>();
                                    String questionids = "";
                                    int qid;
                                    int type;
                                    // 按题型归类题目，并拼接题目 id
                                    for (Integer[] i : questionIdTypes) {
                                        qid = i[0];
                                        type = i[1];
                                        // Every id is appended, even when its type matches no map:
                                        // [[4,2],[8,6]] gives "4,8," but puts only 4 into
                                        // multiMap.
                                        questionids += (i[0] + ",");
                                        // Type codes 1 to 5 go into singleMap, multiMap, judgeMap,
                                        // uncertainMap and compositeMap in that order. A repeated
                                        // id under one type keeps a single map entry.
                                        if (type == 1) {
                                            singleMap.put(qid, type);
                                        } else if (type == 2) {
                                            multiMap.put(qid, type);
                                        } else if (type == 3) {
                                            judgeMap.put(qid, type);
                                        } else if (type == 4) {
                                            uncertainMap.put(qid, type);
                                        } else if (type == 5) {
                                            compositeMap.put(qid, type);
                                        }
                                    }

                                    Filter filter = new Filter();
                                    filter.setTidanMap(singleMap);
                                    filter.setTiduoMap(multiMap);
                                    filter.setTipanMap(judgeMap);
                                    filter.setTibuMap(uncertainMap);
                                    filter.setTijianeMap(compositeMap);
                                    // The chapter is optional and leaves subid unset when absent.
                                    // The subcourse is read with no null check, so the response
                                    // must carry one.
                                    if (response.getChapter() != null)
                                        filter.setSubid(response.getChapter().getId());
                                    filter.setInforprobm(new ProblemInfoLocalBean(response.getSubcourse().getId()));
                                    Intent intent=null;
                                    //考试
                                    if (response.getDoTypeId() == 3) {
                                        // Exam records reopen from the returned paper, with the
                                        // Filter under the key "Filter".
                                        intent = new Intent(mContext, QuestionTestInterfaceActivity.class);
                                        intent.putExtra("Paper", response.getPaper());
                                        intent.putExtra("Filter", filter);
                                        intent.putExtra("realCourse", new Course(491, "自学考试"));
                                    } else if (response.getDoTypeId() == 1) {
                                        // Only this branch drops the trailing comma, so "4,8,"
                                        // becomes "4,8". An empty string is left unchanged.
                                        questionids = questionids.isEmpty() ? questionids : questionids.substring(0, questionids.lastIndexOf(","));
                                        intent = new Intent(mContext, ZgroupsActivity.class);
                                        intent.putExtra("SelectMap", filter);
                                        intent.putExtra("Questionstr", questionids);
                                        intent.putExtra("realCourse", new Course(491, "自学考试"));
                                    } else if (response.getDoTypeId() == 8) {
                                        // This branch needs the paper id from the list item.
                                        // Without it a toast is shown and nothing opens.
                                        if (report.getPaperId() == null) {
                                            ToastUtils.showShort("高频题库试卷错误");
                                            // Dismissed directly here because the return skips the
                                            // dismissal at the end of onSuccess.
                                            dialog.dismiss();
                                            return;
                                        }
                                        intent = new Intent(mContext, QuestionSyncTrainAct.class);
                                        intent.putExtra("fromRecord", true);
                                        intent.putExtra("idCourse", response.getSubcourse());
                                        intent.putExtra("paperId", report.getPaperId());
                                        intent.putExtra("SelectMap", filter);
                                        // Unlike the doTypeId 1 branch, the ids keep their
                                        // trailing comma.
                                        intent.putExtra("Questionstr", questionids);
                                        intent.putExtra("realCourse", new Course(491, "自学考试"));
                                    }
                                    // Any other doTypeId leaves intent null, so the tap only
                                    // closes the dialog.
                                    if (intent != null)
                                        ((Activity) mContext).startActivityForResult(intent, 1);
                                }
                                // Also reached for a null response, so the dialog closes on every
                                // path except the early return above.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                // A failure closes the dialog without showing any message.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
            } else {
                // With no network the dialog is shown and closed at once, and no request is made.
                dialog.dismiss();
            }
        }
    }
}
