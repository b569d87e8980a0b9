/*
 * Shows a paged, searchable list of course materials and opens a tapped item in
 * ZkCurriculumActivity. Intent extras set fromType, courseId and itemIds, and loadMaterials sends
 * them with the page number to the presenter. Results come back through showMaterials, or through
 * showSaveResult on failure. The shared page field tells those callbacks whether to replace the
 * list or append to it, and pull-to-refresh, the search button and the filter popup each restart
 * at page 1. Every other CourseView callback is handed to QuestionViewHelper.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.adapter.course.ItemMaterialAdapter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseMaterialBean;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.ui.activity.live.ZkCurriculumActivity;
import com.zenretix.lorvivo.ui.dialog.SelectMajorLevelPop;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only showMaterials and showSaveResult act on this screen's own state; the remaining CourseView
 * methods forward to QuestionViewHelper with this activity as the first argument.
 */
public class StudyCourseMaterialListAct extends BaseActivity<CoursePresenter> implements CourseView {
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_course_material)
    RecyclerView rv_course_material;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.rtv_search)
    RTextView rtv_search;
    /**
     * Created on first use by getAdapter, which also binds it to the recycler view, so code should
     * reach it through getAdapter rather than this field.
     */
    private ItemMaterialAdapter adapter;
    /**
     * Chooses the request: 1 calls loadMaterialsByKey with type "6", and any other value calls
     * loadMaterials. It is also sent as dataType and sets the "type" extra when an item is tapped.
     */
    private int fromType;
    /**
     * Read from the intent with a default of -1, so a missing extra is sent to the server as "-1"
     * until the filter popup replaces it.
     */
    private int courseId;
    /**
     * Same -1 default as courseId; the filter popup overwrites it with the chosen course's id.
     */
    private int itemIds;
    /**
     * One-based page of the request in flight. showMaterials and showSaveResult read it when the
     * answer arrives, so it is changed before each request is sent.
     */
    private int page = 1;
    /**
     * Page size sent as "rows". A first page with fewer entries than this, for example 7 against
     * 10, turns off load more.
     */
    private int rows = 10;
    /**
     * Holds the rows that have been loaded: it is replaced on page 1 and extended on later pages.
     */
    private List<CourseMaterialBean.ItemsListBean> materialItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_list;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
        // Must run before the first loadMaterials, because it fills fromType, courseId and itemIds
        // from the intent and those become request parameters.
        initViews();
        // Set up before loadMaterials below, which calls showLoading for page 1.
        initLoadService(smart_refresh);
        materialItems = new ArrayList<>();
        // Load more advances to the next page and refresh restarts at page 1; both finish their
        // spinners in showMaterials or showSaveResult.
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMaterials(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMaterials(false);
            }
        });
        loadMaterials(false);
    }

    private ItemMaterialAdapter getAdapter() {
        if (adapter == null) {
            // Starts with no data; rows arrive later through setNewData for page 1 and addData for
            // later pages.
            adapter = new ItemMaterialAdapter(null);
            rv_course_material.setLayoutManager(new LinearLayoutManager(activity));
            adapter.bindToRecyclerView(rv_course_material);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's own data, which showMaterials keeps in
                    // list order, so the cast matches what was added.
                    CourseMaterialBean.ItemsListBean itemsListBean = (CourseMaterialBean.ItemsListBean) adapter.getData().get(position);
                    // fromType 2 sends type 1, and every other value sends 3; for example, the
                    // default fromType 1 sends 3.
                    startActivity(new Intent(activity, ZkCurriculumActivity.class)
                            .putExtra("type", fromType == 2 ? 1 : 3)
                            .putExtra("items", itemsListBean));
                }
            });
        }
        return adapter;
    }

    /**
     * With loadMore true it fetches the next page; with false it resets to page 1, shows the
     * loading state and re-enables both gestures. The answer arrives asynchronously in
     * showMaterials or showSaveResult.
     */
    private void loadMaterials(boolean loadMore) {
        if (loadMore) {
            // The page is advanced before the request; if it fails, showSaveResult steps it back
            // so the next attempt asks for the same page.
            ++page;
        } else {
            page = 1;
            // Undoes any disabling done by showMaterials after a short or empty page, so a fresh
            // search or filter can page again.
            smart_refresh.setEnableLoadMore(true);
            smart_refresh.setEnableRefresh(true);
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("account", HaoOuBaUtils.getUserInfo().getAccount());
        // The title filter is sent only when the trimmed text is non-empty, so an empty box lists
        // every material.
        if (!StringUtils.isEmpty(et_search.getText().toString().trim())) {
            params.put("title", et_search.getText().toString().trim());
        }
        params.put("dataType", fromType + "");
        // Integers are sent as strings, so an unset itemIds or courseId goes out as "-1".
        params.put("itemIds", itemIds + "");
        params.put("dlId", StaticUtils.getDaiLiID());
        params.put("courseId", courseId + "");
        // fromType 1 uses the by-key endpoint with the extra type parameter; any other fromType
        // uses the plain endpoint with the same page, rows and filters.
        if (fromType == 1) {
            params.put("type", "6");
            presenter.loadMaterialsByKey(RequestParams.build(params));
        } else {
            presenter.loadMaterials(RequestParams.build(params));
        }
    }

    private void initViews() {
        main_top_title.setText("课程资料");
        // Hidden by default, so the filter icon can only be tapped when the check below makes it
        // visible.
        main_top_advisory.setVisibility(View.GONE);
        // A missing extra defaults to 1, which selects the by-key request in loadMaterials.
        fromType = getIntent().getIntExtra("fromType", 1);
        courseId = getIntent().getIntExtra("courseId", -1);
        itemIds = getIntent().getIntExtra("itemIds", -1);
        // The filter icon appears only when fromType is 1 and courseId differs from 491; in every
        // other case the header button stays GONE.
        if (fromType == 1 && courseId != 491) {
            main_top_advisory.setVisibility(View.VISIBLE);
            main_top_advisory.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.ic_filter), null, null, null);
        }
    }

    /**
     * The three clicks are handled in one switch: the filter popup, the search button and back.
     */
    @OnClick({R.id.main_top_advisory, R.id.rtv_search, R.id.main_top_back})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_advisory:
                // Choosing an entry in the popup reloads from page 1 with the new courseId and
                // itemIds, then closes the popup.
                SelectMajorLevelPop pop = new SelectMajorLevelPop(activity, null);
                pop.setmOnChoiceListener(new SelectMajorLevelPop.OnChoiceListener() {
                    @Override
                    public void onChoose(Course majorLevelCourse) {
                        // courseId comes from the locally stored default course rather than the
                        // chosen entry; only itemIds takes the chosen course's id.
                        courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
                        itemIds = majorLevelCourse.getId();
                        loadMaterials(false);
                        pop.dismiss();
                    }
                });
                // A static setter, so the 600 ms duration is set globally through XPopup before
                // this popup is built.
                XPopup.setAnimationDuration(600);
                new XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(pop).show();

                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.rtv_search:
                // The search button rejects an empty query with a toast. To list everything again,
                // clear the box and pull to refresh, which sends no title.
                if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                    showToast("请输入查询内容");
                    return;
                }
                loadMaterials(false);
                break;
        }
    }

    @Override
    public void showMaterials(MaterialsBean data) {
        // Both spinners are stopped first, whichever gesture started the request and whatever the
        // result is.
        smart_refresh.finishLoadMore();
        smart_refresh.finishRefresh();
        // A null body counts as an error for any page.
        if (data == null) {
            showError();
            return;
        }
        // On later pages, rows are appended to both the list and the adapter. An empty page means
        // the end is reached, so load more is switched off.
        if (page > 1) {
            showSuccess();
            if (!StringUtils.isListEmpty(data.getRows())) {
                materialItems.addAll(data.getRows());
                getAdapter().addData(data.getRows());
            } else {
                smart_refresh.setEnableLoadMore(false);
            }
        } else {
            // A non-empty first page replaces the list. If it holds fewer than rows entries, there
            // is nothing more to page, so load more stops.
            if (!StringUtils.isListEmpty(data.getRows())) {
                showSuccess();
                materialItems = data.getRows();
                getAdapter().setNewData(data.getRows());
                if (data.getRows().size() < rows) {
                    smart_refresh.setEnableLoadMore(false);
                }
            } else {
                // An empty first page shows the empty view and disables both gestures; the next
                // search or filter choice re-enables them through loadMaterials(false).
                showEmptyView();
                smart_refresh.setEnableLoadMore(false);
                smart_refresh.setEnableRefresh(false);
            }
        }
    }

    /**
     * Delivered on the main thread. A SELECT_COURSE_MORE event closes this screen unless it is
     * already finishing, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "SELECT_COURSE_MORE":
                if (!isFinishing()) {
                    this.finish();
                }
                break;
        }
    }

    @Override
    public void showSaveResult(String msg, int code, boolean isNetWorkErerr) {
        smart_refresh.finishLoadMore();
        smart_refresh.finishRefresh();
        // On page 1, code 2000 shows the empty view and any other code shows the error view; the
        // list itself is left as it was.
        if (page == 1) {
            if (code == 2000) {
                showEmptyView();
            } else {
                showError();
            }
        } else {
            // step back to the page that failed to load
            --page;
            // After a later page fails, load more stays off until a refresh, search or filter
            // calls loadMaterials(false) and re-enables it.
            smart_refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void showCourseNotice(String notice) {
        QuestionViewHelper.showCourseNotice(this, notice);
    }

    @Override
    public void showItemList(List courseItemElement) {
        QuestionViewHelper.showItemList(this, courseItemElement);
    }

    @Override
    public void showCourseList2(List courseList) {
        QuestionViewHelper.showCourseList2(this, courseList);
    }

    @Override
    public void showCollectError(String message, int requestTimes) {
        QuestionViewHelper.showCollectError(this, message, requestTimes);
    }

    @Override
    public void showBaseList2(BaseListBaen baseList) {
        QuestionViewHelper.showBaseList2(this, baseList);
    }

    @Override
    public void showMaterialError(String message, int requestTimes) {
        QuestionViewHelper.showMaterialError(this, message, requestTimes);
    }

    @Override
    public void showCommentError(String message, int requestTimes) {
        QuestionViewHelper.showCommentError(this, message, requestTimes);
    }

    @Override
    public void showCommentList(List comments) {
        QuestionViewHelper.showCommentList(this, comments);
    }

    @Override
    public void showTopicError(String message, int requestTimes) {
        QuestionViewHelper.showTopicError(this, message, requestTimes);
    }

    @Override
    public void showReviewError(String message, int requestTimes) {
        QuestionViewHelper.showReviewError(this, message, requestTimes);
    }

    @Override
    public void showReviewNotice(String notice) {
        QuestionViewHelper.showReviewNotice(this, notice);
    }

    @Override
    public void showLiveReviewList(List liveReviewBeans) {
        QuestionViewHelper.showLiveReviewList(this, liveReviewBeans);
    }

    @Override
    public void showPracticeError(String message, int requestTimes) {
        QuestionViewHelper.showPracticeError(this, message, requestTimes);
    }

    @Override
    public void showCourseError(String message, int requestTimes) {
        QuestionViewHelper.showCourseError(this, message, requestTimes);
    }

    @Override
    public void showVideoInfo(CCVideoInfo playerParams) {
        QuestionViewHelper.showVideoInfo(this, playerParams);
    }

    @Override
    public void showProgressError(String message, int requestTimes) {
        QuestionViewHelper.showProgressError(this, message, requestTimes);
    }

    @Override
    public void showDownloadNotice(String notice) {
        QuestionViewHelper.showDownloadNotice(this, notice);
    }

    @Override
    public void showNewsError(String message, int requestTimes) {
        QuestionViewHelper.showNewsError(this, message, requestTimes);
    }

    @Override
    public void showStudyError(String message, int requestTimes) {
        QuestionViewHelper.showStudyError(this, message, requestTimes);
    }

    @Override
    public void showSubmitError(String message, int requestTimes) {
        QuestionViewHelper.showSubmitError(this, message, requestTimes);
    }

    @Override
    public void showCourseMaterials(List courseMaterialBeans) {
        QuestionViewHelper.showCourseMaterials(this, courseMaterialBeans);
    }

    @Override
    public void showLikeError(String message, int requestTimes) {
        QuestionViewHelper.showLikeError(this, message, requestTimes);
    }

    @Override
    public void showLoadError(String message, int requestTimes) {
        QuestionViewHelper.showLoadError(this, message, requestTimes);
    }

    @Override
    public void showRecommendCourses(List courses) {
        QuestionViewHelper.showRecommendCourses(this, courses);
    }

    @Override
    public void showCollectedCourses(List courses) {
        QuestionViewHelper.showCollectedCourses(this, courses);
    }

    @Override
    public void showBuyError(String message, int requestTimes) {
        QuestionViewHelper.showBuyError(this, message, requestTimes);
    }

    @Override
    public void showFreeCourses(List courses) {
        QuestionViewHelper.showFreeCourses(this, courses);
    }

    @Override
    public void showCourses(List courses) {
        QuestionViewHelper.showCourses(this, courses);
    }

    @Override
    public void showTimeError(String message, int requestTimes) {
        QuestionViewHelper.showTimeError(this, message, requestTimes);
    }

    @Override
    public void showSectionList(List sections) {
        QuestionViewHelper.showSectionList(this, sections);
    }

    @Override
    public void showSubmitResult(Object id) {
        QuestionViewHelper.showSubmitResult(this, id);
    }

    @Override
    public void showHistoryError(String s, int status) {
        QuestionViewHelper.showHistoryError(this, s, status);
    }

    @Override
    public void showOrderError(String message, int requestTimes) {
        QuestionViewHelper.showOrderError(this, message, requestTimes);
    }

    @Override
    public void showNoteError(String message, int requestTimes) {
        QuestionViewHelper.showNoteError(this, message, requestTimes);
    }

    @Override
    public void showQuizError(String message, int requestTimes) {
        QuestionViewHelper.showQuizError(this, message, requestTimes);
    }

    @Override
    public void showCourseLoadError(String message, int requestTimes) {
        QuestionViewHelper.showCourseLoadError(this, message, requestTimes);
    }

    @Override
    public void showHotCourses(List courses) {
        QuestionViewHelper.showHotCourses(this, courses);
    }

    @Override
    public void showToast2(String msg) {
        QuestionViewHelper.showToast2(this, msg);
    }

    @Override
    public void showTopics(List topics) {
        QuestionViewHelper.showTopics(this, topics);
    }

    @Override
    public void showCourseDetails(List courses) {
        QuestionViewHelper.showCourseDetails(this, courses);
    }

    @Override
    public void showPlayError(String message, int requestTimes) {
        QuestionViewHelper.showPlayError(this, message, requestTimes);
    }

    @Override
    public void showSearchCourses(List courses) {
        QuestionViewHelper.showSearchCourses(this, courses);
    }

    @Override
    public void showDailyPractice(List practice) {
        QuestionViewHelper.showDailyPractice(this, practice);
    }

    @Override
    public void showChapterList(List chapterBeans) {
        QuestionViewHelper.showChapterList(this, chapterBeans);
    }

    @Override
    public void showRatingError(String message, int requestTimes) {
        QuestionViewHelper.showRatingError(this, message, requestTimes);
    }

    @Override
    public void showCourse(Course Course) {
        QuestionViewHelper.showCourse(this, Course);
    }

    @Override
    public void showEmptyHint(String hint) {
        QuestionViewHelper.showEmptyHint(this, hint);
    }

    @Override
    public void showNewsList(List news) {
        QuestionViewHelper.showNewsList(this, news);
    }

    @Override
    public void showShareError(String message, int requestTimes) {
        QuestionViewHelper.showShareError(this, message, requestTimes);
    }

    @Override
    public void showUserDid(UserDidBean userDidBean) {
        QuestionViewHelper.showUserDid(this, userDidBean);
    }
}
