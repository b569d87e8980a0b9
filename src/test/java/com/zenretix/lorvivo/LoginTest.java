/*
 * Checks password login against the test server and where LaunchActivity sends a logged-in user.
 * logIn is the shared entry that other tests use: it builds LoginActivity, fills both fields,
 * ticks the agreement box and taps the button. The caller must then wait for HaoOuBaUtils.isLogin,
 * since the answer arrives asynchronously.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.home.ProfessionChoiceActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Types the account and password into the login screen and taps the login button. */
    static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_pwd_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login_protect)).setChecked(true);
        login.findViewById(R.id.rtv_login_pwd_go).performClick();
        // The screen is returned so that callers can check what it started or showed.
        return login;
    }

    @Test
    public void theServersUserIsLoggedIn() throws Exception {
        LoginActivity login = logIn("13800000001", "123456");
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);

        assertEquals(1001, HaoOuBaUtils.getUserId());
        assertEquals("学员一号", HaoOuBaUtils.getUserInfo().getNickName());
        // The session token saved in MMKV under UserSignToken must be 32 characters long; if it
        // was never saved, the default makes this assertion fail.
        assertEquals(32, MMKV.defaultMMKV().decodeString("UserSignToken", "").length());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // After a successful login the screen starts MainActivity and finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("13800000001", "wrong");
        // The toast is awaited by its text because it appears only once the server's answer
        // arrives.
        TestServer.await("the server answered", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("账号或密码错误"));

        // The whole toast text is compared, suffix included, not just the contained message.
        assertEquals("账号或密码错误(0)", ShadowToast.getTextOfLatestToast());
        // A failed login starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserStartsWhereTheirCourseIs() throws Exception {
        // Stored before launching, so LaunchActivity runs with this flag already set.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        logIn("13800000001", "123456");
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);

        // without a default course: the profession choice
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper clock by 600 ms so that tasks LaunchActivity posted within that
        // delay run before its started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // No default course has been set yet in this test, so the launch goes to the profession
        // choice.
        assertEquals(ProfessionChoiceActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // with one: the main screen and its tabs
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is built from the launch screen's own intent, so any extras it passes
        // are used.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Drains posted work so the tab strip is filled before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(mainActivity.getWindow().getDecorView()).containsAll(List.of("首页", "学习", "直播", "活动", "我的")));
    }
}
