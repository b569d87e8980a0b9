/*
 * Checks the home tab's must-see screen against the test server's news table. lastStarted drains
 * the activities a screen started and keeps the last one. openMustSee uses it to clear the queue,
 * tap the entry and build StudentMustSeeActivity, and shownList waits for the articles and lays
 * the list out large enough to bind every card. Expected rows come from the store sorted by sort,
 * and position finds an article by a column value. An article behind a share opens only after the
 * share succeeds, which here depends on a target package being installed.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.zenretix.lorvivo.base.AgreementWebView;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.StudentMustSeeActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MustSeeTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /**
     * Started before each test; its store and url feed the expected rows and the page address.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** The app starts with 教师资格证 (610) as the course, logged in or not, on the home tab. */
    private static MainActivity startOnHome(boolean loggedIn) throws Exception {
        // The password is passed even when the account is null and the start is logged out.
        return ProvinceChoiceTest.startMain(loggedIn ? "13800000001" : null, "123456", 610, "教师资格证");
    }

    /** The last activity this one started, after the ones it started before. */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Each call takes one intent off the queue, so this loop empties it and keeps the newest.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        // Null when nothing was started, which the second test relies on.
        return last;
    }

    private StudentMustSeeActivity openMustSee(MainActivity main) {
        // Empties the queue first, so the intent read after the click is the one the click
        // started.
        lastStarted(main);
        main.findViewById(R.id.tv_home_must_see).performClick();
        Intent intent = lastStarted(main);
        assertEquals(StudentMustSeeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StudentMustSeeActivity.class, intent).setup().get();
    }

    private List<Map<String, Object>> news() {
        List<Map<String, Object>> rows = new ArrayList<>(server.store().findAll("news", "courseId", 610));
        // Sorted by the sort column to match the order the list is expected to show.
        rows.sort(Comparator.comparingInt(row -> ((Number) row.get("sort")).intValue()));
        return rows;
    }

    private static RecyclerView shownList(StudentMustSeeActivity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_news);
        // Waits until the adapter holds exactly as many articles as the store has for the course.
        TestServer.await("the articles arrived", () -> list.getAdapter().getItemCount() == count);
        // An exact 4000-pixel height binds every card, so findViewHolderForAdapterPosition returns
        // a holder for each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int position(List<Map<String, Object>> news, String key, Object value) {
        for (int i = 0; i < news.size(); i++) {
            // Values are compared as strings, so a number in the row matches the one given here
            // whatever its boxed type: shareTag 0 matches an Integer 0 or a Long 0.
            if (String.valueOf(value).equals(String.valueOf(news.get(i).get(key)))) {
                return i;
            }
        }
        // An article missing from the store fails the test here, naming its column and value.
        throw new AssertionError("no article with " + key + " " + value);
    }

    @Test
    public void theMustSeeListsTheCoursesArticlesAndASharedOneOpens() throws Exception {
        StudentMustSeeActivity screen = openMustSee(startOnHome(true));
        List<Map<String, Object>> news = news();
        RecyclerView list = shownList(screen, news.size());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < news.size(); i++) {
            titles.add((String) news.get(i).get("title"));
            // Each card must show its own title, which checks both order and content.
            assertTrue(TestScreens.texts(list.findViewHolderForAdapterPosition(i).itemView).contains(news.get(i).get("title")));
        }
        assertTrue(TestScreens.texts(screen.getWindow().getDecorView()).containsAll(List.of("考生必看", "考试大纲", "章节权重", "通关资料")));

        // an article read without a share opens its page from the server
        int free = position(news, "shareTag", 0);
        list.findViewHolderForAdapterPosition(free).itemView.performClick();
        AgreementWebView page = Robolectric.buildActivity(AgreementWebView.class, lastStarted(screen)).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The page loads from the test server's address, with the article id in the file name.
        assertEquals(server.url() + "/app/appNews_" + news.get(free).get("id") + ".html", shadowOf(web).getLastLoadedUrl());
        assertEquals("详情页", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // one read after a share: the share goes to WeChat Moments, then the page opens
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers an installed package under the name set above so the share can find its target
        // app; the second test leaves it out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        int gated = position(news, "shareTag", 1);
        list.findViewHolderForAdapterPosition(gated).itemView.performClick();
        // The confirmation dialog appears at once, before any share is made.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(ask.getWindow().getDecorView()).contains("【分享到朋友圈】以后即可免费阅读"));
        TestScreens.find(ask.getWindow().getDecorView(), "确定").performClick();
        // Runs the share's posted work so its result is in the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shares = ShareAction.getShareLog();
        // The newest share log entry must start with the circle platform's name and a result.
        assertTrue(shares.get(shares.size() - 1).startsWith("WEIXIN_CIRCLE\tresult"));
        Intent opened = lastStarted(screen);
        assertEquals(AgreementWebView.class.getName(), opened.getComponent().getClassName());
        // This article's address comes from the intent's Url extra, on a fixed host rather than
        // the test server.
        assertEquals("https://img.newsportal.example/app/appNews_" + news.get(gated).get("id") + ".html", opened.getStringExtra("Url"));
        // The share is recorded locally against the article's id and read back through
        // getConfigShare.
        assertEquals(1, LocalDataUtils.getInstance().getConfigShare((Integer) ((Number) news.get(gated).get("id")).intValue()));
    }

    @Test
    public void theMustSeeAsksForLoginAndASharedArticleStaysClosedWithoutTheShare() throws Exception {
        // logged out: the login opens instead
        MainActivity main = startOnHome(false);
        // Clears earlier starts, so the login intent is the one read after the tap.
        lastStarted(main);
        main.findViewById(R.id.tv_home_must_see).performClick();
        // Logged out, the must-see entry starts the login instead of the must-see screen.
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        // logged in, without WeChat the share fails and the article stays closed
        StudentMustSeeActivity screen = openMustSee(startOnHome(true));
        List<Map<String, Object>> news = news();
        RecyclerView list = shownList(screen, news.size());
        list.findViewHolderForAdapterPosition(position(news, "shareTag", 1)).itemView.performClick();
        // Confirms the share dialog; no target package is installed in this test.
        TestScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure toast text includes its leading space.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the article stayed closed.
        assertNull(lastStarted(screen));
    }
}
