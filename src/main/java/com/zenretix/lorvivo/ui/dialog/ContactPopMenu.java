/*
 * Shows an answer-sheet popup that groups the given questions by type name and counts answered,
 * wrong and unanswered questions. The outer class wraps an inner PopupWindow that holds the
 * inflated layout. LoadDate builds the groups and counts and sets the list adapter. It runs once
 * in the constructor and again on every showAsDropDown, so counts reflect the saved problems at
 * show time. The submit and close buttons both end in dismiss, which closes only the inner window,
 * and every dismissal resets the static tnum to 1.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.adapter.question.ConwdateListAdt;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡弹窗：按题型分组列出题目，并显示答对、答错、未做的数量
 */
public class ContactPopMenu extends PopupWindow {
    Activity context;
    PopupWindow popupWindow;

    ListView mExpandableListView;

    TextView zuoti_submit;
    // 显示答对、错、未做数量
    TextView cnt_anwer, cnt_wrong, cnt_notanwer;

    View.OnClickListener clickListener;
    List<QuestionLib> iproblemList;
    /**
     * Static, so its value is shared by every instance; it is reset to 1 on dismissal and on a
     * close tap.
     */
    public static int tnum = 1;
    String questionType;

    public ContactPopMenu(Activity context, List<QuestionLib> problemList,
                          String questionType, View.OnClickListener clickListener) {

        this.context = context;
        this.questionType = questionType;
        this.iproblemList = problemList;
        this.clickListener = clickListener;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.lorvivo_catcontact, null);

        TextView title_c = (TextView) view.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) view.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) view.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) view.findViewById(R.id.cnt_notanwer);

        mExpandableListView = (ListView) view.findViewById(R.id.expandableListView);

        title_c.setOnClickListener(new ShaiXuan());

        zuoti_submit = (TextView) view.findViewById(R.id.zuoti_submit);
        zuoti_submit.setOnClickListener(new SubmitClickListener());

        // 已作答时隐藏交卷按钮
        try {
            // Hides the submit button when ExaminationActivity.answerMode is set; any exception
            // from the check is only printed.
            if (ExaminationActivity.answerMode) {
                zuoti_submit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadDate();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Sized to the full display width and to the parent height.
        popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }

    /**
     * setSubmitGone
     * <p>
     * 设置交卷按钮不可见
     */
    public void setSubmitGone() {
        zuoti_submit.setVisibility(View.GONE);
    }


    // 加载数据
    public void LoadDate() {

        List<List<QuestionLib>> groupData = new ArrayList<List<QuestionLib>>(0);
        int anwer = 0, wrong = 0, notanwer = 0;

        // Replaces the constructor's questionType argument with a comma-joined list of each
        // question's type name, rebuilt on every load.
        questionType = "";

        // 遍历，把题型摞入。用“，”生成字符串
        for (int i = 0; i < iproblemList.size(); i++) {
            questionType += iproblemList.get(i).getQuestionType().getName() + ",";
        }

        List<String> questionID = new ArrayList<String>(0);

        // 筛选各个不同的题型
        for (int x = 0; x < questionType.split(",").length; x++) {
            // Keeps type names in first-seen order without repeats; split drops the trailing empty
            // piece, so types A,B,A give [A, B].
            if (!questionID.contains(questionType.split(",")[x])) {
                questionID.add(questionType.split(",")[x]);
            }
        }

        // 遍历各个不同题型题量
        for (int j = 0; j < questionID.size(); j++) {
            // Gathers every question whose type matches the current name, so [q1:A, q2:B, q3:A]
            // yields groups [[q1, q3], [q2]], aligned by index with questionID.
            List<QuestionLib> dropgroup = new ArrayList<QuestionLib>(0);
            // 遍历全部题
            for (int k = 0; k < iproblemList.size(); k++) {
                // 如果题目的题型和当前题型相同
                if (questionID.get(j).equals(iproblemList.get(k).getQuestionType().getName())) {
                    // 添加到数据列表
                    dropgroup.add(iproblemList.get(k));
                }
            }
            groupData.add(dropgroup);
        }

        List<SaveProblem> setpro = LocalDataUtils.getInstance().getsetProblem();
        // 统计题量
        if (setpro != null) {
            for (SaveProblem problem : setpro) {
                // Saved results of 1 or 2 count as answered and 4 as wrong; other values are in
                // neither count.
                if (problem.getAnswerCorrect().equals(2)
                        || problem.getAnswerCorrect().equals(1)) {
                    anwer++;
                    continue;
                }
                if (problem.getAnswerCorrect().equals(4)) {
                    wrong++;
                }
            }
        }
        // Unanswered is the remainder, for example 10 questions with 3 answered and 2 wrong gives
        // 5; with no saved problems all 10 count as unanswered.
        notanwer = iproblemList.size() - anwer - wrong;

        cnt_anwer.setText("" + anwer);
        cnt_wrong.setText("" + wrong);
        cnt_notanwer.setText("" + notanwer);

        // 按题型分组的列表适配器
        ConwdateListAdt adapter = new ConwdateListAdt(context, questionID, groupData, setpro);
        mExpandableListView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View v) {
        // Reloads before showing so the counts and groups pick up answers saved since the last
        // display.
        LoadDate();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Gravity 17 is Gravity.CENTER, so the sheet appears centred in the window that holds the
        // anchor, not below it.
        popupWindow.showAtLocation(v, 17, 0, 0);
        popupWindow.update();
        super.showAsDropDown(v);
    }

    /**
     * 交卷按钮监听
     */
    class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The caller's callback runs before the popup closes; a null callback just closes it.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
    }

    // 关闭按钮监听
    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tnum = 1;
            // tnum is reset for any view using this listener, but only the close button dismisses.
            if (R.id.zuotik_close == v.getId()) {

                dismiss();

            }
        }

    }
}
