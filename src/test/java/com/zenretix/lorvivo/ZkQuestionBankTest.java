/*
 * Robolectric tests for the self-study exams' question bank (course 491). The private helper logs
 * in, opens the bank from the home tab, chooses 汉语言文学 and then the subject 中国现代文学史, and waits
 * until the chapter list has rows. When a purchase is recorded for user 1001, the first chapter is
 * practised, answered B against a reference answer of A and handed in, and the test then reads the
 * stored paper back from the server's userPapers table. When no purchase is recorded, tapping the
 * chapter brings up the unlock dialog. After each test the purchase and the papers are cleared and
 * ProvinceChoiceTest.finish runs.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionZtiSingleFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;
import com.zenretix.lorvivo.ui.activity.study.ZkQuestionChildNewFragment;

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
public class ZkQuestionBankTest {

    /**
     * Replaced before every test; noPurchase and the purchase tests use its store.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    /** No purchase and no answers stay behind for the next test. */
    @After
    public void noPurchase() throws Exception {
        server.store().recordPurchase(1001, "");
        server.store().table("userPapers").clear();
        ProvinceChoiceTest.finish();
    }

    /**
     * The self-study exam's user chooses 汉语言文学 from the home tab's question bank, then its
     * subject 中国现代文学史 in the bank: the subject's page, once its chapters arrived.
     */
    private static ZkQuestionChildNewFragment openQuestionBank() throws Exception {
        MainActivity main = ProvinceChoiceTest.startMain("13800000001", "123456", 491, "自学考试");
        main.findViewById(R.id.iv_question_bank).performClick();
        TestServer.await("the majors arrived", () -> ProvinceChoiceTest.find(main.findViewById(R.id.rv_zk_majort), "汉语言文学") != null);
        ProvinceChoiceTest.tap(main.findViewById(R.id.rv_zk_majort), "汉语言文学");
        // The tap on the major only records this intent; the assertion checks that it is for the
        // bank screen.
        Intent bank = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyQuestionBankAct.class.getName(), bank.getComponent().getClassName());
        StudyQuestionBankAct act = Robolectric.buildActivity(StudyQuestionBankAct.class, bank).setup().get();
        View root = act.getWindow().getDecorView();
        shadowOf(act).clearNextStartedActivities(); // the login's start of the main screen
        // Waiting for 古代汉语 makes sure the subject list has arrived before the assertion below
        // reads it.
        TestServer.await("the subjects arrived", () -> ProvinceChoiceTest.find(root, "古代汉语") != null);
        assertTrue(TestScreens.texts(root).containsAll(List.of("选择科目", "中国现代文学史", "古代汉语")));
        ProvinceChoiceTest.tap(root, "中国现代文学史");
        // The subject is only applied once "确定" is tapped; that tap is what loads the chapters.
        ProvinceChoiceTest.tap(root, "确定");
        // Each part is guarded because the page may have no view yet, its list may have no adapter
        // yet, or the adapter may still be empty.
        TestServer.await("the chapters arrived", () -> chapters(act) != null && chapters(act).getAdapter() != null
                && chapters(act).getAdapter().getItemCount() > 0);
        // Runs the main-thread work that is still pending after the chapters arrive, before the
        // page is handed out.
        shadowOf(Looper.getMainLooper()).idle();
        return page(act);
    }

    /**
     * Returns the first child fragment of the right class that has a view, or null while there is
     * none.
     */
    private static ZkQuestionChildNewFragment page(StudyQuestionBankAct act) {
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ZkQuestionChildNewFragment && child.getView() != null) {
                    return (ZkQuestionChildNewFragment) child;
                }
            }
        }
        return null;
    }

    private static RecyclerView chapters(StudyQuestionBankAct act) {
        ZkQuestionChildNewFragment page = page(act);
        // Gives null while there is no page yet, so the wait above can keep polling.
        return page == null ? null : page.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void aBoughtSubjectsChapterIsPractisedAndHandedIn() throws Exception {
        server.store().recordPurchase(1001, "49111,1,1");
        ZkQuestionChildNewFragment page = openQuestionBank();
        View root = page.getActivity().getWindow().getDecorView();
        assertTrue(TestScreens.texts(root).containsAll(List.of("中国现代文学史", "每日一练", "历年真题", "第一章 五四文学革命")));
        // The chapter list must hold exactly two entries.
        assertEquals(2, page.getView().<RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount());

        ChapterPracticeTest.tapChapter(page, 0);
        ZgroupsActivity zgroups = ChapterPracticeTest.startFromChapter(page, "开始练习", ZgroupsActivity.class);
        assertTrue(TestScreens.texts(zgroups.getWindow().getDecorView()).containsAll(List.of("单选题", "《文学改良刍议》")));

        // Moves the clock past the one-second tap guard of the practice buttons, as in
        // WrongAndCollectedTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // B is the wrong answer, since the reference answer shown below is A.
        ChapterPracticeTest.fragment(zgroups, QuestionZtiSingleFragment.class).getView().findViewById(R.id.check_b).performClick();
        TestServer.settle();
        // The texts are matched exactly, including the space after the colon in "选择答案： B".
        assertTrue(TestScreens.texts(zgroups.getWindow().getDecorView()).containsAll(List.of("参考答案：A", "选择答案： B")));
        zgroups.findViewById(R.id.zuo_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ProvinceChoiceTest.find(confirm.getWindow().getDecorView(), "交卷").performClick();
        TestServer.await("the report opens", () -> shadowOf(zgroups).peekNextStartedActivity() != null);
        // Handing in opens PersonalIntelligenteActivity as the report.
        assertEquals(PersonalIntelligenteActivity.class.getName(), shadowOf(zgroups).getNextStartedActivity().getComponent().getClassName());

        // the server kept the wrong answer as wrong
        List<Map<String, Object>> papers = server.store().findAll("userPapers", "userId", "1001");
        // When there are several papers, the last one that findAll returns is checked.
        Map<String, Object> paper = papers.get(papers.size() - 1);
        // All fields are compared as strings: the practised chapter, the one question answered,
        // and the answer B.
        assertEquals("491111", paper.get("chapterId"));
        assertEquals("161", paper.get("didQuestionIdSet"));
        assertEquals("B", paper.get("didAnswerSet"));
        assertEquals("4", paper.get("answerCorrectSet"));
    }

    @Test
    public void aChapterOfAnUnboughtSubjectShowsTheBuyDialog() throws Exception {
        // No purchase is recorded, because noPurchase cleared the previous test's purchase, so the
        // subject stays locked.
        ZkQuestionChildNewFragment page = openQuestionBank();
        ChapterPracticeTest.tapChapter(page, 0);

        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(buy.getWindow().getDecorView()).containsAll(List.of("该课程尚未解锁，选课后即可学习", "去解锁")));
        // The chapter's "开始练习" option never appears while the subject is locked.
        assertTrue(ProvinceChoiceTest.find(page.getActivity().getWindow().getDecorView(), "开始练习") == null);
    }
}
