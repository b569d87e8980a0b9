/*
 * Lists past practice reports and, on a tap, asks the server for that report's question set and
 * reopens it. convert shows each report's title and formatted time and attaches a listener that
 * holds the Report. The listener requests the record's question id and type pairs by didRecordId.
 * onSuccess sorts those pairs into one map per type inside a Filter, then opens either the test
 * screen with the paper or the grouped practice screen with a comma-joined id string. The outer
 * course from setmRealCourse is passed on both intents.
 */
package com.zenretix.lorvivo.ui.adapter.question;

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

public class QuestionReprotRecordAdapter extends BaseListAdapter<Report> {
    /**
     * Outer course forwarded as the realCourse extra exactly as set; the click reads it without
     * checking it.
     */
    private Course mRealCourse;
    /**
     * Loading dialog shared by the listener and its callbacks, replaced on each tap and closed by
     * whichever path ends the request.
     */
    private SpotsDialog mSpotsDialog;

    public QuestionReprotRecordAdapter(List<Report> list) {//参数：Report数据结构
        super(R.layout.lorvivo_record, list);
    }

    public void setmRealCourse(Course realCourse) {
        this.mRealCourse = realCourse;
    }

    @Override
    protected void convert(BaseViewHolder holder, Report item) {
        // One-based numbering: position 0 shows "1、" followed by the report title.
        holder.setText(R.id.recod_name, holder.getLayoutPosition() + 1 + "、" + item.getReportTitle());
        // The record time is formatted by CustomUtils.timeFormat and wrapped in brackets.
        holder.setText(R.id.recod_time, "【" + CustomUtils.timeFormat(item.getRecordTime()) + "】");
        holder.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));//时间文字颜色
        holder.getView(R.id.ll_root_view).setOnClickListener(new RecordClick(item));
    }

    /**
     * 点击记录重新出题
     */
    private class RecordClick implements View.OnClickListener {
        Report report;

        public RecordClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            // The dialog is shown before the network check. The request callbacks dismiss it, or
            // the check does when there is no connection.
            mSpotsDialog = new SpotsDialog(mContext, "正在出题...");
            mSpotsDialog.show();
            Map<String, String> getMap = new HashMap<>();
            // The record id is the only request parameter.
            getMap.put("didRecordId", report.getDidRecordId() + "");
            boolean netWorkConnected = CustomUtils.isNetWorkConnected(mContext);
            if (netWorkConnected) {
                //查询记录
                RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                        .getRedoQuestionIdTypes(getMap)
                        .compose(RxResultUtils.handleResult())
                        .subscribeWith(new CommonSubscriber<RecordGet>() {
                            @Override
                            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                                // Failure only closes the dialog; no message is shown.
                                if (mSpotsDialog.isShowing()) {
                                    mSpotsDialog.dismiss();
                                }
                            }

                            @Override
                            protected void onSuccess(RecordGet result) {
                                // A null result opens nothing, but the dialog is still closed
                                // below.
                                if (result != null) {
                                    // Each entry is a pair: index 0 holds the question id and
                                    // index 1 its type.
                                    Integer[][] didQuestionIdTypes = result.getQuestionIdTypes();
                                    // There is one map for each type from 1 to 5, keyed by
                                    // question id with the type as value, so an id repeated within
                                    // one type keeps a single entry.
                                    Map<Integer, Integer> tidanMap = new HashMap<>();//单选
                                    Map<Integer, Integer> tiduoMap = new HashMap<>();//多选
                                    Map<Integer, Integer> tipanMap = new HashMap<>();//判断
                                    Map<Integer, Integer> tibuMap = new HashMap<>();//不定项
                                    Map<Integer, Integer> tijianeMap = new HashMap<>();
                                    Filter filter = new Filter();
                                    String questionId = "";
                                    // Example: pairs [12,1] and [15,3] give questionId "12,15,",
                                    // tidanMap {12=1} and tipanMap {15=3}. A type outside 1 to 5
                                    // is still added to the id string but to no map.
                                    for (Integer[] s : didQuestionIdTypes) {//数组遍历foreach
                                        int ii = s[0];
                                        int tiType = s[1].intValue();
                                        questionId += s[0] + ",";//拼接questionId（多集合，分隔）
                                        if (tiType == 1) {
                                            tidanMap.put(ii, tiType);
                                        } else if (tiType == 2) {
                                            tiduoMap.put(ii, tiType);
                                        } else if (tiType == 3) {
                                            tipanMap.put(ii, tiType);
                                        } else if (tiType == 4) {
                                            tibuMap.put(ii, tiType);
                                        } else if (tiType == 5) {
                                            tijianeMap.put(ii, tiType);
                                        }
                                    }
                                    filter.setTidanMap(tidanMap);
                                    filter.setTiduoMap(tiduoMap);
                                    filter.setTipanMap(tipanMap);
                                    filter.setTibuMap(tibuMap);
                                    filter.setTijianeMap(tijianeMap);
                                    // The chapter is optional; without it the filter's subid is
                                    // not set here.
                                    if (result.getChapter() != null) {
                                        filter.setSubid(result.getChapter().getId());
                                    }

                                    // The subcourse id seeds the local problem info that travels
                                    // inside the filter.
                                    ProblemInfoLocalBean inforprobm = new ProblemInfoLocalBean(result.getSubcourse().getId());
                                    filter.setInforprobm(inforprobm);
                                    Intent intent = null;
                                    // doTypeId 3 opens the test screen with the paper and the
                                    // filter; any other value opens the grouped practice screen
                                    // with the question ids.
                                    if (result.getDoTypeId() == 3) {
                                        //试卷记录-进入考试界面
                                        intent = new Intent(mContext, QuestionTestInterfaceActivity.class);
                                        intent.putExtra("Paper", result.getPaper());
                                        intent.putExtra("Filter", filter);
                                        intent.putExtra("realCourse", mRealCourse);
                                    } else {
                                        //去掉字符串末尾的“,”
                                        String substring = questionId.isEmpty() ? questionId : questionId.substring(0, questionId.lastIndexOf(","));
                                        //按题目重新练习
                                        intent = new Intent(mContext, ZgroupsActivity.class);
                                        // Here the filter goes under the SelectMap key, not under
                                        // Filter as it does for the test screen.
                                        intent.putExtra("SelectMap", filter);
                                        // The trailing comma has been cut, so "12,15," becomes
                                        // "12,15"; an empty string stays empty because there is no
                                        // comma to cut at.
                                        intent.putExtra("Questionstr", substring);
                                        intent.putExtra("realCourse", mRealCourse);
                                    }
                                    ((Activity) mContext).startActivityForResult(intent, 1);
                                }
                                // Runs both after a launch and for a null result, so the dialog
                                // closes once the response arrives.
                                if (mSpotsDialog.isShowing()) {
                                    mSpotsDialog.dismiss();
                                }
                            }
                        });
            } else if (mSpotsDialog.isShowing()) {
                // No request is sent offline, so no screen opens.
                mSpotsDialog.dismiss();
            }
        }
    }

}
