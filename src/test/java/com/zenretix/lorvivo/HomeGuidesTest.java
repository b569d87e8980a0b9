/*
 * Tests two home-tab guide screens, common problems and the process flow, against the store's faqs
 * and signFlows rows for course 610. startWith() logs in, turns the store's course node into a
 * Course and saves it as the default course. It then runs LaunchActivity past its delay and builds
 * MainActivity from the intent the launch screen started. rows() gives a table's rows for the
 * course sorted by their sort field, which is the order both screens are expected to keep.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.personal.AppQuestion;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeComproblemsAct;
import com.zenretix.lorvivo.ui.activity.home.HomeProcessAct;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Json;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeGuidesTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** The course of the server's course tree, as the profession choice stores it (with its sub-courses). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> course(List<Map<String, Object>> courses, int id) {
        // A depth-first search through the childrens lists. Ids are compared as strings, so 610
        // matches whether stored as a number or as text. The result is null when no node at any
        // depth matches.
        for (Map<String, Object> course : courses) {
            if (String.valueOf(id).equals(String.valueOf(course.get("id")))) {
                return course;
            }
            Map<String, Object> found = course(
                    (List<Map<String, Object>>) course.getOrDefault("childrens", List.of()), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A logged-in user whose default course is this one starts the app: the home tab opens. */
    private MainActivity startWith(int courseId) throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        LoginTest.logIn("13800000001", "123456");
        // Login finishes asynchronously, so the wait comes before the course is stored.
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        // The node goes through JSON into Gson, so the Course carries the same fields, sub-courses
        // included, as when the app parses a server answer.
        Course course = new Gson().fromJson(Json.write(course(server.store().table("courses"), courseId)), Course.class);
        LocalDataUtils.getInstance().setDeftCourse(course);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper's clock by 600 ms so that the launch screen's delayed work runs
        // and starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The rows of a table for the course, in their order. */
    private List<Map<String, Object>> rows(String table, int courseId) {
        // Sorted in a copy, so the list findAll returned is left in its original order.
        List<Map<String, Object>> rows = new ArrayList<>(server.store().findAll(table, "courseId", courseId));
        rows.sort(Comparator.comparingInt(row -> ((Number) row.get("sort")).intValue()));
        return rows;
    }

    @Test
    public void theCommonProblemsShowTheServersQuestionsOfTheCourse() throws Exception {
        MainActivity main = startWith(610);
        main.findViewById(R.id.tv_home_common_problem).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeComproblemsAct.class.getName(), intent.getComponent().getClassName());
        HomeComproblemsAct screen = Robolectric.buildActivity(HomeComproblemsAct.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.every_listview);
        TestServer.await("the questions arrived", () -> list.getAdapter() != null);

        List<String> expected = new ArrayList<>();
        for (Map<String, Object> faq : rows("faqs", 610)) {
            expected.add((String) faq.get("title"));
        }
        // Guards against an empty fixture, for which the list comparison below would pass
        // trivially.
        assertFalse("questions for 610 in faqs.json", expected.isEmpty());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((AppQuestion) list.getAdapter().getItem(i)).getTitle());
            // With a null convertView, getView builds a fresh row, and that row's first text must
            // equal the item's title.
            assertEquals(shown.get(i), TestScreens.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        assertEquals(expected, shown);
        assertEquals("常见问题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theProcessFlowShowsTheServersStepsOfTheCourse() throws Exception {
        MainActivity main = startWith(610);
        main.findViewById(R.id.tv_home_examination_flow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeProcessAct.class.getName(), intent.getComponent().getClassName());
        HomeProcessAct screen = Robolectric.buildActivity(HomeProcessAct.class, intent).setup().get();
        ViewGroup steps = screen.findViewById(R.id.process_item);
        TestServer.await("the steps arrived", () -> steps.getChildCount() > 0);

        // each step's number and name, in the server's order; the first step's text below them
        List<Map<String, Object>> flows = rows("signFlows", 610);
        assertFalse("steps for 610 in signFlows.json", flows.isEmpty());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < flows.size(); i++) {
            // Step numbers count from 1 and each is followed by its name. With two flows the list
            // is "1", first name, "2", second name.
            expected.add(String.valueOf(i + 1));
            expected.add((String) flows.get(i).get("name"));
        }
        assertEquals(expected, TestScreens.texts(steps));
        WebView web = screen.findViewById(R.id.process_web);
        // On opening, the first step's content is loaded into the WebView; Robolectric records the
        // data of the last loadDataWithBaseURL call.
        assertEquals(flows.get(0).get("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);

        // picking another step shows its text
        steps.getChildAt(1).performClick();
        assertEquals(flows.get(1).get("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
