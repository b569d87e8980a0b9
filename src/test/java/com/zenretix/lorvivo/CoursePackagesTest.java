/*
 * Checks the home tab's class tabs and a package's detail page against the server's own data
 * rather than fixed values. The expected packages are course 610's items with the smallest
 * banxingType, compared in order with the first tab's BxCoursesAdapter data. The first package's
 * detail page must then show its name, its first subject's name and that subject's chapters in
 * server order. It must also show a lock on every video except those in state 4.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.entity.course.CourseVideoLocalBean;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.live.Video;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.ui.adapter.course.BxCoursesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CoursePackagesTest {

    /** A logged-in user whose default course is 教师资格证 (610) starts the app on the home tab. */
    private static MainActivity startOnHome() throws Exception {
        return ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
    }

    /**
     * Collects one key from each row as a String, in row order, so comparisons with a screen's
     * list are order-sensitive. A non-String value throws ClassCastException.
     */
    private static List<String> names(List<Map<String, Object>> rows, String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add((String) row.get(key));
        }
        return out;
    }

    @Test
    public void aClassTabListsItsPackagesAndOneOpensWithItsChapters() throws Exception {
        StandInServer server = TestServer.start();
        MainActivity main = startOnHome();

        // the first class tab: the server's items of the course with the first class type
        ViewPager pager = main.findViewById(R.id.home_vp);
        TestServer.await("the classes arrived", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        List<Map<String, Object>> items = server.store().findAll("items", "courseId", 610);
        // The first class tab is taken as the smallest banxingType among the course's items. With
        // types 3, 1, 1 and 2 it is 1, and the two type-1 items are expected. getAsInt throws when
        // the course has no items.
        int firstType = items.stream().mapToInt(item -> ((Number) item.get("banxingType")).intValue()).min().getAsInt();
        List<Map<String, Object>> ofClass = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (((Number) item.get("banxingType")).intValue() == firstType) {
                ofClass.add(item);
            }
        }
        // An empty expectation fails here, with a clear cause, rather than at the list comparison.
        assertFalse(ofClass.isEmpty());
        // Reads the list from the fragment getItem(0) returns. That fragment's view must already
        // exist, or getView gives null.
        RecyclerView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.rv_sell_course);
        TestServer.await("the packages arrived", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !((BxCoursesAdapter) list.getAdapter()).getData().isEmpty());
        List<String> shown = new ArrayList<>();
        for (Item item : ((BxCoursesAdapter) list.getAdapter()).getData()) {
            shown.add(item.getKcname());
        }
        assertEquals(names(ofClass, "kcname"), shown);

        // tapping the first package opens its detail page
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeCourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        HomeCourseDetailsActivity page = Robolectric.buildActivity(HomeCourseDetailsActivity.class, detail).setup().get();

        // its name (course tab) and, on the video tab, its first subject with that subject's chapters
        Map<String, Object> item = ofClass.get(0);
        @SuppressWarnings("unchecked")
        Map<String, Object> subject = ((List<Map<String, Object>>) ((List<Map<String, Object>>) item.get("subjects")).get(0).get("childrens")).get(0);
        TextView subjectName = page.findViewById(R.id.tv_course_details_course_name);
        TestServer.await("the videos arrived", () -> subject.get("name").equals(subjectName.getText().toString()));
        assertEquals(item.get("kcname"), ((TextView) page.findViewById(R.id.cdailt_cname)).getText().toString());

        List<String> chapters = new ArrayList<>();
        // Keeps distinct chapter names in the order the server returns the subject's videos, each
        // at its first appearance. The groups must match this order exactly.
        for (Map<String, Object> video : server.store().findAll("itemVideos", "subcourseId", subject.get("id"))) {
            if (!chapters.contains((String) video.get("chapterName"))) {
                chapters.add((String) video.get("chapterName"));
            }
        }
        assertFalse(chapters.isEmpty());
        ExpandableListAdapter videos = ((ExpandableListView) page.findViewById(R.id.elv_course_details)).getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < videos.getGroupCount(); i++) {
            groups.add(((CourseVideoLocalBean.GroupBean) videos.getGroup(i)).getChapterName());
        }
        assertEquals(chapters, groups);

        // nobody bought it: only the free trial videos (state 4) open, the others show the lock
        ExpandableListView videoList = page.findViewById(R.id.elv_course_details);
        // Every row is built through getChildView with no convertView. Its lock must be visible
        // exactly when the video's state is not 4, and a failure names the video by its title.
        for (int g = 0; g < videos.getGroupCount(); g++) {
            for (int c = 0; c < videos.getChildrenCount(g); c++) {
                Video video = (Video) videos.getChild(g, c);
                View row = videos.getChildView(g, c, false, null, videoList);
                assertEquals(video.getVideoTitle(), video.getState() != 4,
                        row.findViewById(R.id.course_item_isvideosl).getVisibility() == View.VISIBLE);
            }
        }
        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains(item.get("kcname")));
    }
}
