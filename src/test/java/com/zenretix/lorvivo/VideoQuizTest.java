package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StandInServer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/** For the users of agent 5547 a video stops at its time mark for a question from the stand-in, once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class VideoQuizTest {

    @After
    public void reset() throws Exception {
        // Restores RxJava's default schedulers, so the TestScheduler installed by
        // playTheFirstVideo does not reach later tests.
        RxJavaPlugins.reset();
        StandInServer server = TestServer.start();
        server.store().recordPurchase(1001, "");
        // Setting dlId back to "0" leaves user 1001 outside agent 5547 for whatever test runs
        // next.
        server.store().find("users", "id", 1001).put("dlId", "0");
    }

    /** User 1001 of agent 5547, who bought subject 6201, plays its first video; the screen's time-mark timer runs on this clock. */
    private static MyCourseVideoActivity playTheFirstVideo(TestScheduler clock) throws Exception {
        StandInServer server = TestServer.start();
        server.store().recordPurchase(1001, "6201,1,1");
        server.store().find("users", "id", 1001).put("dlId", "5547"); // a user of agent 5547
        // A one-slot array lets openStudyTab hand back the main activity it builds, which
        // openCourseVideos needs next.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        // Set after the study tab is open and before the video screen starts, so the
        // computation-scheduler timers the video screen creates run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        VideoView player = videos.findViewById(R.id.view_super_player);
        TestServer.await("the first video plays", () -> player.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        return videos;
    }

    @Test
    public void theVideoAsksItsQuestionAtTheTimeMarkOnce() throws Exception {
        StandInServer server = TestServer.start();
        TestScheduler clock = new TestScheduler();
        MyCourseVideoActivity videos = playTheFirstVideo(clock);

        // 30 s into the video (its time mark) the player stops for the chapter's question
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The looper has moved playback to the mark; this one-second tick fires the timer that
        // compares the position with the mark.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        View screen = videos.getWindow().getDecorView();
        Map<String, Object> question = server.store().findAll("videoQuestions", "chapterId", 8201).get(0);
        TestServer.await("the question shows", () -> TestScreens.texts(screen).contains(question.get("a")));
        List<String> texts = TestScreens.texts(screen);
        assertTrue(texts.toString(), texts.contains("单选题") && texts.contains(question.get("b")));
        // The key is the video id 82001 followed by the mark in seconds, giving "8200130". A value
        // of 1 records that the question at this mark was asked.
        assertEquals(1, SPUtils.getInstance().getInt("82001" + "30", 0));

        ((CheckBox) screen.findViewById(R.id.check_a)).setChecked(true);
        screen.findViewById(R.id.pop_rtv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After submitting, the submit button is either gone from the window or no longer shown.
        assertTrue(screen.findViewById(R.id.pop_rtv_submit) == null || !screen.findViewById(R.id.pop_rtv_submit).isShown());
    }

    @Test
    public void anotherVideoIsNotStoppedAtTheFirstVideosTimeMark() throws Exception {
        TestScheduler clock = new TestScheduler();
        MyCourseVideoActivity videos = playTheFirstVideo(clock);
        VideoView player = videos.findViewById(R.id.view_super_player);

        // the chapter's second video, which has no time mark, played to the first one's mark
        CourseVideoTest.videoRow(videos.findViewById(R.id.phel_fg_video_course_catalog), 0, 1).performClick();
        // Waits until the screen's currentVideo field, read reflectively, is video 82002 and the
        // player is playing it.
        TestServer.await("the second video plays", () -> ((Video) CourseVideoTest.fieldOrNull(videos, "currentVideo")).getId() == 82002
                && player.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // 30.5 s of playback passes the first video's 30 s mark; the tick after it runs the same
        // timer check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // No count under key "8200230" and a player still playing show that the first video's mark
        // was not applied to this one.
        assertEquals(0, SPUtils.getInstance().getInt("82002" + "30", 0));
        assertEquals(BaseVideoView.STATE_PLAYING, player.getCurrentPlayState());
    }
}
