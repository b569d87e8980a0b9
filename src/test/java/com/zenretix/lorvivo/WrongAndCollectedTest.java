package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectedTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase, answers, collections or deletions stay behind for the next test. */
    @After
    public void clean() {
        server.store().recordPurchase(1001, "");
        for (String table : new String[]{"userPapers", "userCollections", "deletedWrongReviews"}) {
            server.store().table(table).clear();
        }
    }

    /**
     * Practises the bank's first chapter: collects its first question, answers it wrong (A; the
     * answer is B) and hands the practice in. The bank's subject page, to go on from.
     */
    static QuestionBankChildFragment collectAndAnswerTheFirstQuestionWrong() throws Exception {
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        ChapterPracticeTest.tapChapter(page, 0);
        ChapterPracticeTest.find(page.getActivity().getWindow().getDecorView(), "开始练习").performClick();
        TestServer.await("the practice opens", () -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        ZgroupsActivity practice = Robolectric.buildActivity(ZgroupsActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        TestServer.await("the questions arrived", () -> ChapterPracticeTest.fragment(practice, QuestionZtiSingleFragment.class) != null);
        practice.findViewById(R.id.zuo_collectionView).performClick();
        TestServer.await("the question is collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        ChapterPracticeTest.fragment(practice, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_a).performClick();
        Thread.sleep(1100); // the practice's buttons drop taps within a second of the last
        practice.findViewById(R.id.zuo_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChapterPracticeTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷").performClick();
        TestServer.await("the practice is handed in", () -> shadowOf(practice).peekNextStartedActivity() != null);
        shadowOf(practice).getNextStartedActivity(); // the report
        return page;
    }

    /** Taps this button of the bank page: the list it opens, once it has loaded. */
    static QuestionCollectionOrDelActivity openList(QuestionBankChildFragment page, int button) throws Exception {
        page.getView().findViewById(button).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(QuestionCollectionOrDelActivity.class.getName(), intent.getComponent().getClassName());
        QuestionCollectionOrDelActivity list = Robolectric.buildActivity(QuestionCollectionOrDelActivity.class, intent).setup().get();
        TestServer.settle();
        return list;
    }

    /** Taps the list's first row: the questions it opens, once they are shown. */
    static ZcollectionOrDelAct openFirstRow(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root_view).performClick();
        TestServer.await("the questions open", () -> shadowOf(list).peekNextStartedActivity() != null);
        ZcollectionOrDelAct questions = Robolectric.buildActivity(ZcollectionOrDelAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestServer.await("the questions arrived", () -> ChapterPracticeTest.fragment(questions, QuestionZtiSingleFragment.class) != null);
        return questions;
    }

    @Test
    public void aWrongAnswerIsListedAndDeletedAndACollectedQuestionIsListed() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = collectAndAnswerTheFirstQuestionWrong();

        // the wrong questions per chapter, the chapter's one wrong question, removed
        QuestionCollectionOrDelActivity wrong = openList(page, R.id.question_wrong);
        assertTrue(TestScreens.texts(wrong.getWindow().getDecorView()).containsAll(List.of("我的错题", "1、第一章 职业理念", "错题数：1", "重做错题")));
        ZcollectionOrDelAct review = openFirstRow(wrong);
        assertTrue(TestScreens.texts(review.getWindow().getDecorView()).containsAll(List.of("1/1", "热爱学生", "移除")));
        review.findViewById(R.id.zuo_remove).performClick();
        TestServer.await("the wrong question is removed", review::isFinishing);
        assertEquals("已移除错题", ShadowToast.getTextOfLatestToast());
        wrong = openList(page, R.id.question_wrong);
        assertFalse(TestScreens.texts(wrong.getWindow().getDecorView()).contains("1、第一章 职业理念"));

        // the collected questions per chapter, the chapter's collected question
        QuestionCollectionOrDelActivity collected = openList(page, R.id.question_collection);
        assertTrue(TestScreens.texts(collected.getWindow().getDecorView()).containsAll(List.of("我的收藏", "1、第一章 职业理念", "共1题", "查看")));
        ZcollectionOrDelAct questions = openFirstRow(collected);
        assertTrue(TestScreens.texts(questions.getWindow().getDecorView()).containsAll(List.of("1/1", "热爱学生")));
        assertTrue(questions.findViewById(R.id.zuo_remove).getVisibility() != View.VISIBLE);
    }
}
