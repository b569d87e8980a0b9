/*
 * Shows a paged list of comments for one course and lets a logged-in user like or unlike comments
 * and post a new one. initView either registers the root view with the hosting
 * ViewPagerForScrollView or calls setupRefresh, which builds the adapter and requests the first
 * page. loadComments sends the course id, pageIndex and user id to the presenter, which answers
 * through showCommentList or showRatingError. The shared fields pageIndex and isRefreshing decide
 * whether an answer replaces the list or is appended to it. The item and course fields must be set
 * through newInstance before anything is loaded or posted.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.ui.adapter.course.CourseCommentAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CourseView so the presenter can deliver comment pages and errors back here, and
 * OnRefreshListener so a pull on srlCourseComment reloads from page 1.
 */
public class HomeCourseCommentFragment extends BaseMvpFragment<CoursePresenter> implements SwipeRefreshLayout.OnRefreshListener, CourseView {
    @BindView(R.id.edu_ccmt_txt)
    TextView edu_ccmt_txt;
    @BindView(R.id.edu_ccmt_post)
    TextView edu_ccmt_post;

    //评价相关
    @BindView(R.id.rv_course_comment)
    RecyclerView rvCourseComment;
    @BindView(R.id.srl_course_comment)
    SwipeRefreshLayout srlCourseComment;

    /**
     * Set only by the one-argument constructor; when it is non-null, initView registers the root
     * view with it instead of loading comments.
     */
    private ViewPagerForScrollView viewPager;
    private SpotsDialog loadingDialog;
    /**
     * 评价相关
     */
    private List<AppComment> comments;
    private CourseCommentAdapter commentAdapter;
    /**
     * One-based page number: reset to 1 by a refresh or a successful post, and advanced by one on
     * each load-more.
     */
    private int pageIndex = 1;
    private Map<String, Object> requestParams = null;//评论列表请求参数键值对
    /**
     * True means the next page replaces the adapter data; false means it is appended to what is
     * already shown.
     */
    private boolean isRefreshing = true;
    private Item item;
    private Course course;
    /**
     * Time in milliseconds when the last post was sent, or 0 before the first one; it drives the
     * three-second limit in Clicked.
     */
    private long lastPostTime = 0;

    @SuppressLint("ValidFragment")
    public HomeCourseCommentFragment(ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used by newInstance; it leaves viewPager null, so initView calls setupRefresh directly.
     */
    public HomeCourseCommentFragment() {
    }

    private void setupRefresh() {
        srlCourseComment.setOnRefreshListener(this);
        initLoadService(srlCourseComment);
        // With no network, only the no-network view is shown and no request is made; onRetry can
        // try again later.
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            showLoadingView();
            getCommentAdapter();
            loadComments();
        } else {
            showNoNetworkView();
        }
    }

    /**
     * 获取评价Adapter，并设置Adapter属性
     */
    private CourseCommentAdapter getCommentAdapter() {
        // The adapter is created lazily on the first call, which also attaches the layout manager
        // and adapter to rvCourseComment, so the view must already be bound.
        if (commentAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCourseComment.setLayoutManager(layoutManager);
            commentAdapter = new CourseCommentAdapter(null);
            commentAdapter.openLoadAnimation(1);
            commentAdapter.isFirstOnly(false);
            rvCourseComment.setAdapter(commentAdapter);
            // Makes the adapter ask for the next page while two items are still left below the
            // visible rows, not only at the very end.
            commentAdapter.setPreLoadNumber(2);
            commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Switches to append mode and moves to the next page, for example from 1 to 2,
                    // before requesting it.
                    isRefreshing = false;
                    pageIndex += 1;
                    loadComments();
                }
            });
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.like) {
                        if (HaoOuBaUtils.getUserInfo() != null) {
                            // The row is updated before the server replies: for example isLike 0
                            // with diggUp 4 becomes isLike 1 with diggUp 5, the row is redrawn,
                            // and then the request is sent with the new isLike value.
                            if (getCommentAdapter().getItem(position).getIsLike() == 0) {
                                getCommentAdapter().getItem(position).setIsLike(1);
                                getCommentAdapter().getItem(position).setDiggUp(getCommentAdapter().getData().get(position).getDiggUp() + 1);
                                getCommentAdapter().notifyItemChanged(position);
                                likeComment(getCommentAdapter().getItem(position), getCommentAdapter().getItem(position).getIsLike());
                            } else {
                                getCommentAdapter().getItem(position).setIsLike(0);
                                getCommentAdapter().getItem(position).setDiggUp(getCommentAdapter().getData().get(position).getDiggUp() - 1);
                                getCommentAdapter().notifyItemChanged(position);
                                likeComment(getCommentAdapter().getItem(position), getCommentAdapter().getItem(position).getIsLike());
                            }
                        } else {
                            showLoginDialog();
                        }
                    }
                }
            });
        }
        return commentAdapter;
    }

    /**
     * 评教点赞
     */
    private void likeComment(AppComment appComment, final int isLike) {
        if (HaoOuBaUtils.getUserInfo() != null) {
            if (appComment != null) {
                CustomUtils.postCourseComt(getActivity(), 0, "", appComment.getId(), new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean netError) {
                        showToast("点赞失败");
                    }

                    @Override
                    protected void onSuccess(String data) {
                        if (isLike != 0) {
                            showToast("点赞成功");
                        } else {
                            showToast("取消点赞");
                        }
                    }
                });
            }
        } else {
            showLoginDialog();
        }
    }

    //登录提示框
    private void showLoginDialog() {
        final SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        final SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getActivity().startActivityForResult(intent, 10);
                sweetAlertDialog.dismiss();
            }
        };
        CustomUtils.showDefaultAlertDialog(getActivity(), "您需要登录，才能点赞哦！", "关闭", "登录", cancelListener, confirmListener).show();
    }

    @OnClick({R.id.edu_ccmt_post})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.edu_ccmt_post:
                if (HaoOuBaUtils.getUserInfo() != null) {
                    if (!LocalDataUtils.getInstance().isCourseBuy(item.getConfig())) {
                        showToast("未购买不能评价");
                        return;
                    }
                    if (edu_ccmt_txt.getText().toString().trim().equals("") || course == null) {
                        showToast("不能为空！");
                        return;
                    }
                    if (edu_ccmt_txt.getText().toString().length() < 5) {
                        showToast("不少于5个字！");
                        return;
                    }
                    // For example, a post at time t blocks another one at t+2000 ms, and one at
                    // t+3000 ms is allowed. The time is recorded when the request is sent, not
                    // when it succeeds.
                    if (lastPostTime != 0 && System.currentTimeMillis() - lastPostTime < 3000) {
                        showToast("禁止快速发言！");
                        return;
                    }
                    // A new dialog is created for each post; both callbacks in postComment dismiss
                    // it.
                    loadingDialog = new SpotsDialog(getActivity());
                    loadingDialog.show();
                    // Hides the soft keyboard while the post is being sent.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    postComment();//发送评教
                    lastPostTime = System.currentTimeMillis();
                } else {
                    SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    CustomUtils.showLoginPop(getActivity(), getActivity().getString(R.string.person_course));
                }
                break;
        }
    }

    /**
     * 发送评教
     */
    private void postComment() {
        CustomUtils.postCourseComt(getActivity(),
                course.getId(),
                edu_ccmt_txt.getText().toString(), 0,
                new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean netError) {
                        showToast(errorMsg + "(" + errorCode + ")");
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        pageIndex = 1;
                        isRefreshing = true;
                        edu_ccmt_txt.setText("");
                        loadComments();
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * The returned fragment gets item and course as plain fields and has no viewPager, so its
     * initView loads comments itself.
     */
    public HomeCourseCommentFragment newInstance(Item item, Course course) {
        HomeCourseCommentFragment fragment = new HomeCourseCommentFragment();
        fragment.item = item;
        fragment.course = course;
        return fragment;
    }

    @Override
    public void showCommentList(List<AppComment> data) {
        showContentView();
        if (srlCourseComment != null)
            srlCourseComment.setRefreshing(false);
        comments = null;
        if (null != data && data.size() > 0) {
            comments = data;
            if (isRefreshing) {
                // Replace mode: after a refresh or a post, the new page becomes the whole list.
                getCommentAdapter().setNewData(comments);
            } else {
                if (data.size() > 0) {
                    // Append mode: loadMoreComplete lets the adapter request the next page when
                    // the user scrolls near the end again.
                    getCommentAdapter().addData(comments);
                    getCommentAdapter().loadMoreComplete();
                } else {
                    getCommentAdapter().loadMoreEnd();
                }

            }
        } else {
            // An empty first page shows the empty view; an empty later page ends load-more.
            if (isRefreshing) {
                showEmptyView();
            } else {
                getCommentAdapter().loadMoreEnd();
            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            showLoadingView();
            loadComments();
        } else {
            showNoNetworkView();
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        // Keeps this instance, including item, course and viewPager, across configuration changes,
        // because these fields are set directly and not through arguments.
        setRetainInstance(true);
        super.onCreate(savedState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When the fragment is hosted by viewPager, its root view is registered at position 3 and
        // no comments are loaded here.
        if (viewPager != null) {
            viewPager.setObjectForPosition(rootView, 3);
        } else {
            setupRefresh();
        }
    }

    @Override
    public void showRatingError(String errorMsg, int errorCode) {
        showContentView();
        if (errorCode == 2000) {//没有更多了
            if (getCommentAdapter().getData().isEmpty()) {
                showEmptyView();
            }
            if (srlCourseComment != null)
                srlCourseComment.setRefreshing(false);
            getCommentAdapter().loadMoreEnd();
        } else {
            if (comments == null) {
                showErrorView();
            }
            if (srlCourseComment != null)
                srlCourseComment.setRefreshing(false);
            if (!isRefreshing) {
                getCommentAdapter().loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Turns off load-more while page 1 reloads, so a load-more request cannot run at the same
        // time as the refresh.
        getCommentAdapter().setEnableLoadMore(false);
        pageIndex = 1;
        isRefreshing = true;
        loadComments();
    }

    /**
     * 评价列表信息请求
     */
    public void loadComments() {
        // A new parameter map is built on each call, with every value as a string; userId is an
        // empty string for a logged-out user. Without a course, the error view is shown and no
        // request is made.
        if (course != null) {
            requestParams = new HashMap<>();
            requestParams.put("courseId", "" + course.getId());
            requestParams.put("pageIndex", "" + pageIndex);
            String userId = "";
            if (HaoOuBaUtils.getUserInfo() != null) {
                userId = String.valueOf(HaoOuBaUtils.getUserId());
            }
            requestParams.put("userId", userId);
            presenter.loadComments(RequestParams.build(requestParams));
        } else {
            showErrorView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lorvivo_search_lsitview;
    }
}
