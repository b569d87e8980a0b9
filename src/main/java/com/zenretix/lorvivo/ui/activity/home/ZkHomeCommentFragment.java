/*
 * Shows the comment list for the currently selected course and lets a logged-in user post a
 * comment or toggle a like on one. Loading starts once, either from lazyLoad() or from setItem(),
 * whichever runs when the item is present. That path goes through calledAfterViewInjection() and
 * challengepagerLoading() to the presenter, which reports back through
 * getAppCommentByCourseIdNoLoginSuc(). Posting runs a chain of checks in onViewClicked(), then
 * commitData(); a successful post reloads the first page. selCourse comes from LocalDataUtils's
 * default course and is refreshed on setItem(). The progress dialog created in finishCreateView()
 * must exist before any post.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.question.AppComment;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.adapter.home.ZkHomeCommentAdapter;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zenretix.lorvivo.widget.pross.SpotsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICourseView so the CoursePersenter returned by getPresenter() can deliver
 * comment-list results back to this fragment.
 */
public class ZkHomeCommentFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    @BindView(R.id.rv_zk_home_comment)
    RecyclerView rvZkHomeComment;
    @BindView(R.id.ll_zk_home_comment_commit)
    LinearLayout llZkHomeCommentCommit;
    @BindView(R.id.et_zk_home_comment)
    EditText etZkHomeComment;
    @BindView(R.id.rtv_zk_home_comment_commit)
    RTextView rtvZkHomeCommentCommit;


    /**
     * Rebuilt as a new map on every load request, so no parameters carry over from a previous
     * load.
     */
    private Map<String, String> pMap = null;
    /**
     * Ensures the initial load runs only once, whichever of lazyLoad() or setItem() gets there
     * first.
     */
    public boolean isFirstLoad = true;

    /**
     * Read once when the fragment is created and re-read in setItem(). A null value blocks both
     * loading and posting.
     */
    private Course selCourse = LocalDataUtils.getInstance().getDeftCourse();
    private int indexp = 1;
    /**
     * Time of the last submit in milliseconds, where 0 means none yet. With a last submit at
     * 10000, a click at 12500 gives 2500 < 3000 and is rejected, while a click at 13000 gives 3000
     * and is allowed.
     */
    private long isTimeOut = 0;
    private ZkHomeCommentAdapter zkHomeCommentAdapter;
    private List<AppComment> allListComments;
    private ViewPagerForScrollView viewPager;
    private com.zenretix.lorvivo.entity.course.Item item;
    private SpotsDialog spdialog;

    public ZkHomeCommentFragment() {
    }

    /**
     * If the system recreates the fragment through the empty constructor, viewPager and item are
     * null. finishCreateView() then skips the pager call, and lazyLoad() waits for setItem() to
     * supply the item.
     */
    @SuppressLint("ValidFragment")
    public ZkHomeCommentFragment(ViewPagerForScrollView viewPager, Item item) {
        this.viewPager = viewPager;
        this.item = item;
    }

    //初始化Adapter
    private ZkHomeCommentAdapter getAdapter() {
        if (zkHomeCommentAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvZkHomeComment.setLayoutManager(manager);
            rvZkHomeComment.setNestedScrollingEnabled(false);
            zkHomeCommentAdapter = new ZkHomeCommentAdapter(null);
            zkHomeCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With false, the load animation replays whenever a row comes back into view, not only
            // the first time.
            zkHomeCommentAdapter.isFirstOnly(false);
            zkHomeCommentAdapter.bindToRecyclerView(rvZkHomeComment);
            zkHomeCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.like:
                            // Flips the like state and count locally and redraws the row before
                            // the request is sent. For example, isLike 0 with diggUp 7 becomes
                            // isLike 1 with diggUp 8, and tapping again returns it to 0 and 7.
                            if ((getAdapter().getItem(position).getIsLike()) == 0) {
                                getAdapter().getItem(position).setIsLike(1);
                                getAdapter().getItem(position).setDiggUp(getAdapter().getData().get(position).getDiggUp() + 1);
                                getAdapter().notifyItemChanged(position);
                                giveLike(getAdapter().getItem(position), getAdapter().getItem(position).getIsLike());
                            } else {
                                getAdapter().getItem(position).setIsLike(0);
                                getAdapter().getItem(position).setDiggUp(getAdapter().getData().get(position).getDiggUp() - 1);
                                getAdapter().notifyItemChanged(position);
                                giveLike(getAdapter().getItem(position), getAdapter().getItem(position).getIsLike());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }
        return zkHomeCommentAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home_comment;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (viewPager != null) {
            // Passes this fragment's root view to the pager under index 3.
            viewPager.setObjectForPosition(parentView, 3);
        }
        // Created here and used by onViewClicked() and commitData(), so the submit button depends
        // on this having run.
        spdialog = new SpotsDialog(getActivity());

    }

    @Override
    protected void lazyLoad() {
        // Loads only when the item is already known; otherwise the first load is left to
        // setItem().
        if (isFirstLoad && item != null) {
            calledAfterViewInjection();
            isFirstLoad = false;
        }
    }

    public void setItem(com.zenretix.lorvivo.entity.course.Item item) {
        this.item = item;
        selCourse = LocalDataUtils.getInstance().getDeftCourse();
        // isVisible comes from the base class; if the fragment is not visible yet, lazyLoad()
        // performs the load later.
        if (isFirstLoad && isVisible) {
            calledAfterViewInjection();
            isFirstLoad = false;
        }
    }

    /**
     * Uses the same post call as commitData(), but with course id 0, empty text and the comment's
     * id. The like argument only chooses which toast is shown on success.
     */
    private void giveLike(AppComment appComment, int like) {
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            if (appComment != null) {
                CustomUtils.postCourseComt(getActivity(), 0, "", appComment.getId(), new CommonSubscriber<String>() {
                            @Override
                            protected void onFail(String msg, int code, boolean canDispose) {
                                ToastUtils.showShort("点赞失败");
                            }

                            @Override
                            protected void onSuccess(String resp) {
                                if (like != 0) {
                                    ToastUtils.showShort("点赞成功");
                                } else {
                                    ToastUtils.showShort("取消点赞");
                                }
                            }
                        }
                );
            }
        } else {
            SweetAlertDialog.OnSweetClickListener cancelListener = sweetAlertDialog -> sweetAlertDialog.dismiss();
            CustomUtils.showDefaultAlertDialog(getActivity(), "您需要登录，才能点赞哦！", "关闭", "登录", cancelListener, sweetAlertDialog -> {
                // Starts login from the hosting activity with request code 10, so the result goes
                // to that activity rather than to this fragment.
                getActivity().startActivityForResult(new Intent(getContext(), LoginActivity.class), 10);
                sweetAlertDialog.dismiss();
            }).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, including item and viewPager, across configuration changes. It is
        // set before super.onCreate().
        setRetainInstance(true);//重建时保留Fragment实例
        super.onCreate(savedInstanceState);
    }

    void calledAfterViewInjection() {

        if (item == null || item.getId() == null) {
            return;
        }

        // With no network the load is skipped without any message, and isFirstLoad has already
        // been cleared by the caller.
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            challengepagerLoading();
        }
    }

    @OnClick(R.id.rtv_zk_home_comment_commit)
    void onViewClicked() {
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            // Reads item.getConfig(), so this requires item to have been set.
            if (!LocalDataUtils.getInstance().isCourseBuy(item.getConfig())) {
                ToastUtils.showShort("未购买不能评价");
                return;
            }
            if (etZkHomeComment.getText().toString().trim().equals("") || selCourse == null) {
                ToastUtils.showShort("不能为空！");
                return;
            }
            // Counts the untrimmed text, so leading or trailing spaces count toward the five
            // characters.
            if (etZkHomeComment.getText().toString().length() < 5) {//判断字符长度
                ToastUtils.showShort("不少于5个字！");
                return;
            }
            if (isTimeOut != 0) {
                if (System.currentTimeMillis() - isTimeOut < 3000) {
                    ToastUtils.showShort("禁止快速发言！");
                    return;
                }
            }
            spdialog.show();
            //隐藏输入法键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Toggles the soft keyboard using HIDE_NOT_ALWAYS, and only when the input method
            // manager reports itself active.
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            commitData();
            // Recorded when the request is sent, not when it succeeds, so a failed post also
            // starts the three-second window.
            isTimeOut = System.currentTimeMillis();
        } else {
            StringUtils.showToast(getActivity().getString(R.string.person_course));

        }

    }

    private void commitData() {
        // Sends the course id and the raw text with comment id 0. Both callbacks dismiss the
        // dialog opened in onViewClicked().
        CustomUtils.postCourseComt(getActivity(), selCourse.getId(), etZkHomeComment.getText().toString(), 0, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean canDispose) {
                // Shows the server message with its code in parentheses, for example "error(500)".
                showToast(msg + "(" + code + ")");
                spdialog.dismiss();
            }

            @Override
            protected void onSuccess(String result) {
                // After a successful post the input is cleared and the first page is requested
                // again, so the new comment appears in the refreshed list.
                indexp = 1;
                etZkHomeComment.setText("");
                challengepagerLoading();
                spdialog.dismiss();
            }
        });


    }

    public void challengepagerLoading() {
        if (selCourse != null) {
            pMap = new HashMap<>();
            pMap.put("courseId", selCourse.getId() + "");       //课程id
            // Always requests page 1. Logged-out users send an empty userId, and the course id
            // goes as its decimal string, e.g. 42 becomes "42".
            pMap.put("pageIndex", "1");                         //第几页
            String userId = LocalDataUtils.getInstance().getUserInfo() != null ? String.valueOf(LocalDataUtils.getInstance().getUserInfo().getId()) : "";
            pMap.put("userId", userId);                         //用户id
            mPresenter.getAppCommentByCourseIdNoLogin(pMap);
        }
    }

    @Override
    public void getAppCommentByCourseIdNoLoginSuc(List<AppComment> allListComments) {
        // A null or empty result clears only this field. The adapter keeps its previous rows, and
        // the commit bar keeps its visibility.
        this.allListComments = null;
        if (allListComments != null && allListComments.size() > 0) {
            this.allListComments = allListComments;
            if (this.allListComments.size() > 0) {
                getAdapter().setNewData(this.allListComments);
                llZkHomeCommentCommit.setVisibility(View.VISIBLE);
            } else {
                llZkHomeCommentCommit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getAppCommentByCourseIdNoLoginFail(String msg, int code) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
