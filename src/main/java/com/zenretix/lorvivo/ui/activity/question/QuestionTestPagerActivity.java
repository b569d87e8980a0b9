/*
 * Shows the list of exam papers for a course and opens a chosen paper for answering. initData
 * reads the intent extras and sets the title from the paper type. loadPapers then builds request
 * parameters and asks ExamDataPresenter for the list, and the presenter answers through
 * showBaseList or showBaseListError. showPapers fills the RecyclerView, building a Filter for each
 * row from the paper's question id and type pairs. Bought papers start
 * QuestionTestInterfaceActivity with the paper, filter and course extras; other rows open the buy
 * dialog, and an error code of 1001 asks the user to log in and then reloads.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.Filter;
import com.zenretix.lorvivo.entity.question.Paper;
import com.zenretix.lorvivo.mvp.view.QuestionView;
import com.zenretix.lorvivo.presenter.ExamDataPresenter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionTestPagerActivity extends BaseActivity<ExamDataPresenter> implements QuestionView {

    @BindColor(R.color.lorvivo_forget_txt)
    int edutxtcl;
    @BindColor(R.color.white)
    int whitetxtcl;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.paperseltype_view)
    View paperseltype_view;    //试卷分页面显示

    @BindView(R.id.nsv_loading)
    NestedScrollView nsv_loading;      //加载状态视图

    private static final String logTag = "QuestionTestPagerActivi";

    /**
     * Sub-course whose id is sent as subcourseId; loadPapers shows the error state when it is
     * null.
     */
    private Course course;//课程
    /**
     * Required extra: without it the screen shows a toast and finishes, and its id is what gets
     * stored in courseId.
     */
    private Course realCourse;//课程
    private User user;
    private List<Paper> paperList;
    private List<Filter> filterList;  //章节筛选
    /**
     * Comes from the materiaProper extra: 1, 2 and 3 pick the title, 1 and 2 map to a PaperTypeId,
     * other values are sent as materiaProper, and only 0 keeps paperseltype_view visible.
     */
    private int paperType = 1;  //试卷类型
    private Map<String, Object> requestParams = null;
    private int courseId = 0;  //课程ID
    /**
     * Only passed on unchanged to the answering screen.
     */
    private CourseNew zkCourse = null;
    /**
     * When false, a 1001 error from the list request is dropped without showing the error state or
     * a login prompt.
     */
    private boolean loginPromptEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_testpager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras must be read before loading starts, since loadPapers depends on course and
        // paperType.
        setStatusBarColor();
        readIntentExtras();
        startLoading();
    }

    private void startLoading() {
        initLoadService(nsv_loading);
        loadPapers();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Each extra is optional here; a missing key leaves the field at its default, so
            // paperType stays 1.
            if (extras.containsKey("idCourse")) {
                course = (Course) extras.getSerializable("idCourse");
            }
            if (extras.containsKey("materiaProper")) {
                paperType = (int) extras.getSerializable("materiaProper");
            }
            if (extras.containsKey("realCourse")) {
                realCourse = (Course) extras.getSerializable("realCourse");
            }
            if (extras.containsKey("zkidCourse")) {
                zkCourse = (CourseNew) extras.getSerializable("zkidCourse");
            }
        }
        if (realCourse == null) {
            showToast(getClass().getSimpleName() + "证书数据错误");
            finish();
            return;
        }
        this.courseId = realCourse.getId();
        if (paperType != 0) {
            paperseltype_view.setVisibility(View.GONE);
        }
        if (paperType == 1) {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.question_bank));
        } else if (paperType == 2) {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.paper_ccviewcontext));
        } else if (paperType == 3) {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.paper_ytviewcontext));
        }
    }

    @Override
    protected ExamDataPresenter createPresenter() {
        return new ExamDataPresenter(this);
    }


    /**
     * Clears the previous list, switches to the loading state and sends one list request; retry
     * and the post-login reload both come back through here.
     */
    public void loadPapers() {
        paperList = null;
        showLoading();
        // Without a sub-course there is nothing to request, so the error view is shown instead.
        if (course == null) {
            showError();
            return;
        }
        requestParams = new HashMap<>();
        if (course != null) {
            requestParams.put("subcourseId", course.getId() + "");
        } else {
            requestParams.put("subcourseId", zkCourse.getId() + "");
        }
        // Example: paperType 2 sends PaperTypeId "4", while paperType 3 sends materiaProper "3"
        // and no PaperTypeId at all.
        if (paperType == 1) {
            requestParams.put("PaperTypeId", 1 + "");
        } else if (paperType == 2) {
            requestParams.put("PaperTypeId", 4 + "");
        } else {
            requestParams.put("materiaProper", paperType + "");
        }
        // The account is read from HaoOuBaUtils.getUserInfo() each time a request is built, so a
        // login between attempts changes what is sent.
        requestParams.put("account", HaoOuBaUtils.getUserInfo().getAccount());
        presenter.loadBaseList(RequestParams.build(requestParams));
    }

    @Override
    public void showBaseList(BaseListBaen data) {
        showSuccess();
        if (data == null) {
            showError();
            return;
        }
        if (StringUtils.isListEmpty(data.papers)) {
            showEmptyView();
        } else {
            paperList = data.papers;
            showPapers(paperList);
        }
    }

    @Override
    public void showBaseListError(String msg, int code) {
        // 1001 时弹出登录，登录后重新加载
        if (code == 1001) {
            if (!loginPromptEnabled) {
                return;
            }
            // Once the login helper calls RefreshView, loadPapers runs again, so the same request
            // repeats with the current account.
            CustomUtils.userLogin(QuestionTestPagerActivity.this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadPapers();
                }
            });
        } else {
            showError();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadPapers();
    }

    /**
     * Sets a fresh layout manager, adapter and empty filterList on each call; convert then adds
     * one Filter every time a row is bound.
     */
    public void showPapers(final List<Paper> pagerlist) {
        user = HaoOuBaUtils.getUserInfo();
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        filterList = new ArrayList<>();
        rvList.setAdapter(new BaseQuickAdapter<Paper, BaseViewHolder>(R.layout.zuoti_persnal_item, pagerlist) {
            @Override
            protected void convert(BaseViewHolder helper, Paper item) {
                RelativeLayout lorvivo_item = helper.getView(R.id.rl_root_view);
                TextView zuoti_name = helper.getView(R.id.zuoti_name);
                TextView chater_item_isover = helper.getView(R.id.chater_item_isover);
                TextView zuoti_context = helper.getView(R.id.zuoti_context);
                TextView zuoti_bugtxt = helper.getView(R.id.zuoti_bugtxt);
                // Each inner array holds a question id at index 0 and its question type id at
                // index 1.
                Integer[][] questionIdTypes = item.getQuestionIdTypes();
                zuoti_context.setText(item.getPaper().getIntroduction());
                zuoti_name.setText(item.getPaper().getPaperName());
                // LinkedHashMap keeps question order; a repeated id keeps the later type, so the
                // map can hold fewer entries than the stored size. Example: [[5,1],[7,2]] gives
                // {5=1, 7=2} and size 2.
                Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
                Filter filter = new Filter();
                for (int i = 0; i < questionIdTypes.length; i++) {
                    int questionId = questionIdTypes[i][0];
                    int questionTypeId = questionIdTypes[i][1];
                    map.put(questionId, questionTypeId);
                }
                filter.setSecrenmap(map);
                filter.setSubid(item.getId());
                filter.setQuesIdTypessize(questionIdTypes.length);
                filterList.add(filter);
                // Only isBuy equal to 1 lets a row open the paper; every other value shows the
                // unlock text and the buy dialog.
                if (item.getPaper().getIsBuy() == 1) {
                    lorvivo_item.setOnClickListener(new PaperClickListener(item.getPaper(), filter));
                    zuoti_bugtxt.setText(BaseApplication.getContext().getString(R.string.question_study_do));
                } else {
                    zuoti_bugtxt.setText(BaseApplication.getContext().getString(R.string.question_unlock));
                    lorvivo_item.setOnClickListener(this::onUnlockClick);
                }
            }

            private void onUnlockClick(View view) {
                CustomUtils.showBuyCourseDialog(QuestionTestPagerActivity.this);
            }
        });
    }

    /**
     * Carries one paper and its filter into the answering screen; the three course extras are read
     * from the activity at click time.
     */
    public class PaperClickListener implements View.OnClickListener {
        Paper paper;
        Filter filter;

        public PaperClickListener(Paper paper, Filter fil) {
            this.paper = paper;
            this.filter = fil;
        }

        @Override
        public void onClick(View v) {
            // Request code 1; onActivityResult below does not check it.
            startActivityForResult(new Intent(QuestionTestPagerActivity.this,
                    QuestionTestInterfaceActivity.class)
                    .putExtra("Paper", paper)
                    .putExtra("Filter", filter)
                    .putExtra("zkidCourse", zkCourse)
                    .putExtra("idCourse", course)
                    .putExtra("realCourse", realCourse), 1);
        }
    }

    @OnClick({R.id.img_finish})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocalDataUtils.getInstance().removeKey("SaveProblem");
    }
}
