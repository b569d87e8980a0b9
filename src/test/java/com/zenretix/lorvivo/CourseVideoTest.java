/*
 * Drives a bought course's video screen from login to playback: it logs in, opens the study tab,
 * taps a course card and follows the dialog to MyCourseVideoActivity. The static helpers
 * openStudyTab, openCourseVideos, downloadService, field and videoRow are shared with
 * CourseVideoTabsTest, so each must leave the app in a state the next caller can reuse.
 * openStudyTab first rebinds the file downloader's service inside this run's application and
 * registers a playable media entry for every video the server stores. Each test records a purchase
 * for user 1001 first, which decides which videos are unlocked, and the @After method clears it.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/** A bought course's videos from the study tab, their catalogue, playing and progress. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class CourseVideoTest {

    /** The platform player of the tests, with the playback speed the player screen sets. */
    @Implements(MediaPlayer.class)
    public static class PlayerWithSpeed extends ShadowMediaPlayer {
        /**
         * Starts with a fresh PlaybackParams so a read before any set returns an object, not null;
         * each set replaces it and the next get returns that same object.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @After
    public void noPurchase() {
        // Resets user 1001 to no purchases so the next test's purchase string is the only one in
        // effect.
        server.store().recordPurchase(1001, "");
    }

    /** Logs in as user 1001 and taps the main screen's "学习" tab. */
    static StudyFragment openStudyTab(MainActivity[] mainOut) throws Exception {
        // Must run before the video screen opens, because that screen binds the downloader's
        // service.
        downloadService();
        // Every video row gets a media entry for its server URL with a duration of 1,100,000 ms
        // and no preparation delay, so the shadow player can prepare and play any of them.
        for (Map<String, Object> video : TestServer.start().store().table("itemVideos")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.start().url() + "/video/" + video.get("id") + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
        }
        // The flag is written before login so the screens built afterwards find it already set.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LoginActivity login = LoginTest.logIn("13800000001", "123456");
        // Login finishes asynchronously; the wait ends once the login screen has started its next
        // activity, whose intent then builds MainActivity.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mainOut[0] = main;
        // Tapping the "学习" tab adds or shows StudyFragment; only the fragment with a visible user
        // hint counts, so a hidden copy is never returned.
        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "学习"));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyFragment && fragment.getUserVisibleHint()) {
                return (StudyFragment) fragment;
            }
        }
        throw new AssertionError("the study tab is not shown");
    }

    /** From the study tab, taps the first course card and the dialog's go-to-videos button. */
    static ActivityController<MyCourseVideoActivity> openCourseVideos(MainActivity main, StudyFragment study) throws Exception {
        RecyclerView courses = study.getView().findViewById(R.id.rv_course);
        TestServer.await("the course list arrives", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        // The list is measured at 720 px wide and at most 1280 px tall and laid out so it has
        // child views; without this, getChildAt(0) is null.
        courses.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        courses.layout(0, 0, 720, 1280);
        courses.getChildAt(0).findViewById(R.id.item_ll_root_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        // The course has no live lessons, so the card shows a confirm dialog, whose right button
        // opens the videos.
        assertTrue(TestScreens.texts(decor).contains("该课程下没有直播,是否跳转学习视频"));
        decor.findViewById(R.id.pop_tv_right).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCourseVideoActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs create, start and resume, so the catalogue request is sent before the wait
        // below.
        ActivityController<MyCourseVideoActivity> controller = Robolectric.buildActivity(MyCourseVideoActivity.class, open).setup();
        ExpandableListView catalog = controller.get().findViewById(R.id.phel_fg_video_course_catalog);
        TestServer.await("the catalogue arrives", () -> catalog.getExpandableListAdapter() != null);
        return controller;
    }

    /**
     * The downloader's service, which the player screen binds, answers in this process; the
     * downloader is told that the service an earlier test bound is gone, so this test's app binds
     * its own.
     */
    static void downloadService() {
        // A connection left over from an earlier run is closed by calling onServiceDisconnected on
        // the proxy's private handler field; passing null is enough for the callback.
        if (FileDownloader.getImpl().isServiceConnected()) {
            try {
                Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
                handler.setAccessible(true);
                ((ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        CustomComponentHolder.getImpl().setInitCustomMaker(null); // its database in this test's app
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is built and bound in this process, and its binder is registered so that
        // binding to the service's component receives it directly.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        // in one process the service's messages reach the downloader's own gate, as the first
        // task's start arranges; a later test's service would take them over
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Reads a private field by name, searching the object's class and then each superclass in
     * turn; if no class declares the field, NoSuchFieldException is thrown.
     */
    static Object field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The row of a catalogue's video, bound by its adapter. */
    static View videoRow(ExpandableListView catalog, int chapter, int video) {
        // With a null convertView the adapter inflates and binds a new row for that chapter and
        // video, which can then be clicked outside the list.
        return catalog.getExpandableListAdapter().getChildView(chapter, video, false, null, catalog);
    }

    @Test
    public void aBoughtCoursePlaysItsVideosAndRecordsTheProgress() throws Exception {
        // The string "6101,1,1" buys kind 1 of subject 6101, so the first video, 81001, plays
        // without a lock.
        server.store().recordPurchase(1001, "6101,1,1");
        String firstVideo = server.url() + "/video/81001.mp4";
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = openStudyTab(main);
        ActivityController<MyCourseVideoActivity> controller = openCourseVideos(main[0], study);
        MyCourseVideoActivity videos = controller.get();
        ExpandableListView catalog = videos.findViewById(R.id.phel_fg_video_course_catalog);

        // the catalogue: the subject's chapters and videos; the first video plays from the stand-in
        assertEquals(2, catalog.getExpandableListAdapter().getGroupCount());
        List<String> texts = TestScreens.texts(videos.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("综合素质") && texts.contains("第一章 职业理念") && texts.contains("教育观"));
        VideoView player = videos.findViewById(R.id.view_super_player);
        // Playback counts only when the player's private mUrl is the first video's URL and its
        // state is STATE_PLAYING; fieldOrNull keeps the wait from throwing before mUrl is set.
        TestServer.await("the first video plays", () -> firstVideo.equals(fieldOrNull(player, "mUrl"))
                && player.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // Ninety seconds of main-looper time pass, so the watch time recorded below can reach the
        // asserted 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));

        // leaving the screen sends the watch record, which the study tab's learning record counts
        controller.pause();
        TestServer.await("the watch record is stored", () -> !server.store().findAll("watchRecords", "videoId", 81001).isEmpty());
        Map<String, Object> record = server.store().findAll("watchRecords", "videoId", 81001).get(0);
        assertEquals("6101", record.get("subCourseId"));
        assertEquals("1001", record.get("userId"));
        // watchTime is read through String.valueOf, so a number and a numeric string both parse.
        assertTrue(Integer.parseInt(String.valueOf(record.get("watchTime"))) >= 60);
        TextView days = study.getView().findViewById(R.id.tv_study_day);
        TestServer.await("the learning record counts today", () -> "1".contentEquals(days.getText()));
    }

    @Test
    public void switchingToAnotherBoughtSubjectLoadsItsCatalogue() throws Exception {
        // Purchases are separated by "|": subjects 6101 and 6102 are both bought, so the subject
        // switcher lists both.
        server.store().recordPurchase(1001, "6101,1,1|6102,1,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = openStudyTab(main);
        MyCourseVideoActivity videos = openCourseVideos(main[0], study).get();
        // The course list is filled asynchronously; the switch button is tapped only once it is
        // non-empty.
        TestServer.await("the course list is known", () -> !((List<?>) fieldOrNull(videos, "courseList")).isEmpty());
        videos.findViewById(R.id.tv_select_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = videos.getWindow().getDecorView();
        assertTrue(TestScreens.texts(decor).containsAll(List.of("切换科目", "精讲", "综合素质", "教育知识与能力")));
        View tag = TestScreens.find(decor, "教育知识与能力");
        // The subject's text view may not handle the click itself, so the search climbs through
        // the parents to the first view that has a click listener.
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();

        ExpandableListView catalog = videos.findViewById(R.id.phel_fg_video_course_catalog);
        // The catalogue counts as reloaded only when its first chapter is the new subject's, not
        // just when an adapter exists.
        TestServer.await("the subject's catalogue arrives", () -> catalog.getExpandableListAdapter() != null
                && "第一章 教育基础知识".equals(((Course) catalog.getExpandableListAdapter().getGroup(0)).getName()));
        assertEquals("教育知识与能力", ((TextView) videos.findViewById(R.id.tv_courseName)).getText().toString());
    }

    @Test
    public void aLockedVideoOfAnUnboughtKindLeadsToTheBuyDialogAndDoesNotPlay() throws Exception {
        // the user bought subject 6101's kind 2 only: its kind-1 videos stay locked but the free one
        server.store().recordPurchase(1001, "6101,2,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = openStudyTab(main);
        MyCourseVideoActivity videos = openCourseVideos(main[0], study).get();
        ExpandableListView catalog = videos.findViewById(R.id.phel_fg_video_course_catalog);
        // The second video of the first chapter is tapped; with kind 1 not bought it is locked.
        videoRow(catalog, 0, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(videos.getString(R.string.eg_unlock_course)));
        // currentVideo stays 81001, the first video, which shows that the locked video never
        // became the current one.
        assertEquals(81001, ((com.zenretix.lorvivo.entity.live.Video) field(videos, "currentVideo")).getId().intValue());
    }

    /**
     * Returns null on any failure, including a missing field or a field not yet set, so polling
     * conditions can use it safely.
     */
    static Object fieldOrNull(Object target, String name) {
        try {
            return field(target, name);
        } catch (Exception e) {
            return null;
        }
    }
}
