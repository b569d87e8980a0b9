/*
 * Shows a paged list of the user's question-practice reports, filtered by a record type.
 * readIntentExtras reads the subcourse id, type id and a course from the launching intent before
 * initView builds the title, the three type labels and the type popup and fires the first load.
 * requestData sends subId, doTypeId and the base class's pageNo to the presenter, which answers
 * through the QuestionView callbacks; these hand results or errors to the CommonListActivity
 * helpers and switch load-more on or off. Picking a type in the popup resets paging and reloads.
 */
package com.zenretix.lorvivo.ui.activity.study;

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
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.question.Report;
import com.zenretix.lorvivo.d.a.history.ReportHistoryAdapter;
import com.zenretix.lorvivo.ui.dialog.QuestionRecordPop;
import com.zenretix.lorvivo.ui.dialog.CourseNewPopMenu;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZKQuestionRecordNewActivity extends CommonListActivity<ExamDataPresenter> implements QuestionView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.question_record_select_type)
    LinearLayout question_record_select_type;
    @BindView(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;
    @BindView(R.id.question_record_select_type_img)
    ImageView question_record_select_type_img;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CourseNewPopMenu typePopup;

    private ReportHistoryAdapter historyAdapter;
    /**
     * Labels for the type popup, in display order; the popup's selection callback matches against
     * fixed text rather than these resource strings.
     */
    List<String> typeNames = new ArrayList<>();
    private BasePopupView popupView;
    private CourseNew courseNew;
    private Course course;
    /**
     * Record type sent as "doTypeId"; the code uses 1, 3 and 8, and it stays 0 when no extra or
     * popup choice sets it.
     */
    private int doTypeId;
    private int subId;


    @Override
    protected int getLayoutId() {
        return R.layout.zk_question_record_new_activity;
    }

    /**
     * Sets up the title, popup labels and popup, then shows the loading state and issues the
     * page-one request, so subId and doTypeId must already be read.
     */
    private void initView() {
        bindSmartRefresh(smartRefresh);
        tvTitle.setText(BaseApplication.getInstance().getString(R.string.question_problem_record));
        typeNames.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name2));
        typeNames.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name1));
        typeNames.add(BaseApplication.getInstance().getString(R.string.question_study_history_type_name3));
        initTypePopup();

        showLoading();
        requestData();
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // Extras are read first so the first request, made inside initView, already carries the
        // passed subId and doTypeId.
        readIntentExtras();
        initView();
    }

    private void readIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras must hold Integer values, since the cast unboxes the serializable; a
            // missing extra leaves the field at 0.
            if (bundle.containsKey("SubId")) {
                subId = (int) bundle.getSerializable("SubId");
            }
            if (bundle.containsKey("Dotypeid")) {
                doTypeId = (int) bundle.getSerializable("Dotypeid");
                // Sets the selector label to match the passed type; any value other than 1, 3 or 8
                // leaves the label as laid out.
                switch (doTypeId) {
                    case 1:
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name1));
                        break;
                    case 3:
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name2));
                        break;
                    case 8:
                        question_record_select_type_name.setText(getString(R.string.question_study_history_type_name3));
                        break;
                }
            }
            if (bundle.containsKey("chaCourse")) {
                course = (Course) bundle.getSerializable("chaCourse");
            }

        }
    }

    /**
     * 初始化记录类型选择pop
     */
    private void initTypePopup() {
        // Built once and reused; each tap on the selector only calls show() on this instance.
        popupView = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        // Restores the collapsed arrow icon whenever the popup closes, by
                        // selection or by tapping outside.
                        super.onDismiss();
                        StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.question_select_more);
                    }
                })
                .atView(question_record_select_type)
                .asCustom(new QuestionRecordPop(ZKQuestionRecordNewActivity.this, typeNames, (text, position) -> {
                    // A new type starts again from the first page.
                    pageNo = 1;
                    question_record_select_type_name.setText(text);
                    if (!text.isEmpty()) {
                        // Maps the chosen label to its type id; text matching none of these keeps
                        // the previous doTypeId, yet the request below still runs.
                        switch (text) {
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

                }));

    }


    @OnClick({R.id.img_finish, R.id.question_record_select_type})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.question_record_select_type:
                if (popupView != null) {
                    popupView.show();
                    // Switches the arrow icon while the popup is open; onDismiss above switches it
                    // back.
                    StaticUtils.setImageDrawabltwo(question_record_select_type_img, R.drawable.question_select_back, R.drawable.question_select_more);
                }
                break;
        }
    }

    @Override
    protected View getEmptyView() {
        return smartRefresh;
    }



    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Created lazily and attached to rvList only once, so every later call, including from the
        // result callbacks, returns the same adapter.
        if (historyAdapter == null) {
            List<Report> list = new ArrayList<>();
            historyAdapter = new ReportHistoryAdapter(list);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(historyAdapter);
            historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            });
        }
        return historyAdapter;
    }

    @Override
    protected void requestData() {
        // All values go as strings; e.g. subId 12, doTypeId 3, pageNo 1 gives subcourseId "12",
        // doTypeId "3", pageIndex "1". userId is added only for a logged-in user.
        HashMap map = new HashMap();
        map.put("subcourseId", subId + "");
        map.put("doTypeId", doTypeId + "");
        map.put("pageIndex", String.valueOf(pageNo));
        if (LocalDataUtils.getInstance().isLogin()) {
            map.put("userId", HaoOuBaUtils.getUserId() + "");
        }
        presenter.loadReportList(RequestParams.build(map));
    }

    @Override
    public void showRankingError(String errMsg, int errorCode) {
        // Failed loads turn load-more off so the list stops asking for further pages.
        handleError(errMsg, errorCode, false);
        getListAdapter().setEnableLoadMore(false);
    }

    @Override
    public void showReportLoadError(String errMsg, int errorCode) {
        handleError(errMsg, errorCode, false);
        getListAdapter().setEnableLoadMore(false);
    }

    @Override
    public void showReports(List<Report> actualList) {
        // A successful page turns load-more back on, so paging can go on after an earlier failure.
        showListData(actualList);
        getListAdapter().setEnableLoadMore(true);
    }

    @Override
    public void showReportSummary(List<Report> actualList) {
        showListData(actualList);
        getListAdapter().setEnableLoadMore(true);
    }


}
