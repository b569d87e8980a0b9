/*
 * Centered, full-width popup for choosing one or more courses in a grid and saving the choice to
 * MMKV as a JSON list of Course. The storage key is "typeZkCourseSelectList_" plus itemId, or
 * "zkCourseSelectList_" plus the default major's id when itemId is -1. onCreate() loads the saved
 * list, marks matching courses as chosen and hands them to the adapter. The OK button saves the
 * choice, posts a "refresh_question" event and closes the popup. The back arrow and the
 * outside-dismiss path both go through confirmSelection(), which refuses to close while the
 * current choice differs from the saved one.
 */
package com.zenretix.lorvivo.ui.dialog;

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
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.course.MajorCourseAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectItemZkCourseMajorPop extends CenterPopupView {
    private Context context;



    private TextView okView;      //确认按钮
    private LinearLayout contentLayout; //内容区域
    private RecyclerView levelRecycler; //职业子等级科目列表


    private List<Course> courses = new ArrayList<>();
    private RelativeLayout headLayout;
    private ImageView backView;
    private TextView titleView;
    private List<Course> savedCourses = new ArrayList<>();

    public SelectItemZkCourseMajorPop(@NonNull Context context, int itemId) {

        super(context);
        this.context = context;
        this.itemId = itemId;
    }

    private int itemId;

    /**
     * Shared by the back arrow and dismissOrHideSoftInput(). Leaving is allowed only once the
     * current choice matches what was last saved with the OK button.
     */
    private void confirmSelection() {
        // Blocks leaving when courses exist but none is chosen; an empty or null course list skips
        // this check.
        if (!StringUtils.isListEmpty(this.courses) && StringUtils.isListEmpty(getSelectCourseList())) {
            ToastUtils.showShort("请选择一个科目");
            return;
        }
        List<Course> majors = new ArrayList<>();
        String selectStr;
        if (itemId != -1) {
            selectStr = MMKV.defaultMMKV().decodeString("typeZkCourseSelectList_" + itemId, "");
        } else {
            selectStr = MMKV.defaultMMKV().decodeString("zkCourseSelectList_" + LocalDataUtils.getInstance().getDeftMajor().getId(), "");
        }
        if (!StringUtils.isEmpty(selectStr)) {
            majors = new Gson().fromJson(selectStr, new TypeToken<List<Course>>() {
            }.getType());
        }
        if (!StringUtils.isListEmpty(majors)) {
            // Only the first saved id is compared with the first chosen id. For example, saved
            // [12] and chosen [12, 30] match and the popup closes, while saved [12] and chosen
            // [30] show the toast.
            if (!getSelectCourseList().isEmpty() && !majors.get(0).getId().equals(getSelectCourseList().get(0).getId())) {
                StringUtils.showToast("请点击确认按钮");
                return;
            }
            dismiss();
        } else if (getSelectCourseList().size() > 0) {
            StringUtils.showToast("请点击确认按钮");
        } else {
            dismiss();
        }
    }

    MajorCourseAdapter majorAdapter;
    /**
     * Created lazily and needs levelRecycler, so it may only be called after onCreate() has bound
     * the views.
     */
    private MajorCourseAdapter getMajorAdapter(){
        // Item taps toggle a course's choose flag on and off, so any number of courses can be
        // chosen at once.
        if (majorAdapter == null){
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            levelRecycler.setLayoutManager(manager);
            levelRecycler.setHasFixedSize(true);
            majorAdapter = new MajorCourseAdapter(null);
            majorAdapter.bindToRecyclerView(levelRecycler);
            majorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Course course = (Course) adapter.getData().get(position);
                    course.setChoose(!course.isChoose());
                    majorAdapter.notifyDataSetChanged();
                }
            });
        }
        return majorAdapter;
    }

    private List<Course> getSelectCourseList() {
        List<Course> courseList = new ArrayList<>();
        if (this.courses != null) {
            for (Course cou : this.courses) {
                if (cou.isChoose()) {
                    courseList.add(cou);
                }
            }
        }
        return courseList;
    }


    /**
     * Must be called before onCreate(), which reads courses once. clear() empties the list object
     * held until now before the reference is replaced, so a list passed in an earlier call is
     * emptied too.
     */
    public void setData(List<Course> data) {
        this.courses.clear();
        this.courses = data;

    }
//弹窗宽度
    @Override
    protected int getMaxWidth() {
        // Returns the full display width, so the popup spans the screen. The context must be an
        // Activity.
        Activity activity = (Activity)context;
       return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void dismissOrHideSoftInput() {
        // Dismiss requests from outside the content go through the same check as the back arrow.
        confirmSelection();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        StatusBarCompat.setStatusBarColor((Activity) context, getResources().getColor(R.color.white));
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.ll_view);
        okView = findViewById(R.id.tv_ok);
        levelRecycler = findViewById(R.id.rv_major_level);
        headLayout = findViewById(R.id.rl_head);
        backView = findViewById(R.id.iv_back);


        // Picks the same storage key that the OK button and confirmSelection() use, based on
        // whether itemId is -1.
        if (itemId != -1) {
            String selectStr = MMKV.defaultMMKV().decodeString("typeZkCourseSelectList_" + itemId);
            if (!StringUtils.isEmpty(selectStr)) {
                savedCourses = new Gson().fromJson(selectStr, new TypeToken<List<Course>>() {
                }.getType());
            }
        } else {
            String selectStr = MMKV.defaultMMKV().decodeString("zkCourseSelectList_" + LocalDataUtils.getInstance().getDeftMajor().getId());
            if (!StringUtils.isEmpty(selectStr)) {
                savedCourses = new Gson().fromJson(selectStr, new TypeToken<List<Course>>() {
                }.getType());
            }
        }

        // The header is hidden, so the back arrow inside it cannot be tapped while it stays
        // hidden.
        headLayout.setVisibility(View.GONE);
        setZkMajorData(courses);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes the popup before opening the profession choice screen.
                context.startActivity(new Intent(context, ProfessionChoiceActivity.class));
            }
        });

        okView.setVisibility(View.VISIBLE);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isListEmpty(getSelectCourseList())) {
                    StringUtils.showToast("请选择科目");
                    return;
                }
                // Saves only the courses chosen at this moment, replacing the earlier list stored
                // under that key.
                if (itemId != -1) {
                    MMKV.defaultMMKV().encode("typeZkCourseSelectList_" + itemId, new Gson().toJson(getSelectCourseList()));
                } else {
                    MMKV.defaultMMKV().encode("zkCourseSelectList_" + LocalDataUtils.getInstance().getDeftMajor().getId(), new Gson().toJson(getSelectCourseList()));
                }
                EventBus.getDefault().post(new MessageEvent("refresh_question"));
                dismiss();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }


    /**
     * 显示职业数据
     */
    private void setZkMajorData(List<Course> mMajorLevelCourseList) {
        if (!StringUtils.isListEmpty(mMajorLevelCourseList)){
            if (!StringUtils.isListEmpty(savedCourses)) {
                for (int i = 0; i < savedCourses.size(); i++) {
                    Course mCourse = savedCourses.get(i);
                    for (int j = 0; j < mMajorLevelCourseList.size(); j++) {
                        // Ids are compared with intValue(), so equal ids held in different boxed
                        // objects still match. Each saved course marks every list entry with the
                        // same id.
                        if (mCourse.getId().intValue() == mMajorLevelCourseList.get(j).getId().intValue()) {
                            mMajorLevelCourseList.get(j).setChoose(true);
                        }
                    }
                }
            }
            // With an empty or null list this line is never reached, so the adapter is never
            // created and the grid stays empty.
            getMajorAdapter().setNewData(mMajorLevelCourseList);
        }
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_major_level;
    }
}
