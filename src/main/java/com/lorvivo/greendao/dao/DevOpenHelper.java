/*
 * Open helper that DaoManager uses; it creates all tables on first open through BaseOpenHelper. On
 * a schema version change it hands the four DAO classes to MigrationHelper, with callbacks that
 * create and drop tables through DaoMaster. The library can then rebuild the tables while carrying
 * column data over rather than discarding it.
 */
package com.lorvivo.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DevOpenHelper extends DaoMaster.BaseOpenHelper {


    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }



    /**
     * Lists the tables whose data MigrationHelper carries across an upgrade.
     */
    private static final Class[] daoClasses = {
            ReadVideoRecordDao.class, LearnRecordDao.class, PlayRecordDao.class, DailyStudyRecordDao.class
    };

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClasses);
    }

    /**
     * Receives greenDAO's wrapped Database, while the overload above receives the raw
     * SQLiteDatabase; both run the same migration call.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClasses);
    }
}
