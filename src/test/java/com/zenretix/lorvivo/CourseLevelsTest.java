/*
 * Covers the subject picker that appears when a course has no chosen subject. It is reached from
 * the home tab's study materials for course 610, and from the question bank for a major of course
 * 491. A chosen subject is stored in MMKV, the picker leaves the view tree, and the next screen's
 * intent carries the subject id. Confirming or going back with nothing picked is refused with a
 * toast.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyCourseMaterialListAct;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseLevelsTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets the requests still on their way end, and the screens they fill be laid out, within this test. */
    @After
    public void finishRequests() throws Exception {
        ProvinceChoiceTest.finish();
    }

    /** The home tab's study materials of a course whose subjects were never chosen: the picker. */
    private static MainActivity openLevelPickerFromTheMaterials() throws Exception {
        // The materials tap must show the picker in rv_major_level, awaited until 综合素质 is listed.
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        main.findViewById(R.id.iv_study_material).performClick();
        TestServer.await("the subjects arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_major_level), "综合素质") != null);
        return main;
    }

    @Test
    public void theSubjectIsChosenFromTheCoursesLevelsAndItsMaterialsOpen() throws Exception {
        MainActivity main = openLevelPickerFromTheMaterials();
        View screen = main.getWindow().getDecorView();
        assertTrue(TestScreens.texts(screen).containsAll(List.of("选择科目", "综合素质", "教育知识与能力")));
        assertEquals("教师资格证", ProvinceChoiceTest.find(screen.findViewById(R.id.rl_head), "教师资格证").getText().toString());

        // Tapping a subject completes the choice on its own: selectList gains id 6102, the picker
        // leaves the view tree, and the materials screen opens with itemIds 6102. getIntExtra's
        // default of 0 would expose a missing extra.
        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_major_level), "教育知识与能力");
        assertTrue(MMKV.defaultMMKV().decodeString("selectList").contains("\"id\":6102"));
        assertNull(main.findViewById(R.id.rv_major_level));
        Intent materials = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyCourseMaterialListAct.class.getName(), materials.getComponent().getClassName());
        assertEquals(6102, materials.getIntExtra("itemIds", 0));

        // the stored subject opens the materials straight away next time
        main.findViewById(R.id.iv_study_material).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6102, shadowOf(main).getNextStartedActivity().getIntExtra("itemIds", 0));
    }

    @Test
    public void theSelfStudyExamsSubjectsAreChosenForItsMajorInTheQuestionBank() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 491, "自学考试");
        main.findViewById(R.id.iv_question_bank).performClick();
        // The self-study course lists majors in rv_zk_majort. Tapping 汉语言文学 starts the question
        // bank, which is built here from that intent.
        TestServer.await("the majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") != null);
        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_zk_majort), "汉语言文学");
        StudyQuestionBankAct bank = Robolectric.buildActivity(StudyQuestionBankAct.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // no subject chosen yet for this major: the picker opens with the major's subjects
        TestServer.await("the subjects arrived", () -> ProvinceChoiceTest.find(bank.getWindow().getDecorView(), "古代汉语") != null);
        View screen = bank.getWindow().getDecorView();
        assertTrue(TestScreens.texts(screen).containsAll(List.of("选择科目", "中国现代文学史", "古代汉语")));
        // This picker needs tv_ok. Pressing it with nothing chosen gives the 请选择科目 toast. Only
        // after 古代汉语 is tapped does it store the choice under zkCourseSelectList_4911 and remove
        // the picker.
        bank.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        ProvinceChoiceTest.tap(bank.findViewById(R.id.rv_major_level), "古代汉语");
        bank.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeString("zkCourseSelectList_4911").contains("\"id\":49112"));
        assertNull(bank.findViewById(R.id.rv_major_level));
    }

    @Test
    public void leavingWithoutASubjectIsRefused() throws Exception {
        MainActivity main = openLevelPickerFromTheMaterials();

        // Both ways out are refused. tv_ok gives the toast above, and iv_back gives 请选择一个科目, read
        // through MajorChoiceTest.toast. The picker must still be shown afterwards.
        main.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择一个科目", MajorChoiceTest.toast());
        assertTrue(main.findViewById(R.id.rv_major_level).isShown());
    }
}
