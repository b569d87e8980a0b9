/*
 * Shows a centred panel that groups the exam's questions by type and counts answered, wrong and
 * unanswered ones. The counts come from the saved answers in LocalDataUtils. updateData() rebuilds
 * the groups, counters and list adapter, and runs both at construction and on every show, so the
 * panel reflects answers saved in between. The submit button forwards to the caller's listener and
 * then closes. Closing by the close button or by any dismissal resets the shared static mode to 1.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ChannelExpandAdapter;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按题型分组显示答题情况的弹窗
 */
public class QuestionCatalogPop extends PopupWindow {
    /**
     * Static, so every instance and every other class reading it share one value. It is set back
     * to 1 on dismissal and on a close-button tap.
     */
    public static int mode = 1;//默认答案模式
    Activity activity;
    PopupWindow popupWindow;
    TextView submitView, answeredView, wrongView, unansweredView;
    ListView listView;
    /*
     * 题目类型
     */
    String questionType;
    /*
     * 试题
     */
    List<QuestionLib> questions;
    View.OnClickListener submitListener;

    public QuestionCatalogPop(Activity activity,
                              List<QuestionLib> iproblemList, String questionType,
                              View.OnClickListener aboutItemsListener) {
        this.activity = activity;
        this.questionType = questionType;
        this.questions = iproblemList;
        this.submitListener = aboutItemsListener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View appView = inflater.inflate(R.layout.lorvivo_catcontact, null);
        TextView closeView = appView.findViewById(R.id.zuotik_close);
        answeredView = appView.findViewById(R.id.cnt_anwer);
        wrongView = appView.findViewById(R.id.cnt_wrong);
        unansweredView = appView.findViewById(R.id.cnt_notanwer);
        listView = appView.findViewById(R.id.expandableListView);
        closeView.setOnClickListener(new CloseClickListener());
        submitView = appView.findViewById(R.id.zuoti_submit);
        submitView.setOnClickListener(new SubmitClickListener());

        // Reads a static flag on ExaminationActivity. When answer mode is on, the submit button is
        // hidden from the start.
        try {
            if (ExaminationActivity.answerMode) {
                submitView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateData();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The panel is as wide as the default display and as tall as its parent.
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(appView, width, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.translucence));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mode = 1;
            }
        });
    }

    /**
     * The constructor's questionType argument is overwritten here with a comma-joined list of
     * every question's type name. That list is split and deduplicated in first-seen order, and
     * each question is then placed in the group whose name equals its type.
     */
    public void updateData() {
        int aw = 0;//回答数量
        int wr = 0;//错误数量
        int na = 0;//未回答数量

        List<List<QuestionLib>> chirenList = new ArrayList<List<QuestionLib>>(0);//每个题型组中的子列表
        String questionType = "";//问题类型组
        for (int questionIndex = 0; questionIndex < this.questions.size(); questionIndex++) {
            questionType += this.questions.get(questionIndex).getQuestionType().getName() + ",";
        }
        this.questionType = questionType;
        List<String> typelist = new ArrayList<String>(0);//题型组
        // For types A, B, A the string is "A,B,A,", and split drops the trailing empty part,
        // giving [A, B]. With no questions the string is empty and split returns [""], so one
        // empty-named group with no questions is shown.
        for (int n = 0; n < this.questionType.split(",").length; n++) { //把问题类型分组
            if (!typelist.contains(this.questionType.split(",")[n])) {
                typelist.add(this.questionType.split(",")[n]);
            }
        }
        for (int n = 0; n < typelist.size(); n++) { // 把问题按题型分组
            List<QuestionLib> ls = new ArrayList<QuestionLib>(0);
            for (int j = 0; j < questions.size(); j++) {
                if (typelist.get(n).equals(this.questions.get(j).getQuestionType().getName())) {
                    ls.add(this.questions.get(j));
                }
            }
            chirenList.add(ls);
        }
        List<SaveProblem> saves = LocalDataUtils.getInstance().getsetProblem();
        if (null != saves) {
            for (SaveProblem sa : saves) {
                // An answerCorrect of 1 or 2 counts as answered and 4 counts as wrong. Any other
                // value falls into neither counter.
                if ((sa.getAnswerCorrect().equals(2) || sa.getAnswerCorrect().equals(1))) {
                    aw += 1;
                } else if (sa.getAnswerCorrect().equals(4)) {
                    wr += 1;
                }
            }
        }
        // Unanswered is whatever remains. For example, 10 questions with 3 answered and 2 wrong
        // leaves 5.
        na = this.questions.size() - aw - wr;
        answeredView.setText("" + aw);
        wrongView.setText("" + wr);
        unansweredView.setText("" + na);
        // The adapter receives the saved answers alongside the groups, and may be null when
        // nothing is saved.
        ChannelExpandAdapter adapter = new ChannelExpandAdapter(activity, typelist, chirenList, saves);//创建适配器
        listView.setAdapter(adapter);//适配器加载到ListView
    }

    public void hideSubmit() {
        submitView.setVisibility(View.GONE);
    }

    /*
     * 关闭提示框
     */
    @Override
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 显示
    @Override
    public void showAsDropDown(View parent) {
        // Data is refreshed before showing so the counts include answers saved since the last
        // show.
        updateData();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Despite the method name, the panel is placed at the centre of the anchor's window. After
        // that the superclass drop-down is also called on this wrapper, which is not the window
        // holding the content.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    class SubmitClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (null != submitListener) {
                submitListener.onClick(v);
            }
            // The caller's handler runs before the panel closes.
            dismiss();
        }
    }

    /**
     * 关闭按钮点击
     */
     class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // mode is reset on every tap, but the panel only closes when the tapped view is the
            // close button.
            mode = 1;
            if (R.id.zuotik_close == v.getId()) {
                dismiss();
            }
        }
    }
}
