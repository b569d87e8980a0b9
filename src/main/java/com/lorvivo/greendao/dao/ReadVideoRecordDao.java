/*
 * Maps ReadVideoRecord objects to the twelve-column READ_VIDEO_RECORD table for greenDAO,
 * following the same pattern as LearnRecordDao. Properties gives the ordinals and column names,
 * createTable and dropTable issue the DDL, bindValues fills a statement from an entity, and the
 * readers rebuild or refill an entity from a cursor row. The key field is videoReadId, stored in
 * the _id column and filled from the generated row id after insert.
 */
package com.lorvivo.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorvivo.greendao.model.ReadVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_VIDEO_RECORD".
 */
public class ReadVideoRecordDao extends AbstractDao<ReadVideoRecord, Long> {

    public static final String TABLENAME = "READ_VIDEO_RECORD";

    /**
     * Properties of entity ReadVideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constant is named id, but the entity field is videoReadId and the column is _id.
         * Queries use this constant, while accessors use the field name.
         */
        public final static Property id = new Property(0, Long.class, "videoReadId", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        /**
         * The property name keeps the capital in ItemId while the constant is itemId; both refer
         * to ITEM_ID.
         */
        public final static Property itemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property subcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property videoId = new Property(4, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property materiaProperId = new Property(5, Integer.class, "materiaProperId", false, "MATERIA_PROPER_ID");
        public final static Property videoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property readTime = new Property(7, Integer.class, "readTime", false, "READ_TIME");
        public final static Property readAllTime = new Property(8, Integer.class, "readAllTime", false, "READ_ALL_TIME");
        public final static Property allTime = new Property(9, Integer.class, "allTime", false, "ALL_TIME");
        public final static Property upLoadState = new Property(10, int.class, "upLoadState", false, "UP_LOAD_STATE");
        /**
         * RECORD_TIME is the last column, so it is bind index 12 and cursor column offset+11.
         */
        public final static Property recordTime = new Property(11, String.class, "recordTime", false, "RECORD_TIME");
    }


    public ReadVideoRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ReadVideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes creating an existing table a no-op; false makes it an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ten of the twelve columns are NOT NULL, and each of them is bound below without a null
        // check; only _id and VIDEO_NAME may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_VIDEO_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: videoReadId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 2: ItemId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 4: videoId
                "\"MATERIA_PROPER_ID\" INTEGER NOT NULL ," + // 5: materiaProperId
                "\"VIDEO_NAME\" TEXT," + // 6: videoName
                "\"READ_TIME\" INTEGER NOT NULL ," + // 7: readTime
                "\"READ_ALL_TIME\" INTEGER NOT NULL ," + // 8: readAllTime
                "\"ALL_TIME\" INTEGER NOT NULL ," + // 9: allTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL ," + // 10: upLoadState
                "\"RECORD_TIME\" TEXT NOT NULL );"); // 11: recordTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table harmless instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadVideoRecord entity) {
        // Clearing first stops a previous entity's video name from surviving when this entity's
        // name is null and its bind is skipped.
        stmt.clearBindings();
 
        Long videoReadId = entity.getVideoReadId();
        // A null videoReadId leaves parameter 1 NULL, so SQLite generates the id on insert.
        if (videoReadId != null) {
            stmt.bindLong(1, videoReadId);
        }
        stmt.bindLong(2, entity.getUserId());
        // These unchecked bindLong calls assume the getters yield values. The bind order must
        // match createTable; for example, SUBCOURSE_ID is index 4.
        stmt.bindLong(3, entity.getItemId());
        stmt.bindLong(4, entity.getSubcourseId());
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getMateriaProperId());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8, entity.getReadTime());
        stmt.bindLong(9, entity.getReadAllTime());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        // bindString rejects null with an IllegalArgumentException, so recordTime must be set
        // before the record is saved.
        stmt.bindString(12, entity.getRecordTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadVideoRecord entity) {
        // Mirror of the DatabaseStatement overload for a raw Android statement; the two must
        // change together.
        stmt.clearBindings();
 
        Long videoReadId = entity.getVideoReadId();
        if (videoReadId != null) {
            stmt.bindLong(1, videoReadId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getItemId());
        stmt.bindLong(4, entity.getSubcourseId());
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getMateriaProperId());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8, entity.getReadTime());
        stmt.bindLong(9, entity.getReadAllTime());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        stmt.bindString(12, entity.getRecordTime());
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the row's first column. With offset 0 that is column 0, and a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadVideoRecord readEntity(Cursor cursor, int offset) {
        // Besides the key, only videoName is guarded with isNull. With offset 2, readTime is taken
        // from column 9 and recordTime from column 13.
        ReadVideoRecord entity = new ReadVideoRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // videoReadId
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // ItemId
            cursor.getInt(offset + 3), // subcourseId
            cursor.getInt(offset + 4), // videoId
            cursor.getInt(offset + 5), // materiaProperId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoName
            cursor.getInt(offset + 7), // readTime
            cursor.getInt(offset + 8), // readAllTime
            cursor.getInt(offset + 9), // allTime
            cursor.getInt(offset + 10), // upLoadState
            cursor.getString(offset + 11) // recordTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadVideoRecord entity, int offset) {
        // Overwrites every field of the given object, key included, from the row at offset.
        entity.setVideoReadId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setItemId(cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setVideoId(cursor.getInt(offset + 4));
        entity.setMateriaProperId(cursor.getInt(offset + 5));
        entity.setVideoName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTime(cursor.getInt(offset + 7));
        entity.setReadAllTime(cursor.getInt(offset + 8));
        entity.setAllTime(cursor.getInt(offset + 9));
        entity.setUpLoadState(cursor.getInt(offset + 10));
        entity.setRecordTime(cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadVideoRecord entity, long rowId) {
        // Stores the generated row id so that later updates and deletes by key reach this row.
        entity.setVideoReadId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadVideoRecord entity) {
        // A null entity yields a null key, while hasKey instead requires a non-null entity.
        if(entity != null) {
            return entity.getVideoReadId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadVideoRecord entity) {
        return entity.getVideoReadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
