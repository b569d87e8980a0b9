/*
 * Shows the discussion list for one question and lets the user post a new entry to it.
 * Initialization reads a serialized question from the launching intent into a static field, limits
 * input to 50 characters, wires pull-to-refresh and a retry view, then requests page 1 through the
 * presenter. Each page arrives in getUserSocialListSuc and is appended to topicsAll, the one list
 * behind a single adapter; load-more raises the page index before requesting again. Posting sends
 * the trimmed text with course, chapter and question ids and puts the returned topics at the front
 * of that same list.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.UserSocialBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.ui.adapter.question.AskMoreListAdt;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.MyListView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;
import com.zenretix.lorvivo.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 描述:提问的问题
*/
public class AskQuestionsAct extends BaseLazyActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_back)
    View question_back;
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.question_qus)
    TextView question_qus;
    /**
     * Static, so the question read in initExtras is shared by every instance of this screen and
     * used by each list request and post; it keeps its last value when a later launch has no
     * "QuestionId" extra.
     */
    public static QuestionLib questioLib;
    private PullToRefreshLayout waterdrop_refresh_view_o;
    private MyListView waterdrop_mylistview_o;
    private LoadingHelper lohelper;
    private SpotsDialog spdialog;
    private AskMoreListAdt myadt;
    /**
     * Holds only the rows of the latest page; topicsAll gathers every page plus posted topics and
     * is what the adapter shows.
     */
    private List<Topic> topics;
    private List<Topic> topicsAll = new ArrayList<>();
    /**
     * 1-based page number sent as pageIndex; it only grows on load-more and is never reset in this
     * class.
     */
    private int index=1;
    /**
     * Rows per request, sent as pageSize.
     */
    private int page=8;
    /**
     * Reused for every request and created near the end of init, so getSocialLists must not run
     * before then.
     */
    private Map<String, String> pMap = null;
    @Override
    protected int getResViewId() {
        return R.layout.lorvivo_questions;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }
    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }
    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Must run before the getSocialLists call at the end of init, because the request reads
        // questioLib's id.
        initExtras();
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        main_top_title.setText("学员讨论");
        waterdrop_refresh_view_o = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
        waterdrop_mylistview_o = (MyListView) findViewById(R.id.waterdrop_mylistview_o);
        waterdrop_mylistview_o.setDivider(null);
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads nothing; it only closes the refresh indicator after one
                // second.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The index is raised before the request, so the first load-more asks for page 2;
                // the indicator closes after one second whether or not the response has arrived.
                index++;
                getSocialLists();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        waterdrop_refresh_view_o.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        lohelper = new LoadingHelper(this,findViewById(R.id.load_view));
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                getSocialLists();
            }
        });
        pMap = new HashMap<>();
        getSocialLists();
    }
    private void initExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("QuestionId")) {
            questioLib = (QuestionLib) bundle.getSerializable("QuestionId");
        }
    }
    @OnClick({R.id.main_top_back, R.id.question_qus})
    void clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            this.finish();
        } else if (view.getId() == R.id.question_qus) {
            postReleaseRelpy(view);
        }
    }
    /**
     * 点击空白区域隐藏输入框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while some view has focus hides the keyboard, including touches on the input
        // itself; the event is still passed on normally.
        if (this.getCurrentFocus() != null) {
            /**
             * 点击空白位置 隐藏软键盘
             */
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
    *  获取已提问的问题
    */
    public void getSocialLists() {
        // All four keys are overwritten on each call, so the one map carries the current page.
        // When offline no request is made and the loading view shows an error; its retry calls
        // back here with the same index.
        pMap.put("socialType", "faq");
        pMap.put("questionId", questioLib.getId() + "");
        pMap.put("pageIndex", index + "");
        pMap.put("pageSize", page + "");
        if (CustomUtils.isNetWorkConnected(this)) {
            mPresenter.getUserSocialList(pMap);
        } else {
            lohelper.showError("");
        }
    }
    @Override
    public void getUserSocialListSuc(String suc) {
        UserSocialBean user = new Gson().fromJson(suc, UserSocialBean.class);
        if (user == null) {
            lohelper.showError("");
            return;
        }
        // Also reached when a later page comes back with no rows.
        if (StringUtils.isListEmpty(user.rows)) {
            lohelper.showEmptyData("没有更多了!");
            return;
        }
        topics = user.rows;
        if (topics == null) {
            topics = new ArrayList<Topic>();
        }
        // The adapter is made on the first non-empty page; later pages append to the same list and
        // only notify. Example: pages of 8 and then 3 rows leave topicsAll with 11 entries.
        if (topicsAll.size() == 0) {
            topicsAll.addAll(topics);
            myadt = new AskMoreListAdt(this, topicsAll);
            waterdrop_mylistview_o.setAdapter(myadt);
        } else {
            topicsAll.addAll(topics);
            myadt.notifyDataSetChanged();
        }
        lohelper.HideLoading(View.GONE);
    }
    @Override
    public void getUserSocialListFail(String msg, int code) {
        // Shows the message with the code in brackets, e.g. "timeout(500)".
        lohelper.showError(msg + "(" + code + ")");
    }
    /**
     * 提交问题
     */
    public void postReleaseRelpy(final View v) {
        // Input made only of whitespace counts as empty and shows the empty-input toast.
        if (!question_ques.getText().toString().trim().equals("")) {
            // Disabled to stop a second submit while the request runs; both the success and
            // failure callbacks enable it again.
            v.setEnabled(false);
            Integer id = CustomUtils.getCourseIdForApplication();
            if (!CustomUtils.CourseIdIsOk(id)) {
                return;
            }
            spdialog = new SpotsDialog(this);
            spdialog.show();
            CustomUtils.postReleaseRelpy(this, "faq", id, questioLib.getChapterId(), question_ques.getText().toString().trim(), HaoOuBaUtils.getUserId(), questioLib.getId(), new CommonSubscriber<List<Topic>>() {
                @Override
                protected void onFail(String msg, int code,  boolean isNetError) {
                    v.setEnabled(true);
                    spdialog.dismiss();
                    showToast("提问失败！");
                }
                @Override
                protected void onSuccess(final List<Topic> topics) {
                    if (topics != null && topics.size() > 0) {
                        question_ques.setText("");
                        // Returned topics go to the front, so the newest post appears at the top.
                        topicsAll.addAll(0, topics);
                        // Only an exact size of 8 trims: with 7 shown and 1 returned the size
                        // becomes 8 and the entry at index 7, the oldest shown, is removed,
                        // leaving 7.
                        if (topicsAll.size() == 8) {
                            topicsAll.remove(topicsAll.get(7));
                        }
                        // No adapter exists yet if no page has loaded, so the first successful
                        // post creates it.
                        if (myadt != null) {
                            myadt.notifyDataSetChanged();
                        } else {
                            myadt = new AskMoreListAdt(AskQuestionsAct.this, topicsAll);
                            waterdrop_mylistview_o.setAdapter(myadt);
                        }
                    } else {
                        // A success that returns no topics is still reported to the user as a
                        // failure.
                        showToast("提问失败！");
                    }
                    v.setEnabled(true);
                    spdialog.dismiss();
                }
            });
        } else {
            showToast("不能为空！");
        }
    }
}
