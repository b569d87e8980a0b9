/*
 * Checks the two other tabs of the course video screen, the playing video's PDF handout and its
 * Q&A list, against what the server store holds. Each run sets a default course and starts the
 * server before any screen opens, and grants storage permissions so the handout can be saved. The
 * run records a purchase for user 1001, then opens the study tab and the course videos through
 * CourseVideoTest's helpers. It compares the saved handout file byte for byte with the server's
 * copy, then lays out the Q&A list and reads its first row. Afterwards the purchase is cleared and
 * pending answers are left to land.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.MyCourseVideoActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.encryption.Md5Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The course video screen's other tabs: the playing video's handout (PDF) and its Q&A questions, from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseVideoTest.PlayerWithSpeed.class)
public class CourseVideoTabsTest {

    private StandInServer server;

    /** The course chosen before the app starts, also for what an earlier test left running. */
    static void defaultCourse(int courseId, String courseName) {
        Course course = new Course();
        course.setId(courseId);
        course.setName(courseName);
        LocalDataUtils.getInstance().setDeftCourse(course);
    }

    @Before
    public void server() throws Exception {
        // The default course is set before the server starts and any screen opens, so whatever
        // reads it on startup sees course 610.
        defaultCourse(610, "教师资格证");
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void noPurchase() throws InterruptedException {
        // An empty purchase string leaves user 1001 with nothing bought, so the next class starts
        // clean; settle lets replies still in flight land first.
        server.store().recordPurchase(1001, "");
        TestServer.settle();
    }

    @Test
    public void thePlayingVideosHandoutAndQuestionsAreShown() throws Exception {
        // Subject 6102 of kind 1 is bought, so its first video and that video's handout and paper
        // are the ones shown.
        server.store().recordPurchase(1001, "6102,1,1");
        // A one-slot array acts as an out-parameter: openStudyTab returns the fragment and puts
        // the main activity it built into slot 0.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        MyCourseVideoActivity videos = CourseVideoTest.openCourseVideos(main[0], study).get();

        // the handout of the first video (教育的起源与发展) is downloaded from the server and shown
        Map<String, Object> courseware = server.store().find("videoCoursewares", "videoId", 81005);
        String url = (String) courseware.get("coursewareUrl");
        // The app saves the handout under the MD5 hash of its URL, so the expected path is rebuilt
        // the same way.
        File file = new File(AppConstants.COURSE_PPT_DIR + Md5Tool.hashKey(url) + ".pdf");
        // Only the path of the stored URL is kept and joined to the running server's address, so
        // the bytes come from this server whatever host the record names.
        byte[] served = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + URI.create(url).getPath())).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
        PDFView pdf = videos.findViewById(R.id.pdfView);
        // The download runs off the main thread, so each round both advances the main looper and
        // sleeps in real time; 500 rounds of 10 ms give about five seconds before the page count
        // is checked.
        for (int i = 0; i < 500 && pdf.getPageCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(1, pdf.getPageCount());
        assertEquals(View.VISIBLE, pdf.getVisibility());

        // the Q&A tab: the questions of the video's paper, numbered, in the paper's order
        RecyclerView qa = videos.findViewById(R.id.rv_qa);
        TestServer.await("the questions arrive", () -> qa.getAdapter() != null && qa.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        qa.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        qa.layout(0, 0, 720, 5000);
        List<String> texts = TestScreens.texts(qa.findViewHolderForAdapterPosition(0).itemView);
        // The first row must contain the question's title prefixed with its number and the "丶"
        // separator, here "1丶" for question 111.
        assertTrue(texts.toString(), String.join("", texts).contains("1丶" + server.store().find("questions", "id", 111).get("questionTitle")));
    }
}
