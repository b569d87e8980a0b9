/*
 * Reads and writes per-day LearnRecord rows through the greenDAO LearnRecordDao, which is taken
 * from DaoManager's session when the manager is built. Rows are matched by user, course and
 * recordDate. saveOrAccumulate folds a local result into the matching row and sets its upload
 * state back to 0, while insertOrUpdateByDate and insertOrReplaceAll bring in whole lists.
 * queryNotUploaded lists rows whose state is not 1, and the two mark methods set that state to 1
 * afterwards. getChartData and getStatistics turn stored rows into JsonObject summaries. Each
 * method wraps its database work in a catch of Throwable and falls back to false, -1, null, a
 * partial result or nothing.
 */
package com.lorvivo.greendao.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.lorvivo.greendao.dao.DaoManager;
import com.lorvivo.greendao.dao.LearnRecordDao;
import com.lorvivo.greendao.model.LearnRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lib.json.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class LearnRecordManager {

    /**
     * These are passed as type to saveOrAccumulate, which tests only for TYPE_ACCUMULATE, so
     * TYPE_OVERWRITE and any other value take the non-accumulating path.
     */
    public final static int TYPE_ACCUMULATE = 0;
    public final static int TYPE_OVERWRITE = 1;

    private static final String TAG = "b";
    /**
     * Stays null when DaoManager had no session at construction; each call that then reaches the
     * dao throws inside its try and returns that method's fallback.
     */
    private LearnRecordDao recordDao;


    public LearnRecordManager() {


        // The session is read once here, so a session that appears later is not picked up by this
        // instance.
        if (DaoManager.getDaoSession() != null) {
            this.recordDao = DaoManager.getDaoSession().getLearnRecordDao();
        }
    }

    public boolean hasRecord(Integer userId) {
        if (userId == null) {
            return false;
        }
        try {
            // A row of the user counts whatever its course, and a failing query is reported as
            // false, the same as having no rows.
            long count = recordDao.queryBuilder().where(LearnRecordDao.Properties.userId.eq(userId)).count();
            if (count == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void insertOrReplaceAll(final List<LearnRecord> records) {
        try {
            if (records != null && !records.isEmpty()) {
                // runInTx on an async session queues the work on greenDAO's background thread. The
                // method therefore returns before the rows are written, and the catch covers only
                // the queueing.
                recordDao.getSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // insertOrReplace overwrites the stored row when a record's key clashes
                        // with it.
                        recordDao.insertOrReplaceInTx(records);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void insertOrUpdateByDate(final List<LearnRecord> records, Integer courseId) {
        try {
            if (records != null && !records.isEmpty()) {
                for (LearnRecord learnRecord : records) {
                    // Records that are null or have no recordDate are skipped without notice.
                    if (learnRecord != null && !TextUtils.isEmpty(learnRecord.getRecordDate())) {
                        String recordDate = learnRecord.getRecordDate();
                        // Only the text before the first space is kept, so a value with a time
                        // part still matches rows stored under the bare date; the LIKE below also
                        // finds stored values that contain it.
                        if (recordDate.contains(" ")) {
                            recordDate = recordDate.substring(0, recordDate.indexOf(" "));
                        }
                        // The user comes from the record itself, but the course filter uses the
                        // courseId argument, not the record's own courseId.
                        List<LearnRecord> record = recordDao.queryBuilder().where(
                                LearnRecordDao.Properties.userId.eq(learnRecord.getUserId()),
                                LearnRecordDao.Properties.courseId.eq(courseId),
                                LearnRecordDao.Properties.recordDate.like("%" + recordDate + "%")).list();
                        // With no match the record is inserted as it is, but with upLoadState 1,
                        // so queryNotUploaded will skip it.
                        if (record == null || record.size() == 0) {
                            learnRecord.setUpLoadState(1);
                            recordDao.insert(learnRecord);
                        } else {
                            try {
                                // Only a didQuestionNum larger than the first match's replaces
                                // that row. The record takes the row's id so that update
                                // overwrites the row in full, and an equal or smaller count leaves
                                // the stored row alone. A null count on either side throws on
                                // unboxing, and the inner catch then skips just that record.
                                if (learnRecord.getDidQuestionNum() > record.get(0).getDidQuestionNum()) {
                                    learnRecord.setId(record.get(0).getId());
                                    learnRecord.setUpLoadState(1);
                                    recordDao.update(learnRecord);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A failure outside the inner catch, such as a failing query, ends the loop, so the
            // records after it in the list are not processed.
            LogUtils.e(TAG, "insertOrNot records error:" + e);
        }
    }

    /**
     * Merges one result into the row that matches user, course and the exact recordDate, or
     * inserts the result when there is no such row, and returns that row's id. A return of -1
     * means a null argument or a failure before the id was known.
     */
    public long saveOrAccumulate(LearnRecord newRecord, int type) {
        long recordId = -1;
        if (newRecord == null) {
            return recordId;
        }
        try {
            QueryBuilder<LearnRecord> records = recordDao.queryBuilder();
            records.where(
                    LearnRecordDao.Properties.userId.eq(newRecord.getUserId()),
                    LearnRecordDao.Properties.courseId.eq(newRecord.getCourseId()),
                    LearnRecordDao.Properties.recordDate.eq(newRecord.getRecordDate()));
            // unique() throws when more than one row matches, and the catch then leaves recordId
            // at -1.
            LearnRecord record = records.unique();
            if (record == null) {
                // A first result for the day starts the count at 1 and takes its own rate as the
                // average. Other types insert the record unchanged.
                if (type == TYPE_ACCUMULATE) {
                    newRecord.setDidQuestionCount(1);
                    newRecord.setAvgCorrectRate(newRecord.getCorrectRate());
                }
                recordId = recordDao.insert(newRecord);
            } else {
                // The id is set before the merge, so a later failure still returns the existing
                // row's id.
                recordId = record.getId();
                if (type == TYPE_ACCUMULATE) {
                    Integer oldQuestionNum = record.getDidQuestionNum();
                    Integer newQuestionNum = newRecord.getDidQuestionNum();
                    // Question fields change only when the new record carries a question number;
                    // otherwise only learn time is merged below.
                    if (newQuestionNum != null) {
                        if (oldQuestionNum != null) {
                            record.setDidQuestionNum(oldQuestionNum + newQuestionNum);
                        } else {
                            record.setDidQuestionNum(newQuestionNum);
                        }
                        Integer oldQuestionCount = record.getDidQuestionCount();
                        if (oldQuestionCount != null) {
                            record.setDidQuestionCount(oldQuestionCount + 1);
                        } else {
                            record.setDidQuestionCount(1);
                        }
                        Float oldCorrectRate = record.getCorrectRate();
                        Float newCorrectRate = newRecord.getCorrectRate();
                        if (newCorrectRate != null) {
                            if (oldCorrectRate != null) {
                                // correctRate holds a running sum of per-session rates, rounded to
                                // two decimals.
                                record.setCorrectRate(NumberUtils.add(oldCorrectRate, newCorrectRate, 2));
                            } else {
                                record.setCorrectRate(newCorrectRate);
                            }
                        }
                        // The average is the summed rate divided by didQuestionCount at two
                        // decimals. For example, a stored 80 with count 1 plus a new 90 gives a
                        // sum of 170, a count of 2 and an average of 85.00.
                        if (record.getCorrectRate() != 0) {
                            record.setAvgCorrectRate(NumberUtils.divide(record.getCorrectRate(), record.getDidQuestionCount(), 2));
                        } else {
                            record.setAvgCorrectRate(0f);
                        }
                    }
                }
                // Learn time is added for every type, including TYPE_OVERWRITE.
                Integer oldLearnTime = record.getLearnTime();
                Integer newLearnTime = newRecord.getLearnTime();
                if (newLearnTime != null) {
                    if (oldLearnTime != null) {
                        record.setLearnTime(oldLearnTime + newLearnTime);
                    } else {
                        record.setLearnTime(newLearnTime);
                    }
                }
                // Setting 0 puts the changed row back into queryNotUploaded's results until one of
                // the mark methods sets it to 1 again.
                record.setUpLoadState(0);
                recordDao.update(record);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The event is posted after the try, so it goes out on success and on failure, and whether
        // a row was inserted or updated; only a null argument skips it.
        EventBus.getDefault().post(new EventMessage("ISlOGIN", null));
        return recordId;
    }

    public LearnRecord queryByDate(String recordDate, Integer userId, Integer courseId) {
        try {
            // Clears the dao's cached entities so that the returned row is read again from the
            // database rather than taken from an instance held since an earlier load.
            recordDao.detachAll();
            QueryBuilder<LearnRecord> records = recordDao.queryBuilder();
            records.where(
                    LearnRecordDao.Properties.userId.eq(userId),
                    LearnRecordDao.Properties.courseId.eq(courseId),
                    LearnRecordDao.Properties.recordDate.eq(recordDate));
            return records.unique();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds three parallel lists for a chart, one entry for each non-empty createTimes value: a
     * label, the day's rounded average correct rate, and its learn time divided by 3600. A null or
     * empty input gives null, and so does any failure.
     */
    public JsonObject getChartData(List<String> createTimes, Integer userId, Integer courseId) {
        try {
            if (createTimes == null || createTimes.isEmpty()) {
                return null;
            }
            JsonObject data = new JsonObject();
            List<String> dateShow = new ArrayList<>();
            List<Float> crList = new ArrayList<>();
            List<Float> timeList = new ArrayList<>();
            for (int i = 0; i < createTimes.size(); i++) {
                String createTime = createTimes.get(i);
                if (!TextUtils.isEmpty(createTime)) {
                    // The last position of createTimes gets a fixed label; if that element is
                    // empty, no entry receives the label.
                    if (i == createTimes.size() - 1) {
                        dateShow.add("\u4eca\u5929");
                    } else {
                        // Other labels drop everything up to and including the first dot, so a
                        // value A.B.C is shown as B.C.
                        dateShow.add(createTime.substring(createTime.indexOf(".") + 1, createTime.length()));
                    }
                    // Stored dates use dashes, so the dots are swapped before the exact-date
                    // lookup.
                    String create = createTime.replace(".", "-");
                    LearnRecord learnRecord = queryByDate(create, userId, courseId);
                    if (learnRecord == null) {
                        learnRecord = queryByDate(create.replace(".", "-"), userId, courseId);
                    }
                    if (learnRecord != null) {
                        if (learnRecord.getAvgCorrectRate() != null) {
                            BigDecimal one = new BigDecimal(learnRecord.getAvgCorrectRate());
                            // Rounds half up to a whole number, so 84.5 becomes 85 and 84.4
                            // becomes 84.
                            float f1 = one.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                            crList.add((float) ((int) f1));  //保留整数
                        } else {
                            crList.add(0f);
                        }
                        if (learnRecord.getLearnTime() != null) {
                            // At scale 1, a stored 5400 becomes 1.5.
                            timeList.add(NumberUtils.divide(learnRecord.getLearnTime(), 3600, 1));
                        } else {
                            timeList.add(0f);
                        }
                    } else {
                        // Days without a row add zeros, so all three lists stay the same length.
                        crList.add(0f);
                        timeList.add(0f);
                    }
                }
            }
            data.put("dateList", (Object) dateShow);
            data.put("crList", (Object) crList);
            data.put("timeList", (Object) timeList);
            return data;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null only for a null userId. Otherwise it always returns a JsonObject, which holds
     * only the keys written before any failure.
     */
    public JsonObject getStatistics(Integer userId, Integer courseId) {
        if (userId == null) {
            return null;
        }
        JsonObject algorithm = new JsonObject();
        try {
            // The first count covers rows of the user in the course with a non-zero question
            // number and is the divisor for the overall rate. dayCount is limited to the course.
            QueryBuilder recordQueryBuilder = recordDao.queryBuilder();
            //总天数
            long query = recordQueryBuilder.where(LearnRecordDao.Properties.didQuestionNum.isNotNull(), LearnRecordDao.Properties.didQuestionNum.notEq(0), LearnRecordDao.Properties.userId.eq(userId), LearnRecordDao.Properties.courseId.eq(courseId)).count();
            QueryBuilder recordQueryBuilder2 = recordDao.queryBuilder();
            long dayCount = recordQueryBuilder2.where(LearnRecordDao.Properties.userId.eq(userId), LearnRecordDao.Properties.courseId.eq(courseId)).count();
            // dayCount counts every row of the user in the course, including rows with no
            // questions.
            algorithm.put("dayCount", dayCount);

            //总题数
            Cursor c1 = recordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.didQuestionNum.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " and " + LearnRecordDao.Properties.courseId.columnName + " = " + courseId, null);
            // A SUM without GROUP BY yields one row even when no rows match.
            if (c1 != null && c1.moveToFirst()) {
                int count = c1.getInt(0);
                algorithm.put("didQuestionNum", count);
            } else {
                algorithm.put("didQuestionNum", 0);
            }
            if (c1 != null) {
                c1.close();
            }

            //总正确率
            Cursor c2 = recordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.avgCorrectRate.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " and " + LearnRecordDao.Properties.courseId.columnName + " = " + courseId, null);
            float allCorrectRate;
            if (c2 != null && c2.moveToFirst()) {
                float sumCorrectRate = c2.getFloat(0);
                // Averages the per-day averages over the rows that have questions, at scale 0, so
                // rows averaging 80 and 90 give 85. A zero count gives 0 through
                // NumberUtils.divide.
                allCorrectRate = NumberUtils.divide(sumCorrectRate, (int) query, 0);
            } else {
                allCorrectRate = 0f;
            }
            if (c2 != null) {
                c2.close();
            }
            algorithm.put("allCorrectRate", (int) allCorrectRate);

            //总学习时间
            Cursor c3 = recordDao.getDatabase().rawQuery(" SELECT SUM( " + LearnRecordDao.Properties.learnTime.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " and " + LearnRecordDao.Properties.courseId.columnName + " = " + courseId, null);
            float learnTime;
            if (c3 != null && c3.moveToFirst()) {
                int sumLearnTime = c3.getInt(0);
                // The summed learnTime is divided by 3600 at one decimal, so 9000 gives 2.5, which
                // is stored as a string.
                learnTime = NumberUtils.divide(sumLearnTime, 3600, 1);
            } else {
                learnTime = 0f;
            }
            if (c3 != null) {
                c3.close();
            }
            algorithm.put("allTime", String.valueOf(learnTime));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return algorithm;
    }


    /**
     * Lists the user's rows in the course whose upLoadState is not 1. It returns null for a null
     * userId or a failed query, and an empty list when no rows match.
     */
    public List<LearnRecord> queryNotUploaded(Integer userId, String accountCreateTime, Integer courseId) {
        if (userId == null) {
            return null;
        }
        try {
            QueryBuilder<LearnRecord> records = recordDao.queryBuilder();
            records.where(
                    LearnRecordDao.Properties.userId.eq(userId),
                    LearnRecordDao.Properties.courseId.eq(courseId),
                    LearnRecordDao.Properties.upLoadState.notEq(1));
            // An empty or "default" accountCreateTime adds no date limit. Otherwise recordDate >=
            // accountCreateTime is ANDed in as a string comparison, which follows time order only
            // when both values use the same zero-padded format.
            if (!TextUtils.isEmpty(accountCreateTime) && !"default".equals(accountCreateTime)) {
                records.where(LearnRecordDao.Properties.recordDate.ge(accountCreateTime));
            }
            return records.list();
        } catch (Throwable e) {
            LogUtils.e(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    public void markUploadedByUserId(Integer userId) {
        if (userId == null) {
            return;
        }
        try {
            // Marks every row of the user, in all courses, as uploaded in one statement, without
            // loading any entities.
            recordDao.getDatabase().execSQL(" UPDATE LEARN_RECORD SET " +
                    LearnRecordDao.Properties.upLoadState.columnName + " = 1  WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId);
        } catch (Throwable e) {
            LogUtils.e(TAG, "updateState LearnRecord error:" + e);
        }
    }

    /**
     * Reaches the same state as markUploadedByUserId, across all courses, but loads each pending
     * row and updates it on its own, so a failure part way through leaves the earlier rows already
     * marked.
     */
    public void markUploadedRecords(Integer userId) {
        try {
            QueryBuilder<LearnRecord> records = recordDao.queryBuilder();
            records.where(
                    LearnRecordDao.Properties.userId.eq(userId),
                    LearnRecordDao.Properties.upLoadState.notEq(1));
            List<LearnRecord> list = records.list();
            if (list != null && !list.isEmpty()) {
                for (LearnRecord r : list) {
                    if (r != null) {
                        r.setUpLoadState(1);
                        recordDao.update(r);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
