/*
 * Shows the chapter list of one subject inside the question-bank pager. The subject arrives as a
 * CourseNew under "chaCourse" in the arguments, read in onCreate. loadSubCourses builds the list
 * adapter straight from its sub-courses without any request, since createPresenter returns no
 * presenter. refreshCourse reloads the stored default course. The collection, history and
 * wrong-answer buttons need that course, and a logged-in user, before they open anything.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.QuestionChapterAdapter;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.MyListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZkQuestionChildFragment extends BaseMvpFragment {

    private final static String TAG = "ZkQuestionChildFragment";
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.question_child_my_listview)
    MyListView question_child_my_listview;
    /**
     * Stored default course; null until lazyLoad or an UPDATE_LOCATION event fills it, and while
     * null the three buttons do nothing.
     */
    private Course defaultCourse;
    /**
     * The subject this page shows, taken from the arguments; it supplies the list rows and is
     * passed on to each opened activity.
     */
    private CourseNew course;
    private List<CourseNew> subCourses;

    /**
     * 刷新
     */
    private void refreshCourse() {
        defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
        loadSubCourses();
    }

    /**
     * On the main thread, UPDATE_LOCATION rereads the default course and rebuilds the list, while
     * ISlOGIN only rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "UPDATE_LOCATION":
                    refreshCourse();
                    break;
                case "ISlOGIN":
                    loadSubCourses();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadSubCourses();
    }

    @OnClick({R.id.question_child_collection, R.id.question_child_history,
            R.id.question_child_wrong})
    public void onClicked(View view) {
        // Without login, every button shows the login popup instead and nothing else happens.
        if (!HaoOuBaUtils.isLogin()) {
            CustomUtils.showLoginPop(getActivity(), getString(R.string.person_course));
            return;
        }
        switch (view.getId()) {
            case R.id.question_child_collection:
                if (defaultCourse != null) {
                    Intent intent = new Intent(getActivity(), ZKQuestionCollectionOrDelActivity.class);
                    intent.putExtra("CourseId", defaultCourse.getId());
                    intent.putExtra("chaCourse", course);
                    // The collection and wrong-answer buttons open the same activity and differ
                    // only in the Litype extra, 0 here and 2 below.
                    intent.putExtra("Litype", 0);
                    startActivity(intent);
                }
                break;
            case R.id.question_child_history:
                if (defaultCourse != null) {
                    Intent intent = new Intent(getActivity(), ZKQuestionRecordActivity.class);
                    // History passes this subject's own id as SubId rather than the default course
                    // id.
                    intent.putExtra("SubId", course.getId());
                    intent.putExtra("Dotypeid", 3);
                    intent.putExtra("chaCourse", course);
                    startActivity(intent);
                }
                break;
            case R.id.question_child_wrong:
                if (defaultCourse != null) {
                    Intent intent = new Intent(getActivity(), ZKQuestionCollectionOrDelActivity.class);
                    intent.putExtra("CourseId", defaultCourse.getId());
                    intent.putExtra("chaCourse", course);
                    intent.putExtra("Litype", 2);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course = (CourseNew) getArguments().getSerializable("chaCourse");
    }

    @Override
    public void initView(Bundle state) {
        initLoadService(ll_loading);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refreshCourse();
    }

    /**
     * 加载题库子列表
     */
    public void loadSubCourses() {
        // Shows the success state first and switches to the empty state when the subject has no
        // sub-courses, so a null or empty list ends in the empty view.
        showSuccessView();
        subCourses = course.getSubCourses();
        if (subCourses == null || subCourses.size() == 0) {
            showEmptyView();
            return;
        } else {
            // A new adapter is built on each call from the current sub-courses. The list is looked
            // up through rootView, and the bound field with the same id is made visible.
            QuestionChapterAdapter mAdapters = new QuestionChapterAdapter(getActivity(), subCourses, null, course);
            MyListView myListView = rootView.findViewById(R.id.question_child_my_listview);
            myListView.setAdapter(mAdapters);
            if (question_child_my_listview != null) {
                question_child_my_listview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgmt_question_child;
    }


}
