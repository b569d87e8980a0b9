/*
 * Shows a paged list of the user's past practice records for one subcourse, filtered by record
 * type. Intent extras set the subcourse id, the starting type code and the course. initViews then
 * wires the refresh layout, sends the first request and builds a dropdown popup with three type
 * names. Picking a type resets pageNo to 1, updates doTypeId and requests again. requestData sends
 * the subcourse, type, page and user id to the presenter, whose report-summary callback fills the
 * adapter and hands it the course, while the other view callbacks are forwarded to
 * QuestionViewDefaults.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.mvp.view.QuestionViewDefaults;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.adapter.list.ReportRecordAdapter;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.ui.dialog.QuestionRecordPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRecordActivity extends CommonListActivity<ExamDataPresenter> implements QuestionView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.question_record_select_type)
    LinearLayout question_record_select_type;
    @BindView(R.id.question_record_select_type_img)
    ImageView question_record_select_type_img;
    @BindView(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built once in initViews; clicked shows it only when it is non-null.
     */
    private BasePopupView typePopup;
    /**
     * Record-type code sent with every request; 1, 3 and 8 are the codes mapped to labels here,
     * and it stays 0 if no Dotypeid extra arrives and no type is picked.
     */
    private int doTypeId;
    /**
     * Stays 0 when the SubId extra is absent, and that 0 is still sent as subcourseId.
     */
    private int subjectId;
    /**
     * Handed to the adapter after each loaded page so rows can use it.
     */
    private Course course;
    /**
     * Created lazily by getListAdapter, so it is null until the base class first asks for the
     * adapter.
     */
    private ReportRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.question_record_activity;
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // Extras must be read before initViews, because initViews fires the first request and that
        // request needs subjectId and doTypeId.
        readIntentExtras();
        setStatusBarColor();
        //记录 类型
        initViews();
    }

    private void initViews() {
        tvTitle.setText(BaseApplication.getInstance().getString(R.string.question_problem_record));
        // The refresh layout is bound before the first requestData call so the first load goes
        // through it.
        bindSmartRefresh(smartRefresh);
        // The popup shows these strings in this order, which differs from the 1/3/8 code order
        // used in readIntentExtras.
        List<String> strings = new ArrayList<>();
        strings.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name2));
        strings.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name1));
        strings.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name3));
        // The first page is requested before the popup exists, so the list can load even if the
        // popup is never opened.
        requestData();
        typePopup = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // Restores the arrow icon whenever the popup closes, whether by a pick or
                        // by tapping outside.
                        StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.question_select_more);
                    }
                })
                .atView(question_record_select_type)//XPopup的位置设置给targetView
                .asCustom(new QuestionRecordPop(this, strings, (s, i) -> {
                    onRecordTypeSelected(s, i);
                }));
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("SubId")) {
                // getSerializable is cast to Integer, so the extra must be stored as an Integer or
                // the cast fails.
                subjectId = (Integer) bundle.getSerializable("SubId");
            }
            if (bundle.containsKey("Dotypeid")) {
                doTypeId = (Integer) bundle.getSerializable("Dotypeid");
                // Sets the dropdown label from the incoming code; any code other than 1, 3 or 8
                // leaves the label as the layout set it.
                switch (doTypeId) {
                    case 1:
                        //章节测试记录
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name1));
                        break;
                    case 3:
                        //模拟考试记录
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name2));
                        break;
                    case 8:
                        //高频题库记录
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name3));
                        break;
                }
            }
            // realCourse wins when both course extras are present; chaCourse is read only as a
            // fallback.
            if (bundle.containsKey("realCourse")) {
                course = (Course) bundle.getSerializable("realCourse");
            } else if (bundle.containsKey("chaCourse")) {
                course = (Course) bundle.getSerializable("chaCourse");
            }
        }
    }

    private void onRecordTypeSelected(String title, int modeId) {
        // The page goes back to 1 so the new type is loaded from its first page rather than
        // continuing the old type's paging.
        pageNo = 1;
        question_record_select_type_name.setText(title);
        // An empty title clears the label but sends no request.
        if (!title.isEmpty()) {
            // Matching is on these literal titles; a title that matches none leaves doTypeId
            // unchanged but still triggers a request with the old type.
            switch (title) {
                case "模拟考试记录":
                    doTypeId = 3;
                    break;

                case "高频题库记录":
                    doTypeId = 8;
                    break;

                case "章节测试记录":
                    doTypeId = 1;
                    break;
            }
            requestData();
        }

    }

    @OnClick({R.id.question_record_select_type, R.id.img_finish})
    public void clicked(View view) {
        switch (view.getId()) {

            case R.id.question_record_select_type: {
                if (typePopup != null) {
                    typePopup.show();
                    // Switches the arrow icon while the popup is open; the dismiss callback
                    // switches it back.
                    StaticUtils.setImageDrawabltwo(question_record_select_type_img, R.drawable.question_select_back, R.drawable.question_select_more);
                }
                break;
            }
            case R.id.img_finish:
                finish();
                break;
        }
    }


    @Override
    public void showReportSummary(List<Report> reports) {
        // showListData comes from the base list activity; the course is pushed to the adapter
        // after every page, not only the first.
        showListData(reports);
        if (recordAdapter != null)
            recordAdapter.setRealCourse(course);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The layout manager and adapter are attached to the RecyclerView only on the first call;
        // later calls return the same instance.
        if (recordAdapter == null) {
            recordAdapter = new ReportRecordAdapter(new ArrayList<>());
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(recordAdapter);
        }
        return recordAdapter;
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Every value is sent as a string. For example, subjectId 12, doTypeId 3 and page 2 give
        // "12", "3" and "2".
        map.put("subcourseId", "" + subjectId);
        map.put("doTypeId", "" + doTypeId);
        map.put("pageIndex", String.valueOf(pageNo));
        map.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        presenter.loadReportSummary(RequestParams.build(map));
    }

    @Override
    protected View getEmptyView() {
        // The refresh layout itself is what the base class treats as the empty view.
        return smartRefresh;
    }

    @Override
    public void showAppInfo(Object response) {
        // This and most callbacks below are not used by this screen and simply forward to the
        // shared defaults.
        QuestionViewDefaults.showAppInfo(this, response);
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
    public void showLibraryError(String message, int actionType) {
        QuestionViewDefaults.showLibraryError(this, message, actionType);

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
        // This is the one error callback handled locally, through the base class's handleError
        // with false as its last argument.
        handleError(message, actionType, false);

    }

    @Override
    public void showQuestionLibs(List questions) {
        QuestionViewDefaults.showQuestionLibs(this, questions);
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
