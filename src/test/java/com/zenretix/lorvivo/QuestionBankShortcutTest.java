package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.home.LaunchActivity;
import com.zenretix.lorvivo.ui.activity.study.StudyQuestionBankAct;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankShortcutTest {

    /** Lets the answers still on their way land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    @Test
    public void theHomeQuestionBankButtonOpensTheQuestionBank() throws Exception {
        TestServer.start();
        MMKV.defaultMMKV().encode("IS_AGREE_PROTECT", true);
        LoginTest.logIn("13800000001", "123456");
        TestServer.await("the user is logged in", HaoOuBaUtils::isLogin);
        Course course = new Course();
        course.setId(610);
        course.setName("教师资格证");
        LocalDataUtils.getInstance().setDeftCourse(course);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }

        main.findViewById(R.id.iv_question_bank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyQuestionBankAct.class.getName(), intent.getComponent().getClassName());
    }
}
