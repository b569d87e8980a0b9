/*
 * Shows a question paper for a course video, with one action button that switches between
 * answering and viewing the answers. Questions come either from loadPaper, which fetches them by
 * paper id, or straight from setQuestions; both reset the adapter, and loaded lists are kept in
 * questions. While submitted is true the user is answering, and a press reveals the answers. The
 * next press discards the adapter and rebuilds it from the stored list.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.course.adapter.QuestionAdapter;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCourseQaFragment extends BaseMvpFragment {

    @BindView(R.id.rl_load)
    RelativeLayout rl_load;
    @BindView(R.id.rtv_action)
    RTextView rtv_action;
    @BindView(R.id.rv_qa)
    RecyclerView rv_qa;
    /**
     * Built lazily by getAdapter; setting it to null makes the next call create a fresh adapter
     * and bind it to the RecyclerView again.
     */
    QuestionAdapter qaAdapter;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private FragmentManager fragmentManager;
    private String paperId = null;
    /**
     * True while answering and false while answers are shown; it drives both the button label and
     * the click branch.
     */
    private boolean submitted;
    List<QuestionLib> questions;

    /**
     * Creating the adapter also sets the layout manager and attaches the adapter, so a new adapter
     * replaces whatever the list showed before.
     */
    private QuestionAdapter getAdapter() {
        if (qaAdapter == null) {
            qaAdapter = new QuestionAdapter(null, activity);
            rv_qa.setLayoutManager(new LinearLayoutManager(activity));
            rv_qa.setAdapter(qaAdapter);
        }
        return qaAdapter;
    }

    /**
     * A new fragment for each caller, so a closed screen's views and activity are not kept.
     */
    public static VideoCourseQaFragment getInstance() {
        return new VideoCourseQaFragment();
    }

    private void loadQuestions() {
        showLoadingView();

        // Questions are requested by paper id through TikuApi; a null list or a failed call shows
        // the empty state instead of content.
        TikuApi service = RetrofitClient.createRetrofit(1).create(TikuApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("paperId", paperId);
        service.getQuestionsByPaperId(RequestParams.build(map))
                .compose(RxResultUtils
                        .handleResult()).subscribeWith(new CommonSubscriber<List<QuestionLib>>() {

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                showEmptyView();
            }

            @Override
            protected void onSuccess(List<QuestionLib> response) {
                if (response != null) {
                    showContentView();
                    questions = response;
                    getAdapter().setNewData(questions);
                } else {
                    showEmptyView();
                }
            }
        });
    }

    private void clearQuestions() {
        getAdapter().setNewData(new ArrayList<>());
    }

    /**
     * true gives the submit-answers label, false gives the answer-again label.
     */
    private void updateActionText(boolean submitted) {
        if (submitted) {
            rtv_action.setText("提交作答");
        } else {
            rtv_action.setText("重新作答");
        }
    }

    public void loadPaper(String qaId) {
        // An empty id shows the empty state and keeps the previous paper id.
        if (StringUtils.isEmpty(qaId)) {
            showEmptyView();
            return;
        }
        paperId = qaId;
        submitted = true;
        // Dropping the adapter makes loadQuestions build a new one, so the old adapter's
        // look-answer setting is not reused.
        qaAdapter = null;
        loadQuestions();
    }

    public void setQuestions(List<QuestionLib> questions) {
        this.questions = questions;
        this.submitted = true;
        qaAdapter = null;
        updateActionText(submitted);
        getAdapter().setNewData(this.questions);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initLoadService(scrollView);
        fragmentManager = getParentFragmentManager();
        questions = new ArrayList<>();
        rtv_action.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Answers are revealed only when the adapter holds questions; with an empty list
                // the click does nothing.
                if (submitted) {
                    if (getAdapter() == null) {
                        return;
                    }
                    if (getAdapter().getData().isEmpty()) {
                        return;
                    }
                    getAdapter().setLookAnswer(true);
                    submitted = false;
                    updateActionText(submitted);
                    // Both branches scroll back to the top over 1000 ms.
                    scrollView.smoothScrollTo(0, 0, 1000);
                } else {
                    submitted = true;
                    updateActionText(submitted);
                    scrollView.smoothScrollTo(0, 0, 1000);
                    // The old adapter is emptied before it is dropped, and the following
                    // getAdapter call builds a new one that is filled with the stored questions.
                    if (getAdapter() != null) {
                        clearQuestions();
                        qaAdapter = null;
                    }
                    getAdapter().setNewData(questions);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_qa;
    }
}
