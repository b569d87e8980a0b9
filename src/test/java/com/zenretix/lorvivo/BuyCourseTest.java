/*
 * Checks the buy button on a course package's detail page for four users: a logged-in buyer
 * reaches the pay page while nothing is recorded as bought, a logged-out user is asked to log in,
 * a user who already owns the package is asked to confirm, and a user behind a proxy is shown the
 * teacher's phone. openFirstPackage waits for the first class tab's packages, taps the first and
 * builds the detail page; lastStarted drains the started-activity queue so each check sees only
 * the newest screen. Purchases are written straight into the server's store, and the app learns of
 * them only by logging in again.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.activity.home.HomeCourseDetailsActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.adapter.course.BxCoursesAdapter;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyCourseTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        // Waits for requests still in flight so their answers don't land in the next test.
        TestServer.settle();
    }

    /**
     * The app starts with 教师资格证 (610), with this user logged in (or logged out when account is
     * null), and the first package of the first class tab opens.
     */
    private static HomeCourseDetailsActivity openFirstPackage(String account, String password) throws Exception {
        // A null account starts the app logged out.
        MainActivity main = ProvinceChoiceTest.startMain(account, password, 610, "教师资格证");
        ViewPager pager = main.findViewById(R.id.home_vp);
        TestServer.await("the classes arrived", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // the list takes its packages 100 ms after they arrive
        for (int i = 0; i < 1000 && !shown(pager); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("the packages arrived", shown(pager));
        RecyclerView list = packages(pager);
        // measure(0, 0) passes unspecified sizes; layout then creates the view holder for row 0,
        // which the tap needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Drains the intents queued so far, so the next call returns only the detail page.
        lastStarted(main);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = lastStarted(main);
        assertEquals(HomeCourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(HomeCourseDetailsActivity.class, detail).setup().get();
    }

    /** The package list of the first class tab the pager holds now. */
    private static RecyclerView packages(ViewPager pager) {
        // The page has no view until its fragment is created, and the null result then counts as
        // not shown.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        return page == null ? null : page.findViewById(R.id.rv_sell_course);
    }

    private static boolean shown(ViewPager pager) {
        RecyclerView list = packages(pager);
        // Shown means the adapter holds at least one package, not merely that the list exists.
        return list != null && list.getAdapter() != null && !((BxCoursesAdapter) list.getAdapter()).getData().isEmpty();
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** What buying the item adds to an order: "subject,materiaProper,1" per subject and video type. */
    @SuppressWarnings("unchecked")
    private static String config(Map<String, Object> item) {
        List<String> entries = new java.util.ArrayList<>();
        for (Map<String, Object> group : (List<Map<String, Object>>) item.get("subjects")) {
            for (Map<String, Object> child : (List<Map<String, Object>>) group.get("childrens")) {
                entries.add(child.get("id") + "," + group.get("materiaProper") + ",1");
            }
        }
        return String.join("|", entries);
    }

    /** The pay page the detail page opened. */
    private static PayActivity payPage(HomeCourseDetailsActivity detail) throws InterruptedException {
        Intent pay = lastStarted(detail);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries a fixed page address, whatever server the test uses.
        assertEquals("https://m.course-shop.example/H5Pay_daili3.html", pay.getStringExtra("Url"));
        return Robolectric.buildActivity(PayActivity.class, pay).setup().get();
    }

    @Test
    public void buyingACourseOpensThePayPageAndTheCourseStaysUnpaid() throws Exception {
        StandInServer server = TestServer.start();
        HomeCourseDetailsActivity detail = openFirstPackage("13800000001", "123456");
        detail.findViewById(R.id.home_course_details_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PayActivity pay = payPage(detail);
        WebView page = pay.findViewById(R.id.hd_details_wv1);
        // The web view loads the same page name from the server's own address, not from the host
        // in the extra.
        assertEquals(server.url() + "/H5Pay_daili3.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("购买课程", ((TextView) pay.findViewById(R.id.hd_details_title)).getText().toString());
        // the payment stand-in records nothing: the user has bought nothing
        assertEquals("", ((Map<?, ?>) server.store().find("users", "id", 1001).get("orderDetial")).get("config"));
    }

    @Test
    public void loggedOutTheBuyButtonAsksToLogIn() throws Exception {
        TestServer.start();
        HomeCourseDetailsActivity detail = openFirstPackage(null, null);
        detail.findViewById(R.id.home_course_details_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = detail.getWindow().getDecorView();
        assertTrue(TestScreens.texts(decor).contains("您还没有登录"));
        decor.findViewById(R.id.tv_alert_login).performClick();
        // The login screen is started for a result, so it sits on the for-result queue, not the
        // plain one.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCourseBoughtAsksBeforeBuyingAgain() throws Exception {
        StandInServer server = TestServer.start();
        HomeCourseDetailsActivity detail = openFirstPackage("13800000001", "123456");
        // the user bought the package elsewhere and starts the app again, which logs in again
        server.store().recordPurchase(1001, config(server.store().findAll("items", "courseId", 610).get(0)));
        try {
            // Building the launch activity logs in again, which is how the app's cached user info
            // picks up the purchase.
            Robolectric.buildActivity(LaunchActivity.class).setup();
            // The login answers asynchronously, so the test polls the cached order config until it
            // is non-empty.
            TestServer.await("the purchase is known", () -> !HaoOuBaUtils.getUserInfo().getOrderDetails().getConfig().isEmpty());
            lastStarted(detail);
            detail.findViewById(R.id.home_course_details_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(TestScreens.texts(ask).contains("您已购买过该课程，确定要再次购买吗？"));
            // Before the user confirms, no pay page must be started.
            assertEquals(null, lastStarted(detail));
            TestScreens.find(ask, "继续购买").performClick();
            payPage(detail);
        } finally {
            server.store().recordPurchase(1001, "");
        }
    }

    @Test
    public void aProxyHidingPaymentNamesItsTeacher() throws Exception {
        StandInServer server = TestServer.start();
        HomeCourseDetailsActivity proxied = openFirstPackage("13800000003", "777777");
        proxied.findViewById(R.id.home_course_details_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = proxied.getWindow().getDecorView();
        // The proxy's answer arrives asynchronously, so the tip view is polled until it exists.
        TestServer.await("the proxy answered", () -> window.findViewById(R.id.tv_tip) != null);
        TextView tip = window.findViewById(R.id.tv_tip);
        // The expected text is built from the teacherPhone of the proxy row with id "7".
        assertEquals("报名请联系班主任或致电: " + server.store().find("proxies", "id", "7").get("teacherPhone"), tip.getText().toString());
        // A proxy hiding payment starts no pay page.
        assertEquals(null, lastStarted(proxied));
    }
}
