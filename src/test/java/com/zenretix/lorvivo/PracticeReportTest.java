/*
 * Opens the evaluation report for a practised first chapter and checks the counts, rate, score,
 * stars and expert advice it shows against the server. The purchase recorded before the test
 * unlocks the practice, and it is cleared with the userPapers table after each test. The intent
 * comes from ChapterPracticeTest.practiseTheFirstChapter, and settle waits for the report's
 * requests.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;
import android.widget.TextView;

import com.zenretix.lorvivo.ui.activity.personal.PersonalIntelligenteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeReportTest {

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
    public void theReportShowsTheServersCountsAndTheExpertsAdvice() throws Exception {
        server.store().recordPurchase(1001, "6101,1,1");
        // The report is built directly from the intent the practice started, without passing
        // through the practice screen.
        PersonalIntelligenteActivity report = Robolectric.buildActivity(PersonalIntelligenteActivity.class,
                ChapterPracticeTest.practiseTheFirstChapter()).setup().get();
        TestServer.settle();
        // of the chapter's 5 questions 3 answered, 1 of them right as the server scored them
        assertTrue(TestScreens.texts(report.getWindow().getDecorView()).containsAll(List.of("评估报告", "5题", "3题", "1题", "33%",
                "2.0分", "专家建议", "做题记录", "我的错题", "我的收藏")));
        // a correct rate of 33% earns two of the five stars
        assertEquals(2f, ((RatingBar) report.findViewById(R.id.appraise)).getRating(), 0f);
        // the experts' advice for practice (type 1) at a score of 2
        String advice = ((TextView) report.findViewById(R.id.itl_advice)).getText().toString();
        // Every practice suggestion is checked both ways. One whose score range includes 2, such
        // as 0 to 3, must appear in the advice, and one that excludes it, such as 3 to 5, must
        // not.
        for (Map<String, Object> suggestion : server.store().findAll("expertSuggestions", "doTypeId", 1)) {
            boolean applies = ((Number) suggestion.get("scoreBegin")).intValue() <= 2 && ((Number) suggestion.get("scoreEnd")).intValue() >= 2;
            assertEquals(applies, advice.contains((String) suggestion.get("content")));
        }
    }
}
