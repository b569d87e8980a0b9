/*
 * Maps PlayRecord, and so its subclass VideoPlayRecord, to the seventeen-column PLAY_RECORD table
 * through greenDAO's AbstractDao. AbstractDao calls bindValues to fill insert and update
 * statements from the entity's getters, and readKey and readEntity to rebuild entities from cursor
 * rows. updateKeyAfterInsert then copies the generated row id back into the entity. Unlike
 * DailyStudyRecordDao there is no keyed upsert, so each insert, or each save of a record without
 * an id, adds a row. For every column, the Properties ordinal, the createTable position, the bind
 * index (ordinal plus one) and the cursor offset must stay in step.
 */
package com.lorvivo.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvivo.greendao.entity.PlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_RECORD". It also stores VideoPlayRecord, which is a PlayRecord.
 */
public class PlayRecordDao extends AbstractDao<PlayRecord, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_RECORD";

    /**
     * Properties of entity PlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 16 and are the cursor offsets readEntity uses; only id is the
         * key, stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property courseId = new Property(3, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property itemsId = new Property(4, Integer.class, "itemsId", false, "ITEMS_ID");
        public final static Property courseItemsId = new Property(5, Integer.class, "courseItemsId", false, "COURSE_ITEMS_ID");
        public final static Property subCourseId = new Property(6, Integer.class, "subCourseId", false, "SUB_COURSE_ID");
        public final static Property sectionId = new Property(7, Integer.class, "sectionId", false, "SECTION_ID");
        /**
         * A text column, bound with bindString and read with getString, while the Integer columns
         * around it use bindLong and getInt.
         */
        public final static Property sectionName = new Property(8, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property videoId = new Property(9, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property videoTitle = new Property(10, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property materiaProper = new Property(11, Integer.class, "materiaProper", false, "MATERIA_PROPER");
        /**
         * studyTime, playPosition, remainingTime and duration are stored as whole milliseconds in
         * INTEGER columns; nothing in this DAO derives one from another.
         */
        public final static Property studyTime = new Property(12, Integer.class, "studyTime", false, "STUDY_TIME");
        public final static Property playPosition = new Property(13, Integer.class, "playPosition", false, "PLAY_POSITION");
        public final static Property remainingTime = new Property(14, Integer.class, "remainingTime", false, "REMAINING_TIME");
        public final static Property duration = new Property(15, Integer.class, "duration", false, "DURATION");
        /**
         * The only primitive field and the only NOT NULL column, so it is always bound and read
         * without a null check; an entity that never set it stores 0.
         */
        public final static Property status = new Property(16, int.class, "status", false, "STATUS");
    }


    /**
     * For the players, which write with new PlayRecordDao().save(record) or insert(record): a
     * config of its own over the database DaoManager opened. DaoManager.init must have run
     * (BaseApplication does it); without a database this constructor throws. save is
     * AbstractDao.save, so a record without an id is inserted as a new row.
     */
    public PlayRecordDao() {
        this(new DaoConfig(DaoManager.getDaoMaster().getDatabase(), PlayRecordDao.class), DaoManager.getDaoSession());
    }

    /**
     * Builds the DAO without a session; the no-argument constructor goes through the two-argument
     * form with DaoManager's session instead.
     */
    public PlayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions that bindValues and readEntity use; every column
        // except STATUS accepts NULL, matching the nullable Integer and String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TYPE\" INTEGER," + // 2: type
                "\"COURSE_ID\" INTEGER," + // 3: courseId
                "\"ITEMS_ID\" INTEGER," + // 4: itemsId
                "\"COURSE_ITEMS_ID\" INTEGER," + // 5: courseItemsId
                "\"SUB_COURSE_ID\" INTEGER," + // 6: subCourseId
                "\"SECTION_ID\" INTEGER," + // 7: sectionId
                "\"SECTION_NAME\" TEXT," + // 8: sectionName
                "\"VIDEO_ID\" INTEGER," + // 9: videoId
                "\"VIDEO_TITLE\" TEXT," + // 10: videoTitle
                "\"MATERIA_PROPER\" INTEGER," + // 11: materiaProper
                "\"STUDY_TIME\" INTEGER," + // 12: studyTime
                "\"PLAY_POSITION\" INTEGER," + // 13: playPosition
                "\"REMAINING_TIME\" INTEGER," + // 14: remainingTime
                "\"DURATION\" INTEGER," + // 15: duration
                "\"STATUS\" INTEGER NOT NULL );"); // 16: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // Clears the previous entity's values from the reused statement, so every null field
        // skipped below is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL on insert, and SQLite picks the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseId);
        }
 
        Integer itemsId = entity.getItemsId();
        if (itemsId != null) {
            stmt.bindLong(5, itemsId);
        }
 
        Integer courseItemsId = entity.getCourseItemsId();
        if (courseItemsId != null) {
            stmt.bindLong(6, courseItemsId);
        }
 
        Integer subCourseId = entity.getSubCourseId();
        if (subCourseId != null) {
            stmt.bindLong(7, subCourseId);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(8, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            // Example of the index rule: sectionName has ordinal 8, so it goes to slot 9.
            stmt.bindString(9, sectionName);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(10, videoId);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(11, videoTitle);
        }
 
        Integer materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindLong(12, materiaProper);
        }
 
        Integer studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(13, studyTime);
        }
 
        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(14, playPosition);
        }
 
        Integer remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindLong(15, remainingTime);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
        // status has ordinal 16, so it fills the last slot, 17, with no null check.
        stmt.bindLong(17, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        // Same bindings for Android's SQLiteStatement; a change to one overload must be copied to
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseId);
        }
 
        Integer itemsId = entity.getItemsId();
        if (itemsId != null) {
            stmt.bindLong(5, itemsId);
        }
 
        Integer courseItemsId = entity.getCourseItemsId();
        if (courseItemsId != null) {
            stmt.bindLong(6, courseItemsId);
        }
 
        Integer subCourseId = entity.getSubCourseId();
        if (subCourseId != null) {
            stmt.bindLong(7, subCourseId);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(8, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(9, sectionName);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(10, videoId);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(11, videoTitle);
        }
 
        Integer materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindLong(12, materiaProper);
        }
 
        Integer studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(13, studyTime);
        }
 
        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(14, playPosition);
        }
 
        Integer remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindLong(15, remainingTime);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
        stmt.bindLong(17, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset moves it when the cursor holds
        // other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayRecord readEntity(Cursor cursor, int offset) {
        // Always builds a plain PlayRecord, so a row saved from a VideoPlayRecord is read back as
        // a PlayRecord.
        PlayRecord entity = new PlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        // Offsets 0 to 16 follow the Properties ordinals; each nullable column is checked with
        // isNull because getInt and getLong would read NULL as 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemsId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCourseItemsId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSubCourseId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSectionId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSectionName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setVideoTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMateriaProper(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStudyTime(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPlayPosition(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRemainingTime(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDuration(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // STATUS is NOT NULL, so it is read directly.
        entity.setStatus(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        // insert passes the new row id; storing it on the entity lets a later save or update find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayRecord entity) {
        // True only once the entity has an id, which insert sets through updateKeyAfterInsert; a
        // null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update and AbstractDao.save to change existing rows.
        return true;
    }
    
}
