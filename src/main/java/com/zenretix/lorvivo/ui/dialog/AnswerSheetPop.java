/*
 * Shows a full-screen answer sheet for a list of questions: a grid of cells grouped by question
 * type, plus right, wrong and undone totals. Both the cells and the totals come from the saved
 * answers that LocalDataUtils returns, matched to questionLibs by question id. onCreate() looks up
 * the views, builds the adapter once and fills in the totals. setReturnMode() can later toggle the
 * post button and rebuild both the cells and the totals from fresh local data. Closing or posting
 * dismisses the popup and resets the static ZgroupsActivity.answerSheetIndex to 0.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.AnswerSheetAdapter;
import com.zenretix.lorvivo.entity.question.AnswerSheetLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetPop extends FullScreenPopupView {

    private ImageView dismissView;
    private RTextView postView;
    private TextView tvRightCount, tvWrongCount, tvUndoCount;
    private RecyclerView recyclerView;
    private AnswerSheetAdapter adapter;
    /**
     * Handed to AnswerSheetAdapter when it is first built; the popup itself never calls it.
     */
    private AnswerSheetAdapter.OnSheetItemClickListener itemClickListener;
    /**
     * Gives the question count for the undone total and, by position, the index stored in each
     * cell; when it is null the totals are left untouched and the sheet is empty.
     */
    private List<QuestionLib> questionLibs;
    private Context context;
    /**
     * Called after dismiss() when the post button is tapped, with no null check, so it must be set
     * whenever the post button can be shown.
     */
    private OnPostListener postListener;
    /**
     * When true the post button is hidden; onCreate() reads it and setReturnMode() changes it.
     */
    private boolean isReturn;

    public interface OnPostListener {
        void onPost();
    }

    public AnswerSheetPop(@NonNull Context context, List<QuestionLib> list, AnswerSheetAdapter.OnSheetItemClickListener onSheetItemClickListener, OnPostListener listener, boolean isReturn) {
        super(context);
        this.context = context;
        this.questionLibs = list;
        itemClickListener = onSheetItemClickListener;
        postListener = listener;
        this.isReturn = isReturn;
    }

    /**
     * Counts each saved record from LocalDataUtils without matching it to questionLibs:
     * answerCorrect 1 or 2 adds to right, 4 adds to wrong, any other value adds to neither, and
     * undone is the remainder. For example, 10 questions with saved values 1, 2, 4 and 3 give
     * right 2, wrong 1 and undone 7.
     */
    private void refreshCounts() {
        // Returns before touching the text views, so the totals already on screen stay as they
        // are.
        if (questionLibs == null) {
            return;
        }
        List<SaveProblem> saveProblems = LocalDataUtils.getInstance().getsetProblem();
        // 获取正确个数
        int rightCount = 0;
        // 获取错误个数
        int wrongCount = 0;
        // 获取未做个数
        int undoCount;
        if (saveProblems != null) {
            for (SaveProblem item:saveProblems) {
                if (item.getAnswerCorrect().equals(2) || item.getAnswerCorrect().equals(1)) {
                    rightCount++;
                } else if (item.getAnswerCorrect().equals(4)) {
                    wrongCount++;
                }
            }
        }
        undoCount = questionLibs.size() - rightCount - wrongCount;
        tvRightCount.setText(String.valueOf(rightCount));
        tvWrongCount.setText(String.valueOf(wrongCount));
        tvUndoCount.setText(String.valueOf(undoCount));
    }

    /**
     * Builds the adapter only on the first call, with a 6-column vertical grid. Later calls do not
     * rebind data; they reset the static answerSheetIndex and savedPosition to 0 and return the
     * existing adapter. recyclerView must already be looked up in onCreate() before the first call.
     */
    private AnswerSheetAdapter getAdapter() {
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new AnswerSheetAdapter(context, getAnswerSheetData(), itemClickListener, questionLibs);
            adapter.setGridLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            ZgroupsActivity.answerSheetIndex = 0;
            ZgroupsActivity.savedPosition = 0;
        }
        return adapter;
    }

    /**
     * 获取答题卡模型列表数据
     */
    private List<AnswerSheetLocalBean> getAnswerSheetData() {
        List<AnswerSheetLocalBean> sheetLocalBeans = new ArrayList<>();
        List<SaveProblem> saveProblems = LocalDataUtils.getInstance().getsetProblem();
        int temp;
        List<AnswerSheetLocalBean> answerSheetData1 = new ArrayList<>();
        answerSheetData1.add(new AnswerSheetLocalBean("单选题", 0, -1, -1));
        List<AnswerSheetLocalBean> answerSheetData2 = new ArrayList<>();
        answerSheetData2.add(new AnswerSheetLocalBean("多选题", 0, -1, -1));
        List<AnswerSheetLocalBean> answerSheetData3 = new ArrayList<>();
        answerSheetData3.add(new AnswerSheetLocalBean("判断题", 0, -1, -1));
        List<AnswerSheetLocalBean> answerSheetData4 = new ArrayList<>();
        answerSheetData4.add(new AnswerSheetLocalBean("不定项", 0, -1, -1));
        List<AnswerSheetLocalBean> answerSheetData5 = new ArrayList<>();
        answerSheetData5.add(new AnswerSheetLocalBean("简答题", 0, -1, -1));
        if (questionLibs != null) {
            for (int i = 0; i < questionLibs.size(); i++) {
                // Default value for a question with no saved record; when several records share
                // the question id, the first one wins.
                temp = 1;
                if (saveProblems != null) {
                    for (SaveProblem saveProblem: saveProblems) {
                        if (saveProblem.getDidQuestionId().equals(questionLibs.get(i).getId())) {
                            temp = saveProblem.getAnswerCorrect();
                            break;
                        }
                    }
                }
                switch (questionLibs.get(i).getQuestionType().getId()) {
                    case 1:
                        answerSheetData1.add(new AnswerSheetLocalBean("", 1, i, temp));
                        break;
                    case 2:
                        answerSheetData2.add(new AnswerSheetLocalBean("", 1, i, temp));
                        break;
                    case 3:
                        answerSheetData3.add(new AnswerSheetLocalBean("", 1, i, temp));
                        break;
                    case 4:
                        answerSheetData4.add(new AnswerSheetLocalBean("", 1, i, temp));
                        break;
                    case 5:
                        answerSheetData5.add(new AnswerSheetLocalBean("", 1, i, temp));
                        break;
                }
            }
        }
        // A group whose list holds only its header had no questions and is left out. The other
        // groups are appended in type order 1 to 5, header first and cells in questionLibs order,
        // so types [2, 1, 2] give header 1, cell 1, header 2, cell 0, cell 2.
        if (answerSheetData1.size() > 1) {
            sheetLocalBeans.addAll(answerSheetData1);
        }
        if (answerSheetData2.size() > 1) {
            sheetLocalBeans.addAll(answerSheetData2);
        }
        if (answerSheetData3.size() > 1) {
            sheetLocalBeans.addAll(answerSheetData3);
        }
        if (answerSheetData4.size() > 1) {
            sheetLocalBeans.addAll(answerSheetData4);
        }
        if (answerSheetData5.size() > 1) {
            sheetLocalBeans.addAll(answerSheetData5);
        }
        return sheetLocalBeans;
    }

    /**
     * Must be called after onCreate() has looked up the views. Return mode hides the post button;
     * the counts and cells are then rebuilt from the current local data.
     */
    public void setReturnMode(boolean isReturn) {
        this.isReturn = isReturn;
        if (isReturn) {
            postView.setVisibility(GONE);
        } else {
            postView.setVisibility(VISIBLE);
        }
        // 更新数据
        refreshCounts();
        // Once onCreate() has run, getAdapter() here always takes its else branch, so the static
        // indexes are reset to 0 before the new beans are set.
        getAdapter().setSheetBeans(getAnswerSheetData());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dismissView = findViewById(R.id.iv_examination_answer_sheet_dismiss);
        postView = findViewById(R.id.rtv_examination_answer_sheet_post);
        recyclerView = findViewById(R.id.rv_examination_answer_sheet);
        tvRightCount = findViewById(R.id.tv_examination_answer_sheet_right);
        tvWrongCount = findViewById(R.id.tv_examination_answer_sheet_wrong);
        tvUndoCount = findViewById(R.id.tv_examination_answer_sheet_undo);
        if (isReturn) {
            postView.setVisibility(GONE);
        } else {
            postView.setVisibility(VISIBLE);
        }
        // The views must be found first, because getAdapter() uses recyclerView and
        // refreshCounts() writes to the three count views.
        getAdapter();
        refreshCounts();
        postView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before onPost(), and the static answerSheetIndex is reset only
                // after the listener returns.
                dismiss();
                postListener.onPost();
                ZgroupsActivity.answerSheetIndex = 0;
            }
        });
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ZgroupsActivity.answerSheetIndex = 0;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_examination_answer_sheet;
    }
}
