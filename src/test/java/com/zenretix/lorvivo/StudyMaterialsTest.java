/*
 * Follows course materials from the home tab. The material icon lists the chosen course's
 * subjects, a subject opens StudyCourseMaterialListAct with the server's materials in order, and
 * the first material opens ZkCurriculumActivity. That screen downloads its PDF to a cache file,
 * shows it, and shows the unlock banner for an unbought course. Each screen is built from the
 * intent the previous one started, as returned by lastStarted, and layOut gives each RecyclerView
 * a size so it binds view holders. The @After settles requests still in flight, since downloads
 * can outlive the test.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.live.ZkCurriculumActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyCourseMaterialListAct;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        // TestServer.settle waits for outstanding answers before the next test's app is built.
        TestServer.settle();
    }

    /** A logged-in user with 教师资格证 (610) starts the app on the home tab. */
    private static MainActivity startOnHome() throws Exception {
        // startMain logs in with the given account and starts on the home tab with course 610
        // chosen.
        return ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
    }

    /**
     * Drains the shadow's queue of started intents and returns the newest one, or null if none
     * were started; older intents are discarded, so a call also clears earlier starts.
     */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    private static void layOut(View view) {
        // Under Robolectric views get no size until measured and laid out; an unsized RecyclerView
        // creates no view holders and findViewHolderForAdapterPosition returns null, so both lists
        // get an exact 1080 by 1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theSubjectsMaterialsAreListedAndOneIsDownloadedAndShown() throws Exception {
        StandInServer server = TestServer.start();
        // Storage permissions are granted up front so the PDF download can write its cache file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = startOnHome();

        // no subject chosen yet: the subjects of the course to pick from
        lastStarted(main);
        main.findViewById(R.id.iv_study_material).performClick();
        RecyclerView subjects = main.getWindow().getDecorView().findViewById(R.id.rv_major_level);
        // Polls until the adapter holds the course's two subjects.
        TestServer.await("the subjects arrived", () -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() == 2);
        layOut(subjects);
        assertEquals("综合素质", TestScreens.texts(subjects.findViewHolderForAdapterPosition(0).itemView).get(0));
        subjects.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = lastStarted(main);
        assertEquals(StudyCourseMaterialListAct.class.getName(), intent.getComponent().getClassName());
        StudyCourseMaterialListAct screen = Robolectric.buildActivity(StudyCourseMaterialListAct.class, intent).setup().get();

        // the subject's materials from the server, in their order
        List<Map<String, Object>> materials = server.store().findAll("materials", "itemIds", "6101");
        RecyclerView list = screen.findViewById(R.id.rv_course_material);
        TestServer.await("the materials arrived", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == materials.size());
        layOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < materials.size(); i++) {
            titles.add(TestScreens.texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        // Only indexes 0 and 1 are compared, so the store must hold at least two materials for
        // this subject.
        assertEquals(List.of(materials.get(0).get("title"), materials.get(1).get("title")), titles);
        assertEquals("课程资料", ((TextView) screen.findViewById(R.id.main_top_title)).getText().toString());

        // the first opens: its PDF is downloaded from the server for the PDF view; not bought, the unlock banner shows
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        intent = lastStarted(screen);
        assertEquals(ZkCurriculumActivity.class.getName(), intent.getComponent().getClassName());
        ZkCurriculumActivity document = Robolectric.buildActivity(ZkCurriculumActivity.class, intent).setup().get();
        String title = (String) materials.get(0).get("title");
        // The expected cache file is computed from the title and the full download URL; the test
        // waits on this file, so it must be the same path the activity writes to.
        File file = HaoOuBaUtils.getCacheFile2(document, title, "https://s1.files.example/" + materials.get(0).get("downUrl"));
        // The same file is fetched straight from the test server so its length and bytes can be
        // compared with the cached copy.
        byte[] served = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create(server.url() + "/" + materials.get(0).get("downUrl"))).build(),
                java.net.http.HttpResponse.BodyHandlers.ofByteArray()).body();
        // Equal length ends the wait; the byte comparison below then checks the content.
        TestServer.await("the PDF was downloaded", () -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // the PDF view opens it: its one page
        PDFView pdf = document.findViewById(R.id.pdfView);
        // Opening needs both real time and main-looper turns, so the loop alternates the two for
        // at most 500 rounds of 10 ms, about five seconds, until a page count appears.
        for (int i = 0; i < 500 && pdf.getPageCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(1, pdf.getPageCount());
        assertTrue(pdf.isShown());
        // Titles over 15 characters show their first 15 followed by "..."; a 20-character title,
        // for example, shows 15 characters plus "...", and shorter titles show in full.
        assertEquals(title.length() > 15 ? title.substring(0, 15) + "..." : title, ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(document.findViewById(R.id.rl_view_buy).isShown());
        assertTrue(TestScreens.texts(document.findViewById(R.id.rl_view_buy)).containsAll(List.of("咨询老师", "解锁课程")));
    }
}
