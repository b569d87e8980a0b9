/*
 * Checks today's practice end to end: opening it from the question bank, answering its two
 * questions and handing in, then reading the answers the server stored. The intent's question
 * string must equal the stored daily set for subject 6101. The practice screen builds its pages
 * about a second after the questions arrive, and it drops taps made within a second of the
 * previous one, so the looper is moved forward before answering. The @After method clears the
 * userPapers table so each run finds only its own answers.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionChallordayZproblemAct;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiJudgeFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No answers stay behind for the next test. */
    @After
    public void noAnswers() {
        // Every stored answer sheet is removed, not just this user's, so the last-entry read below
        // always finds this run's sheet.
        server.store().table("userPapers").clear();
    }

    @Test
    public void todaysPracticeIsDoneAndScoredByTheServer() throws Exception {
        // The question bank page comes from ChapterPracticeTest's helper, with a user already
        // logged in.
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        page.getView().findViewById(R.id.question_everyday).performClick();
        TestServer.await("today's practice opens", () -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent daily = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(QuestionChallordayZproblemAct.class.getName(), daily.getComponent().getClassName());
        // the first subject's set of today the server holds
        Map<String, Object> set = server.store().find("dailyPractices", "subcourseId", 6101);
        // The practice screen receives its question ids through the "Questionstr" extra, copied as
        // is from the daily set's questionIdSet.
        assertEquals(set.get("questionIdSet"), daily.getStringExtra("Questionstr"));

        QuestionChallordayZproblemAct practice = Robolectric.buildActivity(QuestionChallordayZproblemAct.class, daily).setup().get();
        // the screen builds its pages a second after the questions arrive
        TestServer.await("the questions arrived", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ChapterPracticeTest.fragment(practice, QuestionZtiSingleFragment.class) != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(practice.getWindow().getDecorView()).containsAll(List.of("“教育爱”的核心是（　）。(2.0分)", "答题卡", "交卷")));

        // a wrong answer (C; the answer is B), then the true/false question right (B)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        ChapterPracticeTest.fragment(practice, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_c).performClick();
        // Settling after each tap lets that answer's request finish before the next answer is
        // given.
        TestServer.settle();
        ChapterPracticeTest.fragment(practice, QuestionZtiJudgeFragment.class).getView().findViewById(R.id.check_b).performClick();
        TestServer.settle();
        practice.findViewById(R.id.their_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hand-in asks for confirmation in a dialog, and the "交卷" button inside it submits.
        ProvinceChoiceTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷").performClick();
        TestServer.await("the report opens", () -> shadowOf(practice).peekNextStartedActivity() != null);
        assertEquals(PersonalIntelligenteActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());

        List<Map<String, Object>> stored = server.store().findAll("userPapers", "userId", "1001");
        // The newest sheet is the last one in the list, so only this submission's answers are
        // checked.
        Map<String, Object> answers = stored.get(stored.size() - 1);
        assertEquals(String.valueOf(set.get("id")), answers.get("dailyPracticeSetId"));
        // Answers are joined by "|" in question order: C for the single choice, B for true/false.
        assertEquals("C|B", answers.get("didAnswerSet"));
        assertEquals("4|2", answers.get("answerCorrectSet"));
        assertEquals(1.0, answers.get("examScore"));
    }
}
