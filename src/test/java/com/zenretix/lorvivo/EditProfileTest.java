/*
 * Robolectric tests of the profile screen that opens from the personal tab: saving a new nickname,
 * refusing an empty or too-long QQ entry, and sending a logged-out avatar tap to the login screen.
 * Setup takes the test account's user row from the server store and remembers its nickname.
 * Teardown writes that nickname back and drops any qq key, so edits the app makes do not leak into
 * later tests. The checks read the server row, the locally cached user info and the texts on
 * screen.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.personal.PersonalMessageActivity;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The row map as the store returned it: the nickname test reads the app's saved value from it,
     * and teardown writes into it to restore the store.
     */
    private Map<String, Object> user;
    /**
     * Kept as Object so teardown puts back exactly what the store held, whatever its type.
     */
    private Object nickName;

    @Before
    public void server() throws Exception {
        StandInServer server = TestServer.start();
        user = server.store().find("users", "account", "13800000001");
        nickName = user.get("nickName");
    }

    @After
    public void restore() {
        user.put("nickName", nickName);
        // Later runs of the QQ test expect no qq value, so any value saved here is removed.
        user.remove("qq");
    }

    /** Opens the profile from the avatar and the editor of the nickname (row 0) or QQ (row 1). */
    private static PopupWindow openEditor(PersonalMessageActivity profile, int row) {
        // The argument is a view id. The click shows a popup, and Robolectric's
        // getLatestPopupWindow hands back the popup most recently shown in the application.
        profile.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShown() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        PersonalMessageActivity profile = PersonalScreens.open(personal, R.id.login_lne, PersonalMessageActivity.class);
        // Confirms the account's current nickname is on screen before it is edited, so the later
        // check proves a change.
        assertTrue(TestScreens.texts(profile.getWindow().getDecorView()).contains("学员一号"));

        PopupWindow editor = openEditor(profile, R.id.personal_Update_name_re);
        View page = editor.getContentView();
        assertTrue(TestScreens.texts(page).contains(profile.getString(R.string.personal_msg_update_name)));
        ((EditText) page.findViewById(R.id.error_etxt)).setText("新昵称");
        page.findViewById(R.id.error_post).performClick();

        // Polls until the popup is dismissed; only after that are the server row, the cached user
        // info and the screen checked.
        TestServer.await("the editor closes", () -> !editor.isShowing());
        assertEquals("新昵称", user.get("nickName"));
        assertEquals("新昵称", HaoOuBaUtils.getUserInfo().getNickName());
        assertTrue(TestScreens.texts(profile.getWindow().getDecorView()).contains("新昵称"));
    }

    @Test
    public void anEmptyOrTooLongQqIsRefused() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        PersonalMessageActivity profile = PersonalScreens.open(personal, R.id.login_lne, PersonalMessageActivity.class);
        View page = openEditor(profile, R.id.personal_Update_qq_re).getContentView();

        // With the field left empty, the submit must stop at the not-null message.
        TestScreens.click(page.findViewById(R.id.error_post));
        assertEquals(profile.getString(R.string.personal_msg_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.error_etxt)).setText("123456789012345");
        TestScreens.click(page.findViewById(R.id.error_post));
        assertEquals(profile.getString(R.string.personal_msg_update_qq_long), ShadowToast.getTextOfLatestToast());
        // Lets any request still in flight land, so the null check below cannot pass just because
        // an answer arrived late.
        TestServer.settle();
        assertEquals(null, user.get("qq"));
    }

    @Test
    public void aLoggedOutTapOnTheAvatarOpensTheLogin() throws Exception {
        // No login happens in this test, so the avatar tap is made as a logged-out user; the flag,
        // course 610 and region 20 are set before the main screen is built.
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        Course course = new Course();
        course.setId(610);
        LocalDataUtils.getInstance().setDeftCourse(course);
        LocalDataUtils.getInstance().setDefaultCity(new CityLocalBean("广东", "G", 20, 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonalFragment personal = PersonalScreens.tapPersonalTab(main);

        // without a carrier number fetched ahead, the one-tap login falls back to the login screen
        PersonalScreens.open(personal, R.id.login_lne, LoginActivity.class);
    }
}
