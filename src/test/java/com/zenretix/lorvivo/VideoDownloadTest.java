/*
 * Tests downloading a course video from the download popup of MyCourseVideoActivity. The @Before
 * method starts the server, grants storage permissions and puts the device on Wi-Fi, and the
 * @After method clears user 1001's purchase. awaitDownload moves the main looper's clock forward,
 * because the downloader's messages to the screen are delayed. downloadList opens the popup and
 * finds it through private fields. The tests run in name order, so the download test comes first.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;


import androidx.core.content.FileProvider;

import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import server.StandInServer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/** A course video downloaded from the player's download popup into the player's folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
// the download test first: AppConstants keeps the first test's folders, which the file provider of a later one doesn't serve
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VideoDownloadTest {

    private StandInServer server;

    @Before
    public void storage() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted ahead of time, so no permission request interrupts
        // the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every test starts on Wi-Fi, and the test that needs a mobile network switches to it
        // itself.
        onWifi(true);
    }

    /** The device on Wi-Fi, or on a mobile network. */
    static void onWifi(boolean wifi) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network reports as connected and available, and only its type changes between Wi-Fi
        // and mobile. The subtype is 0.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void noPurchase() {
        // The empty purchase string means no test's purchase carries over into the next test.
        server.store().recordPurchase(1001, "");
    }

    /**
     * Waits while the downloader works on its threads; its messages to the screen come on the
     * main looper after short delays, so the looper's clock moves on as the wait goes.
     */
    static void awaitDownload(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each moving the looper clock 50 ms and sleeping 20 ms. That is up to
        // 15 seconds of looper time and about 6 seconds of real time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // idleFor moves the clock forward. idle alone would only run tasks already due, and
            // the delayed messages would never arrive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Opens the first course's videos and their download popup; the popup's list of videos. */
    static ExpandableListView downloadList(MyCourseVideoActivity videos) throws Exception {
        // The button shows the popup through the main looper, so the looper is idled before the
        // popup is read.
        videos.findViewById(R.id.vidos_listcahe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup window is kept in a private field of the downloadPop object, so it is reached
        // with two reflective reads.
        PopupWindow window = (PopupWindow) CourseVideoTest.field(CourseVideoTest.field(videos, "downloadPop"), "popupWindow");
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(R.id.mycourse_explist_pop);
    }

    @Test
    public void aBoughtVideoIsDownloadedFromTheStandIn() throws Exception {
        // The purchase must be in the store before the study tab loads, because the course list is
        // read from the server when the tab opens.
        server.store().recordPurchase(1001, "6201,1,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        ExpandableListView list = downloadList(videos);
        // Passing a null convertView makes the adapter build a fresh row for group 0, so its texts
        // can be read without the list being laid out.
        assertTrue(TestScreens.texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)).contains("第一章 会计概述"));
        // This builds the row for child 0 of group 0, the first video, and taps that row's
        // download image.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        row.findViewById(R.id.course_item_videosimg).performClick();

        DBManager db = new DBManager(videos);
        db.Open();
        // A download status of "1" in the local table marks the section as done. The row may not
        // exist yet while the download starts, hence the null check.
        awaitDownload("the download completes", () -> {
            VideoCacheT cached = db.SelectBySectionId("82001");
            return cached != null && "1".equals(cached.getSection_down_status());
        });
        // The file is named after the video's title and saved in the folder AppConstants holds.
        File file = new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, "会计要素与会计等式.mp4");
        assertTrue(file.exists());
        // The recorded address is the server's url followed by the section id's path, so this also
        // checks which address the download used.
        assertEquals(server.url() + "/video/82001.mp4", db.SelectBySectionId("82001").getSection_down_url());

        // opened again, the course plays the downloaded video from its file through the app's file provider
        String uri = FileProvider.getUriForFile(videos, "com.zenretix.lorvivo.provider", file).toString();
        // The provider URI's path is kept up to its last slash, and the plain file name is put
        // back after it. This is the exact string the player is expected to hold in mUrl.
        String local = uri.substring(0, uri.lastIndexOf('/') + 1) + file.getName();
        // ShadowMediaPlayer plays only sources it has been told about. Here the source is given a
        // duration of 1,100,000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
        // The course videos are opened a second time, so the new screen must find the downloaded
        // file for itself.
        VideoView player = CourseVideoTest.openCourseVideos(main[0], study).get().findViewById(R.id.view_super_player);
        TestServer.await("the file plays", () -> local.equals(CourseVideoTest.fieldOrNull(player, "mUrl"))
                && player.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
    }

    @Test
    public void offWifiTheDownloadsWaitForWifiAsTheSettingSays() throws Exception {
        server.store().recordPurchase(1001, "6201,1,1");
        // The network is switched to mobile before the screen opens, so tapping download runs into
        // the Wi-Fi-only setting.
        onWifi(false);
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        videos.findViewById(R.id.vidos_listcahe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(videos.getString(R.string.video_live_video_download_wifi)));
        // With the Wi-Fi dialog shown, the download popup stays closed.
        assertFalse(((PopupWindow) CourseVideoTest.field(CourseVideoTest.field(videos, "downloadPop"), "popupWindow")).isShowing());
    }

    @Test
    public void aLockedVideoIsNotDownloadedButLeadsToTheBuyDialog() throws Exception {
        // This purchase string differs from the download test's, and under it the second video,
        // child 1, is locked.
        server.store().recordPurchase(1001, "6201,2,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        ExpandableListView list = downloadList(videos);
        View row = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        row.findViewById(R.id.course_item_videosimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TestScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(videos.getString(R.string.eg_unlock_course)));
        DBManager db = new DBManager(videos);
        db.Open();
        // The section's row exists, but no download address was ever written to it, so no download
        // was started.
        assertEquals(null, db.SelectBySectionId("82002").getSection_down_url());
        assertFalse(new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, "会计科目与借贷记账法.mp4").exists());
    }
}
