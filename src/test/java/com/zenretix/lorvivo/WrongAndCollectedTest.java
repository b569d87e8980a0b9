/*
 * Robolectric tests that drive the app's question-bank screens against a server started before
 * each test. A practice session collects a chapter's first question and answers it wrong, and the
 * tests then read both back: they open the wrong-answer and collection lists from the bank's
 * subject page and follow a list row into the question viewer. Either openTheSelfStudyBank or
 * ChapterPracticeTest.openQuestionBank yields the subject page.
 * collectAndAnswerTheFirstQuestionWrong writes to the server, and openList and openFirstRow show
 * what it stored. The server's purchases and tables are shared state, reset after each test so one
 * test's answers never show in the next.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionCollectionOrDelActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZcollectionOrDelAct;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;
import com.zenretix.lorvivo.ui.activity.study.ZKQuestionCollectionOrDelNewActivity;
import com.zenretix.lorvivo.ui.activity.study.ZkQuestionChildNewFragment;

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

    /**
     * Started anew before each test; each test records a purchase in its store, and clean resets
     * the store afterwards.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase, answers, collections or deletions stay behind for the next test. */
    @After
    public void clean() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        // Overwrites the purchase each test records for user 1001 at its start, after finish, so
        // no late request sees the reset half done.
        server.store().recordPurchase(1001, "");
        // Emptied only after finish, so no request still under way can write a row back after the
        // clear.
        for (String table : new String[]{"userPapers", "userCollections", "deletedWrongReviews"}) {
            server.store().table(table).clear();
        }
    }

    /** Practises the 610 bank's first chapter as below: the bank's subject page, to go on from. */
    static QuestionBankChildFragment collectAndAnswerTheFirstQuestionWrong() throws Exception {
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        collectAndAnswerTheFirstQuestionWrong(page);
        return page;
    }

    /**
     * On this subject page, practises its first chapter: collects its first question (101 in the
     * 610 bank, 161 in the 491 bank), answers it wrong (C; the answer is B in the 610 bank, A in
     * the 491 bank) and hands the practice in.
     */
    static void collectAndAnswerTheFirstQuestionWrong(Fragment page) throws Exception {
        // Only chapter index 0 is practised, so the lists later show exactly one chapter row.
        ChapterPracticeTest.tapChapter(page, 0);
        ZgroupsActivity practice = ChapterPracticeTest.startFromChapter(page, "开始练习", ZgroupsActivity.class);
        // The page type chooses the question: a QuestionBankChildFragment page is the 610 bank and
        // turns to 101, any other page (the self-study page) to 161. getValue is that question's
        // own view, where the answer option is tapped.
        View first = ChapterPracticeTest.turnTo(practice, page instanceof QuestionBankChildFragment ? 101 : 161).getValue();
        practice.findViewById(R.id.zuo_collectionView).performClick();
        // Answering waits for the collect toast, so the collection is stored before the practice
        // is handed in.
        TestServer.await("the question is collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        first.findViewById(R.id.check_c).performClick();
        Thread.sleep(1100); // the practice's buttons drop taps within a second of the last
        practice.findViewById(R.id.zuo_test).performClick();
        // Lets the hand-in confirmation dialog show before its button is looked up in the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ProvinceChoiceTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷").performClick();
        // Peeks without consuming, so the wait only ends once the report screen has been started.
        TestServer.await("the practice is handed in", () -> shadowOf(practice).peekNextStartedActivity() != null);
        shadowOf(practice).getNextStartedActivity(); // the report
    }

    /**
     * The self-study exams' bank (course 491) with the subject 中国现代文学史 of the major 汉语言文学
     * chosen: its subject page, once its chapters arrived.
     */
    static ZkQuestionChildNewFragment openTheSelfStudyBank() throws Exception {
        // Logs in and opens the main screen with course 491 and its exam type chosen.
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 491, "自学考试");
        main.findViewById(R.id.iv_question_bank).performClick();
        // The majors load asynchronously; tapping before the row exists would find nothing.
        TestServer.await("the majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") != null);
        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_zk_majort), "汉语言文学");
        // The major tap only queues an intent; the bank screen is built from it by hand.
        StudyQuestionBankAct bank = Robolectric.buildActivity(StudyQuestionBankAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await("the subjects arrived", () -> ProvinceChoiceTest.find(bank.getWindow().getDecorView(), "中国现代文学史") != null);
        ProvinceChoiceTest.tap(bank.findViewById(R.id.rv_major_level), "中国现代文学史");
        bank.findViewById(R.id.tv_ok).performClick();
        TestServer.await("the chapters arrived", () -> ProvinceChoiceTest.find(bank.getWindow().getDecorView(), "第一章 五四文学革命") != null);
        // Drains the bank's started-activity queue, so openList's later getNextStartedActivity on
        // this activity returns the list its tap opened, not an earlier screen.
        while (shadowOf(bank).getNextStartedActivity() != null) {
            // the screens the start opened are done with
        }
        // The subject page is a child fragment nested in one of the bank's fragments; the first
        // with a created view is returned.
        for (Fragment fragment : bank.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ZkQuestionChildNewFragment && child.getView() != null) {
                    return (ZkQuestionChildNewFragment) child;
                }
            }
        }
        // When no page is found the caller gets null and fails on its first use of it.
        return null;
    }

    /** Taps this button of the bank page: the list it opens, once it has loaded. */
    static QuestionCollectionOrDelActivity openList(QuestionBankChildFragment page, int button) throws Exception {
        return openList(page, button, QuestionCollectionOrDelActivity.class);
    }

    static <T extends Activity> T openList(Fragment page, int button, Class<T> screen) throws Exception {
        // Tapping only queues the intent on the page's activity; the next started activity there
        // must be the list this tap opened.
        page.getView().findViewById(button).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        // Fails here if the button opened another screen, before building the wrong class from its
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T list = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits for the list's requests to finish so its rows are shown when it returns.
        TestServer.settle();
        return list;
    }

    /** Taps the list's first row: the questions it opens, once they are shown. */
    static ZcollectionOrDelAct openFirstRow(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The row's inner ll_root_view takes the click, not the row's item view itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root_view).performClick();
        TestServer.await("the questions open", () -> shadowOf(list).peekNextStartedActivity() != null);
        ZcollectionOrDelAct questions = Robolectric.buildActivity(ZcollectionOrDelAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The questions load asynchronously; the viewer is ready once a single-choice question
        // fragment is attached.
        TestServer.await("the questions arrived", () -> ChapterPracticeTest.fragment(questions, QuestionZtiSingleFragment.class) != null);
        return questions;
    }

    @Test
    public void theSelfStudyExamsBankListsItsWrongAndCollectedQuestions() throws Exception {
        // The self-study bank is opened only after this purchase is recorded for user 1001.
        server.store().recordPurchase(1001, "49111,1,1");
        ZkQuestionChildNewFragment page = openTheSelfStudyBank();
        collectAndAnswerTheFirstQuestionWrong(page);

        // One wrong answer in one chapter gives one chapter row with a count of 1; its viewer
        // shows question 1 of 1 and a remove button.
        ZKQuestionCollectionOrDelNewActivity wrong = openList(page, R.id.question_wrong, ZKQuestionCollectionOrDelNewActivity.class);
        assertTrue(TestScreens.texts(wrong.getWindow().getDecorView()).containsAll(List.of("我的错题", "1、第一章 五四文学革命", "错题数：1")));
        assertTrue(TestScreens.texts(openFirstRow(wrong).getWindow().getDecorView()).containsAll(List.of("1/1", "《文学改良刍议》", "移除")));
        // Opened from the same page after the wrong list; openList takes the next intent, which is
        // this tap's.
        ZKQuestionCollectionOrDelNewActivity collected = openList(page, R.id.question_collection, ZKQuestionCollectionOrDelNewActivity.class);
        assertTrue(TestScreens.texts(collected.getWindow().getDecorView()).containsAll(List.of("我的收藏", "1、第一章 五四文学革命", "共1题")));
        assertTrue(TestScreens.texts(openFirstRow(collected).getWindow().getDecorView()).containsAll(List.of("1/1", "《文学改良刍议》")));
    }

    @Test
    public void aWrongAnswerIsListedAndDeletedAndACollectedQuestionIsListed() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        // The shared helper opens the 610 bank, collects question 101 and answers it wrong.
        QuestionBankChildFragment page = collectAndAnswerTheFirstQuestionWrong();

        // the wrong questions per chapter, the chapter's one wrong question, removed
        QuestionCollectionOrDelActivity wrong = openList(page, R.id.question_wrong);
        assertTrue(TestScreens.texts(wrong.getWindow().getDecorView()).containsAll(List.of("我的错题", "1、第一章 职业理念", "错题数：1", "重做错题")));
        ZcollectionOrDelAct review = openFirstRow(wrong);
        assertTrue(TestScreens.texts(review.getWindow().getDecorView()).containsAll(List.of("1/1", "热爱学生", "移除")));
        // Removing the question finishes the viewer and toasts; both are checked.
        review.findViewById(R.id.zuo_remove).performClick();
        TestServer.await("the wrong question is removed", review::isFinishing);
        assertEquals("已移除错题", ShadowToast.getTextOfLatestToast());
        // Reopening fetches the list again, and the chapter row is gone because its only wrong
        // question was removed.
        wrong = openList(page, R.id.question_wrong);
        assertFalse(TestScreens.texts(wrong.getWindow().getDecorView()).contains("1、第一章 职业理念"));

        // the collected questions per chapter, the chapter's collected question
        QuestionCollectionOrDelActivity collected = openList(page, R.id.question_collection);
        // The collection is unaffected by the removal: the chapter still lists one collected
        // question.
        assertTrue(TestScreens.texts(collected.getWindow().getDecorView()).containsAll(List.of("我的收藏", "1、第一章 职业理念", "共1题", "查看")));
        ZcollectionOrDelAct questions = openFirstRow(collected);
        assertTrue(TestScreens.texts(questions.getWindow().getDecorView()).containsAll(List.of("1/1", "热爱学生")));
        // The collection viewer keeps the remove button hidden, unlike the wrong-answer viewer
        // above.
        assertTrue(questions.findViewById(R.id.zuo_remove).getVisibility() != View.VISIBLE);
    }
}
