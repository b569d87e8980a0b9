/*
 * Shows a paged list of "faq" discussion replies for one question and lets the user post a new
 * reply. The question comes from the "QuestionId" intent extra or, without it, from the static
 * questionLib. initListView loads it before the first requestData, because requestData and
 * postReleaseRelpy both read currentQuestion. List pages are fetched through
 * CoursePresenter.loadObject, and showSubmitResult, the CourseView callback, turns the result into
 * list rows. A successful post clears the input and reloads the list.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.question.AskQuestionAdapter;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.course.UserSocialBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskQuestionsActivity extends CommonListActivity<CoursePresenter> implements CourseView {
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.question_qus)
    TextView question_qus;
    private AskQuestionAdapter adapter;
    /**
     * Static, so it outlives the activity. Each instance copies it into currentQuestion, which
     * requestData and postReleaseRelpy dereference without a null check.
     */
    public static QuestionLib questionLib = null;
    private QuestionLib currentQuestion;

    /**
     * Overwrites the static questionLib only when the extras carry "QuestionId"; otherwise
     * currentQuestion takes whatever the static field already holds, which may still be null.
     */
    private void loadQuestionFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (null != extras && extras.containsKey("QuestionId")) {
            questionLib = (QuestionLib) extras.getSerializable("QuestionId");
        }
        currentQuestion = questionLib;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_questions_activity;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @OnClick({R.id.img_finish, R.id.question_qus})
    void clicked(View view) {
        int id = view.getId();
        if (id == R.id.img_finish) {
            finish();
        } else if (id == R.id.question_qus) {
            AskQuestionsActivity.this.postReleaseRelpy(view);
        }
    }

    /**
     * 触摸屏幕时关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Runs on every touch, including taps on the input field itself, and still passes the
            // event to super so views receive it.
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showSubmitResult(Object result) {
        UserSocialBean userSocialBean = null;
        try {
            // The result is typed only as Object, so it is serialised back to JSON and read again
            // as UserSocialBean; any exception leaves userSocialBean null, and the empty view is
            // shown.
            String json = new Gson().toJson(result);
            userSocialBean = new Gson().fromJson(json, new TypeToken<UserSocialBean>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only null rows lead to the empty view; a non-null empty list still goes through
        // showListData.
        if (userSocialBean != null && userSocialBean.getRows() != null) {
            showListData(userSocialBean.getRows());
        } else {
            showEmptyView();
        }
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getListAdapter() {
        // Built lazily on the first call, with null initial data, and wires rvList once; later
        // calls return the same adapter.
        if (adapter == null) {
            adapter = new AskQuestionAdapter(null);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    protected void requestData() {
        // The query uses the same "faq" type as the post in postReleaseRelpy, and pageNo and
        // pageSize come from the list base class. All values are sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("socialType", "faq");
        map.put("questionId", currentQuestion.getId() + "");
        map.put("pageIndex", pageNo + "");
        map.put("pageSize", pageSize + "");
        // When offline, no request is made and the network error view is shown instead.
        if (CustomUtils.isNetWorkConnected(this)) {
            presenter.loadObject(RequestParams.build(map));
        } else {
            showNetworkError();
        }
    }

    @Override
    protected View getEmptyView() {
        return smartRefresh;
    }

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // This must run before requestData below, which dereferences currentQuestion.
        loadQuestionFromIntent();
        // Limits the reply to 50 characters; longer typed or pasted text is cut off by the filter.
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        tvTitle.setText("学员讨论");
        bindSmartRefresh(smartRefresh);
        requestData();
    }

    public void postReleaseRelpy(final View view) {
        // Whitespace-only input counts as empty and is rejected before the button is disabled.
        if (question_ques.getText().toString().trim().equals("")) {
            showToast("内容不能为空！");
            return;
        }
        // Disables the clicked view so duplicate posts cannot start while a request runs; the
        // course-id exit and both callbacks re-enable it.
        view.setEnabled(false);
        Integer id = LocalDataUtils.getInstance().getDeftCourse().getId();
        // If the stored default course id is rejected, this returns without a toast.
        if (!CustomUtils.CourseIdIsOk(id)) {
            view.setEnabled(true);
            return;
        }
        // Sends the trimmed text with the chapter and question ids from currentQuestion and the
        // current user id.
        CustomUtils.postReleaseRelpy(this, "faq", id, currentQuestion.getChapterId(), question_ques.getText().toString().trim(), HaoOuBaUtils.getUserId(), currentQuestion.getId(),
                new CommonSubscriber<List<Topic>>() {
                    @Override
                    protected void onFail(final String errorMsg, final int code, final boolean isNetError) {
                        showToast("提问失败！");
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(List<Topic> data) {
                        // An empty result list is reported as a failure, like onFail, and the
                        // typed text is kept so the user can retry.
                        if (StringUtils.isListEmpty(data)) {
                            showToast("提问失败！");
                        } else {
                            question_ques.setText("");
                            loadData(false);
                        }
                        view.setEnabled(true);
                    }
                });
    }

}
