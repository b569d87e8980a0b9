/*
 * Shows the locally cached videos of one course and section type in an expandable list, with an
 * edit mode for picking items and deleting them. The course id, section type and title come from
 * intent extras. Cached rows are read from the DBManager, and the list is rebuilt whenever the
 * adapter is null on resume. onPause drops the adapter but keeps its edit mode, so a pause then
 * resume rebuilds the list in the same mode. Selection changes from the adapter, the select-all
 * box and the edit toggle all update the delete button label and rebind a DeleteClickListener over
 * the current selection map. The course list is also requested through the presenter when online
 * and logged in, and its result triggers another list load.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestParams;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.DownloadCourseAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.presenter.CoursePresenter2;
import com.zenretix.lorvivo.mvp.view.CourseHomeView;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCacheSectionAct extends BaseActivity<CoursePresenter2> implements ExpandableListView
      .OnGroupClickListener, ExpandableListView.OnChildClickListener, CourseHomeView {
    @BindView(R.id.rt_edit_delete)
    RTextView rt_edit_delete;
    @BindView(R.id.cache_cache_selfgmt_conview)
    LinearLayout cacheSelfgmtConview;
    @BindView(R.id.lvDown_topname)
    TextView lvDownTopname;
    @BindView(R.id.lvDown_edit)
    TextView lvDownEdit;
    @BindView(R.id.cb_item_cache_select_all)
    CheckBox cb_item_cache_select_all;
    @BindView(R.id.cache_mycourse_explist_cache)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.cache_cache_AllbtnCheck)
    TextView AllbtnDelete;
    @BindView(R.id.ll_delet)
    LinearLayout ll_delet;
    /**
     * Shared with DeleteClickListener, which opens it and runs the selection and deletion queries;
     * replaced by a new instance on each resume that rebuilds the adapter.
     */
    DBManager dbManager;
    private List<VideoCacheT> videoCaches;
    String courseId, sectionType;
    private String titleName;
    private boolean selectAll = false;
    private boolean editMode = false;
    DownloadCourseAdapter cacheAdapter;
    private List<MyCourseRsBean.VBean> courseItems;
    /**
     * Check state per section id, passed into each new adapter so checks survive the adapter being
     * rebuilt.
     */
    private HashMap<Integer, Boolean> sectionCheckStates;
    /**
     * Refreshed from the adapter's getAllVideos before edit and select-all changes, so it holds
     * every shown video, not only the checked ones.
     */
    List<VideoCacheT> selectedCaches = new ArrayList<>();
    /**
     * Selection used by select-all, keyed and valued by the section id as a string, e.g. id 42
     * gives the entry "42" -> "42".
     */
    private HashMap<String, String> selectedIds = new HashMap<>();
    private boolean canPromptLogin = true;

    /**
     * After bindDeleteClick sets its own listener on rt_edit_delete, that listener replaces this
     * binding, since a view keeps one click listener.
     */
    @OnClick({R.id.lvDown_back, R.id.rt_edit_delete})
    void Clicked(View view) {
        int v = view.getId();
        if (v == R.id.lvDown_back) {
            finish();
        } else if (v == R.id.rt_edit_delete) {
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("course_id")) {
                courseId = (String) extras.getSerializable("course_id");
            }
            if (extras.containsKey("section_type")) {
                sectionType = (String) extras.getSerializable("section_type");
            }
            if (extras.containsKey("title_name")) {
                titleName = (String) extras.getSerializable("title_name");
            }
        }
    }

    /**
     * Called after every selection change so the delete button's listener always holds the latest
     * map.
     */
    final void bindDeleteClick(final HashMap<String, String> checkedIds) {
        rt_edit_delete.setOnClickListener(new DeleteClickListener(this, checkedIds));
    }

    /**
     * Called from the confirm dialog before deletion starts, returning the button to its bare
     * label and normal color.
     */
    final void resetDeleteButton() {
        selectAll = false;
        rt_edit_delete.setText("删除");
        rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(this, R.color.cache_delete_txt));
        rt_edit_delete.setClickable(true);
    }

    /**
     * Receives per-item check changes from the adapter together with its current selection map,
     * e.g. two checked items give the label 删除(2).
     */
    DownloadCourseAdapter.ItemSelectListener selectionListener = new DownloadCourseAdapter.ItemSelectListener() {
        @Override
        public void onItemUnselected(VideoCacheT videoCaches, HashMap<String, String> SelectedDownloadSectionids) {
            /**
             *点击某个item上的选择框
             */
            if (SelectedDownloadSectionids.size() != 0) {
                // A non-empty selection after unchecking keeps the counted label and its color;
                // only an empty one reverts the color.
                rt_edit_delete.setText("删除(" + SelectedDownloadSectionids.size() + ")");
            } else {
                rt_edit_delete.setText("删除");
                rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(PersonalCacheSectionAct.this, R.color
                        .cache_delete_txt));
            }

            bindDeleteClick(SelectedDownloadSectionids);
            // Mirrors the uncheck in both the activity's map and the adapter's checked map, so a
            // rebuilt adapter shows the same state.
            sectionCheckStates.put(videoCaches.getSection_id(), false);
            cacheAdapter.getCheckedMap().put(videoCaches.getSection_id(), false);
        }

        @Override
        public void onItemSelected(VideoCacheT videoCaches, HashMap<String, String> SelectedDownloadSectionids) {
            sectionCheckStates.put(videoCaches.getSection_id(), true);
            cacheAdapter.getCheckedMap().put(videoCaches.getSection_id(), true);
            rt_edit_delete.setText("删除(" + SelectedDownloadSectionids.size() + ")");
            rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(PersonalCacheSectionAct.this, R.color
                    .edu_text_solid));
            bindDeleteClick(SelectedDownloadSectionids);
        }
    };

    /**
     * Runs only in edit mode: it rebuilds selectedIds from every shown video, checks each in the
     * adapter and hands the map to the adapter. The button is relabeled and rebound only when
     * there is at least one video.
     */
    private void selectAllItems() {
        if (cacheAdapter != null && cacheAdapter.editMode) {
            selectedIds.clear();
            for (int i = 0; i < selectedCaches.size(); i++) {
                cacheAdapter.getCheckedMap().put(selectedCaches.get(i).getSection_id(), true);
                selectedIds.put(String.valueOf(selectedCaches.get(i).getSection_id()), String.valueOf(selectedCaches.get(i).getSection_id()));
            }
            cacheAdapter.setSelectedIds(selectedIds);
            cacheAdapter.notifyDataSetChanged();
            if (selectedCaches.size() > 0) {
                rt_edit_delete.setText("删除(" + selectedCaches.size() + ")");
                rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(PersonalCacheSectionAct.this, R.color
                        .edu_text_solid));
                bindDeleteClick(selectedIds);
            }
        }
    }

    /**
     * Unchecks and removes every shown video from the selection when in edit mode; the label reset
     * below runs even outside edit mode.
     */
    private void deselectAllItems() {
        if (cacheAdapter != null && cacheAdapter.editMode) {
            for (int i = 0; i < selectedCaches.size(); i++) {
                cacheAdapter.getCheckedMap().put(selectedCaches.get(i).getSection_id(), false);
                selectedIds.remove(String.valueOf(selectedCaches.get(i).getSection_id()));
            }
            cacheAdapter.setSelectedIds(selectedIds);
            cacheAdapter.notifyDataSetChanged();

        }
        rt_edit_delete.setText("删除");
        rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(this, R.color.cache_delete_txt));
    }


    /**
     * The edit label's current text decides the direction: the editor string enters edit mode and
     * shows the delete bar, and any other text leaves it.
     */
    private void setupEditToggle() {
        lvDownEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvDownEdit.getText().toString().equals(getString(R.string.editor))) {
                    lvDownEdit.setText(getString(R.string.editor_over));
                    ll_delet.setVisibility(View.VISIBLE);
                    if (cacheAdapter != null) {
                        cacheAdapter.setEditMode(true);
                        // Entering edit mode starts with nothing checked, so each shown video is
                        // unchecked and dropped from selectedIds.
                        selectedCaches = cacheAdapter.getAllVideos();
                        selectAll = false;
                        for (int i = 0; i < selectedCaches.size(); i++) {
                            cacheAdapter.getCheckedMap().put(selectedCaches.get(i).getSection_id(), false);
                            selectedIds.remove(String.valueOf(selectedCaches.get(i).getSection_id()));
                        }
                        cacheAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Leaving edit mode hides the delete bar and resets the select-all box and
                    // delete button.
                    lvDownEdit.setText(getString(R.string.editor));
                    ll_delet.setVisibility(View.GONE);
                    if (cacheAdapter != null) {
                        selectedCaches = cacheAdapter.getAllVideos();
                        cacheAdapter.setEditMode(false);

                        rt_edit_delete.setText("删除");
                        cb_item_cache_select_all.setChecked(false);
                        rt_edit_delete.setClickable(true);
                        rt_edit_delete.setTextColorNormal(androidx.core.content.ContextCompat.getColor(PersonalCacheSectionAct.this, R.color
                                .cache_delete_txt));
                        if (cacheAdapter.editMode && cacheAdapter != null) {
                            for (int i = 0; i < selectedCaches.size(); i++) {
                                cacheAdapter.getCheckedMap().put(selectedCaches.get(i).getSection_id(), false);
                                selectedIds.remove(String.valueOf(selectedCaches.get(i).getSection_id()));
                            }
                            cacheAdapter.setSelectedIds(selectedIds);
                        }
                        cacheAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_section;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: extras must be read before the title is shown.
        setStatusBarColor();
        readIntentExtras();
        initLoadService(cacheSelfgmtConview);
        sectionCheckStates = new HashMap<Integer, Boolean>();
        lvDownTopname.setText(titleName);
        lvDownEdit.setText(getString(R.string.editor));
        ll_delet.setVisibility(View.GONE);
        // On first creation the adapter is null, so a connection is opened and the course list
        // requested; the list itself is loaded in onResume.
        if (cacheAdapter == null) {
            dbManager = new DBManager(this);
            dbManager.Open();
            requestCourseList();
        }

        setupEditToggle();
        cb_item_cache_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forcing a pause and resume drops the adapter and rebuilds it from the database,
                // keeping its edit mode, before the fresh video list is read for select-all.
                onPause();
                onResume();
                if (cacheAdapter != null) {
                    selectedCaches = cacheAdapter.getAllVideos();
                }
                if (isChecked) {
                    selectAll = true;
                    selectAllItems();
                } else {
                    selectAll = false;
                    deselectAllItems();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cacheAdapter != null) {
            // Saved so loadCacheList can restore the mode on the new adapter.
            editMode = cacheAdapter.isEditMode();
            cacheAdapter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after each pause because onPause nulls the adapter, so the list is always reloaded
        // from the database on return.
        if (cacheAdapter == null) {
            dbManager = new DBManager(this);
            dbManager.Open();
            loadCacheList();
            setupEditToggle();
        }
    }

    /**
     * Deletes the cached video file whose name is derived from the section name; a missing path or
     * a directory is left alone.
     */
    public void deleteVideoFile(VideoCacheT videoCache) {
        File file = LocalDataUtils.getVideoFile(videoCache.getSection_name());
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so groups cannot be collapsed by tapping.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child clicks are consumed and do nothing here.
        return true;
    }

    /**
     * A null or empty course id leaves the success view shown with no list. No rows leads to the
     * empty view, with the edit control and container hidden.
     */
    private void loadCacheList() {
        showSuccess();
        if (courseId == null || courseId.equals("")) {
            return;
        }
        dbManager.Open();
        videoCaches = dbManager.SelectByCourseId(courseId, sectionType);
        if (videoCaches != null && videoCaches.size() > 0) {
            // Built around the shared check-state map and the course items from the presenter,
            // which stay null if no course list has arrived yet.
            cacheAdapter = new DownloadCourseAdapter(this, selectionListener, courseId, sectionType, dbManager, sectionCheckStates,
                    courseItems);
            cacheAdapter.setEditMode(editMode);
            expandableListView.setAdapter(cacheAdapter);
            expandableListView.setDividerHeight(0);
            expandableListView.setOnChildClickListener(this);
            expandableListView.setOnGroupClickListener(this);
            // Every group counted at this point is expanded, so all sections are open on each
            // rebuild.
            int groupCount = expandableListView.getCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
            lvDownEdit.setVisibility(View.VISIBLE);
            cacheSelfgmtConview.setVisibility(View.VISIBLE);
        } else {
            showEmptyView();
            lvDownEdit.setVisibility(View.GONE);
            cacheSelfgmtConview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyCourses(List<MyCourseRsBean.VBean> courses) {
        try {
            // A null or empty result leaves the list and the stored ids untouched.
            if (courses != null && courses.size() > 0) {
                courseItems = courses;
                String ids = "";
                for (MyCourseRsBean.VBean course : courses) {
                    if (course != null && course.getItemsId() != null) {
                        // Wraps each non-null item id in bars, e.g. ids 5 and 9 give "|5||9|",
                        // stored under a key suffixed with the user's phone.
                        ids += "|" + course.getItemsId() + "|";
                    }
                }
                loadCacheList();
                LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + HaoOuBaUtils.getUserPhone(), ids);
            }
        } catch (Exception e) {
            showToast("异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showVideoHistoryError(String str, int errorType) {
        // Error type 1001 opens the login flow unless prompting is turned off. After a login, the
        // user info is refreshed and the course list requested again.
        if (errorType == 1001) {
            if (!canPromptLogin) {
                return;
            } else {
                CustomUtils.userLogin(this, new OnRefreshView() {
                    @Override
                    public void RefreshView() {
                        HaoOuBaUtils.getUserInfo();
                        requestCourseList();
                    }
                });
            }
        } else {
            showToast("异常" + str);
        }
    }

    public void requestCourseList() {
        Map map = new HashMap();
        // Nothing is requested offline or when logged out; the cached list still loads from the
        // database on resume.
        if (CustomUtils.isNetWorkConnected(PersonalCacheSectionAct.this) && HaoOuBaUtils.isLogin()) {
            map.put("userId", "" + HaoOuBaUtils.getUserId());
            presenter.loadMyCourses(RequestParams.build(map));
        }
    }

    @Override
    protected CoursePresenter2 createPresenter() {
       return new CoursePresenter2(this);
    }
}
