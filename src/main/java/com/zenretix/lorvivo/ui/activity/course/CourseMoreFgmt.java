/*
 * Shows the courses for sale under the app's current course id as a fully expanded expandable list
 * with a pinned group header, and marks them against the signed-in user's own courses. init starts
 * two presenter requests: the user's own courses, which only runs when user info is stored, and
 * the sale list through videosList and loadItemLsit. The HomePersenter answers through the
 * IHomeView callbacks, and LoadingHelper shows loading, empty and error states. The own-course
 * list is kept in mCourseList and passed to the adapter, so if it arrives after the adapter was
 * built, the sale list is requested again to rebuild it. A login event reruns init.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.persenter.HomePersenter;
import com.zenretix.lorvivo.api.view.IHomeView;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.AddCourseRsBean;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.BanXing;
import com.zenretix.lorvivo.ui.adapter.course.CourseMoreExpandableListAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.json.JsonUtils;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMoreFgmt extends BaseLazyFragment<HomePersenter> implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, IHomeView {
    @BindView(R.id.list)
    ExpandableListView listView;
    /**
     * Request parameters for the sale list, rebuilt on each loadItemLsit call.
     */
    private Map<String, String> pMap = null;

    private CourseMoreExpandableListAdapter adapter;
    /**
     * Only read in getMyCourseAndStudyProgressFail; when false, a 1001 failure no longer triggers
     * the login flow.
     */
    private boolean isFirstLoadDataFial = true;
    /**
     * The signed-in user's courses, or null until getMyCourseAndStudyProgressSuc receives a
     * non-empty list; it is handed to each new adapter.
     */
    private List mCourseList;
    private User urUser;
    @BindView(R.id.load_view)
    View load_view;
    private LoadingHelper loadingHelper;

    @Override
    public void finishCreateView(Bundle state) {
        init();
    }


    void init() {
        // Own courses are requested first so they can be ready when the adapter is built. If they
        // arrive later, getMyCourseAndStudyProgressSuc reloads the list.
        if (LocalDataUtils.getInstance().getUserInfo() != null) {
            getMyCourseList();
        }
        urUser = LocalDataUtils.getInstance().getUserInfo();
        // The helper must exist before videosList, which may immediately show an empty or error
        // state through it.
        loadingHelper = new LoadingHelper(getActivity(), load_view);
        loadingHelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                videosList();
            }
        });
        videosList();
        registerForContextMenu(listView);
    }


    public void loadItemLsit() {

        // Checked with CourseIdIsOk even though videosList already requires an id above zero. If
        // it fails, nothing is requested and the current loading state stays as it is.
        Integer Cid = CustomUtils.getCourseIdForApplication();
        boolean boo = CustomUtils.CourseIdIsOk(Cid);
        if (!boo) {
            return;
        } else {
            pMap = new HashMap<>();
            pMap.put("courseId", "" + Cid);
            pMap.put("dlId", StaticUtils.getDaiLiID());

            // With no network this returns silently; videosList is the caller that shows the
            // offline error.
            if (CustomUtils.isNetWorkConnected(getActivity())) {
                loadingHelper.showLoading();
                mPresenter.getSellCourseList(pMap);
            }
        }
    }


    @Override
    public void getSellCourseListSuc(String json) {
        // Loading is hidden before parsing, so a status other than 1, 2000 or 503 leaves the view
        // without any loading, empty or error state.
        loadingHelper.HideLoading(View.GONE);
        if (json != null && !json.equals("")) {
            try {
                AddCourseRsBean per = JsonUtils.deserialize(json, AddCourseRsBean.class);
                if ("1".equals(per.getS())) {
                    // Each success builds a new adapter, so own-course data that arrived since the
                    // last load is reflected.
                    adapter = new CourseMoreExpandableListAdapter(getActivity(), per, mCourseList);
                    listView.setAdapter(adapter);
                    listView.setDividerHeight(0);
                    listView.setOnChildClickListener(this);
                    listView.setOnGroupClickListener(this);
                    // 全部展开
                    int size = listView.getCount();
                    for (int i = 0; i < size; i++) {
                        listView.expandGroup(i);
                    }
                } else if ("2000".equals(per.getS())) {
                    loadingHelper.showEmptyData("暂无数据,选择其它课程！");
                } else if ("503".equals(per.getS())) {
                    loadingHelper.showError("服务器异常(503)");
                }
            } catch (Exception e) {
                // A parse or adapter failure, including a null getS result, becomes an error state
                // carrying the exception text.
                loadingHelper.showError("异常:" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            loadingHelper.showError("");
        }
    }

    @Override
    public void getSellCourseListFail(String message, int code) {
        loadingHelper.showError(message + "(" + code + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        if (msg.getEventType() != null) {
            String message = msg.getEventType();
            switch (message) {
                case "ISlOGIN":
                    init();
                    break;
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning true consumes child clicks, so tapping a course row has no effect here.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Consuming the click keeps every group expanded; the tap only scrolls the list to that
        // group.
        listView.setSelectedGroup(groupPosition);
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so the layout params are set explicitly to fill the width and
        // wrap the height.
        View headerView = getLayoutInflater().inflate(
                R.layout.group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int position) {
        // A position of -1 means there is no group to show, and the header is then left unchanged.
        // Otherwise the adapter must already be set, and its groups must be BanXing objects.
        if (position != -1) {
            BanXing firstVisibleGroup = (BanXing) adapter.getGroup(position);
            TextView contitle = headerView.findViewById(R.id.contitle);
            contitle.setText(firstVisibleGroup.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void videosList() {
        // The three outcomes are: no course id shows the empty state; an id with no network shows
        // an error; an id with a network loads the list.
        if (CustomUtils.getCourseIdForApplication() > 0) {
            if (CustomUtils.isNetWorkConnected(getActivity())) {
                loadItemLsit();
            } else {
                loadingHelper.showError("");
            }
        } else {
            loadingHelper.showEmptyData("暂无数据,选择其它课程！");
        }
    }

    /**
     * 获取我的课程
     */
    public void getMyCourseList() {
        Map<String, String> pMaps = new HashMap<>();
        // Requires both a connection and a stored user; otherwise the map stays empty and no
        // request is made.
        if (CustomUtils.isNetWorkConnected(getActivity()) && LocalDataUtils.getInstance().getUserInfo() != null) {
            pMaps.put("userId", LocalDataUtils.getInstance().getUserInfo().getId() + "");
            mPresenter.getMyCourseAndStudyProgress(pMaps);
        }
    }


    @Override
    public void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> mMyCourse) {
        try {
            // A null or empty result leaves mCourseList and the stored id string unchanged.
            if (mMyCourse != null && mMyCourse.size() > 0) {
                mCourseList = mMyCourse;
                String MoCourse_ids = "";
                for (MyCourseRsBean.VBean chCourse : mMyCourse) {
                    if (chCourse != null && chCourse.getItemsId() != null) {
                        // Each id is wrapped in its own pair of bars, so ids 12 and 7 give
                        // "|12||7|". A whole id can then be matched as "|12|" without also
                        // matching 112.
                        MoCourse_ids += "|" + chCourse.getItemsId() + "|";
                    }
                }
                // Stored per user, because the key ends with that user's id.
                LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserId(), MoCourse_ids);
                // When the sale list is already shown, it is reloaded so the adapter is rebuilt
                // with the new mCourseList. Otherwise the pending first load picks the list up.
                if (adapter != null) {
                    videosList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyCourseAndStudyProgressFail(String message, int code) {
        // Code 1001 runs the login flow, and its refresh callback repeats the own-course request.
        // Every other code is only shown as a toast.
        if (code == 1001) {
            if (!isFirstLoadDataFial) {
                return;
            }
            CustomUtils.userLogin(getActivity(), new OnRefreshView() {
                @Override
                public void RefreshView() {
                    LocalDataUtils.getInstance().getUserInfo();
                    getMyCourseList();
                }
            });
        } else {
            ToastUtils.showShort("服务器异常(" + code + ")");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lorvivo_course_more;
    }

}
