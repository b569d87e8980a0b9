/*
 * Loads answer reports page by page through ExamDataPresenter and lists them with
 * ReportRecordAdapter. Intent extras seed the sub-course id (kept in listType), an optional
 * chapter Course, the record type doTypeId and the CourseNew whose sub-courses feed the subject
 * menu. Picking a type in the XPopup list or a subject in CourseNewPopMenu updates the matching
 * filter, resets pageNo to 1 and calls requestData again. requestData sends every filter together
 * with the page and, when logged in, the user id. Results arrive in showReports and errors in
 * showReportLoadError, and both are handed to the CommonListActivity helpers.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.util.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.ReportRecordAdapter;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.ui.dialog.CourseNewPopMenu;
import com.zenretix.lorvivo.ui.dialog.QuestionRecordPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of answer reports, filterable by type and, through CourseNewPopMenu, by sub-course.
 */
public class ZKQuestionRecordActivity extends CommonListActivity<ExamDataPresenter> implements QuestionView {

    /**
     * Holds the sub-course id sent as subcourseId, taken first from the SubId extra and later from
     * the subject menu.
     */
    private int listType;
    /**
     * Optional chapter; when present its id is sent as chapterId on every request.
     */
    private Course course;
    /**
     * Record type sent as doTypeId; it comes from the Dotypeid extra and is then set to 3 or 1 by
     * the type menu.
     */
    private int doTypeId;
    private CourseNewPopMenu subjectPopup;
    private BasePopupView typePopup;
    private CourseNew realCourse;
    private ReportRecordAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;
    @BindView(R.id.question_record_select_type_img)
    ImageView question_record_select_type_img;
    @BindView(R.id.question_record_subject_name)
    TextView question_record_subject_name;
    @BindView(R.id.question_record_select_subject_img)
    ImageView question_record_select_subject_img;

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // Extras go first because initViews reads realCourse, and the first requestData needs
        // listType, doTypeId and course.
        readIntentExtras();
        initViews();
        requestData();
    }

    private void initViews() {
        bindSmartRefresh(smartRefresh);
        tvTitle.setText(BaseApplication.getContext().getString(R.string.question_problem_record));

        List<String> typeList = new ArrayList<>();
        typeList.add(BaseApplication.getContext().getString(R.string.question_study_history_type_name2));
        typeList.add(BaseApplication.getContext().getString(R.string.question_study_history_type_name1));
        // the type selector: 模拟考试记录 is doTypeId 3, 章节测试记录 1, as in QuestionRecordActivity
        typePopup = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // Puts the arrow icon back each time the type list closes, whether by a
                        // selection or by a tap outside it.
                        StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.question_select_more);
                    }
                })
                .atView(findViewById(R.id.question_record_select_type))
                .asCustom(new QuestionRecordPop(this, typeList, (s, i) -> {
                    // A new filter starts again from the first page, so pages loaded under the old
                    // type are not mixed with the new one.
                    pageNo = 1;
                    // The choice is matched by text against the first entry, so any string other
                    // than that entry maps to 1.
                    doTypeId = s.equals(typeList.get(0)) ? 3 : 1;
                    question_record_select_type_name.setText(s);
                    requestData();
                }));

        // With no realCourse or no sub-courses, the subject dialog is never created, so a tap on
        // the subject selector is a no-op.
        if (realCourse == null || StringUtils.isListEmpty(realCourse.getSubCourses())) {
            // In this branch requestData runs here and once more from initListView, so two
            // requests go out at start.
            showLoading();
            requestData();
        } else {
            subjectPopup = new CourseNewPopMenu(this, realCourse.getSubCourses(), new CourseNewPopMenu.OnCourseNewActionListener() {

                @Override
                public void RefreshimgState() {
                    // Restores the arrow to question_select_more, the same drawable the type list
                    // sets when it is dismissed.
                    StaticUtils.setImageDrawablone(question_record_select_subject_img, R.drawable.question_select_more);
                }


                @Override
                public void onCourseSelected(CourseNew c) {
                    pageNo = 1;
                    // The chosen sub-course id replaces the one from the SubId extra and becomes
                    // the next subcourseId.
                    listType = c.getSubCourseId();
                    question_record_subject_name.setText(c.getSubCourseName());
                    requestData();
                }
            });
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("SubId")) {
                // Each extra is optional; a missing key leaves its field at the default of 0 or
                // null.
                listType = (int) bundle.getSerializable("SubId");
            }
            if (bundle.containsKey("Courses")) {
                course = (Course) bundle.getSerializable("Courses");
            }
            if (bundle.containsKey("Dotypeid")) {
                doTypeId = (int) bundle.getSerializable("Dotypeid");
            }
            if (bundle.containsKey("realCourse")) {
                realCourse = (CourseNew) bundle.getSerializable("realCourse");
            }


        }
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }


    @OnClick({R.id.img_finish, R.id.question_record_select_type, R.id.question_record_select_subject})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.question_record_select_type:
                if (typePopup != null) {
                    typePopup.show();
                    StaticUtils.setImageDrawabltwo(question_record_select_type_img, R.drawable.question_select_back, R.drawable.question_select_more);
                }

                break;
            case R.id.question_record_select_subject:
                if (subjectPopup != null) {
                    subjectPopup.showAsDropDown(view);
                    StaticUtils.setImageDrawabltwo(question_record_select_subject_img, R.drawable.question_select_back, R.drawable.question_select_more);
                }
                break;
        }
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getListAdapter() {
        if (adapter == null) {
            // Created once with an empty list; later calls return the same instance without
            // re-attaching it.
            adapter = new ReportRecordAdapter(new ArrayList<>());
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zk_question_record_activity;
    }

    @Override
    protected void requestData() {
        Map<String, String> params = new HashMap<>();
        // Values are sent as strings; an unset listType or doTypeId goes out as 0.
        params.put("subcourseId", listType + "");
        params.put("doTypeId", doTypeId + "");
        // pageNo belongs to CommonListActivity; both menus set it back to 1 before calling here.
        params.put("pageIndex", String.valueOf(pageNo));
        if (course != null) {
            params.put("chapterId", course.getId() + "");
        }
        // Users who are not logged in still get a request, just without userId.
        if (LocalDataUtils.getInstance().isLogin()) {
            params.put("userId", HaoOuBaUtils.getUserId() + "");
        }
        presenter.loadReportList(RequestParams.build(params));
    }

    @Override
    protected View getEmptyView() {
        return smartRefresh;
    }

    @Override
    public void showReports(List<Report> list) {
        // The page is passed on unchanged; unlike the collection screen, no client-side filtering
        // is done here.
        showListData(list);
    }

    @Override
    public void showReportLoadError(String msg, int code) {
        handleError(msg, code, false);
    }
}
