/*
 * Drives a study-tab course tap through MainActivity against the test server, with user 1001
 * holding a purchase. It checks the dialog the tap raises and what declining it does.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A course of the study tab without live classes asks whether to go to its videos (the
 * yes path is CourseVideoTest's); declining stays on the study tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScheduleTest {

    /**
     * Runs after every test, passed or failed, so user 1001's purchase record is written again
     * before the next test reads it.
     */
    @After
    public void noPurchase() throws Exception {
        TestServer.start().store().recordPurchase(1001, "");
    }

    @Test
    public void aCourseWithoutLivesOffersItsVideosAndCancelStaysOnTheTab() throws Exception {
        TestServer.start().store().recordPurchase(1001, "6101,1,1");
        // A one-slot array lets openStudyTab hand back the activity it built while returning the
        // fragment; main[0] is read below for the window and for started activities.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        RecyclerView courses = study.getView().findViewById(R.id.rv_course);
        TestServer.await("the course list arrives", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        // Measure and layout are needed before getChildAt(0) can return a card, because the list
        // creates no child views until it has been laid out.
        courses.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        courses.layout(0, 0, 720, 1280);
        courses.getChildAt(0).findViewById(R.id.item_ll_root_view).performClick();
        // Runs the work the click posted to the main looper, so the dialog is on screen before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = main[0].getWindow().getDecorView();
        assertTrue(TestScreens.texts(decor).contains("该课程下没有直播,是否跳转学习视频"));
        decor.findViewById(R.id.pop_tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestScreens.texts(decor).contains("该课程下没有直播,是否跳转学习视频"));
        // No activity was started, so declining left the user on the tab.
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }
}
