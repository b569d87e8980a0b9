/*
 * End-to-end test of the activities tab against the test server. It logs in, switches to the tab
 * by its title, waits until the hot-activities list holds as many rows as the server's activities
 * table, and checks that the names match in order and are on screen. It then taps the second row,
 * starts the detail activity from the recorded intent, and waits for the server's title, organizer
 * and address to appear.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.entity.active.ActiveBean;
import com.zenretix.lorvivo.ui.active.adapter.ActiveHotAdapter;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.active.ActiveDetialActivity;
import com.zenretix.lorvivo.ui.activity.active.ActiveFrsagment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTabTest {

    private List<Map<String, Object>> activities;

    @Before
    public void server() throws Exception {
        // A freshly started server for each test. Its activities rows are the expected data.
        activities = TestServer.start().store().table("activities");
    }

    @Test
    public void theTabListsTheServersActivitiesAndOneOpensItsDetail() throws Exception {
        // a logged-in user with a course starts on the main screen
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");

        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "活动"));
        ViewPager pages = main.findViewById(R.id.vp_main);
        // The fragment for the tab that the click made current.
        ActiveFrsagment tab = (ActiveFrsagment) ((TabPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.rv_hot_active);
        ActiveHotAdapter adapter = (ActiveHotAdapter) list.getAdapter();
        // Rows arrive asynchronously, so the test waits for the count before comparing names.
        TestServer.await("the activities are listed", () -> adapter.getData().size() == activities.size());

        List<String> held = new ArrayList<>();
        for (Map<String, Object> activity : activities) {
            held.add((String) activity.get("activityName"));
        }
        List<String> listed = new ArrayList<>();
        for (ActiveBean.VBean.RowsBean row : adapter.getData()) {
            listed.add(row.getActivityName());
        }
        // Compared as lists, so the order must match the server's order too.
        assertEquals(held, listed);
        // Lets the RecyclerView bind its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(tab.getView()).containsAll(held));

        // tapping the second one opens its detail, which the server fills in
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // detail activity from that intent itself.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveDetialActivity.class.getName(), detail.getComponent().getClassName());
        ActiveDetialActivity screen = Robolectric.buildActivity(ActiveDetialActivity.class, detail).setup().get();
        TextView title = screen.findViewById(R.id.tv_title_name);
        // The title is filled only after the detail request returns.
        TestServer.await("the detail is shown", () -> held.get(1).equals(title.getText().toString()));
        List<String> texts = TestScreens.texts(screen.getWindow().getDecorView());
        // The full text list is the failure message, to show what was on screen instead.
        assertTrue(texts.toString(), texts.contains(activities.get(1).get("organizer")));
        assertTrue(texts.toString(), texts.contains(activities.get(1).get("address")));
    }
}
