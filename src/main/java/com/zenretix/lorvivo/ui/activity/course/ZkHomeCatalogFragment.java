/*
 * Shows a course's chapter-and-video catalog as an expandable list and opens a player for a tapped
 * video. Once an item is known and the fragment is visible, the presenter fetches the catalog for
 * the item's id. The success callback picks the course saved by an earlier choice, or else the
 * first one, and onLoad fills the list with its chapters filtered by the chosen material type. A
 * popup lets the user pick another course and type, which is saved and loaded the same way, while
 * a LoadingHelper shows errors and re-requests the catalog on retry.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.course.CourseDetailsRsBean;
import com.zenretix.lorvivo.entity.course.CourseVideoLocalBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.ui.activity.live.VideoPlayBlackAct;
import com.zenretix.lorvivo.ui.adapter.course.CourseDetailsCatalogAdapter;
import com.zenretix.lorvivo.ui.dialog.ChooseCoursePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.group.NestedExpandaleListView;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkHomeCatalogFragment extends BaseLazyFragment<CoursePersenter> implements ChooseCoursePopup.CourseConfirmListener, ICourseView {

    /**
     * Guards a single catalog request: setItem and lazyLoad both clear it after their first load,
     * so whichever of them runs first with an item does the fetch.
     */
    public boolean isFirstLoad = true;
    CourseDetailsCatalogAdapter.OnItemVideoClickListener chlick = new CourseDetailsCatalogAdapter.OnItemVideoClickListener() {
        /** 章节播放错误 */
        @Override
        public void onPlayFail() {
            CustomUtils.showBuyCourseDialog(getActivity(), item, -1);
        }

        /** 章节正常播放 */
        @Override
        public void onPlaySuccess(Video video, int selgroupPosition, int selchildpotions) {
            // The positions index the filtered groups built by changeData, so an out-of-range pair
            // or a video without a URL ends in the catch and a toast instead of a crash.
            try {
                if (videoLocalBean != null) {
                    selvido = videoLocalBean.getGroupBeanList().get(selgroupPosition).getVideos().get(selchildpotions);
                }
                // If videoLocalBean is null, selvido keeps the last video picked.
                if (selvido != null) {
                    cadapter.selchildpotions = selchildpotions;
                    cadapter.selgroupPosition = selgroupPosition;
                    cadapter.notifyDataSetChanged(); // 刷新选中状态
                    startActivity(new Intent(getActivity(), VideoPlayBlackAct.class)
                            .putExtra("sectionid", String.valueOf(selvido.getId()))
                            .putExtra("Videotitle", selvido.getVideoTitle())
                            .putExtra("VideoUrl", selvido.getVideoUrl().replace("tk", "s1.v")));
                }
            } catch (Exception e) {
                ToastUtils.showShort("出错了！请稍后尝试");
                e.printStackTrace();
            }

        }
    };
    @BindView(R.id.ll_zk_home_catalog_cut)
    LinearLayout llZkHomeCatalogCut;
    @BindView(R.id.tv_zk_home_catalog_course_name)
    TextView tvZkHomeCatalogCourseName;
    @BindView(R.id.rtv_zk_home_catalog_cut_course)
    RTextView rtvZkHomeCatalogCutCourse;
    @BindView(R.id.elv_zk_home_catalog)
    NestedExpandaleListView elvZkHomeCatalog;
    @BindView(R.id.load_view)
    View load_view;
    private Item item;
    private LoadingHelper lohelper;
    private CourseVideoLocalBean videoLocalBean;
    private CourseDetailsCatalogAdapter cadapter;
    private List<CourseDetailsRsBean.VBean> courseDetailsRsBean;
    private ViewPagerForScrollView viewPager;
    private CourseDetailsRsBean.VBean nowBean;
    private Video selvido;
    /**
     * Needed for the system to recreate the fragment; in that case viewPager and item stay null
     * and nothing loads until setItem is called.
     */
    public ZkHomeCatalogFragment() {
    }
    @SuppressLint("ValidFragment")
    public ZkHomeCatalogFragment(ViewPagerForScrollView viewPager, Item item) {
        this.viewPager = viewPager;
        this.item = item;
    }
    /**
     * Loads at once only if the fragment is already visible and has not loaded yet; otherwise
     * lazyLoad does it later, once item is non-null.
     */
    public void setItem(Item item) {
        this.item = item;
        if (isFirstLoad && isVisible) {
            initView();
            isFirstLoad = false;
        }
    }
    public void getCourseCatalog() {
        if (item == null || item.getId() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("itemsId", item.getId() + "");
        // Offline, no request is made and the error view is shown, whose retry runs this method
        // again.
        if (CustomUtils.isNetWorkConnected(getActivity())) {
            mPresenter.getVideosAndMateriaProperByItemsIdNoLogin(map);
        } else {
            lohelper.showError(getActivity().getResources().getString(R.string.main_retry));
        }
    }
    @Override
    public void getVideosAndMateriaProperByItemsIdNoLoginFail(String msg, int errcode) {
        // Skips UI work once the fragment is detached, when getActivity() would no longer return a
        // host.
        if (isAdded()) {
            ToastUtils.showShort(msg + "(" + errcode + ")");
            lohelper.showError(getActivity().getResources().getString(R.string.main_retry));
        }
    }
    @Override
    public void getVideosAndMateriaProperByItemsIdNoLoginSuc(List<CourseDetailsRsBean.VBean> coursecatalog) {
        lohelper.HideLoading(View.GONE);
        // An empty or null result only hides the loading view and shows a toast; the list keeps
        // its previous contents.
        if (StringUtils.isListEmpty(coursecatalog)) {
            showToast("数据集为空");
            return;
        }
        try {
            this.courseDetailsRsBean = coursecatalog;
            if (courseDetailsRsBean.size() == 1) {
                llZkHomeCatalogCut.setVisibility(View.GONE);
            } else {
                llZkHomeCatalogCut.setVisibility(View.VISIBLE);
            }
            // The course whose id matches the saved COURSE_ID is loaded with its saved type index;
            // for example COURSE_ID 12 with COURSE_TYPE12 set to 1 loads course 12 with its second
            // material type. With no match, the first course is loaded with type 0.
            for (CourseDetailsRsBean.VBean bean : courseDetailsRsBean) {
                if (SPUtils.getInstance().getInt("COURSE_ID") == bean.getId()) { // 已选课程
                    int abstype = SPUtils.getInstance().getInt("COURSE_TYPE" + bean.getId(), 0);
                    onLoad(bean, abstype);
                    return;
                }
            }
            onLoad(courseDetailsRsBean.get(0), 0);
        } catch (Exception e) {
            e.printStackTrace();
            lohelper.showError("异常" + e.getMessage());
        }


    }
    /**
     * abstype indexes the course's material types, and only videos whose material matches that
     * entry are kept, chapter by chapter. Empty chapters are dropped, so chapters A (types X and
     * Y) and B (only Y) filtered by X give the single group A. The result is also stored in
     * videoLocalBean for onPlaySuccess.
     */
    private CourseVideoLocalBean changeData(CourseDetailsRsBean.VBean bean, int abstype) {
        videoLocalBean = new CourseVideoLocalBean();
        List<CourseVideoLocalBean.GroupBean> groupList = new ArrayList<>();
        for (CourseDetailsRsBean.VBean.ChaptersBean chaptersBean : bean.getChapters()) {
            CourseVideoLocalBean.GroupBean groupbean = new CourseVideoLocalBean.GroupBean();
            List<Video> list = new ArrayList<>();
            for (Video video : chaptersBean.getVideos()) {
                if (video.getMateriaProper().equals(bean.getVideoMateriaPropers().get(abstype).getMateriaProper())) { // 不同科目分类
                    list.add(video);
                }
            }
            if (list.isEmpty()) {
                continue;
            }
            groupbean.setChapterName(chaptersBean.getName());
            groupbean.setVideos(list);
            groupList.add(groupbean);

        }
        videoLocalBean.setGroupBeanList(groupList);
        return videoLocalBean;
    }

    public void onLoad(CourseDetailsRsBean.VBean bean, int abstype) {
        if (bean == null) {
            return;
        }
        nowBean = bean;
        tvZkHomeCatalogCourseName.setText(StringUtils.setNoNullText(bean.getName()));
        // Each load replaces the adapter and resets the selection to the first video of the first
        // group.
        cadapter = new CourseDetailsCatalogAdapter(getActivity(), changeData(bean, abstype), chlick, false, -1);
        cadapter.selchildpotions = 0;
        cadapter.selgroupPosition = 0;
        elvZkHomeCatalog.setAdapter(cadapter);
        elvZkHomeCatalog.setDividerHeight(0);
        // Right after setAdapter all groups are collapsed, so the count equals the number of
        // groups and every group gets expanded.
        int count = elvZkHomeCatalog.getCount();
        for (int i = 0; i < count; i++) {
            elvZkHomeCatalog.expandGroup(i);
        }
        lohelper.HideLoading(View.GONE);
    }


    @Override
    public void finishCreateView(Bundle state) {
        // The helper must exist before any catalog request, because both callbacks and the offline
        // path use it.
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                getCourseCatalog();
            }
        });
        if (viewPager != null) {
            viewPager.setObjectForPosition(parentView, 1);
        }
    }


    @Override
    protected void lazyLoad() {
        // Loads only on the first call and only after an item has been set; a later setItem covers
        // the case where the item arrives after this.
        if (isFirstLoad && item != null) {
            initView();
            isFirstLoad = false;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home_catalog;
    }


    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void initView() {
        getCourseCatalog();
    }

    @OnClick(R.id.rtv_zk_home_catalog_cut_course)
    public void onViewClicked() {
        showXPopupChooseCourse();
    }

    private void showXPopupChooseCourse() {
        if (!isAdded() || getActivity().isFinishing() || getActivity() == null) {
            return;
        }
        ChooseCoursePopup bowlPopup = new ChooseCoursePopup(getActivity(), courseDetailsRsBean);
        bowlPopup.setOnCourseConfirmListener(this);
        XPopup.setAnimationDuration(600);
        new XPopup.Builder(getActivity()).asCustom(bowlPopup).show();
    }

    @Override
    public void onCourseConfirm(CourseDetailsRsBean.VBean bean, int abstype) {
        // The choice is saved under COURSE_ID and a per-course COURSE_TYPE key, so the next
        // catalog load restores the same course and type.
        SPUtils.getInstance().put("COURSE_ID", bean.getId());
        SPUtils.getInstance().put("COURSE_TYPE" + bean.getId(), abstype);
        onLoad(bean, abstype);
    }

    @Override
    public void onClose() {

    }
}
