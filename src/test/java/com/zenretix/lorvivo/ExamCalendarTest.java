/*
 * Tests the exam calendar. The app starts logged in on the home tab with course 610, the test
 * waits for the home calendar card, and tapping the card must start the calendar screen. The list
 * on that screen is compared with one that exams() computes straight from the store's
 * examCalendars rows, while shown() reads what the adapter holds. layOut() gives a view a fixed
 * size so the RecyclerView creates item views under Robolectric. The test then checks that tapping
 * the notice copies it, and that choosing another province reloads the list.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretix.lorvivo.entity.home.HomeExamCalendar;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeExamCalendarAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExamCalendarTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /** A logged-in user whose default course is 教师资格证 (610) starts the app on the home tab. */
    private static MainActivity startOnHome() throws Exception {
        return ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
    }

    /** The course's exams of the province and the nationwide ones, not yet over, the next first. */
    private static List<String> exams(StandInServer server, int provinceId) {
        // An ISO yyyy-MM-dd string. The check on exam_end_time compares strings, so it matches
        // date order only while the stored dates use the same ISO form.
        String today = LocalDate.now().toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> exam : server.store().findAll("examCalendars", "course_id", 610)) {
            // String.valueOf lets a number or a string in the row compare alike. A row flagged
            // nationwide with "1" counts for every province.
            boolean here = String.valueOf(exam.get("is_appliance_national")).equals("1")
                    || String.valueOf(exam.get("province_id")).equals(String.valueOf(provinceId));
            // The comparison is >= 0, so an exam that ends today still counts as not over.
            if (here && ((String) exam.get("exam_end_time")).compareTo(today) >= 0) {
                rows.add(exam);
            }
        }
        // Start times sort as strings, ascending, so the nearest exam comes first, matching the
        // order the screen should show.
        rows.sort(Comparator.comparing(exam -> (String) exam.get("exam_start_time")));
        List<String> out = new ArrayList<>();
        for (Map<String, Object> exam : rows) {
            out.add((String) exam.get("exam_time_str"));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // getData is the list the adapter binds, so this compares the loaded data and not the rows
        // drawn on screen.
        for (HomeExamCalendar exam : ((BaseQuickAdapter<HomeExamCalendar, ?>) list.getAdapter()).getData()) {
            out.add(exam.getExam_time_str());
        }
        return out;
    }

    private static void layOut(View view) {
        // Exact 1080 by 1920 specs. Without measure and layout the RecyclerView attaches no
        // children, and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theCalendarListsTheCoursesExamsAndAnotherProvinceReloadsIt() throws Exception {
        StandInServer server = TestServer.start();
        MainActivity main = startOnHome();
        TestServer.await("the home calendar arrived", () -> main.findViewById(R.id.ll_exam_calendar).isShown());
        // Drains every intent the main screen started earlier, so the next getNextStartedActivity
        // after the click is the one for the calendar.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        main.findViewById(R.id.ll_exam_calendar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeExamCalendarAct.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the screen gets the extras the main screen put in it.
        HomeExamCalendarAct screen = Robolectric.buildActivity(HomeExamCalendarAct.class, intent).setup().get();

        // the exams of 广东 (the default province) and the nationwide ones
        RecyclerView list = screen.findViewById(R.id.rv_list);
        List<String> guangdong = exams(server, 20);
        // The adapter stays null until the first answer arrives, so it is checked before shown()
        // reads it.
        TestServer.await("the calendar arrived", () -> list.getAdapter() != null && shown(list).equals(guangdong));
        assertEquals("教师资格证", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("广东", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
        layOut(list);
        // Position 0 is the nearest exam, which is also guangdong.get(0).
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> texts = TestScreens.texts(first);
        assertTrue(texts.toString(), texts.containsAll(List.of(guangdong.get(0), "报名时间", "报考公告")));

        // the notice's address is copied and a message says so
        TextView notice = first.findViewById(R.id.tv_exam_notice);
        notice.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(notice.getText().toString(), clipboard.getText().toString());
        assertTrue(TestScreens.texts(screen.getWindow().getDecorView()).containsAll(List.of("复制成功", "请粘贴到手机浏览器内访问")));

        // another province: the calendar reloads with that province's exams
        screen.findViewById(R.id.tv_location).performClick();
        // Searched from the decor view, because the province chooser opened by the tap is not
        // looked up through the activity's own findViewById.
        RecyclerView provinces = screen.getWindow().getDecorView().findViewById(R.id.rv_choose_location);
        TestServer.await("the provinces arrived", () -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > 0);
        layOut(provinces);
        TestScreens.find(provinces, "北京").performClick();
        // Province id 1 is the one the chooser lists as 北京; the list must reload with that
        // province's rows plus the nationwide ones.
        List<String> beijing = exams(server, 1);
        TestServer.await("the calendar reloaded", () -> shown(list).equals(beijing));
        assertEquals("北京", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
    }
}
