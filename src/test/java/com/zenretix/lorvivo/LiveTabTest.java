package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.talkfun.activity.LiveNativeActivity;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.adapter.live.NewLiveAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    private Store store;

    @Before
    public void server() throws Exception {
        store = TestServer.start().store();
    }

    /** User 1001, logged in with this default course, opens the main screen's live tab. */
    static MainActivity openLiveTab(int courseId, String courseName) throws Exception {
        LoginTest.logIn("13800000001", "123456");
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        CourseVideoTabsTest.defaultCourse(courseId, courseName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestScreens.click(TestScreens.find(main.getWindow().getDecorView(), "直播"));
        Thread.sleep(1000); // taps closer than a second apart are dropped
        return main;
    }

    @Test
    public void theTabListsTheServersLiveClassesAndOnlyAFreeOneOpensItsRoom() throws Exception {
        MainActivity main = openLiveTab(610, "教师资格证");

        // the page lists the course's classes of every state, the strip those on air, by start time
        RecyclerView living = main.findViewById(R.id.rv_living);
        RecyclerView onAir = main.findViewById(R.id.rv_playing);
        TestServer.await("both lists are filled", () -> living.getAdapter() != null && living.getAdapter().getItemCount() > 0
                && onAir.getAdapter() != null && onAir.getAdapter().getItemCount() > 0);
        assertEquals(rows(1, 2, 3, 4).stream().map(row -> String.valueOf(row.get("title"))).collect(Collectors.toList()), titles(living));
        assertEquals(rows(2).stream().map(row -> String.valueOf(row.get("title"))).collect(Collectors.toList()), titles(onAir));
        assertTrue(TestScreens.texts(main.getWindow().getDecorView()).containsAll(List.of("教师资格证", "正在直播", "直播预告",
                "讲师: " + rows(1, 2, 3, 4).get(0).get("teacherName"))));

        // a paid class the user hasn't bought: the unlock dialog and no room
        int paid = position(living, id(rows(2).stream().filter(row -> ((Number) row.get("xkwMoney")).intValue() > 0).findFirst().get()));
        itemView(living, paid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(unlock.getWindow().getDecorView()).containsAll(List.of("该课程尚未解锁，选课后即可学习", "去解锁")));
        unlock.dismiss();
        assertNull(room(main, false));

        // a free class on air, from the page and from the strip: its room with the token the server gave
        Map<String, Object> free = rows(2).stream().filter(row -> ((Number) row.get("xkwMoney")).intValue() == 0).findFirst().get();
        for (RecyclerView list : List.of(living, onAir)) {
            Thread.sleep(1000); // taps closer than a second apart are dropped
            itemView(list, position(list, id(free))).performClick();
            Intent intent = room(main, true);
            List<Map<String, Object>> tokens = store.table("liveTokens");
            assertEquals(tokens.get(tokens.size() - 1).get("access_token"), intent.getStringExtra("token"));
            assertEquals(free.get("roomId"), tokens.get(tokens.size() - 1).get("roomid"));
            LiveNativeActivity room = Robolectric.buildActivity(LiveNativeActivity.class, intent).setup().get();
            assertTrue(TestScreens.texts(room.getWindow().getDecorView()).contains(free.get("title")));
        }
    }

    @Test
    public void aSelfStudyMajorChosenFromTheHotListListsItsOwnClasses() throws Exception {
        LoginTest.logIn("13800000001", "123456");
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        // stored as the choice of the hot list keeps it: the self-study exams, the major and its kind
        CourseVideoTabsTest.defaultCourse(491, "自学考试");
        LocalDataUtils.getInstance().setDeftMajor(new Course(4911, "汉语言文学"));
        MMKV.defaultMMKV().encode("HotCourse", 1);
        MMKV.defaultMMKV().encode("isType", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestScreens.click(TestScreens.find(main.getWindow().getDecorView(), "直播"));

        // the strip of classes on air asks for the major's
        RecyclerView onAir = main.findViewById(R.id.rv_playing);
        TestServer.await("the major's classes arrive", () -> onAir.getAdapter() != null && onAir.getAdapter().getItemCount() > 0);
        assertEquals("汉语言文学", ((TextView) main.findViewById(R.id.tv_live_title)).getText().toString());
        assertEquals(List.of("中国现代文学史：鲁迅小说专题"), titles(onAir));
    }

    /** The server's classes of course 610 in the given states, by start time. */
    private List<Map<String, Object>> rows(int... states) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("lives", "courseId", 610));
        rows.removeIf(row -> IntStream.of(states).noneMatch(state -> state == ((Number) row.get("state")).intValue()));
        rows.sort(Comparator.comparing(row -> String.valueOf(row.get("bTime"))));
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        return ((NewLiveAdapter) list.getAdapter()).getData().stream().map(VideoTeach::getTitle).collect(Collectors.toList());
    }

    private static int id(Map<String, Object> row) {
        return ((Number) row.get("id")).intValue();
    }

    /** The position of the class in a live list, or -1. */
    static int position(RecyclerView list, int classId) {
        List<VideoTeach> data = ((NewLiveAdapter) list.getAdapter()).getData();
        return IntStream.range(0, data.size()).filter(i -> data.get(i).getId() == classId).findFirst().orElse(-1);
    }

    /** The card at a position, the list laid out large enough to hold every card. */
    static View itemView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The live room the tab started, waiting for it when one is expected; other screens are passed over. */
    private static Intent room(MainActivity main, boolean expected) throws InterruptedException {
        Intent[] room = new Intent[1];
        TestServer.await("the live room is started", () -> {
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                if (LiveNativeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    room[0] = next;
                }
            }
            return room[0] != null || !expected;
        });
        if (expected) {
            assertNotNull(room[0].getSerializableExtra("videoTeach"));
        }
        return room[0];
    }
}
