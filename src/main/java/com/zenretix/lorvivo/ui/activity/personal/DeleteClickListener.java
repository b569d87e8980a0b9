/*
 * Handles taps on the delete button of the cached-section screen and performs the deletion of
 * selected cached videos. onClick first rebinds a fresh listener for the same selection map. When
 * the button shows a count, it opens a confirmation dialog whose confirm side is a
 * DeleteConfirmListener wrapping this object. deleteSelectedCaches works on the host activity's
 * DBManager, adapter and video list: it removes the video files, then the database rows, then
 * reloads the list or finishes the screen when nothing is left.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

 /**
  * Holds the host activity and the selection map given at construction, keyed by section id as a
  * string.
  */
 class DeleteClickListener implements View.OnClickListener {


    final PersonalCacheSectionAct host;
    final HashMap checkedIds;

    DeleteClickListener(final PersonalCacheSectionAct tmp, final HashMap hashmap) {

        host =tmp;
        checkedIds = hashmap;
    }

    /**
     * 删除已选中视频
     */
    final void deleteSelectedCaches(HashMap<String, String> checkedIds) {
        // Only the map's keys (the section ids as strings) are used; values are ignored.
        List<String> sectionIds = new ArrayList<>();
        Iterator iterator = checkedIds.keySet().iterator();
        // The loop adds each key to sectionIds and does all database work once the iterator is
        // exhausted, then returns; with an empty map the queries receive an empty id list.
        do {
            if (!iterator.hasNext()) {
                // Open is called before each DBManager step here, so each query runs after an
                // explicit open regardless of what earlier code did to the connection.
                host.dbManager.Open();
                List<VideoCacheT> list = host.dbManager.SelectBySectionIds(sectionIds);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        VideoCacheT videocachet = list.get(i);
                        host.deleteVideoFile(videocachet);
                    }

                    // The host's list of all shown videos is emptied only when every one was
                    // selected, e.g. 3 of 3; with 2 of 3 it is left unchanged.
                    if (host.selectedCaches.size() == sectionIds.size()) {
                        host.selectedCaches.clear();
                    }

                    host.dbManager.Open();
                    host.dbManager.DeleteBySectionId(sectionIds);
                    host.showToast(host.getString(R.string.cache_item_delete));

                    //删除后刷新并检查是否还有
                    host.dbManager.Open();
                    // Re-queries the same course and section type: if rows remain, the selection
                    // is emptied and the adapter reloaded; otherwise there is nothing to show and
                    // the screen finishes.
                    List<VideoCacheT> subSections = host.dbManager.SelectByCourseId(host.courseId, host.sectionType);
                    if (subSections != null && subSections.size() >= 1) {
                        checkedIds.clear();
                        host.cacheAdapter.setSelectedIds(checkedIds);
                        host.cacheAdapter.reload();
                    } else {
                        host.finish();
                    }

                }
                return;
            }

            String sectionId = (String) iterator.next();
            sectionIds.add(sectionId);
        } while (true);
    }

    @Override
    public void onClick(View v) {

        // Replaces this listener on the button with a new one holding the same map.
        host.bindDeleteClick(checkedIds);
        // The host sets the text to bare 删除 when nothing is selected and to 删除(n) otherwise, so
        // only a counted label can lead to the dialog; a tap on the bare label does nothing more.
        if (!((TextView) v).getText().equals("删除")) {
            if (checkedIds.size() != 0) {
                CustomUtils.showDefaultAlertDialog(
                        host, host.getString(R.string.video_delete_sure),
                        host.getString(R.string.cancel),
                        host.getString(R.string.confirm),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //取消
                                sweetAlertDialog.dismiss();
                            }
                        }, new DeleteConfirmListener(DeleteClickListener.this)

                ).show();
            } else {
                // A counted label with an empty map only shows a notice instead of the dialog.
                host.showToast(host.getString(R.string.video_delete));
            }
        }
    }
}
