/*
 * A centred popup that lets the user pick one course level and remembers that pick in MMKV. A
 * non-null typeCourse selects the first mode: that course's children are split into a purchased
 * grid (isBuy == 1) and an "other" grid, and the earlier pick is restored from
 * "typeCourseSelectList". Without typeCourse, levels for the default course are fetched from
 * TikuApi into a single grid, and the earlier pick is restored from "selectList". A tap on an item
 * marks it in courseList, saves the selection as JSON under the mode's key, tells the listener,
 * posts "refresh_question" on EventBus and closes. Back and outside taps refuse to close while a
 * loaded list has nothing marked.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.course.MajorLevelAdapter;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMajorLevelPop extends CenterPopupView {
    private RelativeLayout headLayout, titleLayout;
    private LinearLayout contentLayout;
    /**
     * Set only in the mode without typeCourse; setNotZkLevelData fills nothing while it is null.
     */
    private Course defaultCourse;
    private OnChoiceListener choiceListener;
    private TextView titleView, okView;
    private RecyclerView levelRecycler, mustLevelRecycler, otherLevelRecycler;
    private ImageView backView, backView2;
    /**
     * The list whose isChoose flags make up the selection, read by getSelectCourseList and the
     * click loops. It stays null until data is loaded, and while it is null the popup can always
     * be closed.
     */
    private List<Course> courseList;
    /**
     * The earlier selection decoded from MMKV. It is used only to pre-mark items with a matching
     * id, and stays null when nothing was stored.
     */
    private List<Course> savedCourses;
    /**
     * Fixed at construction, and read by both getImplLayoutId and onCreate, so the layout and the
     * filling logic always agree on the mode.
     */
    private Course typeCourse;
    MajorLevelAdapter levelAdapter;
    private MajorLevelAdapter mustLevelAdapter;
    private MajorLevelAdapter otherLevelAdapter;
    private Context context;
    /**
     * Optional; only the item-click handlers call it, with a null check. The OK button saves
     * without calling it.
     */
    public void setmOnChoiceListener(OnChoiceListener mOnChoiceListener) {
        this.choiceListener = mOnChoiceListener;
    }

    /**
     * The context is cast to Activity in getMaxWidth and onCreate, so it must be an Activity. Pass
     * null for typeCourseId to use the default-course mode.
     */
    public SelectMajorLevelPop(@NonNull Context context, Course typeCourseId) {
        super(context);
        this.context = context;
        this.typeCourse = typeCourseId;
    }

    @Override
    protected int getImplLayoutId() {
        // The mode chosen here must match the branch taken in onCreate(), since each branch fills
        // recyclers looked up by id in this layout.
        if (typeCourse != null) {
            return R.layout.layout_pop_level_from_kc;
        } else {
            return R.layout.layout_pop_major_level;
        }

    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup span the full display width instead of the library's default maximum.
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Receives the Course that was tapped, after the selection has been saved.
     */
    public interface OnChoiceListener {
        void onChoose(Course courseBean);
    }

    @Override
    protected void dismissOrHideSoftInput() {
        // Closing is blocked only when a list was loaded and nothing in it is chosen. When no list
        // was built, for example because the id check in onCreate() skipped loading, it always
        // closes.
        if (!StringUtils.isListEmpty(courseList) && StringUtils.isListEmpty(getSelectCourseList())) {
            ToastUtils.showShort("请选择一个科目");
        } else {
            dismiss();
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Sets the hosting Activity's status bar to white while the popup is shown.
        StatusBarCompat.setStatusBarColor((Activity) context, getResources().getColor(R.color.white));
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.ll_view);
        okView = findViewById(R.id.tv_ok);
        levelRecycler = findViewById(R.id.rv_major_level);
        headLayout = findViewById(R.id.rl_head);
        titleLayout = findViewById(R.id.rl_title);
        backView = findViewById(R.id.iv_back);
        backView2 = findViewById(R.id.iv_back2);

        // These two recyclers are filled only in typeCourse mode, through getMustLevelAdapter and
        // getOtherLevelAdapter.
        mustLevelRecycler = findViewById(R.id.rv_major_level_must);
        otherLevelRecycler = findViewById(R.id.rv_major_level_other);

        if (typeCourse != null) {
            // A missing or empty value leaves savedCourses null, so no item starts out marked.
            String tC = MMKV.defaultMMKV().decodeString("typeCourseSelectList");
            if (!StringUtils.isEmpty(tC)) {
                Gson gson = new Gson();
                savedCourses = gson.fromJson(tC, new TypeToken<List<Course>>() {
                }.getType());
            }
            headLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            // If either the id or the pid equals 491, nothing is loaded, courseList stays null,
            // and every close path simply dismisses.
            if (typeCourse.getId() != 491 && typeCourse.getPid() != 491) {
                // courseList points at these same children, so the marks set by the adapters are
                // the ones getSelectCourseList finds.
                courseList = typeCourse.getChildrens();
                setNotZkCourseLevelData(courseList);
            }
        } else {
            // Default mode, whose list comes from the server later.
            defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
            String tC = MMKV.defaultMMKV().decodeString("selectList");
            if (!StringUtils.isEmpty(tC)) {
                Gson gson = new Gson();
                savedCourses = gson.fromJson(tC, new TypeToken<List<Course>>() {
                }.getType());
            }
            headLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            if (defaultCourse != null) {
                titleView.setText(defaultCourse.getName());
                // The same 491 check applies here. Loading is asynchronous, so courseList remains
                // null until onSuccess runs.
                if (defaultCourse.getId() != 491 && defaultCourse.getPid() != 491) {
                    getNotZkLevleData();
                }
            }


        }
        // Tapping the title closes the popup without the selection check and opens
        // ProfessionChoiceActivity.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, ProfessionChoiceActivity.class));

            }
        });
        // Saves whatever is marked at this moment. With nothing marked it shows a toast and stays
        // open.
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isListEmpty(getSelectCourseList())) {
                    StringUtils.showToast("请选择科目");
                } else {
                    if (typeCourse != null) {
                        // Each mode has its own key, so the two modes keep separate selections.
                        MMKV.defaultMMKV().encode("typeCourseSelectList", new Gson().toJson(getSelectCourseList()));
                    } else {
                        MMKV.defaultMMKV().encode("selectList", new Gson().toJson(getSelectCourseList()));
                    }
                    // Subscribers listening for "refresh_question" reload their data after the
                    // pick is saved.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("refresh_question"));
                    dismiss();
                }
            }
        });


        backView.setOnClickListener(view -> onBackClick(view));

        backView2.setOnClickListener(view -> onSecondBackClick(view));

    }

    /**
     * Both back arrows, one for each header layout, follow the same close rule as
     * dismissOrHideSoftInput().
     */
    private void onBackClick(View view) {
        if (!StringUtils.isListEmpty(courseList) && StringUtils.isListEmpty(getSelectCourseList())) {
            ToastUtils.showShort("请选择一个科目");
        } else {
            dismiss();
        }
    }

    private void onSecondBackClick(View view) {
        if (!StringUtils.isListEmpty(courseList) && StringUtils.isListEmpty(getSelectCourseList())) {
            ToastUtils.showShort("请选择一个科目");
        } else {
            dismiss();
        }
    }


    /**
     * Marks every loaded item whose id matches a saved course, then fills the single grid.
     * Example: saved ids [12] and loaded ids [10, 12] give item 12 shown as chosen. Saved
     * duplicates only set the same flag again. A null defaultCourse or an empty list leaves the
     * grid empty.
     */
    private void setNotZkLevelData(List<Course> courses) {
        if (defaultCourse == null || StringUtils.isListEmpty(courses)) {
            return;
        }
        if (!StringUtils.isListEmpty(savedCourses)) {
            for (int i = 0; i < savedCourses.size(); i++) {
                Course course = savedCourses.get(i);
                for (int j = 0; j < courses.size(); j++) {
                    // intValue() compares the numbers; == on two boxed Integers would compare
                    // object references.
                    if (course.getId().intValue() == courses.get(j).getId().intValue()) {
                        courses.get(j).setChoose(true);
                    }
                }
            }
        }
        getLevelAdapter().setNewData(courses);
    }

    /**
     * Marks items the same way as setNotZkLevelData, then splits them by isBuy. Example: children
     * A(isBuy 1), B(0), C(1) give A and C in the must grid and B in the other grid. Both grids
     * hold the same Course objects as courseList, so a mark made in either grid counts in
     * getSelectCourseList.
     */
    private void setNotZkCourseLevelData(List<Course> courses) {
        if (typeCourse == null || StringUtils.isListEmpty(courses)) {
            return;
        }
        if (!StringUtils.isListEmpty(savedCourses)) {
            for (int i = 0; i < savedCourses.size(); i++) {
                Course course = savedCourses.get(i);
                for (int j = 0; j < courses.size(); j++) {
                    if (course.getId().intValue() == courses.get(j).getId().intValue()) {
                        courses.get(j).setChoose(true);
                    }
                }
            }
        }
        List<Course> mustCourse = new ArrayList<>();
        List<Course> otherCourse = new ArrayList<>();
        for (int i = 0; i < courses.size(); i++) {
            Course course = courses.get(i);
            // Any isBuy value other than 1, including 0, goes to the other grid.
            if (course.getIsBuy() == 1) {
                mustCourse.add(course);
            } else {
                otherCourse.add(course);
            }
        }
        getMustLevelAdapter().setNewData(mustCourse);
        getOtherLevelAdapter().setNewData(otherCourse);
    }

    private void setZkMajorData(Course zkCourse) {
    }

    /**
     * Builds a new list on each call from the isChoose flags. It returns an empty list when
     * courseList is null.
     */
    private List<Course> getSelectCourseList() {
        List<Course> resultList = new ArrayList<>();
        if (courseList != null) {
            for (Course course : courseList) {
                if (course.isChoose()) {
                    resultList.add(course);
                }
            }
        }

        return resultList;
    }


    /**
     * Created lazily on first use. It binds a two-column grid to levelRecycler, so levelRecycler
     * must already be found in onCreate.
     */
    private MajorLevelAdapter getLevelAdapter() {
        if (levelAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            levelRecycler.setLayoutManager(manager);
            levelRecycler.setHasFixedSize(true);
            levelAdapter = new MajorLevelAdapter(null);
            levelAdapter.bindToRecyclerView(levelRecycler);
            levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The toggle is overridden by the loop below, which clears every item in
                    // courseList and marks only the one with the tapped id. Tapping a chosen item
                    // therefore leaves it chosen, which makes the choice single.
                    Course course = (Course) adapter.getData().get(position);
                    course.setChoose(!course.isChoose());
                    levelAdapter.notifyDataSetChanged();
                    // courseList must be non-null here. In this mode it is assigned before any
                    // data reaches the adapter.
                    for (Course course1 : courseList) {
                        course1.setChoose(false);
                        if (course1.getId().intValue() == course.getId().intValue()) {
                            course1.setChoose(true);
                        }
                    }
                    // The tapped item always ends up chosen when its id is in courseList, so this
                    // toast shows only when that id is missing from courseList.
                    if (StringUtils.isListEmpty(getSelectCourseList())) {
                        StringUtils.showToast("请选择科目");
                    } else {
                        if (typeCourse != null) {
                            MMKV.defaultMMKV().encode("typeCourseSelectList", new Gson().toJson(getSelectCourseList()));
                        } else {
                            MMKV.defaultMMKV().encode("selectList", new Gson().toJson(getSelectCourseList()));
                        }
                        // The listener gets the tapped object itself, not a copy from courseList.
                        if (choiceListener != null) {
                            choiceListener.onChoose(course);
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("refresh_question"));
                        dismiss();
                    }
                }
            });
        }

        return levelAdapter;
    }

    /**
     * Same click flow as getLevelAdapter. The loop covers courseList, which spans both grids, so a
     * pick here clears any mark in the other grid before the popup closes.
     */
    private MajorLevelAdapter getMustLevelAdapter() {
        if (mustLevelAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            mustLevelRecycler.setLayoutManager(manager);
            mustLevelRecycler.setHasFixedSize(true);
            mustLevelAdapter = new MajorLevelAdapter(null);
            mustLevelAdapter.bindToRecyclerView(mustLevelRecycler);
            mustLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Course course = (Course) adapter.getData().get(position);
                    course.setChoose(!course.isChoose());
                    mustLevelAdapter.notifyDataSetChanged();
                    for (Course course1 : courseList) {
                        course1.setChoose(false);
                        if (course1.getId().intValue() == course.getId().intValue()) {
                            course1.setChoose(true);
                        }
                    }
                    if (StringUtils.isListEmpty(getSelectCourseList())) {
                        StringUtils.showToast("请选择科目");
                    } else {
                        if (typeCourse != null) {
                            MMKV.defaultMMKV().encode("typeCourseSelectList", new Gson().toJson(getSelectCourseList()));
                        } else {
                            MMKV.defaultMMKV().encode("selectList", new Gson().toJson(getSelectCourseList()));
                        }
                        if (choiceListener != null) {
                            choiceListener.onChoose(course);
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("refresh_question"));
                        dismiss();
                    }
                }
            });
        }

        return mustLevelAdapter;
    }

    /**
     * Mirror of getMustLevelAdapter for items whose isBuy is not 1.
     */
    private MajorLevelAdapter getOtherLevelAdapter() {
        if (otherLevelAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            otherLevelRecycler.setLayoutManager(manager);
            otherLevelRecycler.setHasFixedSize(true);
            otherLevelAdapter = new MajorLevelAdapter(null);
            otherLevelAdapter.bindToRecyclerView(otherLevelRecycler);
            otherLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Course course = (Course) adapter.getData().get(position);
                    course.setChoose(!course.isChoose());
                    otherLevelAdapter.notifyDataSetChanged();
                    for (Course course1 : courseList) {
                        course1.setChoose(false);
                        if (course1.getId().intValue() == course.getId().intValue()) {
                            course1.setChoose(true);
                        }
                    }
                    if (StringUtils.isListEmpty(getSelectCourseList())) {
                        StringUtils.showToast("请选择科目");
                    } else {
                        if (typeCourse != null) {
                            MMKV.defaultMMKV().encode("typeCourseSelectList", new Gson().toJson(getSelectCourseList()));
                        } else {
                            MMKV.defaultMMKV().encode("selectList", new Gson().toJson(getSelectCourseList()));
                        }
                        if (choiceListener != null) {
                            choiceListener.onChoose(course);
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("refresh_question"));
                        dismiss();
                    }
                }
            });
        }

        return otherLevelAdapter;
    }

    /**
     * Requests the default course's levels. Parameters are courseId, plus account when a user is
     * logged in, plus dlId unless it is "0". RequestParams.build turns them into the string map
     * that the API call sends.
     */
    private void getNotZkLevleData() {
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("courseId", "" + LocalDataUtils.getInstance().getDeftCourse().getId());
        if (HaoOuBaUtils.getUserInfo() != null) {
            // 传入当前用户账号
            mapObj.put("account", "" +HaoOuBaUtils.getUserInfo().getAccount());

            if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
                // 传递当前所属代理id
              mapObj.put("dlId",HaoOuBaUtils.getUserInfo().getDlId());
            }
        }
        Map<String, String> mapParam = RequestParams.build(mapObj);
        RetrofitClient.createRetrofit(1).create(TikuApi.class)
                .getInitAndCustomByCourseId(mapParam)
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // dismiss() is called directly, so a failed request closes the popup even
                        // though nothing is selected.
                        SelectMajorLevelPop.this.dismiss();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    protected void onSuccess(List<Course> coursebeanList) {
                        // An empty or null result leaves courseList null, so the popup can still
                        // be closed freely.
                        if (!StringUtils.isListEmpty(coursebeanList)) {
                            // courseList is assigned before filling, so the click loops and
                            // getSelectCourseList work on the same objects the grid shows.
                            courseList = coursebeanList;
                            setNotZkLevelData(courseList);
                        }

                    }
                });
    }
}
