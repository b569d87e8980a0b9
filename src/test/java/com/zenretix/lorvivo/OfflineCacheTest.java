/*
 * Downloads one course video through the study tab's video screen, then follows it into the
 * personal tab's cache screen, its per-course section list and deletion. A single DBManager opened
 * on the video screen serves the whole test: it shows when section 82003's download ends, gives
 * the stored file path, and shows the row cleared after deletion. Setup borrows
 * VideoDownloadTest's storage preparation, and the purchase record set at the start is written
 * again after the test.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalCacheSectionAct;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.VideoCacheActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

/** The personal tab's offline cache lists a downloaded course video by its course, and deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class OfflineCacheTest {

    private StandInServer server;

    @Before
    public void storage() throws Exception {
        server = TestServer.start();
        // Runs VideoDownloadTest's storage setup on a fresh instance, since that setup is an
        // instance method.
        new VideoDownloadTest().storage();
    }

    @After
    public void noPurchase() {
        // Runs after every test, passed or failed, so user 1001's purchase record is written
        // again.
        server.store().recordPurchase(1001, "");
    }

    @Test
    public void aDownloadedVideoIsListedUnderItsCourseInTheCache() throws Exception {
        server.store().recordPurchase(1001, "6202,1,1");
        // One-slot array that openStudyTab fills with the activity it built.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        ExpandableListView list = VideoDownloadTest.downloadList(videos);
        // Builds the first child row of the first group without attaching it, and taps its
        // download icon.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.course_item_videosimg).performClick();
        DBManager db = new DBManager(videos);
        // Open must be called before the selects below.
        db.Open();
        // Waits through VideoDownloadTest's download wait until section 82003's stored status
        // reads "1".
        VideoDownloadTest.awaitDownload("the download completes", () -> "1".equals(db.SelectBySectionId("82003").getSection_down_status()));

        // the personal tab's cache button opens the offline cache
        TestScreens.click(TestScreens.find(main[0].findViewById(R.id.tl_main), "我的"));
        PersonalFragment personal = null;
        // Keeps the last PersonalFragment among the activity's fragments; if there is none,
        // personal stays null and the click below throws.
        for (Fragment fragment : main[0].getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                personal = (PersonalFragment) fragment;
            }
        }
        // Clears the activities started earlier in the test, so the next one read is the cache
        // screen.
        shadowOf(main[0]).clearNextStartedActivities();
        personal.getView().findViewById(R.id.btn_personl_videos).performClick();
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(VideoCacheActivity.class.getName(), open.getComponent().getClassName());
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class, open).setup().get();
        // Drains posted work so the cache screen can start loading its list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView courses = cache.findViewById(R.id.mycourseitem_listview);
        // Exactly one course must be listed: the one downloaded.
        TestServer.await("the course is listed", () -> courses.getAdapter() != null && courses.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row, which is then clicked directly.
        View row = courses.getAdapter().getView(0, null, courses);
        assertTrue(TestScreens.texts(row).contains("《经济法基础》精讲视频"));
        assertTrue(TestScreens.texts(cache.getWindow().getDecorView()).containsAll(java.util.List.of("已缓存", "缓存中")));

        // its course opens the list of its cached videos
        row.performClick();
        Intent section = shadowOf(cache).getNextStartedActivity();
        assertEquals(PersonalCacheSectionAct.class.getName(), section.getComponent().getClassName());
        PersonalCacheSectionAct sections = Robolectric.buildActivity(PersonalCacheSectionAct.class, section).setup().get();
        ExpandableListView cached = sections.findViewById(R.id.cache_mycourse_explist_cache);
        TestServer.await("the cached video is listed", () -> cached.getExpandableListAdapter() != null
                && cached.getExpandableListAdapter().getGroupCount() > 0);
        // The cached section appears as the first child of the first group.
        assertTrue(TestScreens.texts(cached.getExpandableListAdapter().getChildView(0, 0, false, null, cached)).contains("法律基础"));

        // edited, all selected and deleted: the row and the file are gone
        File file = new File(db.SelectBySectionId("82003").getSection_down_over_url());
        assertTrue(file.exists());
        sections.findViewById(R.id.lvDown_edit).performClick();
        ((CheckBox) sections.findViewById(R.id.cb_item_cache_select_all)).setChecked(true);
        sections.findViewById(R.id.rt_edit_delete).performClick();
        // Drains the looper so the confirmation dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button is found by the app's own confirm string resource rather than by
        // spelled-out text.
        TestScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sections.getString(R.string.confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After deletion the section's download url is cleared in the database.
        assertNull(db.SelectBySectionId("82003").getSection_down_url());
        assertFalse(file.exists());
    }
}
