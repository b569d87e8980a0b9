/*
 * Robolectric tests of the short-answer question's scoring. Each test records a purchase of
 * subject 6101 for user 1001, practises the bank's first chapter and turns to question 105. It
 * then either types an answer and reads the score the app shows, or hands a picked picture to the
 * picker's result listener and checks the upload and the toast. The server starts before each
 * test, and afterwards the purchase and the uploads table are reset, so the next test starts with
 * nothing bought and nothing uploaded.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenretix.lorvivo.ui.activity.question.QuestionBankChildFragment;
import com.zenretix.lorvivo.ui.activity.question.problem.ZgroupsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AiScoringTest {

    private StandInServer server;

    @Before
    public void server() throws Exception {
        // Kept in a field so the tests can seed the store and read back what the app sent.
        server = TestServer.start();
    }

    @After
    public void noPurchase() throws Exception {
        ProvinceChoiceTest.finish(); // the requests still on their way end within this test
        // Resets user 1001 to no purchase, so a test that buys nothing is not affected by an
        // earlier one.
        server.store().recordPurchase(1001, "");
        server.store().table("uploads").clear();
    }

    /** Practises the bank's first chapter and turns to its short-answer question (105). */
    private static View theShortAnswerQuestion() throws Exception {
        QuestionBankChildFragment page = ChapterPracticeTest.openQuestionBank();
        ChapterPracticeTest.tapChapter(page, 0);
        ZgroupsActivity practice = ChapterPracticeTest.startFromChapter(page, "开始练习", ZgroupsActivity.class);
        // Questions come in a random order, so turnTo looks up question 105 by its id; the key is
        // its page label, such as "3/5".
        Map.Entry<String, View> question = ChapterPracticeTest.turnTo(practice, 105);
        assertTrue(TestScreens.texts(question.getValue()).containsAll(List.of("简答题", question.getKey(), "简述教师职业道德的基本内容。(10.0分)", "提交答案")));
        return question.getValue();
    }

    @Test
    public void aTypedAnswerIsScoredAgainstTheReferenceAnswer() throws Exception {
        // The first field, 6101, is the subject id that the bank lists as its first subject;
        // without it the chapter would not open for practice.
        server.store().recordPurchase(1001, "6101,1,1");
        View question = theShortAnswerQuestion();

        // three of the reference answer's six points: half of the 10 marks
        ((EditText) question.findViewById(R.id.et_answer)).setText("爱国守法、爱岗敬业、关爱学生");
        question.findViewById(R.id.tv_answer).performClick();
        // The score arrives after a server round trip, so the test polls until tv_aiScores has any
        // text instead of reading it at once.
        TestServer.await("the answer is scored", () -> ((TextView) question.findViewById(R.id.tv_aiScores)).getText().length() > 0);
        assertEquals("5.0分", ((TextView) question.findViewById(R.id.tv_aiScores)).getText().toString());
        // After scoring, the reference answer shows with all six points, three of which the typed
        // answer matched.
        assertTrue(TestScreens.texts(question).contains("爱国守法、爱岗敬业、关爱学生、教书育人、为人师表、终身学习"));
    }

    @Test
    public void aPictureOfHandwritingIsUploadedAndWhatCannotBeReadIsReported() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        View question = theShortAnswerQuestion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // the picker opens; the user picks a picture there
        question.findViewById(R.id.iv_up_pic).performClick();
        File picture = File.createTempFile("answer", ".png");
        // A file whose few bytes hold no readable writing, so recognition finds no text to put in
        // the answer.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Calls the picker's static result listener directly, as the picker would once the user
        // chose this file.
        PictureSelectionConfig.listener.onResult(List.of(media));
        TestServer.await("the picture is uploaded", () -> !server.store().table("uploads").isEmpty());
        // The upload's reply, which brings the toast, may still be on its way after the row is
        // stored, so the test lets the work finish before reading it.
        TestServer.settle();

        // createTempFile gives the file a random name, so the check compares the stored name with
        // the file's own name.
        assertEquals(picture.getName(), server.store().table("uploads").get(0).get("name"));
        assertTrue(TestScreens.texts(ShadowToast.getLatestToast().getView()).contains("无法识别您当前上传的图片内文字内容，请您上传书写工整的图片或选择直接输入!"));
        // Nothing was recognised, so the answer field stays empty.
        assertEquals("", ((EditText) question.findViewById(R.id.et_answer)).getText().toString());
    }
}
