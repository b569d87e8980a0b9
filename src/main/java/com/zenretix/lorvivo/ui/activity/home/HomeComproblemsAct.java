/*
 * Shows the common questions for a course passed in the intent as chaCourse, loaded through
 * ExamDataPresenter into a ListView. initData reads the extra, sets up the loading service on
 * llLoading and requests questions only when the course and its children exist. The presenter then
 * answers through showAppQuestions or showAppQuestionError.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.ui.adapter.question.challenge.ComproblemsListAdt;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeComproblemsAct extends BaseActivity<ExamDataPresenter> implements QuestionView {

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.every_listview)
    ListView every_listview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reset to null at the start of each load, so after a response a null value means no rows
     * arrived.
     */
    private List<AppQuestion> questions;
    private Course course;

    @Override
    public void showAppQuestions(List<AppQuestion> datas) {
        showSuccess();
        // An empty or null list leaves questions null, which falls through to the empty view
        // below; a non-empty list gets a new ComproblemsListAdt with no row dividers.
        if (!StringUtils.isListEmpty(datas)) {
            questions = datas;
            if (questions != null) {
                every_listview.setDividerHeight(0);
                ComproblemsListAdt adapter = new ComproblemsListAdt(this, questions);
                every_listview.setAdapter(adapter);
                every_listview.setSelected(true);
            }
        }

        if (questions == null) {
            showEmptyView();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry repeats the full load, including the network check and the clearing of questions.
        loadQuestions();
    }

    private void loadQuestions() {

        showLoading();
        questions = null;
        Map<String, String> mMapCourse = new HashMap<>();
        // course must be non-null here; initData checks it before the first call.
        mMapCourse.put("courseId", course.getId() + "");
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadAppQuestions(RequestParams.build(mMapCourse));
        } else {
            showNetworkError();
        }
    }

    @OnClick(R.id.img_finish)
    void clicked(View view) {
        if (view.getId() == R.id.img_finish) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_everday;
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        readIntentExtras();
        initLoadService(llLoading);
        // Without a course or its children, no request is made.
        if (course != null && course.getChildrens() != null) {
            loadQuestions();
        }

        every_listview.setBackgroundColor(getResources().getColor(R.color.edu_line_color));
        tvTitle.setText(BaseApplication.getInstance().getString(R.string.home_content_common_problem));
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is cast to Course; an absent key leaves course null.
            if (extras.containsKey("chaCourse")) {
                course = (Course) extras.getSerializable("chaCourse");
            }
        }
    }

    @Override
    public void showAppQuestionError(String msg, int errorCode) {
        // Code 2000 is treated as no data and shows the empty view; any other code shows the error
        // view.
        if (errorCode == 2000) {
            showEmptyView();
        } else {
            showError();
        }
    }
}
