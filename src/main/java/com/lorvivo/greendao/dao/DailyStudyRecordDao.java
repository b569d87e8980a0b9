/*
 * Maps DailyStudyRecord objects to the six-column DAILY_STUDY_RECORD table through greenDAO's
 * AbstractDao. AbstractDao calls bindValues to fill insert and update statements, and readKey and
 * readEntity to turn cursor rows back into objects. save adds a per-day upsert on top: it looks up
 * the row for the record's user, course and date, then either inserts the record or folds its
 * study time into that row. For each column, the Properties ordinal, the position in createTable,
 * the bind index (ordinal plus one) and the cursor offset must all agree, so adding or moving a
 * column means changing all four.
 */
package com.lorvivo.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvivo.greendao.entity.DailyStudyRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_STUDY_RECORD".
 */
public class DailyStudyRecordDao extends AbstractDao<DailyStudyRecord, Long> {

    /**
     * Types of save(record, type), as in LearnRecordManager: accumulate adds the new study time
     * to the day's row, overwrite replaces it.
     */
    public final static int TYPE_ACCUMULATE = 0;
    public final static int TYPE_OVERWRITE = 1;

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DAILY_STUDY_RECORD";

    /**
     * Properties of entity DailyStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which readEntity uses as its cursor offset;
         * true marks the key, stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property courseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property date = new Property(3, String.class, "date", false, "DATE");
        public final static Property studyTime = new Property(4, Integer.class, "studyTime", false, "STUDY_TIME");
        /**
         * A primitive int in the entity and NOT NULL in the table, so bindValues always binds it
         * and readEntity reads it without a null check.
         */
        public final static Property status = new Property(5, int.class, "status", false, "STATUS");
    }


    /**
     * For the player, which writes with new DailyStudyRecordDao().save(record, type): a config of
     * its own over the database DaoManager opened. DaoManager.init must have run (BaseApplication
     * does it); without a database this constructor throws.
     */
    public DailyStudyRecordDao() {
        this(new DaoConfig(DaoManager.getDaoMaster().getDatabase(), DailyStudyRecordDao.class), DaoManager.getDaoSession());
    }

    public DailyStudyRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DailyStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_STUDY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"DATE\" TEXT," + // 3: date
                "\"STUDY_TIME\" INTEGER," + // 4: studyTime
                "\"STATUS\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Keeps one row per user, course and date: a first record of the day is inserted, a later
     * one updates that row. With TYPE_OVERWRITE the row takes the new study time (the player
     * passes its current position, a running value, not an increment); with TYPE_ACCUMULATE the
     * new time is added. The row's status becomes the record's status (0: not uploaded). Errors
     * are printed and the record is not saved.
     */
    public void save(DailyStudyRecord record, int type) {
        if (record == null) {
            return;
        }
        try {
            // limit(1) keeps unique() from throwing when several rows match the same user, course
            // and date; the first row returned is then the one updated.
            DailyStudyRecord old = queryBuilder().where(
                    Properties.userId.eq(record.getUserId()),
                    Properties.courseId.eq(record.getCourseId()),
                    Properties.date.eq(record.getDate())).limit(1).unique();
            if (old == null) {
                // AbstractDao.insert writes the record itself as the day's row and gives it the
                // new id through updateKeyAfterInsert.
                insert(record);
            } else {
                Integer studyTime = record.getStudyTime();
                // Any type other than TYPE_OVERWRITE accumulates. Example: the row holds 60000 and
                // the record 30000; accumulate stores 90000, overwrite stores 30000. When either
                // time is null, the record's time is used unchanged.
                if (type != TYPE_OVERWRITE && studyTime != null && old.getStudyTime() != null) {
                    studyTime = old.getStudyTime() + studyTime;
                }
                // A null time in the record clears the row's time in both modes.
                old.setStudyTime(studyTime);
                old.setStatus(record.getStatus());
                // Updates by old's id, so the record passed in is left as it was and is not
                // written.
                update(old);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyStudyRecord entity) {
        // Statements are reused across entities; clearing first makes every column skipped below a
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL on insert, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        Integer studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(5, studyTime);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyStudyRecord entity) {
        // Same bindings for Android's own SQLiteStatement; a change to one overload must be copied
        // to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        Integer studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(5, studyTime);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is column offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailyStudyRecord readEntity(Cursor cursor, int offset) {
        DailyStudyRecord entity = new DailyStudyRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DailyStudyRecord entity, int offset) {
        // Each nullable column is checked with isNull first, since getInt and getLong would read
        // NULL as 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStudyTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DailyStudyRecord entity, long rowId) {
        // insert calls this with the new row id, which becomes both the entity's id and the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DailyStudyRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyStudyRecord entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update and AbstractDao.save change rows in place; save in this class relies on
        // update.
        return true;
    }
    
}
