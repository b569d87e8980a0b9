/*
 * Shows a course item's trial videos as chapter groups in an expandable list, filtered by the
 * chosen course and material type. initView sends the item id through the presenter.
 * showCourseDetails gets the course list back, restores the course and type last saved in SPUtils
 * (or uses the first course and type 0), and passes them to showCourseVideos, which builds the
 * groups and a new adapter. A chosen video goes to the host's VideoPlayListener, and a locked
 * video opens an unlock dialog. The choice popup saves the new selection through onCourseConfirm
 * and redraws the list, and the host activity must be HomeCourseDetailsActivity.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.course.adapter.CourseVideoAdapter;
import com.zenretix.lorvivo.presenter.CoursePresenter;
import com.zenretix.lorvivo.mvp.view.CourseView;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseVideoLocalBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.ui.dialog.ChooseCoursePopup;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.MyUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.highlight.HighLight;
import com.zenretix.lorvivo.widget.highlight.interfaces.HighLightInterface;
import com.zenretix.lorvivo.widget.highlight.position.OnBottomPosCallback;
import com.zenretix.lorvivo.widget.highlight.shape.RectLightShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程试听
 */

public class HomeCourseAuditionFragment extends BaseMvpFragment<CoursePresenter> implements ChooseCoursePopup.CourseConfirmListener, CourseView {

    @BindView(R.id.elv_course_details)
    ExpandableListView elvCourseDetails;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Set only by newInstance, not from arguments. Its id is sent as itemsId, and initView shows
     * the empty view when it is null.
     */
    private Item item;
    private CourseVideoAdapter adapter;
    /**
     * Supplied by the host through setOnVideoPlayListener and called on every video selection.
     */
    private VideoPlayListener onVideoPlayListener;
    /**
     * Full course list from the latest response, handed to the choice popup and to the play
     * listener.
     */
    private List<CourseDetailsRsBean.VBean> vBeans;

    /**
     * onClose moves the pager back to page 0 only while both this and pageIndex are 0.
     */
    public int tabIndex = 0;
    public int pageIndex = 0;
    private ViewPager viewPager;
    private HighLight highLight;
    /**
     * Replaced on every buildVideoGroups call. Because the adapter is built from the last call,
     * onVideoSelected reads the same groups the adapter shows.
     */
    private CourseVideoLocalBean courseVideoBean;
    private Video video;
    CourseVideoAdapter.VideoSelectListener adapterListener = new CourseVideoAdapter.VideoSelectListener() {
        @Override
        public void onLockedClick() {
            String lockShowTitle = getActivity().getString(R.string.eg_unlock_course);
            //解锁课程
            CustomUtils.showDefaultAlertDialog(getActivity(),
                    lockShowTitle,
                    getActivity().getString(R.string.cancel),
                    getActivity().getString(R.string.Unlocked), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // A logged-in user with a dial message goes to checkDailiBtn with
                            // their dlId, other logged-in users go to the pay page, and with no
                            // user a login popup opens. The dialog is dismissed in each case.
                            User user = HaoOuBaUtils.getUserInfo();
                            if (user != null) {
                                if (user.getDialMSg() != null) {
                                    MyUtils.checkDailiBtn(getActivity(), user.getDlId());
                                } else {
                                    MyUtils.goPayH5(getActivity());
                                }
                            } else {
                                CustomUtils.showLoginPop(getActivity(), getString(R.string.main_unlock_the_course));
                            }
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }

        @Override
        public void onVideoSelected(Video video, int groupPosition, int childPosition) {
            try {
                // The video is looked up again by group and child position in courseVideoBean
                // rather than taken from the argument. An index out of range ends in the catch
                // below.
                HomeCourseAuditionFragment.this.video = courseVideoBean.getGroupBeanList().get(groupPosition).getVideos().get(childPosition);
                if (HomeCourseAuditionFragment.this.video != null) {
                    // The positions are stored on the adapter before notifyDataSetChanged, so the
                    // redraw marks the new selection.
                    adapter.selectedChildPosition = (childPosition);
                    adapter.selectedGroupPosition = (groupPosition);
                    onVideoPlayListener.play(HomeCourseAuditionFragment.this.video, adapter, vBeans);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Keeps from each chapter only the videos whose materiaProper equals that of the material type
     * at selectTypePosition, and drops chapters left empty. For example, with types [X, Y],
     * position 0, chapter A holding X and Y videos and chapter B holding only Y, the result is one
     * group A with its X video. A null or short type list matches nothing and gives an empty group
     * list. The method never returns null.
     */
    private CourseVideoLocalBean buildVideoGroups(CourseDetailsRsBean.VBean data, int selectTypePosition) {
        courseVideoBean = new CourseVideoLocalBean();
        List<CourseVideoLocalBean.GroupBean> groupBeans = new ArrayList<>();
        if (data != null) {
            if (data.getChapters() != null && data.getChapters().size() > 0) {
                for (CourseDetailsRsBean.VBean.ChaptersBean chaptersBean : data.getChapters()) {
                    CourseVideoLocalBean.GroupBean groupBean = new CourseVideoLocalBean.GroupBean();
                    List<Video> videos = new ArrayList<>();
                    List<Video> videosTemp = chaptersBean.getVideos();
                    for (Video e : videosTemp) {
                        if (data.getVideoMateriaPropers() != null && data.getVideoMateriaPropers().size() > 0 && data.getVideoMateriaPropers().size() > selectTypePosition) {
                            if (e.getMateriaProper().equals(data.getVideoMateriaPropers().get(selectTypePosition).getMateriaProper())) {
                                videos.add(e);
                            }
                        }
                    }
                    if (!videos.isEmpty()) {
                        groupBean.setChapterName(chaptersBean.getName());
                        groupBean.setVideos(videos);
                        groupBeans.add(groupBean);
                    }
                }
            }
        }

        courseVideoBean.setGroupBeanList(groupBeans);
        return courseVideoBean;
    }

    private void showHighlightGuide() {
        // The guide runs only while the stored flag reads "true". onFinish sets it to "false", so
        // it appears once.
        if (LocalDataUtils.getInstance().getIsOnly() != null && "true".equals(LocalDataUtils.getInstance().getIsOnly())) {
            // Waits one second before building the guide, and the ticks do nothing. The activity
            // is checked again at finish because the fragment may have left it by then.
            new CountDownTimer(1000, 700) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Activity mActivity = getActivity();
                    if (mActivity == null) return;
                    highLight = new HighLight(mActivity)
                            .intercept(true)
                            .anchor(mActivity.findViewById(R.id.home_coruse_details))
                            .addHighLight(R.id.ll_course_details_cut_course, R.layout.home_detail_guide, new OnBottomPosCallback(), new RectLightShape())
                            .autoRemove(false)//设置引导层不自动移除，需手动移除
                            .enableNext()
                            .setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    // Each click on the guide moves to its next step while it is
                                    // showing. The layer is not removed automatically.
                                    if (highLight.isShowing())
                                        highLight.next();
                                }
                            });
                    if (highLight != null) {
                        highLight.show();
                    }
                    LocalDataUtils.getInstance().setIsOnly("false");
                }
            }.start();
        }
    }

    private void showCoursePopup() {
        // Shows the popup only while the fragment is attached and the activity is still running.
        if (isAdded() && !getActivity().isFinishing() && getActivity() != null) {
            ChooseCoursePopup popup = new ChooseCoursePopup(getActivity(), vBeans);
            popup.setOnCourseConfirmListener(HomeCourseAuditionFragment.this);
            XPopup.setAnimationDuration(600);
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        }
    }

    @Override
    public void onCourseConfirm(CourseDetailsRsBean.VBean vBean, int selectTypePosition) {
        SPUtils.getInstance().put("COURSE_ID", vBean.getId());
        SPUtils.getInstance().put("COURSE_TYPE" + vBean.getId(), selectTypePosition);
        showCourseVideos(vBean, selectTypePosition);
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Although it is an instance method, it returns a fresh fragment whose fields are set
     * directly. Both the item and the pager must therefore survive without a bundle.
     */
    public HomeCourseAuditionFragment newInstance(Item item, ViewPager vpCourseDetails) {
        HomeCourseAuditionFragment tab1Fragment = new HomeCourseAuditionFragment();
        tab1Fragment.viewPager = vpCourseDetails;
        tab1Fragment.item = item;
        return tab1Fragment;
    }

    public void loadCourseItems() {
        // The result arrives later in showCourseDetails or showNewsError. With no network the
        // request is not sent.
        showLoadingView();
        Map<String, String> params = new HashMap<>();
        params.put("itemsId", item.getId() + "");
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            presenter.loadVideoSections(RequestParams.build(params));
        } else {
            showNoNetworkView();
        }
    }

    /**
     * 课程试听数据请求成功
     *
     * @param vBeans
     */
    @Override
    public void showCourseDetails(List<CourseDetailsRsBean.VBean> vBeans) {
        // The response can arrive after the fragment is detached, so it is ignored then.
        if (!isAdded()) return;
        showContentView();
        if (vBeans != null && vBeans.size() > 0) {
            try {
                this.vBeans = vBeans;
                // The guide only makes sense when a choice exists, meaning more than one course or
                // at least two material types on the only course.
                if (vBeans.size() != 1 || vBeans.get(0).getVideoMateriaPropers().size() >= 2) {
                    showHighlightGuide();
                }
                for (CourseDetailsRsBean.VBean dp : vBeans) {
                    // A saved course that is in the list is shown with its saved type (default 0),
                    // and the method returns before the popup. A returning user is therefore not
                    // asked again.
                    if (SPUtils.getInstance().getInt("COURSE_ID") == dp.getId()) {
                        showCourseVideos(dp, SPUtils.getInstance().getInt("COURSE_TYPE" + dp.getId(), 0));
                        return;
                    }
                }
                // Without a matching saved course, the first course and type 0 are shown. The
                // popup then follows if another course or type could be picked.
                showCourseVideos(vBeans.get(0), 0);
                //如果有两个专业 显示选择弹框
                if (vBeans.size() > 1 || (vBeans.size() > 0 && vBeans.get(0).getVideoMateriaPropers().size() > 1)) {
                    showCoursePopup();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorView();
            }
        } else {
            // An empty or null list only shows a toast, and the view stays in its content state.
            showToast(getActivity().getString(R.string.crash_toast));
        }
    }


    public void showCourseVideos(CourseDetailsRsBean.VBean vBean, int selectTypePosition) {
        try {
            showContentView();
            if (vBean == null) {
                return;
            }
            // An empty group list, for example when no video has the chosen type, shows the empty
            // view instead of the list.
            if (buildVideoGroups(vBean, selectTypePosition) == null || StringUtils.isListEmpty(buildVideoGroups(vBean, selectTypePosition).getGroupBeanList())) {
                showEmptyView();
                return;
            }
            // The cast requires the host to be HomeCourseDetailsActivity, and the header shows the
            // course name.
            HomeCourseDetailsActivity activity = (HomeCourseDetailsActivity) getActivity();
            activity.getCourseNameView().setText(StringUtils.setNoNullText(vBean.getName()));
            adapter = new CourseVideoAdapter(getActivity(), buildVideoGroups(vBean, selectTypePosition), adapterListener, false, -1);
            // Each redraw starts with the first video of the first group selected.
            adapter.selectedChildPosition = (0);
            adapter.selectedGroupPosition = (0);
            elvCourseDetails.setAdapter(adapter);
            elvCourseDetails.setDividerHeight(0);
            elvCourseDetails.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (elvCourseDetails.isGroupExpanded(groupPosition)) {
                        elvCourseDetails.collapseGroup(groupPosition);
                    } else {
                        elvCourseDetails.expandGroup(groupPosition);
                    }
                    return true;
                }
            });
            //让ExpandableListView全部展开
            int groupCount = elvCourseDetails.getCount();
            // The count is read before anything is expanded, when only group rows are visible, so
            // it equals the number of groups. Expanding does not change the loop bound.
            for (int i = 0; i < groupCount; i++) {
                elvCourseDetails.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showEmptyView();
        }
    }

    public void openCoursePopup() {
        // Lets the host open the course choice popup.
        showCoursePopup();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry from the error or no-network view sends the same request again.
        loadCourseItems();
    }

    public void reopenCoursePopup() {
        showCoursePopup();
    }

    @Override
    public void showNewsError(String msg, int code) {
        // Code 2000 is shown as the empty view. Any other code is shown as a toast such as
        // "msg(500)".
        if (code == 2000) {
            showEmptyView();
        } else {
            showToast(msg + "(" + code + ")");
        }
    }

    @Override
    public void onClose() {
        if (viewPager != null && tabIndex == 0 && pageIndex == 0) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps item across configuration changes, since it is not
        // restored from a bundle.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The pager belongs to the activity being left, so it is not kept.
        viewPager = null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.course_audition_fragment;
    }

    @Override
    public void initView(Bundle state) {
        // The loading container is set up before any show…View call below uses it.
        initLoadService(llLoading);
        if (item == null) {
            showEmptyView();
            return;
        }
        loadCourseItems();
    }

    public void setOnVideoPlayListener(VideoPlayListener onVideoPlayListener) {
        this.onVideoPlayListener = onVideoPlayListener;
    }

    /**
     * Receives the chosen video together with the adapter and course list, so the host can read
     * the current selection.
     */
    public interface VideoPlayListener {
        void play(Video video, CourseVideoAdapter adapter, List<CourseDetailsRsBean.VBean> v);
    }

}
