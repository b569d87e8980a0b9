/*
 * Expandable list adapter for the cached video sections of one course. Group rows come from
 * dbManager.SelectByCourseId(course_id, section_type), and each group's children come from
 * SelectBySubjectId with that group's subject id and section type. getGroupCount refreshes
 * videoCacheTs. getChildrenCount indexes it and stores the children in listHashMap, and getChild
 * reads from that map, so the framework's count calls must run before any child bind. vicbSelect
 * picks the row mode: in selection mode a visible checkbox tracks choices in CachIsSelected and
 * mSelectedDownloadSectionids and reports them to the listener; otherwise tapping a row plays the
 * local file in VideoPlayBlackAct.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.Constant;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.entity.course.MyCourseRsBean;
import com.zenretix.lorvivo.ui.activity.live.VideoPlayBlackAct;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheSectionAdt extends BaseExpandableListAdapter {

    /**
     * Refilled by getAllVideoCacheT with every row for course_id. getChildView searches it for the
     * row passed to the player, and getSelectedDownloadSectionids returns it.
     */
    private List<VideoCacheT> AllSectionVts = new ArrayList<>(); //所有缓存下载的信息
    /**
     * Loaded once in the constructor. Only InitSelect reads it, to seed a false entry for each
     * section id.
     */
    private List<VideoCacheT> mDownloadviewocache = new ArrayList<>(); //数据库中所有缓存信息
    /**
     * Group rows, replaced on every getGroupCount call; getGroup and getChildrenCount index into
     * the latest copy.
     */
    private List<VideoCacheT> videoCacheTs;
    private List<VideoCacheT> sectionVts;
    /**
     * Key is the group position as a string, e.g. "0" for the first group. The value is the child
     * list from the last getChildrenCount call for that group.
     */
    private HashMap<String, List<VideoCacheT>> listHashMap;
    /**
     * Key and value are both the section id as a string. This same map object, not a copy, goes to
     * the listener on every check change, and the setter can swap in a caller's map.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();
    private DBManager dbManager;
    private String course_id;
    private String section_type;
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Static, so every instance shares it. It maps section id to checked state.
     */
    private static HashMap<Integer, Boolean> CachIsSelected;  //保存选中信息
    private Activity mcontext;
    /**
     * Read only while binding, so a change made through ViewSelect shows once rows are rebound.
     */
    public boolean vicbSelect = false;
    private List<MyCourseRsBean.VBean> liveCourseBeanList;
    /**
     * Stays at 1 until the first getChild after construction or after
     * CsAdtNotifyDataSetChanged. That call reloads AllSectionVts and raises this to 2, so later
     * binds skip the query.
     */
    private int changeNum = 1;

    /**
     * mDownloadviewocache must load before InitSelect, which seeds its keys from that list. A
     * non-null CachIsSelected keeps the caller's existing checks.
     */
    public CacheSectionAdt(Activity mcontext, OnItemSelectListener mOnItemSelectListener
            , String course_id, String section_type
            , DBManager dbManager, HashMap<Integer, Boolean> CachIsSelected
            , List<MyCourseRsBean.VBean> liveCourseBeanList) {
        super();
        this.dbManager = dbManager;
        this.mcontext = mcontext;
        this.course_id = course_id;
        this.section_type = section_type;
        this.mOnItemSelectListener = mOnItemSelectListener;
        listHashMap = new HashMap<>();
        sectionVts = new ArrayList<>();
        this.liveCourseBeanList = liveCourseBeanList;
        initDownloadVideos(); //读取数据库中的缓存信息
        if (CachIsSelected == null) {
            InitSelect(); //执行这个她又清空一次
        } else {
            this.CachIsSelected = CachIsSelected; //不为空时沿用传入的选中信息
        }

    }

    /**
     * onSelected fires after the section id is added to sids, and onNoneSelect fires after it is
     * removed. In both cases CachIsSelected is not yet updated.
     */
    public interface OnItemSelectListener {
        void onSelected(VideoCacheT vt, HashMap<String, String> sids);

        void onNoneSelect(VideoCacheT vt, HashMap<String, String> sids);
    }

    /**
     * Sets the flag only. The caller must trigger a rebind for checkbox visibility and row click
     * behaviour to change.
     */
    public void ViewSelect(boolean k) {//操作改变或不改变CheckBox可见
        vicbSelect = k;
    }

    public boolean getViewSelect() {
        return vicbSelect;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return CachIsSelected;
    }

    public void setmSelectedDownloadSectionids(HashMap<String, String> mSelectedDownloadSectionids) {
        this.mSelectedDownloadSectionids = mSelectedDownloadSectionids;
    }

    /**
     * Returns the live list of all cached rows for the course. It stays empty until the first
     * child bind runs getAllVideoCacheT.
     */
    public List<VideoCacheT> getSelectedDownloadSectionids() {
        if(AllSectionVts != null){
            return AllSectionVts;
        }
        return new ArrayList<>();
    }

    /**
     * Clearing first stops repeated reloads from adding the same rows twice.
     */
    private void getAllVideoCacheT() {
        AllSectionVts.clear();
        dbManager.Open();
        List<VideoCacheT> videoCacheTList = dbManager.SelectByCourseIdAll(course_id);
        for (VideoCacheT vt : videoCacheTList) {
            AllSectionVts.add(vt);
        }
    }

    private void initDownloadVideos() {  //查找数据库，生成集合
        dbManager.Open();
        mDownloadviewocache = dbManager.SelectAll(); //数据库所有章信息
    }

    /**
     * Clears both selection stores. A map that already exists is cleared in place, so any other
     * holder of the same map sees it emptied.
     */
    private void InitSelect() {//将Ischeck属性初始化，默认全为false
        mSelectedDownloadSectionids.clear();
        if (CachIsSelected == null) {
            CachIsSelected = new HashMap<>();
        } else {
            CachIsSelected.clear();
        }
        if (mDownloadviewocache != null) {
            for (int i = 0; i < mDownloadviewocache.size(); i++) {
                //把每个章节id都存入到map中
                getIsSelected().put(mDownloadviewocache.get(i).getSection_id(), false);
            }
        }

    }


    @Override
    public int getGroupCount() {
        // Queries the database on every call, so group data tracks the database as of the latest
        // count.
        dbManager.Open();
        videoCacheTs = dbManager.SelectByCourseId(course_id,section_type);
        return videoCacheTs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Depends on videoCacheTs from the latest getGroupCount. If the query returns null the
        // count is 0, but null is still stored in listHashMap.
        dbManager.Open();
        sectionVts = dbManager.SelectBySubjectId(String.valueOf(videoCacheTs.get(groupPosition).getSubject_id()), videoCacheTs.get(groupPosition).getSection_type());
        listHashMap.put(String.valueOf(groupPosition), sectionVts);
        return sectionVts != null ? sectionVts.size() : 0;
    }

    /**
     * Builds a flat list of the children of every group by querying again, not from listHashMap.
     * It is empty before the first getGroupCount.
     */
    public List<VideoCacheT> getSectionVts() {
        List<VideoCacheT> list = new ArrayList<>();
        if(videoCacheTs != null && videoCacheTs.size() > 0) {
            for(int i = 0 ; i < videoCacheTs.size(); i++){
                list.addAll(dbManager.SelectBySubjectId(String.valueOf(videoCacheTs.get(i).getSubject_id()), videoCacheTs.get(i).getSection_type()));
            }
        }
        return list;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return videoCacheTs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        VideoCacheT videoCacheT;
        // While no getChildrenCount has run, a blank VideoCacheT is returned instead of a lookup.
        if(listHashMap.size() > 0) {
            videoCacheT = listHashMap.get(String.valueOf(groupPosition)).get(childPosition);
        }else{
            videoCacheT = new VideoCacheT();
        }
        // Reload hook: it runs only on the first child bind while changeNum is 1.
        if(changeNum == 1) {
            changeNum += 1;
            getAllVideoCacheT();
        }
        return videoCacheT;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, as getGroupId and getChildId return them.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        VideoCacheT videoCacheT = (VideoCacheT) getGroup(groupPosition);
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group, parent, false);
            groupHolder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.course_group_contitle.setText(CustomUtils.DataForString(videoCacheT.getSubject_name()));
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        // The first child bind may reload AllSectionVts inside getChild, which must happen before
        // the lookup loop below reads it.
        final VideoCacheT videoCacheT = (VideoCacheT) getChild(groupPosition, childPosition);
        VideoCacheT vt_tx = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.course_group_childent, parent, false);
            childHolder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_videosl = (ImageView) convertView.findViewById(R.id.course_item_videosl);
            childHolder.course_item_isvideosl = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            childHolder.course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            childHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cache_cbSelect);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.course_item_videostxt.setText(CustomUtils.DataForString(videoCacheT.getSection_name()));
        if (!vicbSelect) {
            childHolder.cbSelect.setVisibility(View.GONE);
        } else {
            childHolder.cbSelect.setVisibility(View.VISIBLE);
        }
        //先移除监听，避免复用时setChecked触发回调
        childHolder.cbSelect.setOnCheckedChangeListener(null);
        // A section with no entry counts as unchecked, e.g. one cached after InitSelect ran.
        boolean isSelect = getIsSelected().get(videoCacheT.getSection_id()) != null ? getIsSelected().get(videoCacheT.getSection_id()) : false;
        childHolder.cbSelect.setChecked(isSelect);
        childHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-reads the child for the captured positions when the check actually changes.
                VideoCacheT vt = (VideoCacheT) CacheSectionAdt.this.getChild(groupPosition, childPosition);
                if (isChecked) {
                    mSelectedDownloadSectionids.put(String.valueOf(vt.getSection_id()), String.valueOf(vt.getSection_id()));
                    mOnItemSelectListener.onSelected(vt, mSelectedDownloadSectionids);
                    getIsSelected().put(vt.getSection_id(), true);
                } else {
                    mSelectedDownloadSectionids.remove(String.valueOf(vt.getSection_id()));
                    mOnItemSelectListener.onNoneSelect(vt, mSelectedDownloadSectionids);
                    getIsSelected().put(vt.getSection_id(), false);
                }
            }
        });
        // Matches on the int value of the section id, so Integer identity does not matter. If
        // nothing matches, vt_tx stays null and a row tap in play mode does nothing.
        for (int i = 0; i < AllSectionVts.size(); i++) {
            VideoCacheT vt_t = AllSectionVts.get(i);
            if (vt_t.getSection_id().intValue() == videoCacheT.getSection_id().intValue()) {
                vt_tx = vt_t;
                break;
            }
        }

        // The row's click listener is replaced on every bind according to the current mode.
        setBackgroundOnClickListener(childHolder.cbSelect, convertView, videoCacheT, vt_tx);
        return convertView;
    }



    /**
     * Looks for the section name plus ".mp4" in VIDEO_STORAGE_PATH, then in
     * VIDEO_STORAGE_PATH_TWO, and shows a toast if neither exists. On API 24+ it builds a
     * FileProvider content URI with authority package name + ".provider".
     */
    private void PlayDownVideo(VideoCacheT videoCacheT,VideoCacheT vt){
        LocalDataUtils.getVideoFile(videoCacheT.getSection_name());
        File file = new File(Constant.VIDEO_STORAGE_PATH,videoCacheT.getSection_name()+".mp4");
        if(!file.exists()){
            file = new File(Constant.VIDEO_STORAGE_PATH_TWO,videoCacheT.getSection_name()+".mp4");
        }
        if (mcontext == null || !file.exists()) {
            StringUtils.showToast(mcontext.getString(R.string.cache_down_file_delete));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String filePath = String.valueOf(FileProvider.getUriForFile(mcontext, mcontext.getApplicationContext().getPackageName() + ".provider", file));
            // Cuts the URI string after its last slash and appends the raw file name. A name like
            // "Lesson 1" ends the URL as "Lesson 1.mp4", not in URI-encoded form.
            int indexSum = filePath.lastIndexOf("/") + 1;
            filePath = filePath.substring(0, indexSum) +  videoCacheT.getSection_name()+".mp4";
            mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                    .putExtra("sectionid", String.valueOf(videoCacheT.getSection_id()))
                    .putExtra("Videotitle", videoCacheT.getSection_name())
                    .putExtra("Videoid", "")
                    .putExtra("VideoUrl", filePath)
                    .putExtra("IFLocalFile", true)
                    .putExtra("VideoCacheT", vt)
                    .putExtra("cacheAdtList", (Serializable) liveCourseBeanList));
        } else {
            mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                    .putExtra("sectionid", String.valueOf(videoCacheT.getSection_id()))
                    .putExtra("Videotitle", videoCacheT.getSection_name())
                    .putExtra("Videoid", "")
                    .putExtra("VideoUrl", "file://" + videoCacheT.getSection_down_over_url())
                    .putExtra("IFLocalFile", true)
                    .putExtra("VideoCacheT", vt)
                    .putExtra("cacheAdtList", (Serializable) liveCourseBeanList));
        }
    }


    private void setBackgroundOnClickListener(CheckBox cbSelect, View convertView, VideoCacheT videoCacheT, VideoCacheT vt_tx) {
        if (vicbSelect) {
            ChxSelect(convertView, cbSelect);  //点击条目切换选中状态
        } else {
            DownSelect(convertView, videoCacheT,vt_tx);
        }
    }

    /**
     * Plays only when a matching AllSectionVts row was found for this section.
     */
    private void DownSelect(View convertView,final VideoCacheT videoCacheT,final VideoCacheT vt) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vt != null) {
                    PlayDownVideo(videoCacheT,vt);
                }
            }
        });
    }

    /**
     * Toggling the checkbox fires the listener set in getChildView, so row taps and checkbox taps
     * share one selection path.
     */
    private void ChxSelect(View lnlyDownloadItem, final CheckBox cbSelect) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbSelect.isChecked()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
        });
    }

    /**
     * Resetting changeNum makes the next child bind reload AllSectionVts before rows are redrawn.
     */
    public void CsAdtNotifyDataSetChanged() {
        changeNum = 1;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        TextView course_group_contitle;
    }

    /**
     * Cached view lookups, stored in the row's tag so recycled rows skip findViewById.
     */
    private class ChildHolder {
        TextView course_item_videostxt;
        TextView course_item_rtxt;
        ImageView course_item_videosimg;
        ImageView course_item_videosl;
        ImageView course_item_isvideosl;
        CheckBox cbSelect;
    }

}
