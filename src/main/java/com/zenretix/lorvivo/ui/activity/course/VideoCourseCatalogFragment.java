/*
 * Shows a course's video catalog as an expandable list with every group opened, and scrolls it
 * when an EventBus message asks for a recorded video. The host hands in the adapter through
 * setCatalogAdapter, and the refresh listener fires once the list view has been found, which gives
 * the host a point at which to do so.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.ui.adapter.course.MyCourseVideoAdapter;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCourseCatalogFragment extends BaseMvpFragment {
    private MyCourseVideoAdapter catalogAdapter;
    ExpandableListView catalogView;
    /**
     * Must be set before initView runs, or the first lookup of the list view notifies no one.
     */
    private RefreshUiListener refreshListener;

    @Override
    public void initView(Bundle savedInstanceState) {
        initCatalogView();
    }

    private void initCatalogView() {
        catalogView = (ExpandableListView) rootView.findViewById(R.id.phel_fg_video_course_catalog);
        if (refreshListener != null) {
            refreshListener.onRefreshUi();
        }
    }

    public void setCatalogAdapter(MyCourseVideoAdapter ladapter) {
        this.catalogAdapter = ladapter;
        if (catalogView == null) {
            initCatalogView();
        }
        if (catalogView != null) {
            catalogView.setDividerHeight(0);
            catalogView.setAdapter(catalogAdapter);
            // Right after setAdapter every group is collapsed, so the flat item count equals the
            // group count and the loop expands each group once.
            int groupcount = catalogView.getCount();
            for (int i = 0; i < groupcount; i++) {
                catalogView.expandGroup(i);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == null) {
            return;
        }
        switch (messageEvent.getEventType()) {
            case "SCROLL_TO_VIDEO_RECORD":
                Map<String, String> map = messageEvent.getEventMap();
                if (catalogAdapter != null && map != null && map.get("child") != null) {
                    // The flat position is the child index plus one: with the first group
                    // expanded, its header takes position 0, so child "2" lands on position 3.
                    catalogView.setSelection(Integer.parseInt(map.get("child")) + 1);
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
    public int getLayoutId() {
        return R.layout.fragment_video_course_catalog;
    }

    public void setRefreshUiListener(RefreshUiListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshUiListener {
        void onRefreshUi();
    }
}
