/*
 * Binds course rows of collected or wrong questions and, on a tap, fetches that row's question
 * list and opens the practice screen. convert labels each row from its counts and attaches a
 * listener that holds the row's Course. The listener builds the query from the outer course set
 * through setRealCourse and from the row itself. It then picks the collection request or the
 * wrong-review request from the static listType of QuestionCollectionOrDelActivity. Both requests
 * end in getListSuccess, which sorts the questions, publishes them through WrongQuestionHelper and
 * starts the activity for a result.
 */
package com.zenretix.lorvivo.ui.adapter.question;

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

public class QuestionCollectionRecordAdapter extends BaseListAdapter<Course> {

    /**
     * Loading dialog, created anew on each tap; the request callbacks and getListSuccess dismiss
     * whichever instance the field holds when they run.
     */
    private SpotsDialog spdialog;
    /**
     * Outer course whose id goes into every request and the realCourse extra; until it is set with
     * an id that passes CourseIdIsOk, taps do nothing.
     */
    private Course realCourse;

    public QuestionCollectionRecordAdapter(List<Course> mdatas) {
        super(R.layout.lorvivo_record, mdatas);
    }

    public void setRealCourse(Course realCourse) {
        this.realCourse = realCourse;
    }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        // Numbering is one-based: the row at layout position 0 reads "1、" followed by the course
        // name.
        holder.setText(R.id.recod_name, holder.getLayoutPosition() + 1 + "、" + item.getName());
        // A nonzero collect count shows the row as a collection entry with its total, so 5 shows
        // the count label with 5; zero falls back to showing the wrong-question count.
        if (item.getCollectNum() != 0) {
            holder.setText(R.id.recod_redo, "查看");
            holder.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            holder.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        } else {
            holder.setText(R.id.recod_redo, "重做错题");
            holder.setText(R.id.recod_time, "错题数：" + item.getWrongNum());
        }
        // Each bind installs a fresh listener, so a recycled row always opens the course it now
        // shows.
        holder.getView(R.id.ll_root_view).setOnClickListener(new Colltionlist(item));
    }

    /**
     * 点击查看收藏或错题记录
     */
    private class Colltionlist implements View.OnClickListener {
        /**
         * Row course captured at bind time; its pid is sent as subcourseId and its id as the
         * chapter or paper id.
         */
        Course course;

        public Colltionlist(Course item) {
            course = item;
        }

        @Override
        public void onClick(View v) {
            // Without an outer course whose id passes CourseIdIsOk, the click shows no dialog and
            // sends nothing.
            if (realCourse != null && CustomUtils.CourseIdIsOk(realCourse.getId())) {
                spdialog = new SpotsDialog(mContext, "正在出题...");
                spdialog.show();
                Map<String, String> getMap = new HashMap<>();
                getMap.put("courseId", realCourse.getId() + "");
                getMap.put("subcourseId", course.getPid() + "");
                getMap.put("userId", HaoOuBaUtils.getUserId() + "");
                // Level 4 sends the row id as chapterId and every other level sends it as paperId;
                // getListSuccess repeats the same split for the intent extras.
                if (course.getLevel() == 4) {
                    getMap.put("chapterId", course.getId() + "");
                } else {
                    getMap.put("paperId", course.getId() + "");
                }
                boolean netWorkConnected = CustomUtils.isNetWorkConnected(mContext);
                // Offline, the dialog is closed at once and no request is made, so the screen
                // stays as it is.
                if (!netWorkConnected && spdialog.isShowing()) {
                    spdialog.dismiss();
                }
                if (netWorkConnected) {
                    // listType is static and is set outside this adapter; 0 selects collections
                    // and any other value selects wrong reviews.
                    if (QuestionCollectionOrDelActivity.listType == 0) {

                        //查询收藏记录列表
                        RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                                .getUserCollections(getMap)
                                .compose(RxResultUtils.handleResult())
                                .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                    @Override
                                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                                        // Failure closes the dialog and shows the error code
                                        // joined directly in front of the message.
                                        if (spdialog.isShowing()) {
                                            spdialog.dismiss();
                                        }
                                        StringUtils.showToast(errorCode + errorMsg);
                                    }

                                    @Override
                                    protected void onSuccess(List<WrongOrColltion> result) {
                                        getListSuccess(result, course);
                                    }
                                });
                    } else {

                        //查询错题记录列表
                        RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                                .getWrongReviews(getMap)
                                .compose(RxResultUtils.handleResult())
                                .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                                    @Override
                                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                                        if (spdialog.isShowing()) {
                                            spdialog.dismiss();
                                        }
                                        // Error code 2000 gets its own fixed toast instead of the
                                        // raw code and message.
                                        if (errorCode == 2000) { //空数据
                                            StringUtils.showToast("暂无错题");
                                        } else {
                                            StringUtils.showToast(errorCode + errorMsg);
                                        }
                                    }

                                    @Override
                                    protected void onSuccess(List<WrongOrColltion> result) {
                                        getListSuccess(result, course);
                                    }
                                });
                    }
                }
            }
        }
    }

    private void getListSuccess(List<WrongOrColltion> getreport, Course course) {
        // A null or empty list launches nothing, but the dialog is still closed at the end.
        if (getreport != null && getreport.size() > 0) {
            // Sorts in place by question type id, ascending, so the id string and the helper data
            // share the same order.
            Collections.sort(getreport, new Comparator<WrongOrColltion>() {
                @Override
                public int compare(WrongOrColltion lhs, WrongOrColltion rhs) {
                    return Integer.compare(lhs.getQuestionTypeId(), rhs.getQuestionTypeId());
                }
            });
            // Every id is followed by a comma, the last one included: ids 3 and 7 give "3,7,".
            StringBuilder buffer = new StringBuilder();
            for (int a = 0; a < getreport.size(); a++) {
                buffer.append(getreport.get(a).getQuestionLibId() + ",");
            }
            Intent intent = new Intent(mContext, ZcollectionOrDelAct.class);
            intent.putExtra("Questionstr", buffer.toString());
            intent.putExtra("SubId", course.getPid());
            intent.putExtra("realCourse", realCourse);
            //course判断是全章还是按节章
            if (course.getLevel() == 4) {
                intent.putExtra("ChapterId", course.getId());
            } else {
                intent.putExtra("PaperId", course.getId());
            }
            Bundle bundle = new Bundle();
            // The full sorted list is handed over through the WrongQuestionHelper singleton rather
            // than the intent, so it has to be set before the activity starts.
            WrongQuestionHelper.getInstance().setData(getreport);
            intent.putExtras(bundle);
            // The current list type is passed on as Litype, and the launch that follows uses
            // request code 2.
            intent.putExtra("Litype", QuestionCollectionOrDelActivity.listType);
            ((Activity) mContext).startActivityForResult(intent, 2);
        }

        // Runs after both the launch and the empty case, so the dialog is closed once any
        // successful response has been handled.
        if(spdialog.isShowing()){
            spdialog.dismiss();
        }
    }
}
