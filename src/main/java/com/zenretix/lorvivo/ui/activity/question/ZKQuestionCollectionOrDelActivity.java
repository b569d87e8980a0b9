/*
 * Shows the user's course list for the default course. The list is fetched through CoursePresenter
 * and narrowed on the client to the sub-course picked in a CourseNewPopMenu. Intent extras supply
 * the parent CourseNew, whose sub-courses fill that menu, and listType, which picks both the title
 * and the presenter call that requestData makes. requestData stops quietly when there is no
 * default course or its id fails CustomUtils.CourseIdIsOk, and shows a login prompt when there is
 * no user. Results come back in showCourses, which keeps only entries whose pid equals the chosen
 * subCourseId before handing them to showListData.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.util.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.CourseCollectionAdapter;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.base.CommonListActivity;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.ui.dialog.CourseNewPopMenu;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏、错题删除页面
 */
public class ZKQuestionCollectionOrDelActivity extends CommonListActivity<CoursePresenter> implements CourseView {
    /**
     * Static, so a value read from the Litype extra stays in place for later openings of this
     * screen that don't pass one. The title treats 0 as the collection page and anything else as
     * the fault page, while requestData treats only 2 differently.
     */
    public static int listType = 0;// 0 : 收藏页面 其他 : 错题页面

    private CourseNew course;
    private CourseNewPopMenu subjectPopup;
    private CourseCollectionAdapter adapter;
    private int courseId;
    /**
     * Zero until a subject is picked in the menu; showCourses keeps only courses whose pid matches
     * it, so before any pick only entries with pid 0 are shown.
     */
    private int subCourseId;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.question_collection_subject_name)
    TextView question_collection_subject_name;

    @Override
    protected void initListView(Bundle savedInstanceState) {
        // Extras must be read first because initViews builds the title and the subject menu from
        // listType and course.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        bindSmartRefresh(smartRefresh);
        if (listType == 0) {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.edu_collection));
        } else {
            tvTitle.setText(BaseApplication.getContext().getString(R.string.question_my_fault));
        }
        // With no course or no sub-course list the menu stays null, and a tap on the subject
        // selector does nothing.
        if (course != null && course.getSubCourses() != null) {
            subjectPopup = new CourseNewPopMenu(this, course.getSubCourses(),
                    new CourseNewPopMenu.OnCourseNewActionListener() {
                        @Override
                        public void RefreshimgState() {
                        }

                        @Override
                        public void onCourseSelected(CourseNew c) {
                            // The id is stored before requestData because showCourses filters the
                            // fresh result against it.
                            subCourseId = c.getSubCourseId();
                            question_collection_subject_name.setText("" + c.getSubCourseName());
                            requestData();
                        }
                    });
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("chaCourse")) {
                course = (CourseNew) bundle.getSerializable("chaCourse");
            }
            if (bundle.containsKey("Litype")) {
                // getSerializable returns the boxed value, which the cast unboxes to int.
                listType = (int) bundle.getSerializable("Litype");
            }
        }
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @OnClick({R.id.img_finish, R.id.question_collection_select_subject})
    public void onClick(View view) {
        if (view.getId() == R.id.img_finish) {
            finish();
        } else if (view.getId() == R.id.question_collection_select_subject) {
            if (subjectPopup != null) {
                subjectPopup.showAsDropDown(view);
            }
        }
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getListAdapter() {
        if (adapter == null) {
            // Built once with no data; later calls return the same adapter, so the layout manager
            // and adapter are attached to the RecyclerView only once.
            adapter = new CourseCollectionAdapter(null);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zk_lorvivo_collection_del;
    }

    @Override
    protected void requestData() {
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            return;
        }
        // The id is re-read from LocalDataUtils on every request, so a change of default course is
        // picked up on the next refresh.
        courseId = LocalDataUtils.getInstance().getDeftCourse().getId();
        if (!CustomUtils.CourseIdIsOk(courseId)) {
            return;
        }
        if (HaoOuBaUtils.getUserInfo() != null) {
            if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("courseId", courseId + "");
            params.put("userId", HaoOuBaUtils.getUserId() + "");
            // With no network no request is sent and the list keeps what it already shows.
            if (CustomUtils.isNetWorkConnected(this)) {
                // Only listType 2 uses loadCoursesByMajor; 0, 1 and any other value use
                // loadCourseListByCity, both with the same courseId and userId parameters.
                if (listType == 2) {
                    presenter.loadCoursesByMajor(RequestParams.build(params));
                } else {
                    presenter.loadCourseListByCity(RequestParams.build(params));
                }
            }
        } else {
            CustomUtils.showLoginPop(this, getString(R.string.person_back));
        }
    }

    @Override
    protected View getEmptyView() {
        return smartRefresh;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning child screen triggers a reload, whatever the request or result code, so
        // changes made there show up here.
        requestData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCourses(List<Course> list) {
        // Example: with subCourseId 5 and incoming pids 5, 3, 5 the result has two items; a null
        // or empty list, or one with no match, passes an empty list on so the empty view can show.
        List<Course> tempList =new ArrayList<>();
        if (!StringUtils.isListEmpty(list)){
            for (Course course : list) {
                if(null!=course&&course.getPid()==subCourseId){
                    tempList.add(course);
                }
            }
        }
        showListData(tempList);
    }

    @Override
    public void showCollectError(String msg, int code) {
        handleError(msg, code, false);
    }
}
