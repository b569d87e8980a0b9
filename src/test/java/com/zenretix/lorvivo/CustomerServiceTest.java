/*
 * Checks the customer service entry points on the main screen against the teachers listed in the
 * server's proxy row with id "0". startOnHome starts MainActivity with course 610, logged in or
 * not, and drains the activities launched during startup. After that, lastStarted shows only what
 * a tap launched. When logged in, the home tab's button shows the teacher's phone and WeChat
 * number, and the main screen's button shows a popup that copies the number and opens WeChat. When
 * logged out, the popup asks the user to log in instead.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Each test starts the server itself; nothing is reset between tests except letting pending
 * replies settle.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /** The app starts with 教师资格证 (610) as the course, logged in or not, on the home tab. */
    private static MainActivity startOnHome(boolean loggedIn) throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain(loggedIn ? "13800000001" : null, "123456", 610, "教师资格证");
        // Drains the launches made at startup, so later calls to lastStarted see only what a tap
        // starts.
        lastStarted(main);
        return main;
    }

    /**
     * Pops every queued started intent and returns the last one, or null when none were started.
     */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> teacher(StandInServer server, int courseId) {
        // courseId may be stored as a number or a string, so both sides are compared as strings;
        // "610" matches either form.
        for (Map<String, Object> t : (List<Map<String, Object>>) server.store().find("proxies", "id", "0").get("teachers")) {
            if (String.valueOf(courseId).equals(String.valueOf(t.get("courseId")))) {
                return t;
            }
        }
        throw new AssertionError("no teacher for " + courseId);
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCustomerServiceShowsTheTeacherOfTheUsersProxyForTheCourse() throws Exception {
        StandInServer server = TestServer.start();
        MainActivity main = startOnHome(true);
        Map<String, Object> teacher = teacher(server, 610);

        // the home tab's service button: the teacher's phone and WeChat; the phone opens the dialer
        main.findViewById(R.id.iv_home_customer).performClick();
        android.view.View decor = main.getWindow().getDecorView();
        // The dialog fills in asynchronously; the wait ends when the WeChat field shows the
        // teacher's number, and only then is the phone field checked.
        TestServer.await("the teacher arrived", () -> teacher.get("weiXinNum").equals(text(decor, R.id.tv_wx_coder)));
        assertEquals(teacher.get("teacherPhone"), text(decor, R.id.tv_phone_coder));
        assertTrue(TestScreens.texts(decor).containsAll(List.of("联系客服", "客服电话", "客服微信")));
        decor.findViewById(R.id.tc_call_phone).performClick();
        Intent dial = lastStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + teacher.get("teacherPhone"), dial.getDataString());

        // the main screen's service button: the teacher's WeChat number
        main.findViewById(R.id.iv_kf).performClick();
        // The popup is found through the application's shadow, since it is not part of the
        // activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.await("the WeChat number arrived", () -> ("微信号: " + teacher.get("weiXinNum")).equals(text(popup.getContentView(), R.id.popgg_btn)));
        assertTrue(popup.isShowing());
        assertTrue(TestScreens.texts(popup.getContentView()).containsAll(List.of("联系老师", "复制微信号并打开微信")));
        // WeChat installed: the number is copied and WeChat opens
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        popup.getContentView().findViewById(R.id.popgg_btn_No).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(teacher.get("weiXinNum"), clipboard.getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", lastStarted(main).getComponent().getClassName());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void loggedOutTheTeachersWeChatAsksToLogIn() throws Exception {
        TestServer.start();
        MainActivity main = startOnHome(false);
        main.findViewById(R.id.iv_kf).performClick();
        PopupWindow login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(login.isShowing());
        assertTrue(TestScreens.texts(login.getContentView()).contains("您还没有登录"));
        login.getContentView().findViewById(R.id.tv_alert_login).performClick();
        // The login screen is started for a result, so it is read from the for-result queue rather
        // than the plain started-activity queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(!login.isShowing());
    }
}
