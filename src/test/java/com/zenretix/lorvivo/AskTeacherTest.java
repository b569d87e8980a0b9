/*
 * Robolectric tests of asking a question in a practice question's discussion. The helper practises
 * the first chapter, answers question 101 with B and taps its comments button. It then builds the
 * discussion screen from the intent that tap started. One test posts a question and checks both
 * the list and the row the server stored, while the other checks that a question of blanks is
 * refused. After each test the purchase is reset and the posts are removed.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.question.social.AskQuestionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AskTeacherTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        // Started before each test, so each one can record a purchase and read the stored posts.
        server = TestServer.start();
    }

    /** No purchase and no posts stay behind for the next test. */
    @After
    public void clean() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        server.store().recordPurchase(1001, "");
        // Removes every post, so the check that nothing was sent does not see an earlier test's
        // post.
        server.store().table("userSocials").clear();
    }

    /** Practises the bank's first chapter, answers its first question and opens its discussion. */
    private static AskQuestionsActivity openTheFirstQuestionsDiscussion() throws Exception {
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        ChapterPracticeTest.tapChapter(page, 0);
        ZgroupsActivity practice = ChapterPracticeTest.startFromChapter(page, "开始练习", ZgroupsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        View question = ChapterPracticeTest.turnTo(practice, 101).getValue();
        // The question is answered first, and the comments button is tapped only after the looper
        // has run the answer's handling.
        question.findViewById(R.id.check_b).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        question.findViewById(R.id.zuoti_review_comments).performClick();
        // The comments tap must start the discussion screen; the test builds that screen from the
        // intent itself.
        Intent intent = shadowOf(practice).getNextStartedActivity();
        assertEquals(AskQuestionsActivity.class.getName(), intent.getComponent().getClassName());
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class, intent).setup().get();
        // Lets the discussion's first load finish before the test reads the screen.
        TestServer.settle();
        return ask;
    }

    @Test
    public void aQuestionAskedAboutIsListedUnderTheQuestion() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        AskQuestionsActivity ask = openTheFirstQuestionsDiscussion();
        View root = ask.getWindow().getDecorView();
        assertTrue(TestScreens.texts(root).containsAll(List.of("学员讨论", "提问")));

        ((EditText) ask.findViewById(R.id.question_ques)).setText("为什么不是热爱教育事业？");
        // Sends the text typed into question_ques.
        ask.findViewById(R.id.question_qus).performClick();
        TestServer.settle();
        // The new post is listed with the logged-in user's name, its text and a just-now time.
        assertTrue(TestScreens.texts(root).containsAll(List.of("学员一号", "为什么不是热爱教育事业？", "刚刚")));
        // Robolectric does not lay out views by itself, so the screen is measured and laid out at
        // 1080 by 1920 to give the name view a real width.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue("the poster's name shows", ask.findViewById(R.id.ccommt_uname).getWidth() > 0);
        // The input is cleared once the post is sent.
        assertEquals("", ((EditText) ask.findViewById(R.id.question_ques)).getText().toString());
        Map<String, Object> post = server.store().find("userSocials", "questionId", "101");
        assertEquals("faq", post.get("socialType"));
        // The post is stored under question 101 as a faq post asked by user 1001.
        assertEquals("1001", post.get("askUserId"));
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        AskQuestionsActivity ask = openTheFirstQuestionsDiscussion();

        ((EditText) ask.findViewById(R.id.question_ques)).setText("   ");
        ask.findViewById(R.id.question_qus).performClick();
        TestServer.settle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The refused question leaves the posts table with no rows at all.
        assertFalse(server.store().table("userSocials").iterator().hasNext());
    }
}
