/*
 * Tests the learning record screen. It inserts a watch record and a paper for user 1001, opens the
 * record from the personal tab, and checks the day count, the answer count and the percentage. It
 * then taps the first class and expects course details for item 7001. Rows added to either table
 * go into one list, and teardown removes that list from both tables; a row that is not in a table
 * changes nothing there.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.ui.activity.course.LearnRecordActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LearnRecordTest {

    private StandInServer server;
    private final List<Map<String, Object>> rows = new ArrayList<>();

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @After
    public void removeRows() {
        server.store().table("userPapers").removeAll(rows);
        server.store().table("watchRecords").removeAll(rows);
    }

    @Test
    public void theRecordShowsTheStoredAnswersAndOpensACourse() throws Exception {
        // today: a video watched and a paper of three answers, two of them right
        rows.add(server.store().add("watchRecords", Map.of("userId", 1001, "courseId", 610, "itemsId", 7001, "subCourseId", 6101, "watchTime", "1800")));
        rows.add(server.store().add("userPapers", Map.of("userId", 1001, "answerCorrectSet", "2|2|3", "usedTime", "90")));
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        LearnRecordActivity record = PersonalScreens.open(personal, R.id.ll_personal_chart_more, LearnRecordActivity.class);
        TextView days = record.findViewById(R.id.tv_learn_record_day);

        TestServer.await("the record arrives", () -> "1天".contentEquals(days.getText()));
        // "2|2|3" holds three marks, so three answers are counted.
        assertEquals("3", ((TextView) record.findViewById(R.id.tv_learn_record_count)).getText().toString());
        // Two of the three marks are 2: 2/3 is 66.67 %, and the screen must show "66%", so the
        // value is cut, not rounded.
        assertEquals("66%", ((TextView) record.findViewById(R.id.tv_learn_record_percent)).getText().toString());

        // the course's classes below; a class opens its detail
        RecyclerView courses = record.findViewById(R.id.rv_learn_record);
        TestServer.await("the classes arrive", () -> courses.getChildCount() > 0);
        assertTrue(TestScreens.texts(record.findViewById(R.id.ll_learn_record_bottom)).contains("教师资格证笔试全程班"));
        courses.getChildAt(0).performClick();
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(HomeCourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The "mItem" extra carries the Item of the class tapped, whose id must be the watched
        // itemsId 7001.
        assertEquals(7001, (int) ((Item) detail.getSerializableExtra("mItem")).getId());
    }
}
