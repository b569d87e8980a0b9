/*
 * Tests the ranking screen. It adds papers to userPapers for two users, opens the leaderboard from
 * the personal tab, and checks the first two places and the viewer's own row. Each added row is
 * collected in papers and removed after the test, so the table returns to its fixture state.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenretix.lorvivo.ui.activity.personal.PersonalFragment;
import com.zenretix.lorvivo.ui.activity.question.QuestionRankinglistAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private StandInServer server;
    private final List<Map<String, Object>> papers = new ArrayList<>();

    @Before
    public void server() throws Exception {
        server = TestServer.start();
    }

    @After
    public void removePapers() {
        server.store().table("userPapers").removeAll(papers);
    }

    /** A paper as the app submits it: one mark a question, 2 right, 3 wrong, 1 not done. */
    private void submit(int userId, String answerCorrectSet) {
        // add() returns the stored row, which is kept so teardown can remove exactly that row.
        papers.add(server.store().add("userPapers", Map.of("userId", userId, "answerCorrectSet", answerCorrectSet, "usedTime", "60")));
    }

    @Test
    public void theBoardRanksTheStoredAnswersAndShowsMyPlace() throws Exception {
        // Counting marks other than 1, user 1001 has done 2 + 1 = 3 questions over two papers, and
        // user 1002 has done 4. That fits the 4 in first place and "做 3 题" with "第 2 名" for the
        // viewer.
        submit(1001, "2|3|1");
        submit(1001, "2");
        submit(1002, "2|2|3|2");
        PersonalFragment personal = PersonalScreens.openPersonalTab("13800000001", "123456");
        QuestionRankinglistAct board = PersonalScreens.open(personal, R.id.personal_leader_board, QuestionRankinglistAct.class);
        View page = board.getWindow().getDecorView();

        // The ranking loads asynchronously, so the first place's name is awaited before anything
        // else is read.
        TestServer.await("the ranking arrives", () -> "学员二号".contentEquals(((TextView) board.findViewById(R.id.tv_one_name)).getText()));
        assertEquals("4", ((TextView) board.findViewById(R.id.tv_one_number)).getText().toString());
        // my place in the first three shows in the header too
        assertEquals("学员一号", ((TextView) board.findViewById(R.id.tv_two_name)).getText().toString());
        assertEquals("学员一号", ((TextView) board.findViewById(R.id.ranking_username)).getText().toString());
        assertTrue(TestScreens.texts(page).toString(), TestScreens.texts(page).contains("做 3 题"));
        assertTrue(TestScreens.texts(page).contains("第 2 名"));
        assertTrue(TestScreens.texts(page).contains(board.getString(R.string.personal_ranking_title)));
    }
}
