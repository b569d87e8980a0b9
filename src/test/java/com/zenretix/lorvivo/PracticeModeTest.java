package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiMultipleFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZproblemActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeModeTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase and no answers stay behind for the next test. */
    @After
    public void noPurchase() {
        // An empty purchase string and an emptied userPapers table leave the next test with no
        // unlocked subject and no earlier paper, so the last row read at the end of a test is
        // always that test's own.
        server.store().recordPurchase(1001, "");
        server.store().table("userPapers").clear();
    }

    @Test
    public void theMockTestOfAChapterKeepsEachAnswerAndHandsThemInForTheReport() throws Exception {
        // Recorded before the question bank opens, so the bank already sees the purchase when it
        // loads the chapter and its practice modes.
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        View root = page.getActivity().getWindow().getDecorView();
        ChapterPracticeTest.tapChapter(page, 0);
        ZproblemActivity problem = ChapterPracticeTest.startFromChapter(page, "模拟测试", ZproblemActivity.class);
        assertTrue(TestScreens.texts(problem.getWindow().getDecorView()).containsAll(List.of("单选题", "热爱学生", "交卷")));

        // the single choice answered wrong: kept, and the next question comes half a second later,
        // the screen free meanwhile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two seconds of main-looper time let just before this tap give the tasks the screen
        // posts on start a chance to run first.
        ChapterPracticeTest.fragment(problem, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs only tasks already due, so the pager still shows the first question; the
        // move to the next one is posted with a delay and fires only once the looper is moved on
        // 500 ms.
        assertEquals(0, ZproblemActivity.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, ZproblemActivity.viewPager.getCurrentItem());
        // The wrong answer is still kept locally, as the single entry in the answered list.
        assertEquals(1, LocalDataUtils.getInstance().getsetProblem().size());

        problem.findViewById(R.id.their_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog counts the questions still unanswered: four here, since only the
        // first was answered.
        assertTrue(TestScreens.texts(confirm.getWindow().getDecorView()).contains("您还有4题没做，是否交卷?"));
        ProvinceChoiceTest.find(confirm.getWindow().getDecorView(), "交卷").performClick();
        // The report is started asynchronously, so the test waits until an intent is queued before
        // taking it off the shadow.
        TestServer.await("the report opens", () -> shadowOf(problem).peekNextStartedActivity() != null);
        Intent report = shadowOf(problem).getNextStartedActivity();
        assertEquals(PersonalIntelligenteActivity.class.getName(), report.getComponent().getClassName());

        // back from the report: the answers and analyses show, the hand-in button goes
        View multiple = ChapterPracticeTest.fragment(problem, QuestionZtiMultipleFragment.class).getView();
        assertFalse(TestScreens.texts(multiple).contains("参考答案：ABD"));
        // A cancelled result stands in for the user coming back from the report. On it the screen
        // switches to review: the multiple-choice answer and its analysis appear, and the hand-in
        // button turns invisible.
        shadowOf(problem).receiveResult(report, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(multiple).containsAll(List.of("参考答案：ABD", "素质教育面向全体学生，促进学生全面而有个性地发展，不以升学率为唯一目标。")));
        assertEquals(View.INVISIBLE, problem.findViewById(R.id.their_test).getVisibility());

        // The last paper stored for user 1001 is the one this hand-in sent: question 101 answered
        // A, scored 0.0 since that answer was wrong.
        List<Map<String, Object>> papers = server.store().findAll("userPapers", "userId", "1001");
        Map<String, Object> paper = papers.get(papers.size() - 1);
        assertEquals("61011", paper.get("chapterId"));
        assertEquals("101", paper.get("didQuestionIdSet"));
        assertEquals("A", paper.get("didAnswerSet"));
        assertEquals("4", paper.get("answerCorrectSet"));
        assertEquals(0.0, paper.get("examScore"));
    }
}
