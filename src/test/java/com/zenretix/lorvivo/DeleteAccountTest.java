/*
 * Covers account cancellation: a user created for this class logs in, goes from settings to the
 * cancel screen and confirms. The server must then drop the account and the app must log out, show
 * a toast and return to MainActivity. Logging in again is refused with the unregistered-account
 * toast. The @Before method adds the user row and the @After method removes it from both users and
 * cancelledUsers, so the shared store is left as it was.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalSettingActivity;
import com.zenretix.lorvivo.ui.activity.personal.UserDeleteActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private StandInServer server;
    private Map<String, Object> user;

    /** A user of this test's own, as a registration would have stored it. */
    @Before
    public void server() throws Exception {
        server = TestServer.start();
        // A LinkedHashMap keeps the fields in the order a registration would write them.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("account", "13800000009");
        fields.put("password", "delete9");
        fields.put("phone", "13800000009");
        fields.put("nickName", "学员九号");
        fields.put("dlId", "0");
        fields.put("state", 1);
        user = server.store().add("users", fields);
        // The id is set on the stored row after it is added, so the row has id 1009 whatever id
        // add assigned.
        user.put("id", 1009);
    }

    @After
    public void removeUser() {
        server.store().table("users").remove(user);
        // The row is removed from both tables because cancelling may have moved it out of users,
        // and removing from a table that lacks it changes nothing.
        server.store().table("cancelledUsers").remove(user);
    }

    @Test
    public void aCancelledAccountIsLoggedOutAndCannotLogInAgain() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000009", "delete9");
        PersonalSettingActivity setting = PersonalScreens.open(personal, R.id.personal_setting, PersonalSettingActivity.class);
        TestScreens.click(setting.findViewById(R.id.ll_logout));
        UserDeleteActivity delete = PersonalScreens.start(setting, UserDeleteActivity.class);
        View page = delete.getWindow().getDecorView();
        assertTrue(TestScreens.texts(page).contains(delete.getString(R.string.personal_delete_submit)));

        TestScreens.click(delete.findViewById(R.id.tv_submit));
        // The submit button opens a confirmation popup; this button inside it sends the
        // cancellation.
        TestScreens.click(page.findViewById(R.id.rtv_pop_logout_user_open));

        // The cancel screen finishes only after the server's reply, so the checks below see the
        // result.
        TestServer.await("the account is cancelled", delete::isFinishing);
        assertNull(server.store().find("users", "account", "13800000009"));
        assertFalse(HaoOuBaUtils.isLogin());
        assertEquals("您已成功注销账户", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(delete).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_SINGLE_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());

        LoginTest.logIn("13800000009", "delete9");
        // The server no longer knows the account, so the app shows the unregistered toast and
        // stays logged out.
        TestServer.await("the login is refused", () -> "该账号未注册(0)".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HaoOuBaUtils.isLogin());
    }
}
