/*
 * Checks what the personal tab shows for a user the server knows, and that logging out from the
 * settings screen clears the login. A private openPersonalTab logs in through LoginTest and taps
 * the "我的" tab. Unlike PersonalScreens, it stores no default city and does not idle after the tap.
 * Screen texts are compared with the server's user row, and the learning-record bars are awaited
 * until they are built and sized.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalSettingActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /**
     * Read to find the user row whose nickname the tab must show.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** Logs in, opens the main screen the login leads to and taps its "我的" tab. */
    private static PersonalFragment openPersonalTab(String account, String password) throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LoginActivity login = LoginTest.logIn(account, password);
        // Only peeked at, so the intent is still queued when the next line takes it.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TestScreens.click(TestScreens.find(main.findViewById(R.id.tl_main), "我的"));
        // The fragment the pager shows is the one with the visible hint. Other PersonalFragment
        // instances are passed over.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment && fragment.getUserVisibleHint()) {
                return (PersonalFragment) fragment;
            }
        }
        throw new AssertionError("the personal tab is not shown");
    }

    @Test
    public void theTabShowsTheServersUserAndTheirRecord() throws Exception {
        // This account logs in with the password "abcdef".
        PersonalFragment personal = openPersonalTab("13800000002", "abcdef");
        View page = personal.getView();
        Map<String, Object> user = server.store().find("users", "account", "13800000002");

        // The name comes from the server's user row and arrives with a request, so it is polled
        // for.
        TestServer.await("the name shows", () -> TestScreens.texts(page).contains(user.get("nickName")));
        // the server holds no answers of this user: the week's bars are all there, empty
        View bars = page.findViewById(R.id.bar_group);
        // Seven children, one bar per day of the week, mean the record request has answered and
        // the chart is built.
        TestServer.await("the learning record arrives", () -> ((ViewGroup) bars).getChildCount() == 7);
        // With no answers on the server, both the answered count and the day count read "0".
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_personal_count)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_personal_day)).getText().toString());
        assertTrue(TestScreens.texts(bars).contains("今天"));
        // the bars were sized against the chart's lines once laid out
        TestServer.await("the bars are sized", () -> ((ViewGroup) bars).getChildAt(6).findViewById(R.id.barView).getLayoutParams().height > 0);
    }

    @Test
    public void loggingOutFromTheSettingsOpensTheLogin() throws Exception {
        PersonalFragment personal = openPersonalTab("13800000001", "123456");
        // Clicking the settings item starts the settings screen through an intent recorded on the
        // main activity.
        personal.getView().findViewById(R.id.personal_setting).performClick();
        Intent settings = shadowOf(personal.getActivity()).getNextStartedActivity();
        assertEquals(PersonalSettingActivity.class.getName(), settings.getComponent().getClassName());
        PersonalSettingActivity setting = Robolectric.buildActivity(PersonalSettingActivity.class, settings).setup().get();

        // The logout label is read from the app's string resource, so the check holds in any
        // locale the test runs in.
        assertTrue(TestScreens.texts(setting.getWindow().getDecorView()).contains(setting.getString(R.string.personal_tab_logout)));
        setting.findViewById(R.id.personl_setting_exit).performClick();
        // Idling lets the confirmation dialog show before it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestScreens.find(confirm.getWindow().getDecorView(), setting.getString(R.string.confirm)).performClick();
        // The confirm click does its work on the main looper, so it is idled before the results
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(HaoOuBaUtils.isLogin());
        // The stored sign token is cleared to an empty string, and the default given to
        // decodeString is empty too.
        assertEquals("", MMKV.defaultMMKV().decodeString("UserSignToken", ""));
        assertTrue(setting.isFinishing());
        // Logging out both finishes the settings screen and starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
