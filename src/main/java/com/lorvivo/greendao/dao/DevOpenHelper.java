package com.lorvivo.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class DevOpenHelper extends DaoMaster.BaseOpenHelper {


    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }



    /**
     * These DAO classes are passed to the upgrade call below. A new entity's DAO has to be added
     * here as well as to DaoMaster.
     */
    private static final Class[] daoClasses = {
            ReadVideoRecordDao.class, LearnRecordDao.class
    };

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        e.d.a.a.a.b_2.h(db, new e.d.a.a.a.b_2.a_2() {
            @Override
            public void a(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void b(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClasses);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        e.d.a.a.a.b_2.j(db, new e.d.a.a.a.b_2.a_2() {
            @Override
            public void a(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void b(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClasses);
    }
}
