/*
 * Tests the home tab for course 610, which has an exam calendar, and course 620, which has none.
 * Each test starts the main screen logged in and waits until the server-driven parts are shown.
 * Expected values are worked out from the store: countdown days to the nearest examTimes date, the
 * earliest examCalendars row not yet over, the number of ads, and the class tab titles.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.lorvivo.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /**
     * A logged-in user with this default course (and the app's default region, 广东 = 20) starts
     * the app: the main screen opens on the home tab.
     */
    private MainActivity startWith(int courseId, String courseName) throws Exception {
        return ProvinceChoiceTest.startMain("13800000001", "123456", courseId, courseName);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        View view = main.findViewById(id);
        // A missing view counts as not shown. isShown() is also false when any ancestor is hidden.
        return view != null && view.isShown();
    }

    /** The class types of the course's items, as the server holds them, in type order. */
    private List<String> classTitles(int courseId) {
        List<Map<String, Object>> items = new ArrayList<>(server.store().findAll("items", "courseId", courseId));
        // Items are sorted by banxingType, and each banxingTypeName is then kept once, in
        // first-seen order. Types 2, 1, 2 named B, A, B give [A, B].
        items.sort(Comparator.comparingInt(item -> ((Number) item.get("banxingType")).intValue()));
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (!titles.contains((String) item.get("banxingTypeName"))) {
                titles.add((String) item.get("banxingTypeName"));
            }
        }
        return titles;
    }

    @Test
    public void theHomeTabShowsTheCoursesCountdownCalendarAndClasses() throws Exception {
        MainActivity main = startWith(610, "教师资格证");
        TestServer.await("the exam calendar arrived", () -> shown(main, R.id.ll_exam_calendar));
        TestServer.await("the countdown arrived", () -> shown(main, R.id.ll_home_count_down));
        // Waits until the tab texts equal the computed titles, since the classes arrive after the
        // calendar.
        TestServer.await("the classes arrived", () -> TestScreens.texts(main.findViewById(R.id.home_tab)).equals(classTitles(610)));

        assertEquals("教师资格证", text(main, R.id.tv_home_title));
        assertEquals("广东", text(main, R.id.tv_home_location));

        // the days until the next exam of the course the server holds
        LocalDate today = LocalDate.now();
        LocalDate next = null;
        for (Map<String, Object> exam : server.store().findAll("examTimes", "courseId", 610)) {
            LocalDate date = LocalDate.parse((String) exam.get("examDate"));
            // A date of today counts. The loop keeps the earliest date that is not before today.
            if (!date.isBefore(today) && (next == null || date.isBefore(next))) {
                next = date;
            }
        }
        assertNotNull("an exam ahead in examTimes.json", next);
        // DAYS.between counts whole days. An exam 10 days ahead shows "10", and one today shows
        // "0".
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(today, next)), text(main, R.id.rtv_home_count_down));

        // the first calendar entry not yet over
        Map<String, Object> exam = null;
        for (Map<String, Object> row : server.store().findAll("examCalendars", "course_id", 610)) {
            // The same ISO string comparison as in ExamCalendarTest. Among rows whose end is today
            // or later, the one with the smallest start time wins.
            if (((String) row.get("exam_end_time")).compareTo(today.toString()) >= 0
                    && (exam == null || ((String) row.get("exam_start_time")).compareTo((String) exam.get("exam_start_time")) < 0)) {
                exam = row;
            }
        }
        assertNotNull("a calendar entry ahead in examCalendars.json", exam);
        assertEquals(exam.get("exam_time_str"), text(main, R.id.tv_exam_calendar_text));
        assertEquals(exam.get("registration_time"), text(main, R.id.tv_exam_signup_time));
        assertEquals(exam.get("print_time"), text(main, R.id.tv_exam_print_time));
        assertEquals(exam.get("check_mark_time"), text(main, R.id.tv_exam_score_time));
        assertEquals(exam.get("receive_course_time"), text(main, R.id.tv_exam_certificate_time));
        assertEquals(exam.get("notice_url"), text(main, R.id.tv_exam_notice));
        // with a calendar the ads stay away
        assertFalse(shown(main, R.id.cv_home_count_down));
        assertTrue(TestScreens.texts(main.getWindow().getDecorView()).containsAll(List.of("考试日历", "学员必看", "常见问题", "报考流程")));
    }

    @Test
    public void aCourseWithoutACalendarShowsItsAds() throws Exception {
        MainActivity main = startWith(620, "初级会计");
        TestServer.await("the ads arrived", () -> shown(main, R.id.cv_home_count_down));

        // one page (and one indicator dot) per ad the server holds for the course
        int ads = server.store().findAll("ads", "courseId", 620).size();
        ViewGroup cycle = main.findViewById(R.id.prjv_cycleview);
        // The cycle view's second child must hold one child per ad row for course 620.
        assertEquals(ads, ((ViewGroup) cycle.getChildAt(1)).getChildCount());
        assertFalse(shown(main, R.id.ll_exam_calendar));
        assertEquals(classTitles(620), TestScreens.texts(main.findViewById(R.id.home_tab)));
    }
}
