/*
 * Shows the cached videos of one course as an expandable list, with subjects as groups and
 * sections as children, reading both from the database every time the list asks for counts.
 * getGroupCount refreshes the group list. getChildrenCount then queries each group's children and
 * caches them under the group's position, which getChild and getChildView read back. A child click
 * either plays the locally stored file or, in edit mode, toggles its checkbox. The checkbox
 * listener is the single place that updates checkedMap and selectedIds and notifies the
 * ItemSelectListener. courseVideos is loaded lazily on the first child fetch after construction or
 * after reload().
 */
package com.zenretix.lorvivo.adapter;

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
import com.zenretix.lorvivo.base.AppConstants;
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

public class DownloadCourseAdapter extends BaseExpandableListAdapter {

    /**
     * Read only when a child view is bound, so a change through setEditMode shows only after the
     * list rebinds, for example through reload().
     */
    public boolean editMode = false;
    private Activity activity;
    private DBManager dbManager;
    /**
     * Keys are group positions as decimal strings, such as "0" or "1". getChildrenCount fills them
     * and getChild reads them.
     */
    private HashMap<String, List<VideoCacheT>> childrenByGroup;
    private List<VideoCacheT> currentChildren;
    private String courseId;
    private String sectionType;
    private DownloadCourseAdapter.ItemSelectListener listener;
    private List<VideoCacheT> allVideos = new ArrayList<>();
    /**
     * Used as a set: each selected section id, as a string, maps to itself. The same map instance
     * is handed to the listener on every change.
     */
    private HashMap<String, String> selectedIds = new HashMap<>();
    private List<VideoCacheT> groups;
    /**
     * Maps a section id to its checked flag. Being static, it is shared by all instances of this
     * adapter. It is either supplied by the caller or built by resetCheckedStates.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    /**
     * Stays 1 until the first child of any group is fetched, then becomes 2. This makes courseVideos
     * load once per reload().
     */
    private int loadStage = 1;
    /**
     * Every cached row of courseId. getChildView searches it by section id to find the record
     * handed to playback.
     */
    private List<VideoCacheT> courseVideos = new ArrayList<>();
    private List<MyCourseRsBean.VBean> liveCourseList;

    public DownloadCourseAdapter(Activity context, DownloadCourseAdapter.ItemSelectListener itemSelectListener, String courseId, String sectionType, DBManager dbManager, HashMap<Integer, Boolean> checkedMap, List<MyCourseRsBean.VBean> liveCourseBeanList) {
        super();
        this.dbManager = dbManager;
        this.activity = context;
        this.courseId = courseId;
        this.sectionType = sectionType;
        this.listener = itemSelectListener;
        childrenByGroup = new HashMap<>();
        currentChildren = new ArrayList<>();
        liveCourseList = liveCourseBeanList;

        // 初始化时从数据库加载所有数据
        loadAllVideos();

        // 初始化选中状态
        if (checkedMap == null) {
            resetCheckedStates();
        } else {
            this.checkedMap = checkedMap;
        }
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // With entries present, this looks up the group's list by its position key, so
        // getChildrenCount must already have run for that group. With an empty map it returns a
        // blank VideoCacheT.
        final VideoCacheT child = childrenByGroup.size() > 0 ? childrenByGroup.get(String.valueOf(groupPosition)).get(childPosition) : new VideoCacheT();

        // 首次取任一子项时加载课程视频
        if (loadStage == 1) {
            loadStage++;
            loadCourseVideos();
        }

        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // Going through getChild means the very first bind also triggers loadCourseVideos, before
        // the courseVideos search further down.
        final VideoCacheT child = (VideoCacheT) getChild(groupPosition, childPosition);
        VideoCacheT courseVideo = null;
        // 创建/复用子项视图
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.course_group_childent, viewGroup, false);
            holder.titleText = convertView.findViewById(R.id.course_item_videostxt);
            holder.thumbImage = convertView.findViewById(R.id.course_item_videosimg);
            holder.playImage = convertView.findViewById(R.id.course_item_videosl);
            holder.downloadedImage = convertView.findViewById(R.id.course_item_isvideosl);
            holder.timeText = convertView.findViewById(R.id.course_item_rtxt);
            holder.checkBox = convertView.findViewById(R.id.cache_cbSelect);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // 设置标题
        holder.titleText.setText(CustomUtils.DataForString(child.getSection_name()));
        // 设置checkbox可见性
        if (!editMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // 重置监听器避免重复回调
        holder.checkBox.setOnCheckedChangeListener(null);
        // 设置选中状态
        boolean isChecked = getCheckedMap().get(child.getSection_id()) != null ? getCheckedMap().get(child.getSection_id()) : false;
        holder.checkBox.setChecked(isChecked);
        // 设置选中状态监听器
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 重新获取最新的child数据
                final VideoCacheT currentChild = (VideoCacheT) getChild(groupPosition, childPosition);

                if (isChecked) {
                    // 更新selectedIds
                    selectedIds.put(String.valueOf(currentChild.getSection_id()), String.valueOf(currentChild.getSection_id()));
                    // 回调时传递selectedIds
                    listener.onItemSelected(currentChild, selectedIds);
                    getCheckedMap().put(currentChild.getSection_id(), true);
                } else {
                    // 更新selectedIds
                    selectedIds.remove(String.valueOf(currentChild.getSection_id()));
                    // 回调时传递selectedIds
                    listener.onItemUnselected(currentChild, selectedIds);
                    getCheckedMap().put(currentChild.getSection_id(), false);
                }
            }
        });
        // 查找对应的课程视频
        for (int i = 0; i < courseVideos.size(); i++) {
            VideoCacheT temp = courseVideos.get(i);
            if (temp.getSection_id().intValue() == child.getSection_id().intValue()) {
                courseVideo = temp;
                break;
            }
        }
        // 绑定点击事件到整个item
        bindItemClick(holder.checkBox, convertView, child, courseVideo);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Queries the database again on every call and replaces both currentChildren and the
        // cached entry for this position. A null result counts as zero children.
        dbManager.Open();
        currentChildren = dbManager.SelectBySubjectId(String.valueOf(groups.get(groupPosition).getSubject_id()),
                                                      groups.get(groupPosition).getSection_type());
        childrenByGroup.put(String.valueOf(groupPosition), currentChildren);
        return currentChildren != null ? currentChildren.size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        dbManager.Open();
        // Replaces groups on every call. getGroup, getChildrenCount and getAllVideos all index
        // into this list, so this method has to run before them.
        groups = dbManager.SelectByCourseId(courseId, sectionType);
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        VideoCacheT group = (VideoCacheT) getGroup(i);

        GroupViewHolder holder;

        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.course_group, viewGroup, false);
            holder.titleText = view.findViewById(R.id.course_group_contitle);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.titleText.setText(CustomUtils.DataForString(group.getSubject_name()));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    // 重置所有选中状态
    private void resetCheckedStates() {
        // Clears both the selection set and the flag map, then marks every video in allVideos as
        // unchecked.
        selectedIds.clear();
        if (checkedMap == null) {
            this.checkedMap = new HashMap<>();
        } else {
            this.checkedMap.clear();
        }

        if (allVideos != null) {
            for (int i = 0; i < allVideos.size(); i++) {
                getCheckedMap().put(allVideos.get(i).getSection_id(), false);
            }
        }
    }

    /**
     * Looks for "<section name>.mp4" in the chapter directory first, then in the hidden directory.
     * If neither file exists, it shows the deleted-file toast instead of starting playback.
     */
    private void playCachedVideo(VideoCacheT child, VideoCacheT videoCacheT) {
        LocalDataUtils.getVideoFile(child.getSection_name());
        File file = new File(AppConstants.CHAPTER_VIDEO_FILES_DIR, child.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, child.getSection_name() + ".mp4");
        }
        if (activity != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String s = String.valueOf(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file));
                // Keeps the URI up to and including the last "/" and appends the section name. For
                // example, ".../videos/x.mp4" becomes ".../videos/Lesson 1.mp4" for a section
                // named "Lesson 1".
                s = s.substring(0, s.lastIndexOf("/") + 1) + child.getSection_name() + ".mp4";
                activity.startActivity(
                        new Intent(activity, VideoPlayBlackAct.class)
                                .putExtra("sectionid", String.valueOf(child.getSection_id()))
                                .putExtra("Videotitle", child.getSection_name())
                                .putExtra("Videoid", "")
                                .putExtra("VideoUrl", s)
                                .putExtra("IFLocalFile", true)
                                .putExtra("VideoCacheT", videoCacheT)
                                .putExtra("cacheAdtList", (Serializable) liveCourseList)
                );
            } else {
                activity.startActivity(
                        new Intent(activity, VideoPlayBlackAct.class)
                                .putExtra("sectionid", String.valueOf(child.getSection_id()))
                                .putExtra("Videotitle", child.getSection_name())
                                .putExtra("Videoid", "")
                                .putExtra("VideoUrl", "file://" + child.getSection_down_over_url())
                                .putExtra("IFLocalFile", true)
                                .putExtra("VideoCacheT", videoCacheT)
                                .putExtra("cacheAdtList", (Serializable) liveCourseList)
                );
            }
        } else {
            StringUtils.showToast(activity.getString(R.string.cache_down_file_delete));
        }
    }

    private void loadCourseVideos() {
        // Clears first so that a reload does not duplicate rows.
        courseVideos.clear();
        dbManager.Open();
        List<VideoCacheT> temp = dbManager.SelectByCourseIdAll(courseId);
        for (VideoCacheT item : temp) {
            courseVideos.add(item);
        }
    }


    private void loadAllVideos() {
        // 从数据库加载所有缓存视频
        dbManager.Open();
        allVideos = dbManager.SelectAll();
    }

    private void bindItemClick(final CheckBox checkBox, View item, VideoCacheT child, VideoCacheT videoCacheT) {
        // Chosen at bind time, so each row holds either the play action or the toggle action,
        // never both.
        if (!editMode) {
            // 非编辑模式，绑定播放事件
            bindPlayClick(item, child, videoCacheT);
        } else {
            bindCheckToggle(item, checkBox);
        }
    }

    private void bindPlayClick(View title, final VideoCacheT child, final VideoCacheT videoCacheT) {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null record means no matching row was found in courseVideos, and the click is
                // ignored.
                if (videoCacheT != null) {
                    playCachedVideo(child, videoCacheT);
                }
            }
        });
    }

    private void bindCheckToggle(View item, final CheckBox checkBox) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the box fires the listener set in getChildView, so a row click and a
                // direct checkbox tap update selection through the same code.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Resetting loadStage makes the next bind of any child reload courseVideos.
     * notifyDataSetChanged leads the list to re-query groups and children through the count
     * methods.
     */
    public void reload() {
        // Resetting loadStage makes the next child fetch reload courseVideos, so newly finished or
        // deleted downloads are picked up.
        loadStage = 1;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private class GroupViewHolder {
        TextView titleText;
    }

    private class ChildViewHolder {
        TextView titleText;
        ImageView thumbImage;
        ImageView playImage;
        ImageView downloadedImage;
        TextView timeText;
        CheckBox checkBox;
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Builds a fresh list by querying each group's children in current group order. It returns an
     * empty list until getGroupCount has filled groups.
     */
    public List<VideoCacheT> getAllVideos() {
        List<VideoCacheT> allVideos = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                List<VideoCacheT> videoCacheTS = dbManager.SelectBySubjectId(String.valueOf(groups.get(i).getSubject_id()), groups.get(i).getSection_type());
                allVideos.addAll(videoCacheTS);
            }
        }
        return allVideos;
    }

    public List<VideoCacheT> getCourseVideos() {
        return courseVideos != null ? courseVideos : new ArrayList<>();
    }

    public interface ItemSelectListener {
        void onItemSelected(VideoCacheT item, HashMap<String, String> selectedSet);

        void onItemUnselected(VideoCacheT item, HashMap<String, String> selectedSet);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Replaces the map, so later checkbox changes modify and report the caller's map.
     */
    public void setSelectedIds(HashMap<String, String> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
