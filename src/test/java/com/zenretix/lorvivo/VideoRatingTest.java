/*
 * Buys user 1001 the course with purchase string "49111,4,1" and opens its videos. It then moves a
 * TestScheduler that stands in for RxJava's computation scheduler forward 21 minutes, and presses
 * back. The test rates in the popup by touching its rating bar and sending a comment. It checks
 * that the server stored the rating, and that the screen closed with an MMKV flag set for this
 * account.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** After twenty minutes of a 491 review (kind 4) video, leaving asks for a rating, sent once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class VideoRatingTest {

    @After
    public void reset() throws Exception {
        RxJavaPlugins.reset();
        // The purchase is cleared and the default schedulers restored, so later tests start
        // without this course and with a real clock.
        TestServer.start().store().recordPurchase(1001, "");
    }

    @Test
    public void leavingAfterTwentyMinutesAsksForARatingAndSendsIt() throws Exception {
        StandInServer server = TestServer.start();
        server.store().recordPurchase(1001, "49111,4,1");
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        // the screen counts study time on a timer: this test's clock stands for twenty minutes
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();
        // The clock is moved only after a video is chosen, so the study time counts against a
        // known video.
        TestServer.await("the review video is chosen", () -> CourseVideoTest.fieldOrNull(videos, "currentVideo") != null);
        // Twenty-one minutes is just past the twenty-minute limit, counted by the screen's timer
        // from this clock.
        clock.advanceTimeBy(21, TimeUnit.MINUTES);
        // courseInfo supplies the course name that is sent with the rating, so it must be loaded
        // before the test leaves.
        TestServer.await("the course is known", () -> CourseVideoTest.fieldOrNull(videos, "courseInfo") != null);

        videos.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = videos.getWindow().getDecorView();
        assertTrue(TestScreens.texts(popup).contains("分享您的真实感受和评价，您的宝贵评价对老师来说至关重要"));
        View stars = popup.findViewById(R.id.rb_live_feedback);
        // The rating bar has no size inside the popup until it is measured and laid out, and
        // without a size a touch cannot be mapped to a star. At 500 px wide, a touch at x 390
        // gives the 4 that the check below expects.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a single tap on the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 390, 50, 0));
        ((EditText) popup.findViewById(R.id.et_content)).setText("串讲重点突出");
        popup.findViewById(R.id.tv_action).performClick();

        // The stored content is the star count followed directly by the comment, as in "4"
        // followed by the text sent.
        TestServer.await("the rating is stored", () -> server.store().table("feedbacks").stream()
                .anyMatch(row -> String.valueOf(row.get("errorContent")).contains("4串讲重点突出")));
        List<Map<String, Object>> sent = server.store().findAll("feedbacks", "Phone", "13800000001");
        // The newest row for this phone number starts with the course name, then a space and the
        // rating.
        assertTrue(String.valueOf(sent.get(sent.size() - 1).get("errorContent")).startsWith("自考汉语言文学精讲班 4"));
        TestServer.await("the screen closes, rated once for this account and course",
                () -> videos.isFinishing() && MMKV.defaultMMKV().decodeBool("13800000001" + 7003, false));
    }
}
