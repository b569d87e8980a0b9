/*
 * Creates and migrates the local SQLite database xkw.db, which holds one table, VideoCacheT, of
 * cached video section records. Fresh installs get the full current schema from onCreate, while
 * older databases are brought forward in onUpgrade by adding columns.
 */
package com.zenretix.lorvivo.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; onUpgrade
     * has no step for moving from 4 to 5, so that upgrade leaves the schema unchanged.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "xkw.db";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建视频缓存信息表
        db.execSQL("CREATE TABLE VideoCacheT(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "course_id INTEGER NOT NULL  , " +
                "phone_name VARCHAR NOT NULL  , " +
                "course_name VARCHAR NOT NULL  , " +
                "subject_id INTEGER NOT NULL  , " +
                "subject_name VARCHAR NOT NULL  , " +
                "section_id INTEGER NOT NULL  , " +

                "section_name VARCHAR NOT NULL  , " +
                "section_type VARCHAR NOT NULL  , " +
                "section_down_url VARCHAR NOT NULL  , " +
                "section_down_status VARCHAR NOT NULL , " +
                "section_paly_time VARCHAR , " +
                "section_down_over_url VARCHAR NOT NULL , " +
                "section_down_frame_id INTEGER Default 0 NOT NULL , " +
                "item_id INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 gets the frame id column; NOT NULL needs the default of 0 so ALTER TABLE
        // can fill existing rows.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE VideoCacheT ADD COLUMN " +
                    "section_down_frame_id INTEGER Default 0 NOT NULL ");
        }
        // The checks are not exclusive, so a version-1 database runs all three steps in order
        // while a version-3 one runs only the last.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE VideoCacheT ADD COLUMN " +
                    "item_id INTEGER ");
        }
        if (oldVersion < 4) {
            // Added without NOT NULL, unlike in onCreate, so upgraded tables accept a null
            // phone_name.
            db.execSQL("ALTER TABLE VideoCacheT ADD COLUMN " +
                    "phone_name VARCHAR ");
        }
    }
}
