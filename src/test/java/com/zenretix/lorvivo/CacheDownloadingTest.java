package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.VideoCacheActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The offline cache's downloading tab: a video still downloading (the stand-in sends its full-size
 * file at a network's pace) is counted on the personal tab, paused and resumed from the offline
 * cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class CacheDownloadingTest {

    private StandInServer server;

    @Before
    public void storage() throws Exception {
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        server = TestServer.start();
        new VideoDownloadTest().storage();
    }

    @After
    public void noPurchase() throws InterruptedException {
        server.store().recordPurchase(1001, "");
        TestServer.settle();
    }

    /** Waits while the downloader and the stand-in work on their threads, the looper's clock moving on. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The file's length stays the same for a moment. */
    private static boolean steady(File file) {
        long length = file.length();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return length == file.length();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
    }

    private static int status(DBManager db, String sectionId) {
        return FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(db.SelectBySectionId(sectionId).getSection_down_frame_id()));
    }

    @Test
    public void aDownloadInProgressIsCountedPausedAndResumed() throws Exception {
        server.store().recordPurchase(1001, "6202,1,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        ActivityController<MyCourseVideoActivity> screen = CourseVideoTest.openCourseVideos(main[0], study);
        MyCourseVideoActivity videos = screen.get();
        DBManager db = new DBManager(videos);
        db.Open();

        // two videos downloaded one after the other: the large one (经济纠纷的解决途径) is still on its way when the small one is done
        ExpandableListView list = VideoDownloadTest.downloadList(videos);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.course_item_videosimg).performClick();
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.course_item_videosimg).performClick();
        await("the small video is downloaded", () -> "1".equals(db.SelectBySectionId("82003").getSection_down_status()));
        await("the large video downloads", () -> status(db, "82004") == FileDownloadStatus.progress);

        // the personal tab's badge counts the one in progress, as does its cache button
        CommonTabLayout tabs = main[0].findViewById(R.id.tl_main);
        int personalTab = tabs.getTabCount() - 1;
        assertEquals(View.VISIBLE, tabs.getMsgView(personalTab).getVisibility());
        assertEquals("1", tabs.getMsgView(personalTab).getText().toString());
        PersonalFragment personal = PersonalScreens.tapPersonalTab(main[0]);
        assertEquals("1", ((TextView) personal.getView().findViewById(R.id.personal_load_count)).getText().toString());

        // the offline cache's downloading tab lists it
        shadowOf(main[0]).clearNextStartedActivities();
        personal.getView().findViewById(R.id.btn_personl_videos).performClick();
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class, open).setup().get();
        TestScreens.click(TestScreens.find(cache.findViewById(R.id.tl_course_cache), "缓存中"));

        // its edit button puts the list in edit mode (select all, delete) and a second tap leaves it
        TextView edit = cache.findViewById(R.id.lvDown_edit_delete);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertEquals(cache.getString(R.string.editor_over), edit.getText().toString());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.ll_delet).getVisibility());
        edit.performClick();
        assertEquals(View.VISIBLE, cache.findViewById(R.id.ll_cache_loading_state).getVisibility());
        RecyclerView downloading = cache.findViewById(R.id.rv_cache_loading);
        layOut(downloading);
        assertEquals(1, downloading.getAdapter().getItemCount());
        View row = downloading.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestScreens.texts(row).containsAll(java.util.List.of("经济纠纷的解决途径", "正在下载")));

        // a tap pauses it: the downloader keeps how far it got, the row stays a download, the video is not there yet
        row.performClick();
        int id = Integer.parseInt(db.SelectBySectionId("82004").getSection_down_frame_id());
        await("the download is paused", () -> FileDownloader.getImpl().getStatusIgnoreCompleted(id) == FileDownloadStatus.paused);
        layOut(downloading);
        assertTrue(TestScreens.texts(downloading.findViewHolderForAdapterPosition(0).itemView).contains("已暂停"));
        assertEquals("0", db.SelectBySectionId("82004").getSection_down_status());
        File video = new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, "经济纠纷的解决途径.mp4");
        long size = ((Number) server.store().find("largeVideoFiles", "videoId", 82004).get("size")).longValue();
        File part = new File(FileDownloadUtils.getTempPath(video.getPath()));
        await("the downloader lets go of the part file", () -> steady(part));
        assertFalse(video.exists());
        assertTrue(part.length() > 0 && part.length() < size);

        // another tap resumes it to the end: the row is done and the whole file is there
        downloading.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the download completes", () -> "1".equals(db.SelectBySectionId("82004").getSection_down_status()));
        assertEquals(size, video.length());
        assertEquals(0, downloading.getAdapter().getItemCount());

        // the user leaves the player, which stops its timers
        screen.pause().stop().destroy();
    }

    @Test
    public void aDownloadCutOffIsStartedAgainOnItsRowWhenTheUserRetries() throws Exception {
        // a video queued for the cache whose download broke off: the downloader holds it as failed
        CourseVideoTest.downloadService();
        int failed = FileDownloader.getImpl().create(server.url() + "/video/gone.mp4")
                .setPath(new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, "第82001节.mp4").getPath(), false).start();
        await("the download fails", () -> FileDownloader.getImpl().getStatusIgnoreCompleted(failed) == FileDownloadStatus.error);
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        VideoCacheT row = SettingsTest.download(82001, "0");
        row.section_down_url = server.url() + "/video/82001.mp4";
        row.section_down_frame_id = String.valueOf(failed);
        db.InsertVideoCacheT(row);
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class).setup().get();
        TestScreens.click(TestScreens.find(cache.findViewById(R.id.tl_course_cache), "缓存中"));
        RecyclerView downloading = cache.findViewById(R.id.rv_cache_loading);
        layOut(downloading);
        downloading.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the user retries: the row stays and holds the new task, which downloads the video
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(retry.getWindow().getDecorView()).contains("下载意外中断，是否重试"));
        ProvinceChoiceTest.find(retry.getWindow().getDecorView(), "确定").performClick();
        assertNotEquals(String.valueOf(failed), db.SelectBySectionId("82001").getSection_down_frame_id());
        await("the video is downloaded", () -> "1".equals(db.SelectBySectionId("82001").getSection_down_status()));
    }
}
