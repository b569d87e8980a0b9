/*
 * Follows a logged-in user without a default course from the launch screen into the profession
 * choice, then picks a category and one of its exams. The two names helpers turn the server's
 * course rows and a list's adapter data into name lists, so the screen can be compared with the
 * server's course tree. The test checks that the picked exam is stored as the default course and
 * that the choice screen opens the main screen and finishes.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfessionChoiceTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** The names of the server's courses. */
    private static List<String> names(List<Map<String, Object>> rows) {
        // Reads the "name" of each row in the order the server stores them.
        List<String> names = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            names.add((String) row.get("name"));
        }
        return names;
    }

    /** The names of the courses a list shows. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter is a BaseQuickAdapter of Course, so its data list gives what is shown, not
        // only what is laid out.
        for (Course course : ((BaseQuickAdapter<Course, ?>) list.getAdapter()).getData()) {
            names.add(course.getName());
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedCertificateBecomesTheDefaultCourseAndOpensTheMainScreen() throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        LoginTest.logIn("13800000001", "123456");
        // The launch below must see the user as logged in, so the login request is awaited first.
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);

        // a user without a default course starts in the profession choice
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advancing the looper 600 ms lets the launch's delayed routing run and record its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent choice = shadowOf(launch).getNextStartedActivity();
        assertEquals(ProfessionChoiceActivity.class.getName(), choice.getComponent().getClassName());
        ProfessionChoiceActivity activity = Robolectric.buildActivity(ProfessionChoiceActivity.class, choice).setup().get();

        // the server's course tree: categories on the left, their exams in sections on the right
        List<Map<String, Object>> tree = server.store().table("courses");
        RecyclerView left = activity.findViewById(R.id.rv_profession_choice_left);
        RecyclerView right = activity.findViewById(R.id.rv_profession_choice_right);
        // The left list's count matches only when the whole tree has arrived.
        TestServer.await("the course tree arrived", () -> left.getAdapter().getItemCount() == tree.size());
        // the screen asks for the tree twice when it opens: let the second answer land too
        TestServer.settle();
        assertEquals(names(tree), names(left));
        // The right list holds one section per category, in the same order as the left list.
        assertEquals(names(tree), names(right));

        // the user taps the category "职业资格" and then its exam "教师资格证"
        int category = names(tree).indexOf("职业资格");
        // The category's exams are nested in its row under "childrens".
        List<Map<String, Object>> exams = (List<Map<String, Object>>) tree.get(category).get("childrens");
        // The category index is found by name, so this click still hits it if the order of the
        // tree changes.
        left.findViewHolderForAdapterPosition(category).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertTrue(((BaseQuickAdapter<Course, ?>) left.getAdapter()).getItem(category).isChoose());
        // The category's exams sit in the nested list of the section at that category's position.
        RecyclerView section = right.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.item_rv_course);
        assertEquals(names(exams), names(section));
        assertTrue(TestScreens.texts(section).containsAll(names(exams)));
        int exam = names(exams).indexOf("教师资格证");
        section.findViewHolderForAdapterPosition(exam).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen exam is stored locally as the default course, and its id must match the
        // server's row.
        Course chosen = LocalDataUtils.getInstance().getDeftCourse();
        assertNotNull(chosen);
        assertEquals(exams.get(exam).get("id").toString(), String.valueOf(chosen.getId()));
        assertEquals("教师资格证", chosen.getName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
