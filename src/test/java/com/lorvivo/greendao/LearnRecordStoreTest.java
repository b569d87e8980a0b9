/*
 * Robolectric tests of the learn-record store. Several sessions of one user, course and day are
 * saved and the resulting single row is checked: question counts, session count, average rate and
 * time for accumulation; questions kept but time still added for overwrite. A last test checks
 * that two overwrites of daily study time leave one row holding the later time.
 */
package com.lorvivo.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.lorvivo.greendao.dao.DailyStudyRecordDao;
import com.lorvivo.greendao.entity.DailyStudyRecord;
import com.lorvivo.greendao.helper.LearnRecordManager;
import com.lorvivo.greendao.model.LearnRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnRecordStoreTest {

    /**
     * Course and day are fixed, so all records of one user fall on the same day row.
     */
    private static LearnRecord session(int userId, int questions, float rate, int seconds) {
        LearnRecord record = new LearnRecord();
        record.setUserId(userId);
        record.setCourseId(491);
        record.setRecordDate("2026-12-14");
        record.setDidQuestionNum(questions);
        record.setCorrectRate(rate);
        record.setLearnTime(seconds);
        return record;
    }

    @Test
    public void sessionsOfOneDayAccumulateIntoOneRow() {
        LearnRecordManager manager = new LearnRecordManager();
        long id = manager.saveOrAccumulate(session(7, 10, 80f, 60), LearnRecordManager.TYPE_ACCUMULATE);
        // Equal ids mean the second session went into the first session's row.
        assertEquals(id, manager.saveOrAccumulate(session(7, 5, 60f, 30), LearnRecordManager.TYPE_ACCUMULATE));

        LearnRecord day = manager.queryByDate("2026-12-14", 7, 491);
        // Traced: 10 + 5 = 15 questions, 2 sessions, (80 + 60) / 2 = 70 average rate, 60 + 30 = 90
        // seconds.
        assertEquals(15, (int) day.getDidQuestionNum());
        assertEquals(2, (int) day.getDidQuestionCount());
        assertEquals(70f, day.getAvgCorrectRate(), 0.001f);
        assertEquals(90, (int) day.getLearnTime());
        // A day with no sessions gives null rather than an empty row.
        assertNull(manager.queryByDate("2026-12-15", 7, 491));
    }

    @Test
    public void overwriteKeepsTheQuestionsAndAddsTheTime() {
        LearnRecordManager manager = new LearnRecordManager();
        manager.saveOrAccumulate(session(8, 10, 80f, 60), LearnRecordManager.TYPE_ACCUMULATE);
        manager.saveOrAccumulate(session(8, 5, 60f, 30), LearnRecordManager.TYPE_OVERWRITE);

        LearnRecord day = manager.queryByDate("2026-12-14", 8, 491);
        // Overwrite leaves 10 questions, not 5, yet the time is still 60 + 30 = 90.
        assertEquals(10, (int) day.getDidQuestionNum());
        assertEquals(90, (int) day.getLearnTime());
    }

    @Test
    public void dailyStudyTimeIsOneRowPerDay() {
        DailyStudyRecordDao dao = new DailyStudyRecordDao();
        dao.save(daily(9, 120), DailyStudyRecordDao.TYPE_OVERWRITE);
        dao.save(daily(9, 300), DailyStudyRecordDao.TYPE_OVERWRITE);

        // unique() expects at most one matching row, and the value is 300, the later save, not 120
        // + 300.
        DailyStudyRecord stored = dao.queryBuilder().where(DailyStudyRecordDao.Properties.userId.eq(9)).unique();
        assertEquals(300, (int) stored.getStudyTime());
    }

    private static DailyStudyRecord daily(int userId, int seconds) {
        DailyStudyRecord record = new DailyStudyRecord();
        record.setUserId(userId);
        record.setCourseId(491);
        record.setDate("2026-12-14");
        record.setStudyTime(seconds);
        record.setStatus(0);
        return record;
    }
}
