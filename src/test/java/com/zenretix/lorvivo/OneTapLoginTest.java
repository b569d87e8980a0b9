/*
 * Drives the phone-number one-tap login from a fresh first start on a Robolectric device, against
 * the test server. firstStart sets the device's line number and the phone-state permission, taps
 * consent on the launch screen and builds the login screen it routes to. Each test then taps a
 * one-tap button, either on the login screen or on the personal tab, and checks the logged-in user
 * against the server's store, or checks that a refused or unpermitted attempt reopens the login
 * screen. The server is started, and a default course is set, before each test, and requests still
 * running are finished after it.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    /**
     * Kept so a test can read the rows the server stored, such as a user it created.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
        // Course 610 is stored as the default before any screen starts, so the launch in
        // firstStart never depends on a course being chosen.
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    /** A first start on a device with this number: consent, then the login screen it routes to. */
    static LoginActivity firstStart(String deviceNumber, boolean phoneStateAllowed) {
        // The shadow of the real telephony service carries the number, so the app reads it through
        // the usual system API.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(deviceNumber);
        // The permission is only granted, never denied, here, so a test that wants it refused
        // passes false or denies it later.
        if (phoneStateAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idling runs the work the launch posted, so the consent popup and its agree button exist
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        launch.findViewById(R.id.rtv_pop_protect_agree).performClick();
        // A second idle lets the routing that follows the consent start the next activity before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the recorded queue, so it can be read only
        // once.
        Intent login = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the routed intent, so any extras the launch put in reach
        // it.
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    @Test
    public void oneTapOnTheLoginScreenLogsTheDevicesNumberIn() throws Exception {
        // The server maps this existing number to user 1002, which the assertions below expect.
        LoginActivity login = firstStart("13800000002", true);
        assertTrue(TestScreens.texts(login.getWindow().getDecorView()).contains("本机号码一键登录"));

        login.findViewById(R.id.tv_login_phone).performClick();
        // await polls until the asynchronous login request has completed and stored the user.
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        assertEquals(1002, HaoOuBaUtils.getUserId());
        // A successful one-tap login both finishes the login screen and starts the main screen.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNumberFromThePersonalTabIsRegistered() throws Exception {
        LoginActivity login = firstStart("13912345678", true);
        // in without an account: the main screen, logged out
        login.findViewById(R.id.tv_login_pwd_free).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Tapping the tab labelled "我的" creates the personal fragment inside the main screen's
        // fragment manager.
        ProvinceChoiceTest.tap(main.findViewById(R.id.tl_main), "我的");
        PersonalFragment personal = null;
        // The last PersonalFragment found wins. If none is found, personal stays null and the
        // click below throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                personal = (PersonalFragment) fragment;
            }
        }

        // This number has no user on the server, so the one-tap login from the tab creates one.
        personal.getView().findViewById(R.id.login_lne).performClick();
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        // The new row is looked up by phone, and its id must be the one the app now holds.
        Map<String, Object> user = server.store().find("users", "phone", "13912345678");
        assertEquals(((Number) user.get("id")).intValue(), HaoOuBaUtils.getUserId());
        // The nickname is built from the number's last four digits: 13912345678 gives "学员5678".
        assertEquals("学员5678", HaoOuBaUtils.getUserInfo().getNickName());
    }

    @Test
    public void aRefusedTokenOrADeniedPhoneStateFallsBackToThePasswordLogin() throws Exception {
        // a landline: the server refuses the token the carrier hands out for it
        LoginActivity login = firstStart("02088886666", true);
        login.findViewById(R.id.tv_login_phone).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it.
        TestServer.await("the login screen opens again", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Reopening the login screen alone is not enough: no user may be logged in after the
        // refusal.
        assertFalse(HaoOuBaUtils.isLogin());

        // without leave to read the phone state nothing is asked of the carrier
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.tv_login_phone).performClick();
        // No request goes out when the permission is denied, so idling the main looper is enough
        // and no await is needed.
        shadowOf(Looper.getMainLooper()).idle();
        // The same fallback screen is started as for a refused token.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(HaoOuBaUtils.isLogin());
    }
}
