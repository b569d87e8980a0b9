/*
 * Drives the question bank under Robolectric against the server from TestServer and checks what a
 * video tap opens: the player, with the title and address the server hands back, when user 1001
 * owns subject 6101, or the unlock dialog when nothing is bought. Each test records the purchase
 * in the server's store before walking the UI, and the @After resets it to an empty config so the
 * next test sees an unbought course. The expected video address is built from server.url(), so the
 * check follows whatever address the server runs on.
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

import com.zenretix.lorvivo.ui.activity.live.LiveVideoPlayBlackAct;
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

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisVideoTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @After
    public void noPurchase() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        // An empty config string stands for no subject bought; resetting it here keeps a purchase
        // from one test leaking into the next.
        server.store().recordPurchase(1001, "");
    }

    /** Opens the bank, shows the first chapter's knowledge points and taps the one with a video. */
    private static QuestionBankChildFragment tapTheKnowledgePointVideo() throws Exception {
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        View root = page.getActivity().getWindow().getDecorView();
        ProvinceChoiceTest.find(root, "查看知识点").performClick();
        // The first tap shows the chapter's knowledge points; idling lets them lay out so the
        // second find can reach the point's text.
        shadowOf(Looper.getMainLooper()).idle();
        ProvinceChoiceTest.find(root, "师德的核心").performClick();
        // Waits for the request the tap starts to answer, since whether the player opens depends
        // on that answer.
        TestServer.settle();
        return page;
    }

    @Test
    public void aKnowledgePointsVideoPlaysFromTheAddressTheServerGives() throws Exception {
        // Grants subject 6101 to user 1001 in the "subject,materiaProper,1" form, so the video is
        // unlocked.
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = tapTheKnowledgePointVideo();

        // Robolectric only records started activities; this takes the recorded intent off the
        // queue instead of launching the player.
        Intent player = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(LiveVideoPlayBlackAct.class.getName(), player.getComponent().getClassName());
        assertEquals("“教育爱”精讲", player.getStringExtra("Videotitle"));
        assertEquals(server.url() + "/tiku/video/play/91001.mp4", player.getStringExtra("VideoUrl"));
    }

    @Test
    public void anAnsweredTrainingQuestionPlaysItsPapersAnalysisVideo() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        View train = page.getView().findViewById(R.id.question_test_sync_train);
        // The training button shows only after the bank's data arrives, so the test polls rather
        // than clicking at once.
        TestServer.await("the training button shows", train::isShown);
        train.performClick();
        // The training screen is built by hand from the intent the tap recorded, because nothing
        // launches it on its own.
        QuestionSyncTrainAct training = Robolectric.buildActivity(QuestionSyncTrainAct.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rows = training.findViewById(R.id.rv_list);
        TestServer.await("the papers arrived", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Lets the list bind its rows; without this, findViewHolderForAdapterPosition(0) can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rtv_action_start).performClick();
        TestServer.await("the training opens", () -> shadowOf(training).peekNextStartedActivity() != null);
        ExaminationActivity exam = Robolectric.buildActivity(ExaminationActivity.class, shadowOf(training).getNextStartedActivity()).setup().get();
        TestServer.settle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        View question = ChapterPracticeTest.fragment(exam, QuestionZtiSingleFragment.class).getView();
        // Answering option B reveals the analysis, whose video entry is tapped next.
        question.findViewById(R.id.check_b).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        question.findViewById(R.id.ll_train_again).performClick();
        Intent player = shadowOf(exam).getNextStartedActivity();
        assertEquals(LiveVideoPlayBlackAct.class.getName(), player.getComponent().getClassName());
        assertEquals("高频考点精讲", player.getStringExtra("Videotitle"));
        assertEquals(server.url() + "/tiku/video/play/92001.mp4", player.getStringExtra("VideoUrl"));
    }

    @Test
    public void aKnowledgePointOfAnUnboughtSubjectShowsTheBuyDialog() throws Exception {
        QuestionBankChildFragment page = tapTheKnowledgePointVideo();

        // A locked subject must start no activity at all; the buy dialog is the only outcome.
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(buy.getWindow().getDecorView()).containsAll(List.of("该课程尚未解锁，选课后即可学习", "去解锁")));
    }
}
