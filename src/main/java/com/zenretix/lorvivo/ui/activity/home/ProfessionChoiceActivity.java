/*
 * Lets the user pick a default course from three linked RecyclerViews: a left category column, a
 * right grouped list that shares the left column's category list, and a separate hot list that
 * replaces the right list while the hot tab is on. requestCourseList sends a level query through
 * CoursePresenter. The course tree arriving in showHotCourses is split so that the category with
 * id -5 feeds the hot list and the rest feed the left and right lists. Picking a child course
 * stores it through LocalDataUtils, records in MMKV which list it came from, may post EventBus
 * refresh events, then opens MainActivity and finishes. Leaving by back is refused until a default
 * course exists.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.ui.adapter.home.ProfessionChoiceHotAdapter;
import com.zenretix.lorvivo.ui.adapter.home.ProfessionChoiceLeftAdapter;
import com.zenretix.lorvivo.ui.adapter.home.NewProfessionChoiceRightAdapter2;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.MaterialsBean;
import com.zenretix.lorvivo.entity.question.UserDidBean;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.mvp.view.QuestionViewHelper;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MMKVUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfessionChoiceActivity extends BaseActivity<CoursePresenter>
        implements CourseView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rv_profession_choice_left)
    RecyclerView rvProfessionChoiceLeft;
    @BindView(R.id.rv_profession_choice_right)
    RecyclerView rvProfessionChoiceRight;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;

    @BindView(R.id.tv_item_profession_choice_left)
    RTextView tvChoiceHot;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    /**
     * Kept as a field so that left clicks, highlightPosition and the scroll listener can all
     * scroll the right list and read its first visible row.
     */
    private LinearLayoutManager rightLayoutManager;
    private ProfessionChoiceLeftAdapter leftAdapter;

    private NewProfessionChoiceRightAdapter2 rightAdapter;
    private ProfessionChoiceHotAdapter hotAdapter;

    private Course currentCourse;

    /**
     * 获取课程列表
     */
    private void requestCourseList() {
        // Shows the loading state, then builds the query from the agent id, CourseType 1 and the
        // default city's province id. When no default city is set, the province id falls back to
        // "15".
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("dlId", StaticUtils.getDaiLiID());
        map.put("CourseType", "1");
        map.put("provinceId", (LocalDataUtils.getInstance().getDefaultCity() == null ? "15" : LocalDataUtils.getInstance().getDefaultCity().getId() + ""));
        presenter.loadCoursesByLevel(RequestParams.build(map));
    }

    /**
     * Loads a drawable resource and sets its bounds to a 20 dp square, converted to pixels for
     * this activity's density.
     */
    private Drawable getScaledIcon(@DrawableRes int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), resId, null);
        drawable.setBounds(0, 0,
                DisplayUtils.dp2px(activity, 20),
                DisplayUtils.dp2px(activity, 20));
        return drawable;
    }

    /**
     * Decides which of rvHot and the right list is visible. The left adapter also receives it
     * through setHotCourse.
     */
    private boolean hotSelected = false;

    // 处理Adapter和列表交互
    private void setupLists() {

        // With no default course yet, the hot tab opens. Otherwise the screen reopens on the side
        // the last pick came from, because a hot-list pick writes HotCourse 1 and a right-list
        // pick writes 0.
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            hotSelected = true;
        } else {
            hotSelected = MMKV.defaultMMKV().decodeInt("HotCourse", 0) == 1;
        }
        tvChoiceHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab while it is already active does nothing, which avoids a full
                // rebind of the left list.
                if (hotSelected) {
                    return;
                }
                hotSelected = true;
                updateHotTab(hotSelected);
                leftAdapter.setHotCourse(hotSelected);
                leftAdapter.notifyDataSetChanged();
            }
        });


        rvProfessionChoiceLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProfessionChoiceLeft.setHasFixedSize(true);
        rvProfessionChoiceLeft.setNestedScrollingEnabled(false);


        // Starts with no data; bindCourseLists fills it once the course list arrives.
        leftAdapter = new ProfessionChoiceLeftAdapter(null);
        leftAdapter.bindToRecyclerView(rvProfessionChoiceLeft);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any left click leaves hot mode first, so the right list is visible before it is
                // scrolled.
                if (hotSelected) {
                    hotSelected = false;
                    updateHotTab(hotSelected);
                    leftAdapter.setHotCourse(hotSelected);
                    leftAdapter.notifyDataSetChanged();
                }
                highlightPosition(position);
                // This scroll also runs when highlightPosition returned early because
                // selectedPosition already equals position. For example, the scroll listener may
                // have set group 3 while its top was cut off; a tap on left item 3 then still
                // aligns group 3 to the top.
                if (rightLayoutManager != null) {
                    rightLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        rightLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProfessionChoiceRight.setLayoutManager(rightLayoutManager);
        rvProfessionChoiceRight.setHasFixedSize(true);
        rvProfessionChoiceRight.setNestedScrollingEnabled(false);

        rightAdapter = new NewProfessionChoiceRightAdapter2(null);
        rightAdapter.bindToRecyclerView(rvProfessionChoiceRight);
        rightAdapter.setOnItemChildClick(new NewProfessionChoiceRightAdapter2.OnItemChildClick() {
            @Override
            public void onItemChildClick(int parentPos, int childPos, Course childItem) {
                // Saves the group index so that bindCourseLists reopens this screen at the same
                // group.
                SPUtils.getInstance().put("LEFT_POSITION", parentPos);
                Course parenItem = rightAdapter.getData().get(parentPos);
                EventBus.getDefault().post(new MessageEvent("action_select_level"));
                // For group 491, the group itself becomes the default course and the tapped child
                // the default major, and setSwitchZkTiku(true) is stored. For any other group, the
                // child becomes the default course and setShowTkPop(true) is stored.
                if (parenItem.getId() == 491) {
                    MMKVUtils.getInstance().setSwitchZkTiku(true);
                    LocalDataUtils.getInstance().setDeftCourse(parenItem);
                    LocalDataUtils.getInstance().setDeftMajor(childItem);
                } else {
                    MMKVUtils.getInstance().setShowTkPop(true);
                    LocalDataUtils.getInstance().setDeftCourse(childItem);
                }
                // HotCourse 0 makes the next opening start on the right list, and isType is reset
                // to 0 for a right-list pick.
                MMKV.defaultMMKV().encode("HotCourse", 0);
                MMKV.defaultMMKV().encode("isType", 0);
                // The key joins the user id and the newly stored default course id; for example,
                // user 7 and course 120 give "LAST_DOWN_LOAD_TIME7120". REFRESH_CHART is posted
                // only when the stored value is neither empty nor "default".
                String lastDownloadTime = LocalDataUtils.getInstance().getValueForApplication("LAST_DOWN_LOAD_TIME" + HaoOuBaUtils.getUserId() + LocalDataUtils.getInstance().getDeftCourse().getId());
                if (!TextUtils.isEmpty(lastDownloadTime) && !"default".equals(lastDownloadTime)) {
                    EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
                }

                // finish removes this screen after MainActivity is started, so navigating back
                // from MainActivity does not land here.
                Intent i = new Intent(activity, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });

        rvHot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHot.setHasFixedSize(true);
        rvHot.setNestedScrollingEnabled(false);

        hotAdapter = new ProfessionChoiceHotAdapter(null);
        hotAdapter.bindToRecyclerView(rvHot);
        hotAdapter.setOnItemChildClick(new ProfessionChoiceHotAdapter.OnItemChildClick() {
            @Override
            public void onItemChildClick(int parentPos, int childPos, Course childItem) {
                //热播课
                if (childItem.getIsType() == 2) {
                    LocalDataUtils.getInstance().setDeftCourse(new Course(491, "自学考试"));
                    LocalDataUtils.getInstance().setDeftMajor(childItem);
                    EventBus.getDefault().post(new MessageEvent("refresh_live"));
                } else {
                    LocalDataUtils.getInstance().setDeftCourse(childItem);
                }
                // HotCourse 1 makes the next opening start on the hot tab, and isType keeps the
                // picked item's type.
                MMKV.defaultMMKV().encode("HotCourse", 1);
                MMKV.defaultMMKV().encode("isType", childItem.getIsType());
                // Same download-time check as in the right list, keyed by the default course just
                // stored, which is 491 for isType 2 items.
                String lastDownloadTime = LocalDataUtils.getInstance().getValueForApplication("LAST_DOWN_LOAD_TIME" + HaoOuBaUtils.getUserId() + LocalDataUtils.getInstance().getDeftCourse().getId());
                if (!TextUtils.isEmpty(lastDownloadTime) && !"default".equals(lastDownloadTime)) {
                    EventBus.getDefault().post(new MessageEvent("REFRESH_CHART", null));
                }

                Intent i = new Intent(activity, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });

        rvProfessionChoiceRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The left highlight follows the first visible group only once scrolling stops,
                // keeping both columns in step without rebinding on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = rightLayoutManager.findFirstVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        highlightPosition(position);
                    }
                }
            }
        });

        // Applies the initial hot state to visibility and tab styling. The left adapter has no
        // data yet, so this only sets its flag.
        updateHotTab(hotSelected);
        leftAdapter.setHotCourse(hotSelected);
        leftAdapter.notifyDataSetChanged();

    }

    private void refreshLists() {
        // Runs after showHotCourses has built both lists; it clears the loading state before
        // binding.
        showSuccess();
        bindHotCourses(specialCourses);
        bindCourseLists(normalCourses);
    }

    private void bindHotCourses(List<Course> mHotCourseList) {
        // Marks each hot child whose id equals the default course id. Boxed ids are unboxed with
        // intValue so that values, not object references, are compared. Without a default course,
        // no flags are touched.
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        if (course != null) {
            for (int i = 0; i < mHotCourseList.size(); i++) {
                Course parentItem = mHotCourseList.get(i);
                for (int j = 0; j < parentItem.getChildrens().size(); j++) {
                    Course childItem = parentItem.getChildrens().get(j);
                    childItem.setChoose(course.getId().intValue() == childItem.getId().intValue());
                }
            }
        }
        hotAdapter.setNewData(mHotCourseList);
    }

    private void updateHotTab(boolean hotSelected) {
        // Both lists are hidden first, and each branch then shows exactly one of them. The tab
        // gets a red fill and the checked icon when active, or a pale fill and the normal icon
        // otherwise.
        rvHot.setVisibility(View.GONE);
        rvProfessionChoiceRight.setVisibility(View.GONE);
        if (hotSelected) {
            rvHot.setVisibility(View.VISIBLE);
            tvChoiceHot.setSolidColor(Color.parseColor("#F73943"));
            tvChoiceHot.setCompoundDrawablesWithIntrinsicBounds(getScaledIcon(R.mipmap.icon_zrtj_check), null, null, null);
        } else {
            rvProfessionChoiceRight.setVisibility(View.VISIBLE);
            tvChoiceHot.setSolidColor(Color.parseColor("#F3F4F8"));
            tvChoiceHot.setCompoundDrawablesWithIntrinsicBounds(getScaledIcon(R.mipmap.icon_zrtj_normal), null, null, null);
        }
    }

    private void bindCourseLists(List<Course> courseList) {
        // A group is marked chosen when its id equals the default course's pid, and a child when
        // its id equals the default course id.
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        if (course != null) {
            for (int i = 0; i < courseList.size(); i++) {
                Course parentItem = courseList.get(i);
                parentItem.setChoose(parentItem.getId() == course.getPid());
                for (int j = 0; j < parentItem.getChildrens().size(); j++) {
                    Course childItem = parentItem.getChildrens().get(j);
                    childItem.setChoose(course.getId().intValue() == childItem.getId().intValue());
                }
            }
        }

        // The same list object goes to both adapters, so left index i and right group i refer to
        // the same Course. Left clicks and the scroll listener rely on this to map positions
        // directly.
        leftAdapter.setNewData(courseList);
        // Restores the group saved by the last right-list pick, defaulting to 0. A stored value
        // larger than the list size is reset; for example, a saved 5 with 3 groups becomes 0.
        int position = SPUtils.getInstance().getInt("LEFT_POSITION", 0);
        if (position > courseList.size()) {
            position = 0;
        }

        rightAdapter.setNewData(courseList);
        // highlightPosition then clears every group flag and marks only this position, so it
        // replaces the group flags set from pid above.
        highlightPosition(position);


    }

    // 高亮左侧条目并滚动右侧列表
    private int selectedPosition = -1;

    /**
     * selectedPosition starts at -1, so the first call always runs, and repeating the same
     * position returns without rebinding or scrolling. Otherwise every left item is unchosen and
     * only the item at position is chosen; a position with no item, such as one equal to the list
     * size, leaves none chosen. The left list then rebinds and the right list scrolls that group
     * to the top.
     */
    private void highlightPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        for (int i = 0; i < leftAdapter.getData().size(); i++) {
            leftAdapter.getItem(i).setChoose(false);
            if (position == i) {
                leftAdapter.getItem(i).setChoose(true);
            }
        }
        leftAdapter.notifyDataSetChanged();

        selectedPosition = position;
        if (rightLayoutManager != null) {
            rightLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Both are filled by showHotCourses: normalCourses for the left and right lists,
     * specialCourses (id -5) for the hot list. They stay null until the first non-empty result.
     */
    private List<Course> normalCourses;
    private List<Course> specialCourses;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView builds the views and adapters before the request, because the result handler
        // writes straight into those adapters.
        initView(savedInstanceState);
        requestCourseList();
    }

    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor();
        // Reassigns the RecyclerView fields from the layout, using the same ids as their BindView
        // annotations.
        rvProfessionChoiceLeft = findViewById(R.id.rv_profession_choice_left);
        rvProfessionChoiceRight = findViewById(R.id.rv_profession_choice_right);
        rvHot = findViewById(R.id.rv_hot);

        initLoadService(ll_loading);

        setupLists();

        requestCourseList();

        // The back arrow follows the same rule as the back key: no leaving until a default course
        // is stored.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                    showToast("请点击相关证书");
                } else {
                    finish();
                }
            }
        });

    }

    /*获取课程列表*/
    @Override
    public void showHotCourses(List<Course> data) {
        // An empty result only clears the loading state, and the adapters keep whatever they
        // already hold.
        if (StringUtils.isListEmpty(data)) {
            showSuccess();
            return;
        }
        // A group gets isHot 1 when at least one child reports isBooleanHot; the scan stops at the
        // first such child.
        for (Course course : data) {
            for (int i = 0; i < course.getChildrens().size(); i++) {
                if (course.getChildrens().get(i).isBooleanHot()) {
                    course.setIsHot(1);
                    break;
                }
            }
        }
        normalCourses = new ArrayList<>();
        specialCourses = new ArrayList<>();

        // id 为 -5 的分类放入热门列表
        for (Course course : data) {
            // For example, groups with ids -5, 12 and 30 give specialCourses [-5] and
            // normalCourses [12, 30].
            if (course.getId() == -5) {
                specialCourses.add(course);
            } else {
                normalCourses.add(course);
            }
        }
        refreshLists();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked with a toast while no default course exists, returning false without
        // finishing; otherwise the screen finishes. Every other key returns true without calling
        // super, so it is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                showToast("请点击相关证书");
                return false;
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    protected CoursePresenter createPresenter() {
        // The presenter is built with this activity as its CourseView, so its results arrive
        // through the callbacks below.
        return new CoursePresenter(this);
    }

    @Override
    public void showSaveResult(String model, int type, boolean isServerError) {
        // A server error switches the loading layer to the network error state; any other outcome
        // switches it to success.
        if (isServerError) {
            showNetworkError();
        } else {
            showSuccess();
        }
    }

    /**
     * This callback and the CourseView callbacks after it keep no state here. Each one passes this
     * activity and its arguments unchanged to the QuestionViewHelper method of the same name.
     */
    @Override
    public void showCourseNotice(String data) {
        QuestionViewHelper.showCourseNotice(this, data);
    }

    @Override
    public void showItemList(List data) {
        QuestionViewHelper.showItemList(this, data);
    }

    @Override
    public void showCourseList2(List data) {
        QuestionViewHelper.showCourseList2(this, data);
    }

    @Override
    public void showCollectError(String error, int errorType) {
        QuestionViewHelper.showCollectError(this, error, errorType);
    }

    @Override
    public void showBaseList2(BaseListBaen data) {
        QuestionViewHelper.showBaseList2(this, data);
    }

    @Override
    public void showMaterialError(String error, int errorType) {
        QuestionViewHelper.showMaterialError(this, error, errorType);
    }

    @Override
    public void showCommentError(String error, int errorType) {
        QuestionViewHelper.showCommentError(this, error, errorType);
    }

    @Override
    public void showCommentList(List data) {
        QuestionViewHelper.showCommentList(this, data);
    }

    @Override
    public void showTopicError(String error, int errorType) {
        QuestionViewHelper.showTopicError(this, error, errorType);
    }

    @Override
    public void showReviewError(String error, int errorType) {
        QuestionViewHelper.showReviewError(this, error, errorType);
    }

    @Override
    public void showReviewNotice(String data) {
        QuestionViewHelper.showReviewNotice(this, data);
    }

    @Override
    public void showLiveReviewList(List data) {
        QuestionViewHelper.showLiveReviewList(this, data);
    }

    @Override
    public void showPracticeError(String error, int errorType) {
        QuestionViewHelper.showPracticeError(this, error, errorType);
    }

    @Override
    public void showCourseError(String error, int errorType) {
        QuestionViewHelper.showCourseError(this, error, errorType);
    }

    @Override
    public void showVideoInfo(CCVideoInfo data) {
        QuestionViewHelper.showVideoInfo(this, data);
    }

    @Override
    public void showProgressError(String error, int errorType) {
        QuestionViewHelper.showProgressError(this, error, errorType);
    }

    @Override
    public void showMaterials(MaterialsBean data) {
        QuestionViewHelper.showMaterials(this, data);
    }

    @Override
    public void showDownloadNotice(String data) {
        QuestionViewHelper.showDownloadNotice(this, data);
    }

    @Override
    public void showNewsError(String error, int errorType) {
        QuestionViewHelper.showNewsError(this, error, errorType);
    }

    @Override
    public void showStudyError(String error, int errorType) {
        QuestionViewHelper.showStudyError(this, error, errorType);
    }

    @Override
    public void showSubmitError(String error, int errorType) {
        QuestionViewHelper.showSubmitError(this, error, errorType);
    }

    @Override
    public void showCourseMaterials(List data) {
        QuestionViewHelper.showCourseMaterials(this, data);
    }

    @Override
    public void showLikeError(String error, int errorType) {
        QuestionViewHelper.showLikeError(this, error, errorType);
    }

    @Override
    public void showLoadError(String error, int errorType) {
        QuestionViewHelper.showLoadError(this, error, errorType);
    }

    @Override
    public void showRecommendCourses(List data) {
        QuestionViewHelper.showRecommendCourses(this, data);
    }

    @Override
    public void showCollectedCourses(List data) {
        QuestionViewHelper.showCollectedCourses(this, data);
    }

    @Override
    public void showBuyError(String error, int errorType) {
        QuestionViewHelper.showBuyError(this, error, errorType);
    }

    @Override
    public void showFreeCourses(List data) {
        QuestionViewHelper.showFreeCourses(this, data);
    }

    @Override
    public void showSubCourseList(List data) {
        QuestionViewHelper.showSubCourseList(this, data);
    }

    @Override
    public void showTimeError(String error, int errorType) {
        QuestionViewHelper.showTimeError(this, error, errorType);
    }

    /**
     * Supplies every view id bound by annotation or looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession_choice;
    }

    @Override
    public void showSectionList(List data) {
        QuestionViewHelper.showSectionList(this, data);
    }

    @Override
    public void showSubmitResult(Object data) {
        QuestionViewHelper.showSubmitResult(this, data);
    }

    @Override
    public void showHistoryError(String error, int errorType) {
        QuestionViewHelper.showHistoryError(this, error, errorType);
    }

    @Override
    public void showOrderError(String error, int errorType) {
        QuestionViewHelper.showOrderError(this, error, errorType);
    }

    @Override
    public void showNoteError(String error, int errorType) {
        QuestionViewHelper.showNoteError(this, error, errorType);
    }

    @Override
    public void showQuizError(String error, int errorType) {
        QuestionViewHelper.showQuizError(this, error, errorType);
    }

    @Override
    public void showCourseLoadError(String error, int errorType) {
        QuestionViewHelper.showCourseLoadError(this, error, errorType);
    }

    /**
     * Forwarded to QuestionViewHelper like the others, rather than going through this activity's
     * own showToast.
     */
    @Override
    public void showToast2(String message) {
        QuestionViewHelper.showToast2(this, message);
    }

    @Override
    public void showTopics(List data) {
        QuestionViewHelper.showTopics(this, data);
    }

    @Override
    public void showCourseDetails(List data) {
        QuestionViewHelper.showCourseDetails(this, data);
    }

    @Override
    public void showPlayError(String error, int errorType) {
        QuestionViewHelper.showPlayError(this, error, errorType);
    }

    @Override
    public void showSearchCourses(List data) {
        QuestionViewHelper.showSearchCourses(this, data);
    }

    @Override
    public void showDailyPractice(List data) {
        QuestionViewHelper.showDailyPractice(this, data);
    }

    @Override
    public void showChapterList(List data) {
        QuestionViewHelper.showChapterList(this, data);
    }

    @Override
    public void showRatingError(String error, int errorType) {
        QuestionViewHelper.showRatingError(this, error, errorType);
    }

    @Override
    public void showCourse(Course data) {
        QuestionViewHelper.showCourse(this, data);
    }

    @Override
    public void showEmptyHint(String message) {
        QuestionViewHelper.showEmptyHint(this, message);
    }

    @Override
    public void showNewsList(List data) {
        QuestionViewHelper.showNewsList(this, data);
    }

    @Override
    public void showShareError(String error, int errorType) {
        QuestionViewHelper.showShareError(this, error, errorType);
    }

    @Override
    public void showUserDid(UserDidBean didIds) {
        QuestionViewHelper.showUserDid(this, didIds);
    }
}
