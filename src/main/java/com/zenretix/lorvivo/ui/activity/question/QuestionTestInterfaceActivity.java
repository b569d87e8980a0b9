/*
 * Shows the intro screen for a mock exam paper and preloads its questions before the user starts.
 * initViews reads the paper, filter and course extras and fills in the name, duration, pass mark,
 * introduction and taker count. requestQuestions then joins the filter's map keys into a comma
 * list and asks the presenter for the question libraries while a loading dialog shows.
 * showQuestionLibs stores a non-empty result or closes the screen, and startExam hands the stored
 * list to ExaminationActivity through DataHolder, passes the paper, the courses and an answer-mode
 * flag as extras, and then finishes.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewDefaults;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.DataHolder;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionTestInterfaceActivity extends BaseActivity<ExamDataPresenter> implements QuestionView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.tif_name)
    TextView tif_name;
    @BindView(R.id.tif_num)
    TextView tif_num;
    @BindView(R.id.tif_time)
    TextView tif_time;
    @BindView(R.id.tif_standard)
    TextView tif_standard;
    @BindView(R.id.tif_instructions)
    TextView tif_instructions;
    @BindView(R.id.tif_btstart)
    TextView tif_btstart;
    @BindView(R.id.tif_istest)
    TextView tif_istest;
    @BindView(R.id.tif_back)
    TextView tif_back;
    @BindString(R.string.all_loading)
    String all_loading;
    private SpotsDialog loadingDialog;
    /**
     * Null until showQuestionLibs receives a non-empty list; startExam launches the exam only when
     * it is set.
     */
    private List<QuestionLib> questionLibs;
    private Map<String, Object> requestParams = null;
    private CourseNew courseNew = null;
    private Course courseInfo;
    private Course realCourse = null;
    private Paper paper;
    /**
     * Holds -1 until readIntentExtras copies the id from realCourse.
     */
    private int courseId = -1;
    private Filter filter;
    /**
     * Built by requestQuestions and passed to the exam as Questionstr.
     */
    String questionIds = "";

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("Paper")) {
                paper = (Paper) bundle.getSerializable("Paper");
            }
            if (bundle.containsKey("Filter")) {
                filter = (Filter) bundle.getSerializable("Filter");
            }
            if (bundle.containsKey("zkidCourse")) {
                courseNew = (CourseNew) bundle.getSerializable("zkidCourse");
            }
            if (bundle.containsKey("idCourse")) {
                courseInfo = (Course) bundle.getSerializable("idCourse");
            }
            if (bundle.containsKey("realCourse")) {
                realCourse = (Course) bundle.getSerializable("realCourse");
            }
        }
        // realCourse is required: without it the user gets a toast and the activity is finished.
        if (realCourse == null) {
            showToast("证书数据错误");
            finish();
            return;
        }
        courseId = realCourse.getId();
    }

    private void startExam(boolean IsAnwer) {
        // Both start buttons are disabled first so a second tap cannot launch the exam twice.
        tif_btstart.setEnabled(false);
        tif_istest.setEnabled(false);
        if (questionLibs != null) {
            // The question list goes through the DataHolder singleton rather than the intent
            // extras.
            DataHolder.getInstance().setData(questionLibs);
            Intent intent = new Intent(this, ExaminationActivity.class);
            intent.putExtra("Questionstr", questionIds);
            intent.putExtra("Paper", paper);
            intent.putExtras(new Bundle());
            // The IsAnwer flag is true when the tif_istest button was tapped and false for
            // tif_btstart.
            intent.putExtra("IsAnwer", IsAnwer);
            intent.putExtra("zkidCourse", courseNew);
            intent.putExtra("idCourse", courseInfo);
            intent.putExtra("realCourse", realCourse);
            startActivity(intent);
        }
        // Finish runs in both branches, so if the questions have not arrived yet the screen closes
        // without opening the exam.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_textinterface;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @OnClick({R.id.main_top_back, R.id.tif_btstart, R.id.tif_istest})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.tif_btstart:
                startExam(false);
                break;
            case R.id.tif_istest:
                startExam(true);
                break;
            default:
                break;
        }
    }


    private void initViews() {
        setStatusBarColor();
        readIntentExtras();
        main_top_title.setText(BaseApplication.getInstance().getString(R.string.question_study_mock_exams));
        if (paper != null) {
            tif_name.setText(paper.getPaperName());
            // An answer time of 0 is shown as 120; for example, 90 shows "90分钟".
            tif_time.setText((paper.getAnswerTime() == 0 ? "120" : paper.getAnswerTime()) + "分钟", TextView.BufferType.SPANNABLE);
            // A passing score of 0 is displayed as 60; any other score is shown as is.
            tif_standard.setText((paper.getPassingScore() == 0 ? "60" : paper.getPassingScore()) + "分及格", TextView.BufferType.SPANNABLE);
            tif_instructions.setText(paper.getIntroduction());
            // Adds 4800 to the paper's count; for example, didUserCount 200 shows "5000人".
            tif_num.setText((paper.getDidUserCount() + 4800) + "人", TextView.BufferType.SPANNABLE);
            String buff = (paper.getDidUserCount() + 4800) + "";
            // buff holds the leading number text, which is passed to CustomUtils.setTextSpan
            // together with a colour and size 14.
            CustomUtils.setTextSpan(this, tif_num, 0, buff, R.color.edu_text_solid, 14);
            buff = paper.getPassingScore() + "";
            CustomUtils.setTextSpan(this, tif_standard, 0, buff, R.color.edu_text_solid, 14);
        }
        // Runs after readIntentExtras so that filter is already set.
        requestQuestions();
    }

    /**
     * 根据题库ID集合请求题库数据
     */
    public void requestQuestions() {
        if (filter != null) {
            if (filter.getSecrenmap() != null) {
                // Each key is followed by a comma; for example, keys 12 and 15 give "12,15,", in
                // whatever order the map iterates.
                for (Map.Entry entry : filter.getSecrenmap().entrySet()) {
                    questionIds += entry.getKey() + ",";
                }
                loadingDialog = new SpotsDialog(this, all_loading);
                requestParams = new HashMap<>();
                requestParams.put("questionIds", questionIds);
                // With no network, no dialog is shown and no request is sent, so questionLibs
                // stays null and the start buttons just close the screen.
                if (CustomUtils.isNetWorkConnected(QuestionTestInterfaceActivity.this)) {
                    loadingDialog.show();
                    presenter.loadQuestionLibs(RequestParams.build(requestParams));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showLibraryError(String message, int actionType) {
        // Closes the loading dialog before the failure toast, and the screen is then finished.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("亲>_<,加载失败！");
        finish();
    }

    @Override
    public void showQuestionLibs(List<QuestionLib> vdata) {
        // A null or empty result counts as a failure and closes the screen; the dialog is
        // dismissed in both cases.
        if (vdata != null && vdata.size() > 0) {
            questionLibs = vdata;
        } else {
            showToast("亲>_<,加载失败！");
            finish();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showAppInfo(Object data) {
        // This and the remaining callbacks are not used by this screen and forward to the shared
        // defaults.
        QuestionViewDefaults.showAppInfo(this, data);
    }

    @Override
    public void showAppInfoError(String message, int actionType) {
        QuestionViewDefaults.showAppInfoError(this, message, actionType);
    }

    @Override
    public void showAppQuestions(List data) {
        QuestionViewDefaults.showAppQuestions(this, data);
    }

    @Override
    public void showAppQuestionError(String message, int actionType) {
        QuestionViewDefaults.showAppQuestionError(this, message, actionType);
    }

    @Override
    public void showQuestionError(String message, int actionType) {
        QuestionViewDefaults.showQuestionError(this, message, actionType);
    }

    @Override
    public void showCourseLoadFailure(String message, int actionType) {
        QuestionViewDefaults.showCourseLoadFailure(this, message, actionType);
    }

    @Override
    public void showReports(List reports) {
        QuestionViewDefaults.showReports(this, reports);
    }

    @Override
    public void showReportError(String message, int actionType) {
        QuestionViewDefaults.showReportError(this, message, actionType);
    }

    @Override
    public void showReportListError(String message, int actionType) {
        QuestionViewDefaults.showReportListError(this, message, actionType);
    }

    @Override
    public void showUsers(List users) {
        QuestionViewDefaults.showUsers(this, users);
    }

    @Override
    public void showRankingList(List data) {
        QuestionViewDefaults.showRankingList(this, data);
    }

    @Override
    public void showRankingError(String message, int actionType) {
        QuestionViewDefaults.showRankingError(this, message, actionType);
    }

    @Override
    public void showReportSummary(List reports) {
        QuestionViewDefaults.showReportSummary(this, reports);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPaper) {
        QuestionViewDefaults.showReportPaper(this, reportPaper);
    }

    @Override
    public void showBaseList(BaseListBaen baseList) {
        QuestionViewDefaults.showBaseList(this, baseList);
    }

    @Override
    public void showBaseListError(String message, int actionType) {
        QuestionViewDefaults.showBaseListError(this, message, actionType);
    }

    @Override
    public void showSubCourses(List subCourses) {
        QuestionViewDefaults.showSubCourses(this, subCourses);
    }

    @Override
    public void showSubCourseError(String message, int actionType) {
        QuestionViewDefaults.showSubCourseError(this, message, actionType);
    }

    @Override
    public void showCourseList(List list) {
        QuestionViewDefaults.showCourseList(this, list);
    }

    @Override
    public void showReportLoadError(String message, int actionType) {
        QuestionViewDefaults.showCourseListError(this, message, actionType);
    }

    @Override
    public void showSuggestError(String message, int actionType) {
        QuestionViewDefaults.showSuggestError(this, message, actionType);
    }

    @Override
    public void showExpertSuggestions(List list) {
        QuestionViewDefaults.showExpertSuggestions(this, list);
    }
}
