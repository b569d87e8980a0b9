/*
 * Checks that two shortcuts on the personal tab switch the main screen's ViewPager instead of
 * opening new screens. The first moves the pager to page 1, and the second, after the personal tab
 * is tapped again, moves it back to page 0.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalShortcutsTest {

    @Before
    public void server() throws Exception {
        // Nothing from the server's store is read here, so the returned server is not kept.
        TestServer.start();
    }

    @Test
    public void myCoursesOpenTheStudyTabAndMoreCoursesTheHomeTab() throws Exception {
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        MainActivity main = (MainActivity) personal.getActivity();
        ViewPager pages = main.findViewById(R.id.vp_main);

        // This shortcut switches the pager to its second page, index 1.
        TestScreens.click(personal.getView().findViewById(R.id.btn_personl_fen));
        assertEquals(1, pages.getCurrentItem());

        // The pager left the personal tab, so it is tapped again and the fragment it shows now is
        // used.
        personal = PersonalScreens.tapPersonalTab(main);
        TestScreens.click(personal.getView().findViewById(R.id.personal_open_course));
        assertEquals(0, pages.getCurrentItem());
    }
}
