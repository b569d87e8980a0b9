/*
 * Keeps one process-wide DaoManager whose init opens tiku_db.db through DevOpenHelper and builds a
 * static DaoMaster and a DaoSession with no identity cache. Callers then reach the DAOs through
 * the static getDaoSession. init must run first, because getDaoMaster and getDaoSession return
 * null until it has. release clears the session's identity scopes and nulls the master, the
 * session and the instance.
 */
package com.lorvivo.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    private static final String TAG = "a";

    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static volatile DaoManager instance = new DaoManager();


    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private DevOpenHelper devOpenHelper;


    private static final String DB_NAME = "tiku_db.db";

    public DaoManager() {

    }

    public static DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public void release() {
        if (daoMaster != null) {
            daoMaster = null;
        }
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        instance = null;
    }


    /**
     * 获取可写数据库
     */
    public synchronized SQLiteDatabase getWritableDb(DevOpenHelper devOpenHelper) {
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        return db;
    }


    /**
     * Each step is skipped when its object already exists, so repeated calls reuse the helper,
     * master and session. Any failure, such as the database not opening, is printed and swallowed,
     * and the fields not yet built stay null.
     */
    public void init(Context context) {
        try {
            //获取数据库对象
            if (devOpenHelper == null) {
                devOpenHelper = new DevOpenHelper(context, DB_NAME, null);
            }
            if (daoMaster == null) {
                daoMaster = new DaoMaster(getWritableDb(devOpenHelper));
            }
            if (daoSession == null) {
                daoSession = daoMaster.newSession(IdentityScopeType.None);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * QueryBuilder类中包含了对应的占位符,便于开发者可以方便的看到sql输出结果
     */
    public void enableQueryLogging() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;

    }
}
