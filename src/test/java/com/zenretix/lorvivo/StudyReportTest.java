/*
 * Adds one watch record for user 1001 to the server's store, opens the study report from the study
 * tab, and checks the report shows one study day, its section titles and a positive study time.
 * The record is stored before the tab opens, so the figures the server computes already include
 * it.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.ui.activity.study.StudyReportAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The study report from the study tab, from what the server computed of the records. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportTest {

    @Test
    public void theReportShowsWhatTheServerCountedOfTheWatchRecords() throws Exception {
        StandInServer server = TestServer.start();
        // a watch record as the player sends it: ten minutes of a video today
        server.store().add("watchRecords", Map.of("userId", "1001", "videoId", "81005", "subCourseId", "6102",
                "materiaProper", "1", "watchTime", "600"));
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        study.getView().findViewById(R.id.iv_study_report).performClick();
        // The report is started from the hosting MainActivity, which the helper left in the array.
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(StudyReportAct.class.getName(), open.getComponent().getClassName());

        StudyReportAct report = Robolectric.buildActivity(StudyReportAct.class, open).setup().get();
        TextView days = report.findViewById(R.id.tv_personal_day);
        // contentEquals compares the CharSequence directly; the wait ends once the day count reads
        // "1", meaning the server's figures have reached the screen.
        TestServer.await("the record arrives", () -> "1".contentEquals(days.getText()));
        List<String> texts = TestScreens.texts(report.getWindow().getDecorView());
        // The text list is passed as the failure message so a miss shows what the screen held.
        assertTrue(texts.toString(), texts.contains("学习报告") && texts.contains("做题统计") && texts.contains("今天"));
        // The study time is parsed as a number and only checked to be positive, not against the
        // exact minutes recorded.
        assertTrue(Double.parseDouble(((TextView) report.findViewById(R.id.tv_study_time)).getText().toString()) > 0);
    }
}
