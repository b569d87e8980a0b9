/*
 * Opens the study tab through CourseVideoTest.openStudyTab, taps the question-bank shortcut and
 * checks that StudyQuestionBankAct is the next activity started from the main screen.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyFragment;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study tab's question-bank shortcut opens the question bank of the chosen course. */
@RunWith(RobolectricTestRunner.class)
public class StudyQuestionBankShortcutTest {

    @Test
    public void theShortcutOpensTheQuestionBank() throws Exception {
        // The class has no @Before, so the test server is started here.
        TestServer.start();
        // A one-element array serves as an out parameter: openStudyTab returns the fragment and
        // stores the MainActivity it built in the array.
        MainActivity[] main = new MainActivity[1];
        StudyFragment study = CourseVideoTest.openStudyTab(main);
        study.getView().findViewById(R.id.iv_question_bank).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard re-arms on the main looper
        // The started intent belongs to the hosting MainActivity, not to the fragment.
        assertEquals(StudyQuestionBankAct.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }
}
