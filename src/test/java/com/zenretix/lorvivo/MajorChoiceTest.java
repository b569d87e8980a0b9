/*
 * Checks the self-study exam course's major picker against the test server. The live tab and the
 * home tab's question bank both open it. A chosen major is stored through LocalDataUtils as the
 * default major, closing without a choice is refused with a toast, and changing the province
 * reloads the majors. Screens are started and tapped through ProvinceChoiceTest's helpers.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MajorChoiceTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    /** The self-study exam's main screen on its live tab, with the major picker opened from there. */
    private static MainActivity openMajorPickerFromTheLiveTab() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 491, "自学考试");
        ProvinceChoiceTest.tap(main.findViewById(R.id.tl_main), "直播");
        TextView major = main.findViewById(R.id.tv_zk_major);
        // Before any choice the field shows the placeholder prompt.
        assertEquals("请选择专业", major.getText().toString());
        major.performClick();
        // Waits until the picker list holds 汉语言文学, the sign that the majors came from the server.
        TestServer.await("the majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") != null);
        return main;
    }

    /** The latest toast's text, also of one drawn in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // getTextOfLatestToast is read only when a toast exists.
        String text = toast == null ? null : ShadowToast.getTextOfLatestToast();
        // Falls back to joining the texts of the toast's own view when it has no plain text; with
        // no toast at all it gives an empty string rather than null, so assertEquals reports a
        // plain mismatch.
        return toast == null ? "" : text != null ? text : String.join("", TestScreens.texts(toast.getView()));
    }

    @Test
    public void theMajorIsChosenFromTheProvincesMajorsAndTheLiveTabShowsIt() throws Exception {
        MainActivity main = openMajorPickerFromTheLiveTab();
        View screen = main.getWindow().getDecorView();
        assertTrue(TestScreens.texts(screen).containsAll(List.of("选择专业", "报考省份", "广东", "汉语言文学", "行政管理")));

        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_zk_majort), "行政管理");
        // The tapped row is saved as the default major at once.
        assertEquals(4912, (int) LocalDataUtils.getInstance().getDeftMajor().getId());
        // findViewById returning null shows that the picker's list has left the view tree, so the
        // picker closed.
        assertNull(main.findViewById(R.id.rv_zk_majort));
        assertEquals("行政管理", ((TextView) main.findViewById(R.id.tv_zk_major)).getText().toString());
    }

    @Test
    public void theHomeTabsQuestionBankAsksForTheMajorFirst() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 491, "自学考试");
        // The question bank first asks for a major, so the test waits for the same majors list as
        // on the live tab.
        main.findViewById(R.id.iv_question_bank).performClick();
        TestServer.await("the majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") != null);

        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_zk_majort), "汉语言文学");
        assertEquals(4911, (int) LocalDataUtils.getInstance().getDeftMajor().getId());
        // Once a major is chosen, the question bank screen is started.
        assertEquals(StudyQuestionBankAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingWithoutAMajorIsRefusedAndAnotherProvinceOffersItsOwnMajors() throws Exception {
        MainActivity main = openMajorPickerFromTheLiveTab();

        main.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // toast() also covers a toast that is drawn in a view of its own.
        assertEquals("请选择一个专业", toast());

        // 江苏 offers only 行政管理
        main.findViewById(R.id.tv_location).performClick();
        // The provinces load from the server before the picker can be tapped.
        TestServer.await("the provinces arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_choose_location), "江苏") != null);
        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_choose_location), "江苏");
        assertEquals("江苏", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // Waits for 汉语言文学 to disappear, which shows the list was reloaded for the new province
        // rather than still holding the old one.
        TestServer.await("the province's majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") == null);
        assertEquals(List.of("行政管理"), TestScreens.texts(main.findViewById(R.id.rv_zk_majort)));
        // The picked province is stored as the default city.
        assertEquals(10, LocalDataUtils.getInstance().getDefaultCity().getId());
    }
}
