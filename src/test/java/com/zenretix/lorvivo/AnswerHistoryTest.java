/*
 * Robolectric tests of the answer history, both for the teacher qualification bank (subject 6101)
 * and for the self-study exams bank (subject 49111). A test practises a chapter, opens the history
 * from the subject page and switches it from exam records to chapter records. It then taps the
 * first row to redo the chapter and checks the questions the redo shows. The shared helper
 * redoTheChapterFromTheHistory carries out that path, and other tests can call it too. The third
 * test stores a chapter record directly and opens the self-study history the way a report does.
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

import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionRecordActivity;
import com.zenretix.lorvivo.ui.activity.question.ZKQuestionRecordActivity;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;
import com.zenretix.lorvivo.ui.activity.study.ZKQuestionRecordNewActivity;
import com.zenretix.lorvivo.ui.activity.study.ZkQuestionChildNewFragment;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerHistoryTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        // Started before each test, so each one can seed purchases and records.
        server = TestServer.start();
    }

    /** No purchase, answers or collections stay behind for the next test. */
    @After
    public void clean() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        server.store().recordPurchase(1001, "");
        server.store().table("userPapers").clear();
        server.store().table("userCollections").clear();
    }

    /**
     * Taps the page's history, which opens on the exam records (none), turns to the chapter records
     * and redoes the one with this title: the practice it opens, once its questions arrived.
     */
    static ZgroupsActivity redoTheChapterFromTheHistory(Fragment page, Class<? extends Activity> screen, String title) throws Exception {
        // openList taps question_history on the page and builds the screen it starts, which must
        // be of the given class.
        Activity history = WrongAndCollectedTest.openList(page, R.id.question_history, screen);
        View root = history.getWindow().getDecorView();
        assertTrue(TestScreens.texts(root).containsAll(List.of("做题记录", "模拟考试记录")));
        // The list opens on exam records, so the chapter just practised is not there yet.
        assertFalse(TestScreens.texts(root).contains(title));

        // the chapter records: the practice just handed in
        history.findViewById(R.id.question_record_select_type).performClick();
        // Runs the main looper so the record-type picker shows before its option is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) ProvinceChoiceTest.find(root, "章节测试记录").getParent()).performClick();
        TestServer.settle();
        // The handed-in practice is listed under its chapter title, marked as done just now.
        assertTrue(TestScreens.texts(root).containsAll(List.of("章节测试记录", title, "【刚刚】")));

        // redone: the chapter's questions again
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // Row 0 is the newest record, the practice just handed in.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root_view).performClick();
        // The redo starts its screen only after a server reply, so the test polls for the started
        // intent.
        TestServer.await("the redo opens", () -> shadowOf(history).peekNextStartedActivity() != null);
        Intent redo = shadowOf(history).getNextStartedActivity();
        assertEquals(ZgroupsActivity.class.getName(), redo.getComponent().getClassName());
        ZgroupsActivity practice = Robolectric.buildActivity(ZgroupsActivity.class, redo).setup().get();
        // The practice has its questions once any of its fragments has a view.
        TestServer.await("the questions arrived", () -> ChapterPracticeTest.fragment(practice, Fragment.class) != null);
        return practice;
    }

    @Test
    public void aPractisedChapterIsInTheHistoryOfItsKindAndIsRedone() throws Exception {
        // Buys subject 6101 so its first chapter can be practised and recorded.
        server.store().recordPurchase(1001, "6101,1,1");
        QuestionBankChildFragment page = WrongAndCollectedTest.collectAndAnswerTheFirstQuestionWrong();

        ZgroupsActivity practice = redoTheChapterFromTheHistory(page, QuestionRecordActivity.class, "1、第一章 职业理念");
        // The redo opens on the first of the chapter's five questions.
        assertTrue(TestScreens.texts(practice.getWindow().getDecorView()).contains("1/5"));
        // The redo holds the same questions, so question 101 and its option text are found again.
        assertTrue(TestScreens.texts(ChapterPracticeTest.turnTo(practice, 101).getValue()).contains("热爱学生"));
    }

    @Test
    public void theSelfStudyExamsHistoryListsAPractisedChapterToRedo() throws Exception {
        // Buys the self-study subject 49111 instead, whose history is shown by
        // ZKQuestionRecordNewActivity.
        server.store().recordPurchase(1001, "49111,1,1");
        ZkQuestionChildNewFragment page = WrongAndCollectedTest.openTheSelfStudyBank();
        WrongAndCollectedTest.collectAndAnswerTheFirstQuestionWrong(page);

        ZgroupsActivity practice = redoTheChapterFromTheHistory(page, ZKQuestionRecordNewActivity.class, "1、第一章 五四文学革命");
        // This chapter has two questions, and the first of them shows its title text.
        assertTrue(TestScreens.texts(practice.getWindow().getDecorView()).containsAll(List.of("1/2", "《文学改良刍议》")));
    }

    @Test
    public void theSelfStudyReportsHistoryTurnsToTheChapterRecords() throws Exception {
        // Stores a chapter record for subject 49111 directly, so the test needs no practice before
        // it.
        server.store().add("userPapers", Map.of("userId", "1001", "subcourseId", "49111", "chapterId", "491111", "doTypeId", "1", "usedTime", "60"));
        LoginTest.logIn("13800000001", "123456");
        // The login completes asynchronously, so the history is opened only after HaoOuBaUtils
        // reports a logged-in user.
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        // as the report of a self-study exams' chapter opens it: the exam records first
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZKQuestionRecordActivity.class).putExtra("SubId", 49111).putExtra("Dotypeid", 3);
        // Built from the same extras a report passes, the subject id and Dotypeid 3.
        ZKQuestionRecordActivity history = Robolectric.buildActivity(ZKQuestionRecordActivity.class, open).setup().get();
        TestServer.settle();
        View root = history.getWindow().getDecorView();
        // The stored record is a chapter record, so it is not on the exam records the screen opens
        // with.
        assertFalse(TestScreens.texts(root).contains("1、第一章 五四文学革命"));

        history.findViewById(R.id.question_record_select_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) ProvinceChoiceTest.find(root, "章节测试记录").getParent()).performClick();
        TestServer.settle();
        // After the switch, the seeded chapter record is listed.
        assertTrue(TestScreens.texts(root).containsAll(List.of("章节测试记录", "1、第一章 五四文学革命")));
    }
}
