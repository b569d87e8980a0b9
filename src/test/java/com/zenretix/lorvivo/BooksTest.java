/*
 * Checks the course materials reached from the home must-see: the subject's book list, a free book
 * read page by page with its bookmark kept, the reader's link to chapter practice with per-chapter
 * done counts, and the unlock dialog for a book not bought. The helpers share one idea:
 * lastStarted drains the started-activity queue, and each next screen is built by hand from the
 * intent it returns. Expected values are read from the server's store instead of being written
 * out, so the assertions follow its data.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeMultimediaAct;
import com.zenretix.lorvivo.ui.activity.home.StudentMustSeeActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionChaptersActivity;
import com.zenretix.lorvivo.ui.activity.question.book.EbooksActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        // Waits for requests still in flight so their answers don't land in the next test.
        TestServer.settle();
    }

    /** A logged-in user with 教师资格证 (610) opens the clearance materials from the must-see. */
    private static HomeMultimediaAct openBooks() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        // Throws away the intents queued during start-up, so the next lastStarted returns only
        // what the must-see tap starts.
        lastStarted(main);
        main.findViewById(R.id.tv_home_must_see).performClick();
        StudentMustSeeActivity mustSee = Robolectric.buildActivity(StudentMustSeeActivity.class, lastStarted(main)).setup().get();
        mustSee.findViewById(R.id.index_lc).performClick();
        Intent intent = lastStarted(mustSee);
        assertEquals(HomeMultimediaAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeMultimediaAct.class, intent).setup().get();
    }

    /**
     * Drains the queue and returns the newest intent, or null if none was started; a queue of A
     * then B returns B and leaves it empty.
     */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /**
     * A RecyclerView creates view holders only once it is laid out, so rows cannot be found before
     * this runs.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Compares the string forms, so an Integer 901 in the store matches "901"; the store index is
     * used as the adapter position, which holds only while the list keeps the store's order.
     * Throws AssertionError when no book matches.
     */
    private static View row(RecyclerView list, List<Map<String, Object>> books, String key, Object value) {
        for (int i = 0; i < books.size(); i++) {
            if (String.valueOf(value).equals(String.valueOf(books.get(i).get(key)))) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no book with " + key + " " + value);
    }

    private static EbooksActivity read(HomeMultimediaAct screen, View book) {
        book.performClick();
        Intent intent = lastStarted(screen);
        assertEquals(EbooksActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EbooksActivity.class, intent).setup().get();
    }

    @Test
    public void aFreeBookIsReadPageByPageKeepsItsBookmarkAndLeadsToItsChapters() throws Exception {
        StandInServer server = TestServer.start();
        HomeMultimediaAct screen = openBooks();

        // the books of the course's first subject (综合素质, 6101)
        List<Map<String, Object>> books = server.store().findAll("books", "subcourseId", 6101);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits until the adapter holds exactly as many books as the store has for subject 6101.
        TestServer.await("the books arrived", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == books.size());
        layOut(list);
        assertEquals("通关资料", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("综合素质", ((TextView) screen.findViewById(R.id.question_chapter_subject_name)).getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            // The first text in a row is taken to be the book's name.
            names.add(TestScreens.texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        // Comparing against two names means subject 6101 must have exactly two books, in store
        // order.
        assertEquals(List.of(books.get(0).get("bookName"), books.get(1).get("bookName")), names);

        // a free book (state 4) opens in the reader: its pages but the first two and the last two
        Map<String, Object> free = server.store().find("books", "id", 901);
        // The reader leaves out the first two and last two pages, so a 10-page book shows 6.
        int pages = ((Number) free.get("pages")).intValue() - 4;
        EbooksActivity reader = read(screen, row(list, books, "id", 901));
        ViewPager pager = reader.findViewById(R.id.zuo_vPager);
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals("1/" + pages + "页", ((TextView) reader.findViewById(R.id.zuoti_aphlp)).getText().toString());
        // Idling attaches the pager's page fragments, so getFragments() is no longer empty.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) reader.getSupportFragmentManager().getFragments().get(0).getView();
        // Pages 1 and 2 are skipped, so the first page shown loads 3.html.
        assertEquals(server.url() + "/static/books/610/6101/901/3.html", shadowOf(page).getLastLoadedUrl());

        // leaving on the second page keeps the bookmark; the book opens there again
        pager.setCurrentItem(1);
        // Finishing the reader is what keeps the bookmark; reopening the book must land on page 2.
        reader.finish();
        EbooksActivity again = read(screen, row(list, books, "id", 901));
        assertEquals("2/" + pages + "页", ((TextView) again.findViewById(R.id.zuoti_aphlp)).getText().toString());

        // the reader's chapter practice: the subject's chapters with the signed-in user's done counts
        server.store().add("userPapers", Map.of("userId", "1001", "chapterId", "61011", "didQuestionIdSet", "101,103"));
        again.findViewById(R.id.zuo_intelligentp).performClick();
        Intent intent = lastStarted(again);
        assertEquals(QuestionChaptersActivity.class.getName(), intent.getComponent().getClassName());
        QuestionChaptersActivity chapters = Robolectric.buildActivity(QuestionChaptersActivity.class, intent).setup().get();
        ViewGroup rows = chapters.findViewById(R.id.cha_listview);
        List<Map<String, Object>> expected = server.store().findAll("chapters", "subcourseId", 6101);
        // Rows are added once the chapters arrive, so the test waits until their number matches
        // the store.
        TestServer.await("the chapters arrived", () -> rows.getChildCount() == expected.size());
        for (int i = 0; i < expected.size(); i++) {
            int questions = server.store().findAll("questions", "chapterId", expected.get(i).get("id")).size();
            // Only chapter 61011 has done questions; a count above zero labels the row "继续",
            // otherwise "做题".
            int done = String.valueOf(expected.get(i).get("id")).equals("61011") ? 2 : 0;
            assertEquals(List.of(expected.get(i).get("name"), done + " / " + questions, done > 0 ? "继续" : "做题"), TestScreens.texts(rows.getChildAt(i)));
        }
    }

    @Test
    public void aBookNotBoughtAsksToUnlockTheCourse() throws Exception {
        StandInServer server = TestServer.start();
        HomeMultimediaAct screen = openBooks();
        List<Map<String, Object>> books = server.store().findAll("books", "subcourseId", 6101);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TestServer.await("the books arrived", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == books.size());
        layOut(list);

        // Book 902 is not free, so its row offers to buy instead of opening the reader.
        View paid = row(list, books, "id", 902);
        assertTrue(TestScreens.texts(paid).contains("立即购买"));
        paid.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestScreens.texts(dialog).containsAll(List.of(screen.getString(R.string.eg_unlock_course), "去解锁")));
        // A locked book starts no activity, only the dialog.
        assertEquals(null, lastStarted(screen));
        // unlocking leads to the home tab's courses
        TestScreens.find(dialog, "去解锁").performClick();
        assertEquals(MainActivity.class.getName(), lastStarted(screen).getComponent().getClassName());
    }
}
