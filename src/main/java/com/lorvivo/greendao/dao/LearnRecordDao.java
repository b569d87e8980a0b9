/*
 * Maps LearnRecord objects to rows of the ten-column LEARN_RECORD table for greenDAO. Properties
 * fixes each field's ordinal and column name, createTable and dropTable issue the DDL, bindValues
 * writes an entity into a prepared statement, and the readers build or refill an entity from a
 * cursor row. Property ordinal n, bind index n+1 and cursor column offset+n all refer to the same
 * column, so a new column must be added consistently in each place. After an insert, the generated
 * row id is copied back into the entity.
 */
package com.lorvivo.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvivo.greendao.model.LearnRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LEARN_RECORD".
 */
public class LearnRecordDao extends AbstractDao<LearnRecord, Long> {

    public static final String TABLENAME = "LEARN_RECORD";

    /**
     * Properties of entity LearnRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. The ordinals index the cursor in readEntity, so
         * they must stay in table order.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property courseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property recordDate = new Property(3, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property didQuestionNum = new Property(4, Integer.class, "didQuestionNum", false, "DID_QUESTION_NUM");
        public final static Property didQuestionCount = new Property(5, Integer.class, "didQuestionCount", false, "DID_QUESTION_COUNT");
        public final static Property correctRate = new Property(6, Float.class, "correctRate", false, "CORRECT_RATE");
        public final static Property avgCorrectRate = new Property(7, Float.class, "avgCorrectRate", false, "AVG_CORRECT_RATE");
        public final static Property learnTime = new Property(8, Integer.class, "learnTime", false, "LEARN_TIME");
        /**
         * Declared as int.class rather than a boxed type, matching the NOT NULL column and the
         * unchecked bind and read below.
         */
        public final static Property upLoadState = new Property(9, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    public LearnRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists; with false, a
        // second create raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. The NOT NULL
        // columns USER_ID, RECORD_DATE and UP_LOAD_STATE are exactly those bound below without a
        // null check.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"RECORD_DATE\" TEXT NOT NULL ," + // 3: recordDate
                "\"DID_QUESTION_NUM\" INTEGER," + // 4: didQuestionNum
                "\"DID_QUESTION_COUNT\" INTEGER," + // 5: didQuestionCount
                "\"CORRECT_RATE\" REAL," + // 6: correctRate
                "\"AVG_CORRECT_RATE\" REAL," + // 7: avgCorrectRate
                "\"LEARN_TIME\" INTEGER," + // 8: learnTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 9: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LearnRecord entity) {
        // The statement is reused across entities, so earlier values must be cleared; any nullable
        // field skipped below then stays bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert; an id
        // that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        // There is no null check here, and bindString rejects null with an
        // IllegalArgumentException, so recordDate must be set before saving.
        stmt.bindString(4, entity.getRecordDate());
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            // The Float is widened to double for the REAL column, and the readers narrow it back
            // with getFloat, so 0.75f round-trips as 0.75f.
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        stmt.bindLong(10, entity.getUpLoadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LearnRecord entity) {
        // Same bindings as the DatabaseStatement overload, for greenDAO paths that pass a raw
        // Android statement; edits must go into both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        stmt.bindString(4, entity.getRecordDate());
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        stmt.bindLong(10, entity.getUpLoadState());
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0 the key is
        // column 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LearnRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getInt cannot return null and
        // the difference between no value and zero would be lost. With offset 3, courseId comes
        // from column 5.
        LearnRecord entity = new LearnRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.getString(offset + 3), // recordDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // didQuestionNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // didQuestionCount
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // correctRate
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // avgCorrectRate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // learnTime
            cursor.getInt(offset + 9) // upLoadState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LearnRecord entity, int offset) {
        // Refills an existing object in the same column order, overwriting every field including
        // the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordDate(cursor.getString(offset + 3));
        entity.setDidQuestionNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDidQuestionCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCorrectRate(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAvgCorrectRate(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setLearnTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUpLoadState(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LearnRecord entity, long rowId) {
        // Writes SQLite's generated row id into the entity so that a later update or delete
        // addresses the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LearnRecord entity) {
        // Returns null for a null entity, whereas hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LearnRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because LearnRecord exposes the setters that the refilling reader and
        // updateKeyAfterInsert use.
        return true;
    }
    
}
