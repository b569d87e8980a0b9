/*
 * Takes a past paper end to end as user 1001: from the question bank's past-paper entry, through
 * the paper list, the paper's cover and the timed exam, to the handed-in answers the server stores
 * and scores. The purchase is recorded on the server before the bank is opened, and every test is
 * followed by clearing the purchase and the userPapers table. ChapterPracticeTest provides the
 * opened bank and the lookup of question fragments, and TestServer.await and settle wait for the
 * requests each screen sends. The test checks the screen texts against the server's paper row and
 * reads back the last stored answer row.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestInterfaceActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionTestPagerActivity;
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
public class PastPaperTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase and no answers stay behind for the next test. */
    @After
    public void noPurchase() {
        server.store().recordPurchase(1001, "");
        server.store().table("userPapers").clear();
    }

    @Test
    public void aPastPaperIsTakenAndScoredByTheServer() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        page.getView().findViewById(R.id.question_past_years).performClick();
        Intent list = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(QuestionTestPagerActivity.class.getName(), list.getComponent().getClassName());
        QuestionTestPagerActivity papers = Robolectric.buildActivity(QuestionTestPagerActivity.class, list).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rv_list);
        // The adapter is only set once the request returns, so both the null check and the count
        // are polled.
        TestServer.await("the papers arrived", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Idling after the data arrives lets the list lay out its rows, so the view holder at
        // position 0 exists for the click.
        shadowOf(Looper.getMainLooper()).idle();
        // the subject's past papers (type 4) the server holds
        Map<String, Object> paper = server.store().find("papers", "id", 802);
        // Exactly one row means paper 802 is the only past paper the server holds for the subject.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(TestScreens.texts(papers.getWindow().getDecorView()).containsAll(List.of("历年真题", paper.get("paperName"), "去做题")));

        // the paper's cover, then the timed exam
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root_view).performClick();
        // The cover is built from the intent the row's click recorded on the list screen.
        QuestionTestInterfaceActivity cover = Robolectric.buildActivity(QuestionTestInterfaceActivity.class,
                shadowOf(papers).getNextStartedActivity()).setup().get();
        // settle waits for the cover's own request, which fills in the paper name, the 120-minute
        // duration and the 60-point pass mark.
        TestServer.settle();
        assertTrue(TestScreens.texts(cover.getWindow().getDecorView()).containsAll(List.of(paper.get("paperName"), "120分钟", "60分及格")));
        cover.findViewById(R.id.tif_btstart).performClick();
        Intent exam = shadowOf(cover).getNextStartedActivity();
        assertEquals(ExaminationActivity.class.getName(), exam.getComponent().getClassName());
        ExaminationActivity examination = Robolectric.buildActivity(ExaminationActivity.class, exam).setup().get();
        TestServer.settle();
        // "1/5" shows that the exam opens on the first of its five questions.
        assertTrue(TestScreens.texts(examination.getWindow().getDecorView()).containsAll(List.of("“教育爱”的核心是（　）。(2.0分)", "1/5", "交卷")));

        // the single choice wrong (A; the answer is B), the judgement right (B, wrong statement)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        // Both question fragments are already created in the pager, so each can be answered
        // without paging to it.
        ChapterPracticeTest.fragment(examination, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_a).performClick();
        ChapterPracticeTest.fragment(examination, QuestionZtiJudgeFragment.class).getView().findViewById(R.id.check_b).performClick();
        // settle lets any request or save triggered by the answers finish before the hand-in.
        TestServer.settle();
        examination.findViewById(R.id.their_papers).performClick();
        // Idling makes the confirmation dialog show, so getLatestDialog returns it and not an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ProvinceChoiceTest.find(confirm.getWindow().getDecorView(), "交卷").performClick();
        // The hand-in is a network request, so the report's start is polled for rather than read
        // at once.
        TestServer.await("the report opens", () -> shadowOf(examination).peekNextStartedActivity() != null);
        assertEquals(PersonalIntelligenteActivity.class.getName(), shadowOf(examination).getNextStartedActivity().getComponent().getClassName());

        List<Map<String, Object>> stored = server.store().findAll("userPapers", "userId", "1001");
        // The newest row is taken, because the table is only cleared after each test.
        Map<String, Object> answers = stored.get(stored.size() - 1);
        assertEquals("802", answers.get("paperId"));
        // The answered question ids are joined by commas, and the answers given to them by "|", in
        // the same order.
        assertEquals("101,103", answers.get("didQuestionIdSet"));
        assertEquals("A|B", answers.get("didAnswerSet"));
        // The correct answers are kept per question in that same order, as the server recorded
        // them.
        assertEquals("4|2", answers.get("answerCorrectSet"));
        // Only the judgement was answered right, and the server scores the paper as 1.0.
        assertEquals(1.0, answers.get("examScore"));
    }
}
