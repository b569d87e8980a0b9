/*
 * Shows a question bank inside one container, chosen by the ids passed in the launching intent.
 * initData reads and checks those extras in initParams, then requestQuestionBank either shows the
 * ZK fragment at once for course id 491 or asks CoursePresenter for the logged-in user's course
 * list. When the list arrives, showCollectedCourses wraps it in a Course and shows the general
 * question-bank fragment. initParams must run before requestQuestionBank because both read
 * fromCourseId and itemsId. A bad or missing id closes the activity with a toast.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyTypeCourseQuestionBankAct extends BaseActivity<CoursePresenter> implements CourseView {

    /**
     * The container whose content showQuestionFragment replaces with the chosen fragment.
     */
    @BindView(R.id.fl_contair)
    FrameLayout fl_contair;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    FragmentManager fragmentManager;
    /**
     * Begun once in initData and only committed later in showQuestionFragment.
     */
    FragmentTransaction fragmentTransaction;
    List<Course> courses;
    /**
     * Null until showCollectedCourses builds it from fromCourseId and the loaded children, and
     * read only on the non-491 path.
     */
    private Course course;
    boolean firstLoad = true;
    /**
     * Comma-joined course ids taken from itemConfig by initParams, and left empty for course id
     * 491.
     */
    String courseIds;

    @OnClick({R.id.main_top_back})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        main_top_title.setText("题库");
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        initParams();
        requestQuestionBank();
    }

    /**
     * -1 means the extra was absent, and both requestQuestionBank and showQuestionFragment return
     * early on it.
     */
    int fromCourseId = -1;
    int itemsId;
    String itemConfig;

    private void initParams() {
        fromCourseId = getIntent().getIntExtra("fromCourseId", -1);
        itemConfig = getIntent().getStringExtra("itemConfig");
        itemsId = getIntent().getIntExtra("itemsId", -1);
        courseIds = "";
        // If CourseIdIsOk rejects the id, the else branch shows a toast and closes the screen.
        if (CustomUtils.CourseIdIsOk(fromCourseId)) {
            if (fromCourseId == 491) {
                // Course id 491 needs only itemsId, and itemConfig is not read on this path.
                if (itemsId == -1) {
                    showToast("课程id错误");
                    finish();
                    return;
                }

            } else {
                if (StringUtils.isEmpty(itemConfig)) {
                    showToast("该课程暂未配置题库信息");
                    finish();
                    return;
                }
                // Both '|' and ';' split entries, and the text before each entry's first comma is
                // a course id. For example, "12,a|34,b;" gives the entries "12,a", "34,b" and "",
                // so the builder holds "12,34,".
                itemConfig = itemConfig.replace("|", ";");
                String[] itemConfigs = itemConfig.split(";");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < itemConfigs.length; i++) {
                    String choType = itemConfigs[i];
                    if (!StringUtils.isEmpty(choType)) {
                        String courseId = choType.split(",")[0];
                        stringBuilder.append(courseId);
                        stringBuilder.append(",");
                    }
                }

                // Drops the comma left after the last id, so "12,34," becomes "12,34".
                courseIds = stringBuilder.substring(0, stringBuilder.length() - 1);
            }

        } else {
            showToast("证书错误");
            finish();
        }
    }

    /**
     * Builds the fragment for the current id and swaps it into fl_contair, using the transaction
     * opened in initData.
     */
    private void showQuestionFragment() {

        if (fromCourseId == -1) {
            showToast("证书错误");
            return;
        }
        BaseMvpFragment baseMvpFragment;
        // The ZK fragment needs only itemsId. Every other course needs the list loaded in
        // showCollectedCourses.
        if (fromCourseId == 491) {
            baseMvpFragment = TypeCourseZkQuestionBankFragment.newInstance(itemsId);
        } else {
            baseMvpFragment = TypeCourseQuestionBankFragment.newInstance(course);   //题库
        }
        fragmentTransaction.replace(R.id.fl_contair, baseMvpFragment);
        // Commits synchronously and, unlike commit(), does not throw if the activity state has
        // already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
        fragmentTransaction.show(baseMvpFragment);
        // Marks the new fragment as visible to the user so that its visibility-driven loading can
        // start.
        if (baseMvpFragment instanceof TypeCourseZkQuestionBankFragment) {
            ((TypeCourseZkQuestionBankFragment) baseMvpFragment).setUserVisibleHint(true);
        } else if (baseMvpFragment instanceof TypeCourseQuestionBankFragment) {
            ((TypeCourseQuestionBankFragment) baseMvpFragment).setUserVisibleHint(true);
        }

    }

    /**
     * Does nothing for guests or a missing id, and otherwise requests the course list whose result
     * comes back through showCollectedCourses.
     */
    private void requestQuestionBank() {

        if (HaoOuBaUtils.isLogin()) {
            if (fromCourseId == -1) {
                return;
            }
            if (fromCourseId == 491) {
                showQuestionFragment();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("courseId", fromCourseId + "");
                map.put("account", HaoOuBaUtils.getUserInfo().getAccount() + "");
                // The dlId parameter is sent only when the stored value is not "0".
                if (!HaoOuBaUtils.getUserInfo().getDlId().equals("0")) {
                    map.put("dlId", HaoOuBaUtils.getUserInfo().getDlId());
                }
                presenter.loadCourseList(RequestParams.build(map));
            }


        }
    }

    @Override
    public void showCollectedCourses(List<Course> courses) {
        if (!StringUtils.isListEmpty(courses)) {

            course = new Course(fromCourseId);
            // Clears any children the new Course starts with before setChildrens attaches the
            // loaded list.
            course.getChildrens().clear();
            course.setChildrens(courses);
            showQuestionFragment();

        } else {
            showToast("无层次数据");
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_question_bank;
    }


    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void showSaveResult(String msg, int code, boolean isNetWorkErerr) {
        finish();
    }
}
