/*
 * Shows an evaluation report for a subject. The report comes either from a ReportPaperBean passed
 * in the launching intent or, when none was passed, from a request by subcourse id whose result
 * arrives in showReportPaper. Both paths go through takeReport, which copies the exam score or
 * correct rate and the question counts into fields. showReport then fills the gauges, the star
 * rating and the level texts, and asks the presenter for expert suggestions, whose list replaces
 * the advice text. The navigation buttons and the back key set result code 9 before finishing, and
 * onDestroy posts a REFRESH_CHART event.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper2;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.personal.UserColligationScore;
import com.zenretix.lorvivo.entity.question.ExpertsSuggest;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.ui.activity.question.QuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionRecordActivity;
import com.zenretix.lorvivo.ui.activity.study.ZKQuestionRecordNewActivity;
import com.zenretix.lorvivo.ui.dialog.WeChatServicePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.other.PercentLemon;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心智能报告
 */
public class PersonalIntelligenteActivity extends BaseActivity<ExamDataPresenter> implements QuestionView {
    /**
     * Sent as doTypeId in the suggestion request; takeReport raises it from 1 to 3 once an exam
     * score is known.
     */
    private int doTypeId = 1;
    private int subId;
    private ReportPaperBean reportPaper;

    /**
     * Filled by takeReport from the report's selected, answered and correctly answered question
     * counts; the done and correct counts also feed the correct-rate text.
     */
    private int doneCount = 0, correctCount = 0, totalCount = 0;
    private Course realCourse;
    private Course chaCourse;
    private int paperId;
    /**
     * -1 means the report has no exam score, so the views fall back to correctRate; only
     * takeReport replaces it, and only when paperId is nonzero.
     */
    private Integer examScore = -1;//考试得分
    private Integer correctRate = 0;
    /**
     * Read from the "currentScore" extra; shown rounded up as text, truncated in the study gauge,
     * and truncated again for the suggestion request.
     */
    private double predictedScore = 0.0; //预测分
    private CourseNew zkCourse = null;
    private UserColligationScore scoreInfo;
    private List<ExpertsSuggest> suggestions;//建议
    private WeChatServicePopup teacherPopup;//联系老师

    /**
     * Each extra is read only when its key is present, so absent ones keep their defaults (0, null
     * or 0.0); a missing realCourse shows a toast with the class name and finishes the screen.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("SubId")) {
                subId = extras.getInt("SubId");
            }
            if (extras.containsKey("Message")) {
                reportPaper = (ReportPaperBean) extras.getSerializable("Message");
            }
            if (extras.containsKey("PaperId")) {
                paperId = extras.getInt("PaperId");
            }
            if (extras.containsKey("zkidCourse")) {
                zkCourse = (CourseNew) extras.getSerializable("zkidCourse");
            }
            if (extras.containsKey("idCourse")) {
                chaCourse = (Course) extras.getSerializable("idCourse");
            }
            if (extras.containsKey("currentScore")) {
                predictedScore = extras.getDouble("currentScore");
            }
            if (extras.containsKey("realCourse")) {
                realCourse = (Course) extras.getSerializable("realCourse");
            }

        }
        if (this.realCourse == null) {
            showToast(getClass().getSimpleName() + "证书错误");
            finish();
        }
    }

    /**
     * The loading service is attached to the scroll view before either path, so showLoading,
     * showSuccess and showError have a target; without a passed report, the count, answer and
     * prediction-text views are hidden and the prediction areas shown before fetching.
     */
    private void initReportData() {
        initLoadService(svLoading);
        if (reportPaper != null) {
            takeReport(reportPaper);
        } else {
            testnum.setVisibility(View.GONE);//做题数量
            lookanwer.setVisibility(View.GONE);//查看答案
            predictionscore.setVisibility(View.GONE);//预测分
            intelt_itl_bgyuce.setVisibility(View.VISIBLE);//今日预测
            study_percentlemon_all.setVisibility(View.VISIBLE);
            requestCourseData();
        }
    }

    /**
     * Every branch except lookanwer and the teacher popup sets result code 9 before finishing, so
     * the caller can tell these exits from a plain finish.
     */
    @OnClick({R.id.personal_report_need_teacher_line, R.id.personal_question_bank,
            R.id.personal_question_collection, R.id.lookanwer,
            R.id.personal_question_my_fault, R.id.img_finish})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.personal_report_need_teacher_line:
                // Built on first tap and reused afterwards.
                if (teacherPopup == null) {
                    teacherPopup = new WeChatServicePopup(this, 1);
                }
                teacherPopup.showPopup(v, "");
                break;
            case R.id.personal_question_bank:
                setResult(9);

                // The course id picks which record screen opens; both branches pass the same
                // extras, including Dotypeid 3.
                if (realCourse.getId() == 491) {
                    Intent it = new Intent(PersonalIntelligenteActivity.this, ZKQuestionRecordNewActivity.class);
                    it.putExtra("SubId", subId);
                    it.putExtra("Dotypeid", 3);
                    it.putExtra("chaCourse", chaCourse);
                    it.putExtra("realCourse", realCourse);
                    startActivity(it);
                } else {
                    Intent it = new Intent(PersonalIntelligenteActivity.this, QuestionRecordActivity.class);
                    it.putExtra("SubId", subId);
                    it.putExtra("Dotypeid", 3);
                    it.putExtra("chaCourse", chaCourse);
                    it.putExtra("realCourse", realCourse);
                    startActivity(it);
                }
                PersonalIntelligenteActivity.this.finish();
                break;
            case R.id.personal_question_collection:

                setResult(9);
                // Collection and fault both open QuestionCollectionOrDelActivity and differ only
                // in Litype, 0 here and 2 for the fault list.
                startActivity(new Intent(PersonalIntelligenteActivity.this, QuestionCollectionOrDelActivity.class)
                        .putExtra("CourseId", subId)
                        .putExtra("realCourse", realCourse)
                        .putExtra("Litype", 0));
                PersonalIntelligenteActivity.this.finish();
                break;
            case R.id.personal_question_my_fault:

                setResult(9);
                startActivity(new Intent(PersonalIntelligenteActivity.this, QuestionCollectionOrDelActivity.class)
                        .putExtra("CourseId", subId)
                        .putExtra("realCourse", realCourse)
                        .putExtra("Litype", 2));
                PersonalIntelligenteActivity.this.finish();
                break;
            case R.id.lookanwer:
                finish();
                break;
            case R.id.img_finish:
                setResult(9);
                finish();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.predictionscore)
    TextView predictionscore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.evaluation_all)
    TextView evaluation_all;
    @BindView(R.id.evaluation_done)
    TextView evaluation_done;
    @BindView(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    @BindView(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @BindView(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @BindView(R.id.appraise)
    RatingBar ratingBar;
    @BindView(R.id.study_percentlemon)
    PercentLemon study_percentlemon;
    @BindView(R.id.itl_advice)
    TextView itl_advice;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.sv_loading)
    ScrollView svLoading;
    @BindView(R.id.intelt_itl_bgyuce)
    View intelt_itl_bgyuce;
    @BindView(R.id.test_num)
    LinearLayout testnum;
    @BindView(R.id.study_percentlemon_all)
    LinearLayout study_percentlemon_all;
    @BindView(R.id.lookanwer)
    TextView lookanwer;


    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_intelligente;
    }

    /**
     * The extras must be read before initReportData, because it branches on reportPaper and
     * requests by subId.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        tvTitle.setText("评估报告");
        readIntentExtras();
        initReportData();
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    public void showAppInfo(Object obj) {
        QuestionViewHelper2.showAppInfo(this,obj);
    }

    @Override
    public void showAppInfoError(String msg, int code) {
QuestionViewHelper2.showAppInfoError(this,msg,code);
    }

    @Override
    public void showAppQuestionError(String msg, int code) {
QuestionViewHelper2.showAppQuestionError(this,msg,code);
    }

    @Override
    public void showSubCourseError(String msg, int code) {
QuestionViewHelper2.showSubCourseError(this,msg,code);
    }

    @Override
    public void showCourseLoadFailure(String msg, int code) {
QuestionViewHelper2.showCourseLoadFailure(this,msg,code);
    }

    @Override
    public void showSuggestError(String msg, int code) {
QuestionViewHelper2.showSuggestError(this,msg,code);
    }

    @Override
    public void showLibraryError(String msg, int code) {
QuestionViewHelper2.showLibraryError(this,msg,code);
    }

    @Override
    public void showReportLoadError(String msg, int code) {
QuestionViewHelper2.showReportLoadError(this,msg,code);
    }

    @Override
    public void showReportListError(String msg, int code) {
QuestionViewHelper2.showReportListError(this,msg,code);
    }

    /**
     * Unlike the other error callbacks, this one shows the message directly, with the code in
     * parentheses.
     */
    @Override
    public void showReportError(String msg, int code) {
        showToast(msg + "(" + code + ")");
    }

    @Override
    public void showRankingError(String msg, int code) {
QuestionViewHelper2.showRankingError(this,msg,code);
    }

    /**
     * 数据请求失败, 异常处理
     */
    @Override
    public void showQuestionError(String msg, int code) {
        // Switches the loading service to its error state instead of showing a toast.
        showError();
    }

    @Override
    public void showQuestionLibs(List questionLib) {
QuestionViewHelper2.showQuestionLibs(this,questionLib);
    }


    @Override
    public void showBaseList(BaseListBaen baseList) {
QuestionViewHelper2.showBaseList(this,baseList);
    }

    @Override
    public void showBaseListError(String msg, int code) {
QuestionViewHelper2.showBaseListError(this,msg,code);
    }


    @Override
    public void showUsers(List users) {
QuestionViewHelper2.showUsers(this,users);
    }


    @Override
    public void showRankingList(List ranks) {
QuestionViewHelper2.showRankingList(this,ranks);
    }

    @Override
    public void showReportSummary(List reportPaper) {
QuestionViewHelper2.showReportSummary(this,reportPaper);
    }

    @Override
    public void showReportPaper(ReportPaperBean reportPaper) {
        // A null report leaves the screen in the error state and renders nothing.
        if (reportPaper == null) {
            showError();
            return;
        }
        showSuccess();
        takeReport(reportPaper);
    }

    /**
     * Reads the report's score or correct rate and its counts into the screen's fields, then
     * renders it.
     */
    private void takeReport(ReportPaperBean reportPaper) {
        // Only one of examScore and correctRate is set: with a paper id the exam score is rounded
        // up (87.2 becomes 88); otherwise the correct rate is used and examScore stays -1.
        if (paperId != 0) {
            examScore = (int) Math.ceil(reportPaper.getExamScore());
        } else {
            correctRate = reportPaper.getCorrectRate();
        }
        totalCount = reportPaper.getSelectedQuestionIds();
        doneCount = reportPaper.getDidQuestionIds();
        correctCount = reportPaper.getAnswerCorrectNum();
        // A real score switches the suggestion request to doTypeId 3.
        if (examScore != -1) {
            doTypeId = 3;
        }
        showReport(reportPaper);
    }

    @Override
    public void showReports(List reports) {
QuestionViewHelper2.showReports(this,reports);
    }

    @Override
    public void showCourseList(List courses) {
QuestionViewHelper2.showCourseList(this,courses);
    }


    @Override
    public void showSubCourses(List subCourses) {
QuestionViewHelper2.showSubCourses(this,subCourses);
    }

    @Override
    public void showAppQuestions(List apps) {
QuestionViewHelper2.showAppQuestions(this,apps);
    }

    //================================================评估报告=================================================================

    /**
     * 一、请求数据
     */
    private Map<String, Object> requestParams = null;

    /**
     * Replaces the shared requestParams map. predictedScore is truncated here, so 72.9 is sent as
     * "72".
     */
    public void requestEvaluation() {
        requestParams = new HashMap<>();
        requestParams.put("doTypeId", "" + doTypeId);
        requestParams.put("courseChapterId", "" + subId);
        requestParams.put("colligationScoreBegin", "" + (int) predictedScore);
        presenter.loadExpertSuggestions(RequestParams.build(requestParams));
    }

    //开始请求
    public void requestCourseData() {
        //弹出加载页
        showLoading();
        // Fetches the report for subId; the result comes back through showReportPaper or
        // showQuestionError.
        requestParams = new HashMap<>();
        requestParams.put("subcourseId", "" + subId);
        presenter.loadReportPaper(RequestParams.build(requestParams));
    }

    /**
     * 展示数据
     */

    public void showReport(ReportPaperBean reportPaper) {
        //隐藏加载页
        showSuccess();
        // Stores the colligation score, fills the views, then requests suggestions, so the level
        // advice shown first is later overwritten when suggestions arrive.
        scoreInfo = reportPaper.getUserColligationScore();
        updateEvaluationViews();
        requestEvaluation();
    }

    /**
     * 更新view
     */
    public void updateEvaluationViews() {
        // Starts at 1 and is replaced by CustomUtils.evaluationLevel in whichever branch runs.
        Integer evaluationLevel = 1;
        // With no exam score, the gauge shows the correct rate as a percentage, and a null rate
        // shows as 0.
        if (examScore == -1 || examScore == null) {
            if (inte_percentlemon != null) {

                inte_percentlemon.animatToPercent(correctRate == null ? 0 : correctRate, "%");
            }
            evaluation_all.setText(totalCount + getString(R.string.evaluation_question));
            evaluation_done.setText(doneCount + getString(R.string.evaluation_question));
            evaluation_do_right.setText(correctCount + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(CustomUtils.probability(doneCount, correctCount));
            evaluationLevel = CustomUtils.evaluationLevel(correctRate);
        } else {
            // Scores above 100 are clamped in the field itself; for example, 104 is shown as 100
            // and rated as 100.
            if (examScore > 100) {
                examScore = 100;
            }
            if (inte_percentlemon != null) {
                inte_percentlemon.animatToPercent(examScore, getString(R.string.evaluation_minute));
            }
            evaluation_all.setText(totalCount + getString(R.string.evaluation_question));
            evaluation_done.setText(doneCount + getString(R.string.evaluation_question));
            evaluation_do_right.setText(correctCount + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(CustomUtils.probability(doneCount, correctCount));
            evaluationLevel = CustomUtils.evaluationLevel(examScore);
        }

        // The level sets the stars and picks one of five text pairs; a level outside 1 to 5 leaves
        // both texts as they were.
        ratingBar.setRating(evaluationLevel);
        //设置评价
        switch (evaluationLevel) {
            case 1:
                textView3.setText(getString(R.string.evaluate_diligence_index1));
                itl_advice.setText(getString(R.string.evaluate_recommendations1));
                break;
            case 2:
                textView3.setText(getString(R.string.evaluate_diligence_index2));
                itl_advice.setText(getString(R.string.evaluate_recommendations2));
                break;
            case 3:
                textView3.setText(getString(R.string.evaluate_diligence_index3));
                itl_advice.setText(getString(R.string.evaluate_recommendations3));
                break;
            case 4:
                textView3.setText(getString(R.string.evaluate_diligence_index4));
                itl_advice.setText(getString(R.string.evaluate_recommendations4));
                break;
            case 5:
                textView3.setText(getString(R.string.evaluate_diligence_index5));
                itl_advice.setText(getString(R.string.evaluate_recommendations5));
                break;
        }
        // Math.ceil returns a double, so 72.4 is shown as "73.0分", while the gauge below truncates
        // the same value to 72.
        predictionscore.setText(Math.ceil(predictedScore) + "分", TextView.BufferType.SPANNABLE);//预测分
        study_percentlemon.animatToPercent(new Double(predictedScore).intValue(), getString(R.string.evaluation_minute));
        // Colours the predicted-score text with color_FF8D37 through CustomUtils, then strips the
        // padding so the large text sits flush.
        CustomUtils.setTextSpan(this, predictionscore, 0, String.valueOf(predictedScore), R.color.color_FF8D37, 90);
        predictionscore.setPadding(0, 0, 0, 0);
        predictionscore.setIncludeFontPadding(false);
    }

    /**
     * 展示建议列表
     */
    @Override
    public void showExpertSuggestions(List<ExpertsSuggest> suggests) {
        // A null or empty list keeps the level-based advice already shown.
        if (StringUtils.isListEmpty(suggests)) {
            return;
        }
        suggestions = suggests;
        String str = "";
        for (int i = 0; i < suggestions.size(); i++) {
            // Each suggestion is numbered from 1 and ends with an HTML break; for example,
            // contents A and B give "→1.A<br>→2.B<br>", which Html.fromHtml renders on two lines.
            str += "→" + (i + 1) + "." + suggestions.get(i).getContent() + "<br>";
        }
        if (!str.equals("")) {
            itl_advice.setText(Html.fromHtml(str));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destruction, whatever path closed the screen.
        EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down: it sets result 9 like the close button and consumes the
        // event; other keys go to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //按了返回键
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
