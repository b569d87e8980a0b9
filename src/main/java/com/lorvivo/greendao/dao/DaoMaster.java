/*
 * Defines a schema at version 3 for four record tables and links greenDAO's master to them. The
 * constructors register each DAO class, and newSession copies those configs into a DaoSession. The
 * static createAllTables and dropAllTables run the four DAOs' DDL in a fixed order and are shared
 * by the open helpers. BaseOpenHelper creates the tables on first open, and UpgradeOpenHelper
 * rebuilds them when the version changes.
 */
package com.lorvivo.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Android's open helper compares this value with the version stored in the file, so a file at
     * version 2 opened here triggers onUpgrade(db, 2, 3).
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LearnRecordDao.createTable(db, ifNotExists);
        ReadVideoRecordDao.createTable(db, ifNotExists);
        PlayRecordDao.createTable(db, ifNotExists);
        DailyStudyRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LearnRecordDao.dropTable(db, ifExists);
        ReadVideoRecordDao.dropTable(db, ifExists);
        PlayRecordDao.dropTable(db, ifExists);
        DailyStudyRecordDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new UpgradeOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }


    /**
     * Wraps the Android database in greenDAO's StandardDatabase adapter before the DAOs are
     * registered.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks up exactly these
     * four entries and would fail on any DAO not registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LearnRecordDao.class);
        registerDaoClass(ReadVideoRecordDao.class);
        registerDaoClass(PlayRecordDao.class);
        registerDaoClass(DailyStudyRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class UpgradeOpenHelper extends BaseOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
