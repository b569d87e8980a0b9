/*
 * Opens the candidates' must-see page and checks its chapter-weight and exam-outline entries. Each
 * must show, in a WebView, the HTML the server holds for a subject. lastStarted drains the
 * started-activity queue so each step reads the screen it just opened. page reads the WebView's
 * last loadDataWithBaseURL data, and the test polls until it equals the server's chapterWeight or
 * examSyllabus field. Picking the second subject from the popup reloads the page with that
 * subject's weights.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.StudentMustSeeActivity;
import com.zenretix.lorvivo.ui.activity.question.Chapterweight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterWeightTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /** A logged-in user with 教师资格证 (610) opens the candidates' must-see from the home tab. */
    private static StudentMustSeeActivity openMustSee() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        // Drains the intents queued during start-up, so the next lastStarted call returns the
        // must-see screen.
        lastStarted(main);
        main.findViewById(R.id.tv_home_must_see).performClick();
        return Robolectric.buildActivity(StudentMustSeeActivity.class, lastStarted(main)).setup().get();
    }

    private static Intent lastStarted(Activity activity) {
        // Takes intents until the queue is empty and keeps only the last one. Returns null when
        // nothing was started.
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    private static Chapterweight open(StudentMustSeeActivity mustSee, int entry) {
        // entry is the view id clicked on the must-see page. Both entries open Chapterweight, told
        // apart by the title they show.
        mustSee.findViewById(entry).performClick();
        Intent intent = lastStarted(mustSee);
        assertEquals(Chapterweight.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Chapterweight.class, intent).setup().get();
    }

    private static String page(Chapterweight screen) {
        // Returns null until the screen has loaded something through loadDataWithBaseURL. The
        // awaits compare the server field against it, so a null page just keeps them polling.
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) screen.findViewById(R.id.edu_weighweb)).getLastLoadDataWithBaseURL();
        return shown == null ? null : shown.data;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeightsShowTheFirstSubjectsAndAnotherSubjectIsPicked() throws Exception {
        StandInServer server = TestServer.start();
        StudentMustSeeActivity mustSee = openMustSee();

        // chapter weights: the course's first subject (综合素质, 6101) and its weights from the server
        Chapterweight weights = open(mustSee, R.id.index_zjqz);
        Object first = server.store().find("plains", "subcourseId", 6101).get("chapterWeight");
        TestServer.await("the weights arrived", () -> first.equals(page(weights)));
        assertEquals("章节权重", text(weights, R.id.tv_title));
        assertEquals("综合素质", text(weights, R.id.home_chapter_subject_name));

        // the subject picker lists the course's subjects; the second one loads its weights
        weights.findViewById(R.id.home_chapter_select_subject).performClick();
        RecyclerView subjects = weights.getWindow().getDecorView().findViewById(R.id.pop_rv_list);
        // The popup list is laid out at 1080 by 1920 so its rows get view holders. Its second text
        // must be the second subject, whose row is then tapped.
        subjects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        subjects.layout(0, 0, 1080, 1920);
        assertEquals("教育知识与能力", TestScreens.texts(subjects).get(1));
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        Object second = server.store().find("plains", "subcourseId", 6102).get("chapterWeight");
        TestServer.await("the second subject's weights arrived", () -> second.equals(page(weights)));
        assertEquals("教育知识与能力", text(weights, R.id.home_chapter_subject_name));

        // the exam outline: the same subjects' outlines
        Chapterweight outline = open(mustSee, R.id.index_ksdg);
        // Reads examSyllabus of the same 6101 row, since the outline again opens on the first
        // subject.
        Object syllabus = server.store().find("plains", "subcourseId", 6101).get("examSyllabus");
        TestServer.await("the outline arrived", () -> syllabus.equals(page(outline)));
        assertEquals("考试大纲", text(outline, R.id.tv_title));
    }
}
