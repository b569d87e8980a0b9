/*
 * Shows one row per course node (chapter or paper) in a list of collected or wrong questions, and
 * when a row is tapped it fetches that node's questions and opens the practice screen. convert
 * labels each row by whether it has collected questions or only wrong ones, then attaches a
 * Colltionlist listener that holds the row's Course. The listener builds the request map and picks
 * the collections or wrong-review endpoint from ZKQuestionCollectionOrDelActivity.listType. It
 * also shows a SpotsDialog, which the failure callback or getWrongOrColltionSuc dismisses. On
 * success the results are sorted by question type and handed to WrongQuestionHelper, and their
 * library ids are passed on in the launch Intent.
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
import com.zenretix.lorvivo.ui.activity.question.ZKQuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.data.WrongQuestionHelper;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkQestionCollectionRecordAdapter extends BaseListAdapter<Course> {
    /**
     * One progress dialog is shared by all rows. Each click replaces it with a new one, and the
     * callbacks dismiss whichever instance the field holds when they run.
     */
    private SpotsDialog spdialog;

    public ZkQestionCollectionRecordAdapter(List<Course> data) {
        super(R.layout.lorvivo_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Numbering counts from 1 using the holder's layout position, so the first row reads "1、"
        // followed by the course name.
        helper.setText(R.id.recod_name, helper.getLayoutPosition() + 1 + "、" + item.getName());
        // A nonzero collect count switches the row to the collected style: icon, button text,
        // colour and total count. Otherwise only the wrong-question count is shown.
        if (item.getCollectNum() != 0) {
            helper.setBackgroundRes(R.id.recod_left_img, R.drawable.icon_item_sc);
            helper.setText(R.id.recod_redo, "查看");
            helper.setTextColor(R.id.recod_time, mContext.getResources().getColor(R.color.edu_fbu_message));
            helper.setText(R.id.recod_time, "共" + item.getCollectNum() + "题");
        } else {
            helper.setText(R.id.recod_time, "错：【" + item.getWrongNum() + "题】");
        }
        // A fresh listener is set on every bind, so a recycled row always opens the course it
        // currently shows.
        helper.getView(R.id.ll_root_view).setOnClickListener(new ZkQestionCollectionRecordAdapter.Colltionlist(item));

    }

    /**
     * Click handler bound to one Course. It needs mContext to be an Activity, because the result
     * screen is started with startActivityForResult.
     */
    private class Colltionlist implements View.OnClickListener {
        Course course;

        public Colltionlist(Course course) {
            this.course = course;
        }

        @Override
        public void onClick(View v) {
            // The course id comes from the stored default course, not from the row; the row's
            // Course only supplies the sub-course, chapter or paper ids. An id that fails
            // CustomUtils.CourseIdIsOk ends the click before any dialog is shown.
            Integer Deftlacid = LocalDataUtils.getInstance().getDeftCourse().getId();
            if (!CustomUtils.CourseIdIsOk(Deftlacid))
                return;
            spdialog = new SpotsDialog(mContext, "正在出题...");
            spdialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("courseId", "" + Deftlacid);
            map.put("subcourseId", "" + course.getPid());
            map.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
            // Level 4 nodes are sent as chapterId and every other level as paperId. The same split
            // is repeated for the Intent extras in getWrongOrColltionSuc.
            if (course.getLevel() == 4) {
                map.put("chapterId", "" + course.getId());
            } else
                map.put("paperId", "" + course.getId());
            // Without a connection no request is made, and the dialog just shown is dismissed at
            // once.
            if (CustomUtils.isNetWorkConnected(mContext)) {
                // A listType of 0 selects the user's collected questions, and any other value
                // selects wrong-question reviews. Both branches share the same map and the same
                // success handling.
                if (ZKQuestionCollectionOrDelActivity.listType == 0) {
                    CommonSubscriber<List<WrongOrColltion>> subscriber = RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                            .getUserCollections(map)
                            .compose(RxResultUtils.<List<WrongOrColltion>>handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {

                                @Override
                                protected void onFail(String errorMsg, int code ,boolean isNetWorkError) {
                                    // A failure only closes the dialog; nothing is opened and no
                                    // message is shown from here.
                                    if (spdialog.isShowing())
                                        spdialog.dismiss();

                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    getWrongOrColltionSuc(response);
                                }
                            });
                } else {
                    CommonSubscriber<List<WrongOrColltion>> subscriber = RetrofitClient.createRetrofit(1).create(QuestionApi.class)
                            .getWrongReviews(map)
                            .compose(RxResultUtils.<List<WrongOrColltion>>handleResult())
                            .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {

                                @Override
                                protected void onFail(String errorMsg, int code,boolean isNetWorkError) {
                                    if (spdialog.isShowing())
                                        spdialog.dismiss();

                                }

                                @Override
                                protected void onSuccess(List<WrongOrColltion> response) {
                                    getWrongOrColltionSuc(response);
                                }
                            });
                }
            } else if (spdialog.isShowing())
                spdialog.dismiss();

        }

        /**
         * A null or empty list opens nothing, but the dialog is still dismissed at the end either
         * way.
         */
        private void getWrongOrColltionSuc(List<WrongOrColltion> response) {
            if (response != null && response.size() > 0) {
                // Sorts in place by ascending question type id, so the helper data and the id
                // string follow the same order. For example, (type 2, lib 12) and (type 1, lib 7)
                // become 7 then 12.
                Collections.sort(response, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion arg0, WrongOrColltion arg1) {
                        return Integer.compare(arg0.getQuestionTypeId(), arg1.getQuestionTypeId());
                    }
                });
                // Each library id is followed by a comma, including the last one, so the example
                // above yields "7,12,".
                String Questionstr = "";
                for (int i = 0; i < response.size(); i++) {
                    Questionstr += response.get(i).getQuestionLibId() + ",";
                }
                Intent intent = new Intent(mContext, ZcollectionOrDelAct.class);
                intent.putExtra("Questionstr", Questionstr);
                intent.putExtra("SubId", course.getPid());
                if (course.getLevel() == 4
                        ) {
                    intent.putExtra("ChapterId", course.getId());
                } else
                    intent.putExtra("PaperId", course.getId());
                intent.putExtra("realCourse", new Course(491, "自学考试"));
                Bundle bundle = new Bundle();

                // The full sorted list goes through the WrongQuestionHelper singleton rather than
                // the Intent; only ids travel as extras.
                WrongQuestionHelper.getInstance().setData(response);
                intent.putExtras(bundle);
                // Passes the same listType on to the next screen, which is started with request
                // code 2 so the hosting Activity can match its result.
                intent.putExtra("Litype", ZKQuestionCollectionOrDelActivity.listType);
                ((Activity) mContext).startActivityForResult(intent, 2);
            }
            if (spdialog.isShowing())
                spdialog.dismiss();
        }

    }
}
