/*
 * Logs in and opens the main screen's study tab to check its two states. A user with no courses
 * sees the no-course page and the empty stats hint, while a user with a recorded purchase sees one
 * course card built from the server's item. openStudyTab stores the consent, sets the default
 * course, waits for the login to start MainActivity, builds it from that intent and returns the
 * visible StudyFragment. The purchase lives in the server store shared across tests, so it is
 * cleared in a finally block.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.ui.adapter.study.MineCourseNewAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** Logs in, opens the main screen the login leads to and taps its "学习" tab. */
    private static StudyFragment openStudyTab(String account, String password) throws Exception {
        // Marks the consent as given, as agreeing in the launch popup does.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LoginActivity login = LoginTest.logIn(account, password);
        // peek leaves the intent queued, so it can be taken and checked just below.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(account, HaoOuBaUtils.getUserPhone());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs the main screen's posted start-up work before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "学习"));
        // Every tab's fragment may be attached; the study fragment is picked by its user-visible
        // hint being true after the tab click.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyFragment && fragment.getUserVisibleHint()) {
                return (StudyFragment) fragment;
            }
        }
        throw new AssertionError("the study tab is not shown");
    }

    @Test
    public void aUserWithoutCoursesGetsTheNoCoursePage() throws Exception {
        StudyFragment study = openStudyTab("13800000002", "abcdef");
        View page = study.getView();
        // The view may not exist until the page is inflated, so it is null-checked before isShown.
        TestServer.await("the no-course page shows", () -> page.findViewById(R.id.rtv_go_study) != null
                && page.findViewById(R.id.rtv_go_study).isShown());

        // the server holds no study records for this user: the stats show their empty hint
        TestServer.await("the study stats arrive", () -> page.findViewById(R.id.tv_study_tj_tmpty).isShown());
        assertTrue(TestScreens.texts(page).contains("还没有选择课程"));
        assertFalse(page.findViewById(R.id.rv_course).isShown());
    }

    @Test
    public void aBoughtSubjectShowsItsCourseCard() throws Exception {
        // User 1001 gets a purchase of "6101,1,1"; the finally block records an empty string, so
        // even a failed assertion leaves no purchase behind.
        server.store().recordPurchase(1001, "6101,1,1");
        try {
            StudyFragment study = openStudyTab("13800000001", "123456");
            RecyclerView courses = study.getView().findViewById(R.id.rv_course);
            TestServer.await("the course list arrives", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
            // Idling lets the card views bind so their texts can be read.
            shadowOf(Looper.getMainLooper()).idle();

            // Item 7001 holds the course name the card must show.
            Map<String, Object> item = server.store().find("items", "id", 7001);
            MineCourseNewAdapter adapter = (MineCourseNewAdapter) courses.getAdapter();
            assertEquals(1, adapter.getItemCount());
            assertEquals(item.get("kcname"), adapter.getData().get(0).getKcname());
            assertEquals("综合素质", adapter.getData().get(0).getCourses().get(0).getChildrens().get(0).getName());
            assertTrue(TestScreens.texts(courses).contains(item.get("kcname")));
            View goStudy = study.getView().findViewById(R.id.rtv_go_study);
            // The no-course button may be absent from the layout altogether, so null also passes.
            assertTrue(goStudy == null || !goStudy.isShown());
        } finally {
            server.store().recordPurchase(1001, "");
        }
    }
}
