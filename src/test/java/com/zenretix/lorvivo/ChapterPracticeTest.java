/*
 * Robolectric tests of practising a chapter of the question bank, together with the shared steps
 * other tests build on. openQuestionBank logs in, launches the app and opens the bank's first
 * subject page. tapChapter, startFromChapter and turnTo then select a chapter, open its practice
 * and move to a question by its id. practiseTheFirstChapter chains these steps, answers three
 * questions and hands the practice in. The tests check the answers the server stored, the buy
 * dialog of an unbought subject, and a chapter row that is bound again to another chapter. After
 * each test the purchase and the stored answers are removed.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;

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
public class ChapterPracticeTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        // Started before each test, so each one can seed purchases and answer records.
        server = TestServer.start();
    }

    /** No purchase and no answers stay behind for the next test. */
    @After
    public void noPurchase() {
        server.store().recordPurchase(1001, "");
        // Removes the stored answers, because a chapter row shows whether practice on that chapter
        // has already begun.
        server.store().table("userPapers").clear();
    }

    /**
     * The logged-in user with course 610 and its two subjects chosen starts the app and taps the
     * home tab's question bank: the bank's first subject page, once its chapters arrived.
     */
    static QuestionBankChildFragment openQuestionBank() throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        // The chosen subjects, 6101 and 6102 under course 610, are stored before start-up, so the
        // bank lists exactly these two.
        MMKV.defaultMMKV().encode("selectList", "[{\"id\":6101,\"name\":\"综合素质\",\"pid\":610},{\"id\":6102,\"name\":\"教育知识与能力\",\"pid\":610}]");
        LoginActivity login = LoginTest.logIn("13800000001", "123456");
        // The login finishes asynchronously, and its end is seen when the login screen starts the
        // next screen.
        TestServer.await("the user is logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
        // The login's next screen is consumed here, and the test builds its own launch screen
        // instead.
        shadowOf(login).getNextStartedActivity();
        CourseVideoTabsTest.defaultCourse(610, "教师资格证");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Gives the launch screen 600 ms of looper time, so its delayed start of the main screen
        // has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.iv_question_bank).performClick();
        Intent bank = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyQuestionBankAct.class.getName(), bank.getComponent().getClassName());
        StudyQuestionBankAct act = Robolectric.buildActivity(StudyQuestionBankAct.class, bank).setup().get();
        // The page, its adapter and the chapter rows all appear only after server replies, so each
        // is checked before the row count.
        TestServer.await("the chapters arrived", () -> chapters(act) != null && chapters(act).getAdapter() != null
                && chapters(act).getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return page(act);
    }

    private static QuestionBankChildFragment page(StudyQuestionBankAct act) {
        // Subject pages are children of the bank's top-level fragments, so the search goes one
        // level down.
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                // Of the pager's pages, the one with a view and the visible hint is the shown
                // subject; null is returned while none is ready.
                if (child instanceof QuestionBankChildFragment && child.getView() != null && child.getUserVisibleHint()) {
                    return (QuestionBankChildFragment) child;
                }
            }
        }
        return null;
    }

    private static RecyclerView chapters(StudyQuestionBankAct act) {
        QuestionBankChildFragment page = page(act);
        // Stays null until the page exists, which the wait in openQuestionBank relies on.
        return page == null ? null : page.getView().findViewById(R.id.rv_list);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first top-level fragment of the type with a view; with Fragment.class, any
            // fragment with a view counts, which the callers use to tell that the questions
            // arrived.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Taps the chapter at this position of the subject page. */
    static void tapChapter(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the looper so the chapter's buttons, or the buy dialog, show before the caller
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps this button (开始练习, 模拟测试) of the tapped chapter: the screen it opens, once its questions arrived. */
    static <A extends FragmentActivity> A startFromChapter(Fragment page, String button, Class<A> screen) throws InterruptedException {
        // The button is found by its text anywhere in the page's activity.
        ProvinceChoiceTest.find(page.getActivity().getWindow().getDecorView(), button).performClick();
        TestServer.await("the questions open", () -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A started = Robolectric.buildActivity(screen, intent).setup().get();
        // The started screen shows its questions only after a server reply, so the test waits for
        // a fragment with a view.
        TestServer.await("the questions arrived", () -> fragment(started, Fragment.class) != null);
        return started;
    }

    /** Turns the practice, whose questions come in a random order, to this question: its page's label ("3/5") and view. */
    @SuppressWarnings("unchecked")
    static Map.Entry<String, View> turnTo(ZgroupsActivity practice, int questionId) throws Exception {
        // The practice's list of questions is read through its private field, because the order is
        // random.
        List<QuestionLib> questions = (List<QuestionLib>) CourseVideoTest.field(practice, "questionLibs");
        int page = 0;
        // Steps until the id matches; an id that is not in the practice runs past the end and get
        // throws.
        while (questions.get(page).getId() != questionId) {
            page++;
        }
        ((ViewPager) practice.findViewById(R.id.zuo_groupsViewPager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragments list has the same order as the questions, so the same index gives the
        // page's view.
        View view = ((List<Fragment>) CourseVideoTest.field(practice, "fragments")).get(page).getView();
        // For example, question 102 on page index 2 of five gives "3/5".
        return Map.entry((page + 1) + "/" + questions.size(), view);
    }

    /**
     * Opens the bank, practises its first chapter with the single choice right (B), the
     * multiple choice wrong (A and B; the answer is A, B and D) and the true/false question wrong
     * (A; the answer is B), and hands it in: the intent of the
     * report the practice then opens.
     */
    static Intent practiseTheFirstChapter() throws Exception {
        QuestionBankChildFragment page = openQuestionBank();
        View root = page.getActivity().getWindow().getDecorView();
        // Both chosen subjects and the first subject's chapters are on the page.
        assertTrue(TestScreens.texts(root).containsAll(List.of("综合素质", "教育知识与能力", "第一章 职业理念", "第二章 教育法律法规", "每日一练", "历年真题")));

        // the chapter, its question types, practise all of them
        tapChapter(page, 0);
        // Tapping the chapter shows its question-type choices.
        assertTrue(TestScreens.texts(root).containsAll(List.of(" 全部 ", " 单选 ", " 多选 ", " 判断 ", " 不定项 ", " 简答 ")));
        ZgroupsActivity zgroups = startFromChapter(page, "开始练习", ZgroupsActivity.class);
        assertTrue(TestScreens.texts(zgroups.getWindow().getDecorView()).contains("1/5"));
        Map.Entry<String, View> single = turnTo(zgroups, 101);
        assertTrue(TestScreens.texts(single.getValue()).containsAll(List.of("单选题", single.getKey(), "热爱学生")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps within a second of the last are dropped
        single.getValue().findViewById(R.id.check_b).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the next question comes half a second after an answer
        View multiple = turnTo(zgroups, 102).getValue();
        multiple.findViewById(R.id.check_a).performClick();
        multiple.findViewById(R.id.check_b).performClick();
        // A multiple choice is only answered when its submit button is tapped.
        multiple.findViewById(R.id.zuoti_dxsubmit).performClick();
        // Waits for the server's verdict on the multiple choice before moving on.
        TestServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View judge = turnTo(zgroups, 103).getValue();
        judge.findViewById(R.id.check_a).performClick();
        // A true/false question is answered by the tap alone, like the single choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // answered: the right answers and their analyses show
        assertTrue(TestScreens.texts(single.getValue()).containsAll(List.of("参考答案：B", "热爱学生是师德的灵魂，是“教育爱”的核心。")));
        assertTrue(TestScreens.texts(multiple).containsAll(List.of("选择答案： A,B", "参考答案：ABD")));
        assertTrue(TestScreens.texts(judge).contains("选择答案： A"));
        // Taps zuo_test to hand the practice in.
        zgroups.findViewById(R.id.zuo_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Three of the five questions were answered, so two are left.
        assertTrue(TestScreens.texts(confirm.getWindow().getDecorView()).contains("您还有2题没做，是否交卷?"));
        ProvinceChoiceTest.find(confirm.getWindow().getDecorView(), "交卷").performClick();
        TestServer.await("the report opens", () -> shadowOf(zgroups).peekNextStartedActivity() != null);
        Intent report = shadowOf(zgroups).getNextStartedActivity();
        // Handing in opens the report screen; its intent is returned without starting the screen.
        assertEquals(PersonalIntelligenteActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    @Test
    public void aBoughtChapterIsPractisedAndTheAnswersAreStoredAsTheServerScoresThem() throws Exception {
        // Buys subject 6101, which the bank lists as its first subject.
        server.store().recordPurchase(1001, "6101,1,1");
        practiseTheFirstChapter();

        // the server kept each answer with its own verdict
        List<Map<String, Object>> papers = server.store().findAll("userPapers", "userId", "1001");
        // The last stored paper is the practice just handed in.
        Map<String, Object> paper = papers.get(papers.size() - 1);
        assertEquals("61011", paper.get("chapterId"));
        assertEquals("101,102,103", paper.get("didQuestionIdSet"));
        // Answers are separated by bars in question order, and the choices within one answer by
        // commas.
        assertEquals("B|A,B|A", paper.get("didAnswerSet"));
        // The server's verdicts per question: 2 for the right single choice, and 4 for each of the
        // two wrong answers.
        assertEquals("2|4|4", paper.get("answerCorrectSet"));
        assertEquals(2.0, paper.get("examScore"));
    }

    @Test
    public void aChapterOfAnUnboughtSubjectShowsTheBuyDialog() throws Exception {
        // Nothing is bought, so tapping the chapter shows the buy dialog instead of the practice
        // buttons.
        QuestionBankChildFragment page = openQuestionBank();
        tapChapter(page, 0);

        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(buy.getWindow().getDecorView()).containsAll(List.of("该课程尚未解锁，选课后即可学习", "去解锁")));
        // find returns null, so the start button is not on the screen.
        assertTrue(ProvinceChoiceTest.find(page.getActivity().getWindow().getDecorView(), "开始练习") == null);
    }

    @Test
    public void aChapterRowBoundAgainShowsItsOwnState() throws Exception {
        // A record that has begun the first chapter (two questions done), so its row shows that
        // practice continues.
        server.store().add("userPapers", Map.of("userId", "1001", "chapterId", "61011", "didQuestionIdSet", "101,102"));
        QuestionBankChildFragment page = openQuestionBank();
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        TextView state = row.itemView.findViewById(R.id.zuoti_ztstate);
        assertEquals("继续做题", state.getText().toString());

        // the row recycled for the second chapter, not begun yet
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("开始做题", state.getText().toString());
        // A chapter that has not been begun shows its state in this red.
        assertEquals(Color.parseColor("#F73943"), state.getCurrentTextColor());
    }
}
