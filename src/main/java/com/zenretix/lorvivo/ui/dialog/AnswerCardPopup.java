/*
 * Shows an answer-sheet summary for a list of questions. It groups the questions by type name,
 * counts answered, wrong and unanswered items from the saved answer records held by
 * LocalDataUtils, and hands the groups to a ChannelAdapter. The class extends PopupWindow but
 * shows its layout through an inner PopupWindow built in the constructor, and it overrides dismiss
 * and showAsDropDown to drive that inner window. refreshList runs at construction and again on
 * every show, so the counters follow answers saved in between. Submit calls the caller's listener
 * and then dismisses; the static sheetState goes back to 1 on close.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ChannelAdapter;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardPopup extends PopupWindow {
    /**
     * Static, so every instance shares it; the close listener and the inner window's dismiss
     * listener both set it back to 1.
     */
    public static int sheetState = 1;
    ListView listView;
    Activity activity;
    TextView correctCountView;
    TextView wrongCountView;
    TextView unansweredCountView;
    TextView submitButton;
    String questionType;
    View.OnClickListener submitListener;
    PopupWindow popupWindow;
    List<QuestionLib> problemList;

    class CloseClickListener implements View.OnClickListener

    {
        @Override
        public void onClick(View v) {
            // The reset runs for any click routed here, before the id is checked.
            sheetState = 1;
            switch (v.getId()) {
                case R.id.zuotik_close:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * refreshList runs before the inner window exists, because it only touches the list view and
     * the counter views found here. The inner window is as wide as the default display and matches
     * the parent in height.
     */
    public AnswerCardPopup(Activity context, List<QuestionLib> clist, String typeName, View.OnClickListener clickListener) {
        this.activity = context;
        this.questionType = typeName;
        this.problemList = clist;
        this.submitListener = clickListener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.lorvivo_catcontact, null);
        TextView closeView = (TextView) contentView.findViewById(R.id.zuotik_close);
        correctCountView = (TextView) contentView.findViewById(R.id.cnt_anwer);
        wrongCountView = (TextView) contentView.findViewById(R.id.cnt_wrong);
        unansweredCountView = (TextView) contentView.findViewById(R.id.cnt_notanwer);
        listView = (ListView) contentView.findViewById(R.id.expandableListView);
        closeView.setOnClickListener(new CloseClickListener());


        submitButton = (TextView) contentView.findViewById(R.id.zuoti_submit);
        submitButton.setOnClickListener(new SubmitClickListener());
        // A failure while reading the static answerMode flag is only printed, and the submit
        // button then stays visible.
        try {
            if (ExaminationActivity.answerMode)
                submitButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshList();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //有两个参数，一个是视图view，另外一个是window的宽，高
        popupWindow = new PopupWindow(contentView, wm.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // 动画（这里只是个切换动画就不做分析了）
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A non-null background lets PopupWindow handle outside touches and Back on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the inner window closes (outside touch, Back or dismiss()), so
                // sheetState returns to 1 each time.
                sheetState = 1;
            }
        });
    }

    ;


    @SuppressWarnings("unchecked")
    public void refreshList() {

        // Unique type names come from a comma-joined string that is split again. For types A, B, A
        // the string is "A,B,A,", split gives [A,B,A] because String.split drops trailing empties,
        // and tarray becomes [A,B] in first-seen order. An empty problemList gives "".split(",") =
        // [""], which is one empty name with an empty group.
        List<List<QuestionLib>> childList = new ArrayList<List<QuestionLib>>(0);
        String quType = "";
        for (int i = 0; i < problemList.size(); i++) {
            quType = quType + problemList.get(i).getQuestionType().getName() + ",";
        }
        questionType = quType;
        List<String> tarray = new ArrayList<String>(0);
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (!tarray.contains(questionType.split(",")[i]))
                tarray.add(questionType.split(",")[i]);
        }

        // childList.get(i) holds the questions whose type name equals tarray.get(i), in list
        // order; the adapter relies on the two lists being index-aligned.
        for (int i = 0; i < tarray.size(); i++) {
            List<QuestionLib> lsubone = new ArrayList<QuestionLib>(0);
            for (int j = 0; j < problemList.size(); j++) {
                if (tarray.get(i).equals(problemList.get(j).getQuestionType().getName())) {
                    lsubone.add(problemList.get(j));
                }
            }
            childList.add(lsubone);
        }
        //开始轮询错题
        int currallanaswer = 0;
        int wrong = 0;
        // A null result leaves both counts at 0, and the adapter then receives null records.
        List<SaveProblem> setProblem = (List<SaveProblem>) LocalDataUtils.getInstance().getsetProblem();
        if (setProblem != null) {
            for (SaveProblem saveProblem : setProblem) {
                // Codes 1 and 2 add to the first counter and code 4 to the wrong counter; any
                // other code adds to neither.
                if (saveProblem.getAnswerCorrect().equals(2) || saveProblem.getAnswerCorrect().equals(1)) {
                    currallanaswer++;
                } else if (saveProblem.getAnswerCorrect().equals(4)) {
                    wrong++;
                }
            }
        }

        // Unanswered is the total minus both counts. With 10 questions, 3 records coded 1 or 2 and
        // 2 coded 4, it shows 5.
        int currwronaswer = problemList.size() - currallanaswer - wrong;
        correctCountView.setText(currallanaswer + "");
        wrongCountView.setText(wrong + "");
        unansweredCountView.setText(currwronaswer + "");
        ChannelAdapter channelAdapter = new ChannelAdapter(activity, tarray, childList, setProblem);

        listView.setAdapter(channelAdapter);
    }

    public void hideSubmit() {
        submitButton.setVisibility(View.GONE);
    }


    @Override

    public void dismiss() {
        // Only the inner window is closed, and only while it is showing, so repeated calls are
        // harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {

        // The data is rebuilt on every show, so answers saved since the last show appear in the
        // counts.
        refreshList();
        //设置外部点击关闭ppw
        popupWindow.setOutsideTouchable(true);
        //这个是为了点击“返回Back”也能使其消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // Centered in the anchor's window with zero offsets; update() applies the touch and focus
        // flags set after the window was created.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popupWindow.update();

        super.showAsDropDown(anchor);

    }

    /**
     * The caller's listener runs before dismiss(), so it sees the popup still showing; the popup
     * closes even when no listener was given.
     */
    class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (null != submitListener) {
                submitListener.onClick(v);
            }
            dismiss();
        }
    }

}
