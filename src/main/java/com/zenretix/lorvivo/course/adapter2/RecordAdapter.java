/*
 * Lists past answer records and, on a tap, rebuilds that record as a question session. The tap
 * shows a loading dialog and, if the device is online, requests the record by didRecordId. It then
 * sorts the returned question id/type pairs into five per-type maps inside a Filter and builds a
 * comma-joined id string. Which screen opens, for a result with request code 1, depends on the
 * record's doTypeId of 3, 1 or 8. Every path ends by dismissing the dialog, including failures and
 * the offline case.
 */
package com.zenretix.lorvivo.course.adapter2;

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
import com.zenretix.lorvivo.base.BaseListAdapter;
import com.zenretix.lorvivo.api.TikuApi;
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

public class RecordAdapter extends BaseListAdapter<Report> {
    /**
     * A single field shared by all rows. Each tap creates a new dialog here, and the request
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    private SpotsDialog loadingDialog;

    public RecordAdapter(@Nullable List<Report> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report item) {
        // Numbering is one-based, so position 0 shows as "1、" followed by the report title.
        helper.setText(R.id.recod_name, helper.getLayoutPosition() + 1 + "、" + item.getReportTitle());
        helper.setText(R.id.recod_time, "【" + CustomUtils.timeFormat(item.getRecordTime()) + "】");
        helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
        helper.getView(R.id.ll_root_view).setOnClickListener(new RecordClickListener(item));
    }

    /**
     * 答卷回顾拼装
     */
    private class RecordClickListener implements View.OnClickListener {
        Report report;

        public RecordClickListener(Report report) {
            this.report = report;
        }

        @Override

        @SuppressLint("CheckResult")
        public void onClick(View v) {
            // The dialog is shown before the network check, so the offline branch below has to
            // dismiss it.
            loadingDialog = new SpotsDialog(mContext, "正在出题...");
            loadingDialog.show();
            Map params = new HashMap();
            // The id is sent as a string, and a null id becomes the text "null".
            params.put("didRecordId", "" + report.getDidRecordId());
            if (CustomUtils.isNetWorkConnected(mContext)) {
                RetrofitClient.createRetrofit(1).create(TikuApi.class)
                        .getRecord(RequestParams.build(params))
                        .compose(RxResultUtils.handleResult())
                        .subscribeWith(new CommonSubscriber<RecordGet>() {
                            @Override
                            protected void onSuccess(RecordGet recordGet) {
                                // A null result opens nothing, and the dialog is still dismissed
                                // after this block.
                                if (recordGet != null) {
                                    Integer[][] idTypeMaps = recordGet.getQuestionIdTypes();
                                    Map<Integer, Integer> tidanMap = new HashMap<>();
                                    Map<Integer, Integer> tiduoMap = new HashMap<>();
                                    Map<Integer, Integer> tipanMap = new HashMap<>();
                                    Map<Integer, Integer> tibuMap = new HashMap<>();
                                    Map<Integer, Integer> tijianeMap = new HashMap<>();
                                    Filter filter = new Filter();
                                    String Questionstr = "";
                                    // Each entry is [questionId, type]. For example,
                                    // [[12,1],[15,3]] puts 12 into tidanMap and 15 into tipanMap
                                    // and gives Questionstr "12,15,". A type outside 1 to 5 is
                                    // only added to the string. A repeated id keeps one map entry
                                    // but shows up twice in the string.
                                    for (Integer[] idTypeMap : idTypeMaps) {
                                        int queId = idTypeMap[0];
                                        int queType = idTypeMap[1];
                                        Questionstr += idTypeMap[0] + ",";
                                        if (queType == 1) {
                                            tidanMap.put(queId, queType);
                                        } else if (queType == 2) {
                                            tiduoMap.put(queId, queType);
                                        } else if (queType == 3) {
                                            tipanMap.put(queId, queType);
                                        } else if (queType == 4) {
                                            tibuMap.put(queId, queType);
                                        } else if (queType == 5) {
                                            tijianeMap.put(queId, queType);
                                        }
                                    }
                                    filter.setTidanMap(tidanMap);
                                    filter.setTiduoMap(tiduoMap);
                                    filter.setTipanMap(tipanMap);
                                    filter.setTibuMap(tibuMap);
                                    filter.setTijianeMap(tijianeMap);
                                    // The chapter is optional. The sub-course id, however, is
                                    // always read for the ProblemInfoLocalBean.
                                    if (recordGet.getChapter() != null) {
                                        filter.setSubid(recordGet.getChapter().getId());
                                    }
                                    filter.setInforprobm(new ProblemInfoLocalBean(recordGet.getSubcourse().getId()));
                                    Intent intent = null;
                                    // doTypeId 3 opens the test screen with the record's paper, 1
                                    // opens the group screen with the trimmed id string, and 8
                                    // opens the sync training screen with the report's paperId.
                                    if (recordGet.getDoTypeId() == 3) {
                                        intent = new Intent(mContext, QuestionTestInterfaceActivity.class).putExtra("Paper", recordGet.getPaper()).putExtra("Filter", filter).putExtra("realCourse", new Course(491, "自学考试"));
                                    } else if (recordGet.getDoTypeId() == 1) {
                                        // Drops the trailing comma: "12,15," becomes "12,15". An
                                        // empty string stays empty.
                                        Questionstr = Questionstr.isEmpty() ? Questionstr : Questionstr.substring(0, Questionstr.lastIndexOf(","));
                                        intent = new Intent(mContext, ZgroupsActivity.class).putExtra("SelectMap", filter).putExtra("Questionstr", Questionstr).putExtra("realCourse", new Course(491, "自学考试"));
                                    } else if (recordGet.getDoTypeId() == 8) {
                                        // A type 8 record without a paperId shows a toast and opens nothing.
                                        // For this type, Questionstr keeps its trailing comma.
                                        if (report.getPaperId() == null) {
                                            // Because of the early return, the dismiss at the end
                                            // of onSuccess is skipped, so the dialog is closed
                                            // here first.
                                            ToastUtils.showShort("高频题库试卷错误");loadingDialog.dismiss();return;
                                        }
                                        intent = new Intent(mContext, QuestionSyncTrainAct.class)
                                                .putExtra("fromRecord", true)
                                                .putExtra("idCourse", recordGet.getSubcourse())
                                                .putExtra("paperId", report.getPaperId())
                                                .putExtra("SelectMap", filter)
                                                .putExtra("Questionstr", Questionstr)
                                                .putExtra("realCourse", new Course(491, "自学考试"));
                                    }
                                    // Any other doTypeId leaves intent null, so nothing opens and
                                    // only the dialog is dismissed.
                                    if (intent != null) {
                                        ((Activity) mContext).startActivityForResult(intent, 1);
                                    }
                                }
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            protected void onFail(String ex, int code, boolean isNetWork) {
                                // On failure the dialog is closed silently, without showing any
                                // message.
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
            } else {
                // Offline taps close the dialog that was just shown, with no request and no
                // message.
                loadingDialog.dismiss();
            }

        }
    }
}
