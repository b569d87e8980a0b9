/*
 * Checks that a logged-out user who taps a personal-tab item, the home tab's must-see or the
 * service button is sent to the login, using ProvinceChoiceTest's start and tap helpers. Each
 * prompt starts LoginActivity for a result; loginFor takes that intent from the main screen and
 * builds the login from it. The first test then completes a login through that screen.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    /** A start without an account: past the login screen to the main screen, logged out. */
    private static MainActivity startLoggedOut() throws Exception {
        return ProvinceChoiceTest.startMain(null, null, 610, "教师资格证");
    }

    /** The login screen a prompt opened for its result, built and shown. */
    private static LoginActivity loginFor(MainActivity main) {
        // The prompt must start the login for a result; a plain start would leave this null and
        // the next line would throw.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    }

    @Test
    public void aPersonalItemAsksALoggedOutUserToLogInAndTheLoginFollows() throws Exception {
        MainActivity main = startLoggedOut();
        View screen = main.getWindow().getDecorView();
        // The tab is searched within the tab strip tl_main so that the same text elsewhere on
        // screen is not hit.
        ProvinceChoiceTest.tap(main.findViewById(R.id.tl_main), "我的");

        ProvinceChoiceTest.tap(screen, "离线缓存");
        // The prompt's texts are read from the main screen's own view tree, so it is shown inside
        // that window.
        assertTrue(TestScreens.texts(screen).containsAll(List.of("您还没有登录", "登录后即可学习课程、做题和查看学习记录")));
        ProvinceChoiceTest.tap(screen, "立即登录");
        // Tapping the login button must also remove the prompt.
        assertFalse(TestScreens.texts(screen).contains("您还没有登录"));

        LoginActivity login = loginFor(main);
        ((EditText) login.findViewById(R.id.et_login_pwd_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        // A click toggles the agreement box, so this relies on it starting unchecked;
        // LoginTest.logIn uses setChecked(true) instead.
        login.findViewById(R.id.cb_login_protect).performClick();
        login.findViewById(R.id.rtv_login_pwd_go).performClick();
        // The login answers asynchronously, so the test waits for the logged-in state before
        // reading the user id.
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        assertEquals(1001, HaoOuBaUtils.getUserId());
    }

    @Test
    public void theHomeTabsMustSeeAndTheServiceButtonAlsoLeadToTheLogin() throws Exception {
        MainActivity main = startLoggedOut();

        // the home tab's must-see opens the login straight away
        main.findViewById(R.id.tv_home_must_see).performClick();
        // Only the started intent is checked here; the login screen built from it is not used.
        loginFor(main);

        // the main screen's service button asks in a window of its own
        main.findViewById(R.id.iv_kf).performClick();
        // The popup is shown through the looper, so the looper is drained before the application's
        // latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertTrue(TestScreens.texts(prompt.getContentView()).containsAll(List.of("您还没有登录", "立即登录")));
        prompt.getContentView().findViewById(R.id.tv_alert_login).performClick();
        // Tapping tv_alert_login closes the popup as well as starting the login that is checked
        // next.
        assertFalse(prompt.isShowing());
        loginFor(main);
    }
}
