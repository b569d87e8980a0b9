/*
 * Reports an error in a question from a practice test's settings and checks the report stored on
 * the server. The test records a purchase for user 1001, opens the question bank, starts a
 * chapter's 模拟测试, opens its settings panel, follows the feedback entry to FeedBackAct and submits
 * text. @After clears both the purchase and the feedbacks table, so later tests begin from the
 * server's base data.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenretix.lorvivo.ui.activity.personal.FeedBackAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionErrorReportTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase and no reports stay behind for the next test. */
    @After
    public void clean() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        // An empty purchase string leaves user 1001 with nothing bought.
        server.store().recordPurchase(1001, "");
        server.store().table("feedbacks").clear();
    }

    @Test
    public void anErrorInAQuestionIsReportedFromTheTestsSettings() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        ChapterPracticeTest.tapChapter(page, 0);
        ZproblemActivity test = ChapterPracticeTest.startFromChapter(page, "模拟测试", ZproblemActivity.class);

        // the test's settings, their error report
        test.findViewById(R.id.img_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = test.getWindow().getDecorView();
        // The font sizes 小, 中 and 大 being shown proves the settings panel is open before its
        // feedback entry is tapped.
        assertTrue(TestScreens.texts(root).containsAll(List.of("小", "中", "大")));
        test.findViewById(R.id.tv_fb).performClick();
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(FeedBackAct.class.getName(), report.getComponent().getClassName());

        FeedBackAct feedback = Robolectric.buildActivity(FeedBackAct.class, report).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("第一题的解析与答案不符");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The feedback screen finishing shows that the submit request has come back, so the stored
        // row is read only after that.
        TestServer.await("the report is sent", feedback::isFinishing);
        Map<String, Object> stored = server.store().table("feedbacks").get(0);
        assertEquals("第一题的解析与答案不符", stored.get("errorContent"));
        // Phone comes from the logged-in account, not from anything typed on this screen.
        assertEquals("13800000001", stored.get("Phone"));
    }
}
