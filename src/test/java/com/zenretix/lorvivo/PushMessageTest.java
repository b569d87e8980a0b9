/*
 * Robolectric tests of how the app handles custom push messages. startFirstTime takes a first
 * start through consent, login and on to MainActivity, then waits until the app has installed its
 * own handler on PushAgent. deliver builds a custom UMessage and passes it to that handler, as the
 * push service would. One test checks a live notice dialog that switches to the live tab; the
 * other checks a remote-login message that logs the user out and restarts the main screen.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    /** A first start: consent (which starts push), login, and the main screen. */
    private static MainActivity startFirstTime() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs the launch screen's posted work so the consent popup with rtv_pop_protect_agree is
        // in the window before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        launch.findViewById(R.id.rtv_pop_protect_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // The default course is stored before logging in, so the main screen built from the
        // login's intent opens on course 610.
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LoginActivity login = LoginTest.logIn("13800000001", "123456");
        // Waits until the login screen has queued its next activity; peek leaves that intent in
        // place so getNextStartedActivity on the next line can take it.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // While the handler is still exactly the base UmengMessageHandler class, the app's own
        // subclass is not installed, and messages delivered then would not reach the app's code.
        TestServer.await("push is registered", () -> handler().getClass() != UmengMessageHandler.class);
        return main;
    }

    private static UmengMessageHandler handler() {
        return PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler();
    }

    /** What the push service does with a custom message the server sends to this device. */
    private static void deliver(String body, Map<String, String> extra) {
        UMessage message = new UMessage();
        message.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        // The body names the kind of message, such as IS_MESSAGE_TYPE or IS_LOGIN_OUT, and extra
        // carries its fields, such as messageTitle.
        message.custom = body;
        message.extra.putAll(extra);
        handler().handleMessage(RuntimeEnvironment.getApplication(), message);
        // Runs the dialog and screen updates the handler posts to the main looper, so the
        // assertions that follow can see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLiveNoticeIsShownAndLeadsToTheLiveTab() throws Exception {
        MainActivity main = startFirstTime();
        View screen = main.getWindow().getDecorView();

        deliver("IS_MESSAGE_TYPE", Map.of("messageTitle", "今晚19:00《综合素质》直播开讲"));
        assertTrue(TestScreens.texts(screen).containsAll(List.of("直播通知", "今晚19:00《综合素质》直播开讲")));
        ProvinceChoiceTest.tap(screen, "我知道了");
        // Dismissing the notice moves the main ViewPager to page index 2, the live tab, and takes
        // the dialog's texts off the window.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertFalse(TestScreens.texts(screen).contains("直播通知"));
    }

    @Test
    public void aLoginElsewhereLogsOutAndSaysSo() throws Exception {
        MainActivity main = startFirstTime();
        View screen = main.getWindow().getDecorView();

        deliver("IS_LOGIN_OUT", Map.of());
        // The logout takes effect as soon as the message is delivered, before the dialog is
        // dismissed.
        assertFalse(HaoOuBaUtils.isLogin());
        assertTrue(TestScreens.texts(screen).containsAll(List.of("下线通知", "您的账号异地登录!")));
        ProvinceChoiceTest.tap(screen, "我知道了");
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_SINGLE_TOP exactly, with no other flag set alongside
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, again.getFlags());
    }
}
