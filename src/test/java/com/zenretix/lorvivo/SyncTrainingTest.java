/*
 * Checks the question bank's sync training. The bank page's training button opens the list of
 * training papers, and starting the first paper with a purchase on record leads to an exam whose
 * hand-in the server stores. Without a purchase, starting shows the buy dialog instead.
 * openTraining and start are the steps both tests share. The @After clears the purchase and the
 * userPapers table, because the server store outlives each test.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.ExaminationActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.activity.study.QuestionSyncTrainAct;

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
public class SyncTrainingTest {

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

    /** The bank page's training button, then the training papers once they arrived. */
    private static QuestionSyncTrainAct openTraining(QuestionBankChildFragment page) throws Exception {
        // shown since the server counts a training paper (type 8) for the subject
        View train = page.getView().findViewById(R.id.question_test_sync_train);
        // The method reference is polled as the wait condition until the button becomes visible.
        TestServer.await("the training button shows", train::isShown);
        train.performClick();
        Intent list = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(QuestionSyncTrainAct.class.getName(), list.getComponent().getClassName());
        QuestionSyncTrainAct training = Robolectric.buildActivity(QuestionSyncTrainAct.class, list).setup().get();
        RecyclerView rows = training.findViewById(R.id.rv_list);
        // Waits for at least one paper row before the screen is returned.
        TestServer.await("the papers arrived", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Idling binds the rows so start can find a view holder at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        return training;
    }

    private static void start(QuestionSyncTrainAct training) {
        RecyclerView rows = training.findViewById(R.id.rv_list);
        // Only the first row's start button is used, so at least one paper must be listed.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rtv_action_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTrainingPaperIsTrainedAndScoredByTheServer() throws Exception {
        // The purchase is recorded before the bank page opens, so starting the paper opens the
        // exam.
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionSyncTrainAct training = openTraining(ChapterPracticeTest.openQuestionBank());
        Map<String, Object> paper = server.store().find("papers", "id", 804);
        assertTrue(TestScreens.texts(training.getWindow().getDecorView()).containsAll(List.of("高频题库", paper.get("paperName"), "20分钟", "开始训练")));

        start(training);
        // peek waits for the start without popping the intent, which is taken on the next line.
        TestServer.await("the training opens", () -> shadowOf(training).peekNextStartedActivity() != null);
        Intent exam = shadowOf(training).getNextStartedActivity();
        assertEquals(ExaminationActivity.class.getName(), exam.getComponent().getClassName());
        ExaminationActivity examination = Robolectric.buildActivity(ExaminationActivity.class, exam).setup().get();
        // Settling lets the question requests answer before the screen's texts are read.
        TestServer.settle();
        // "1/3" shows the paper has three questions, with the first one current.
        assertTrue(TestScreens.texts(examination.getWindow().getDecorView()).containsAll(List.of("单选题", "1/3", "交卷")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        // Option B of the current single-choice question is tapped.
        ChapterPracticeTest.fragment(examination, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_b).performClick();
        TestServer.settle();
        // The hand-in button opens a confirm dialog; its button labeled "交卷" is then clicked.
        examination.findViewById(R.id.their_papers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProvinceChoiceTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷").performClick();
        TestServer.await("the report opens", () -> shadowOf(examination).peekNextStartedActivity() != null);
        assertEquals(PersonalIntelligenteActivity.class.getName(), shadowOf(examination).getNextStartedActivity().getComponent().getClassName());

        List<Map<String, Object>> stored = server.store().findAll("userPapers", "userId", "1001");
        // The last record for user 1001 is the one this hand-in stored.
        Map<String, Object> answers = stored.get(stored.size() - 1);
        assertEquals("804", answers.get("paperId"));
        // Only question 101 was answered, so it alone is in the answered set.
        assertEquals("101", answers.get("didQuestionIdSet"));
        assertEquals("2", answers.get("answerCorrectSet"));
    }

    @Test
    public void aPaperOfAnUnboughtSubjectShowsTheBuyDialog() throws Exception {
        QuestionSyncTrainAct training = openTraining(ChapterPracticeTest.openQuestionBank());
        start(training);

        // Without a purchase the start tap shows a dialog, and the null below shows no activity
        // was started.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(buy.getWindow().getDecorView()).containsAll(List.of("该课程尚未解锁，选课后即可学习", "去解锁")));
        assertNull(shadowOf(training).getNextStartedActivity());
    }
}
