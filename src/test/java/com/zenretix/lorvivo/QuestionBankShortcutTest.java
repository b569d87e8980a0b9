/*
 * Checks that the home tab's question bank button starts StudyQuestionBankAct, reaching the main
 * screen through ProvinceChoiceTest.startMain.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class QuestionBankShortcutTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    @Test
    public void theHomeQuestionBankButtonOpensTheQuestionBank() throws Exception {
        // The server is started inside the test, not in @Before, and it has to be running before
        // startMain logs in.
        TestServer.start();
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 610, "教师资格证");
        // getNextStartedActivity removes each intent it returns, so this loop drains every start
        // queued during startup and the assertion below sees only the click's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }

        main.findViewById(R.id.iv_question_bank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyQuestionBankAct.class.getName(), intent.getComponent().getClassName());
    }
}
