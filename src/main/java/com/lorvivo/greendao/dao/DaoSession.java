/*
 * Builds the DAO set for one session. For each of the four tables it copies the master's shared
 * DaoConfig, gives the copy its own identity scope of the requested type, constructs the DAO over
 * it and registers the DAO under its entity class. The getters hand out these fixed DAOs, and
 * clear empties every copied scope without touching the database.
 */
package com.lorvivo.greendao.dao;

import java.util.Map;

import com.lorvivo.greendao.entity.DailyStudyRecord;
import com.lorvivo.greendao.entity.PlayRecord;
import com.lorvivo.greendao.model.LearnRecord;
import com.lorvivo.greendao.model.ReadVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig learnRecordConfig;
    private final DaoConfig readVideoRecordConfig;
    private final DaoConfig playRecordConfig;
    private final DaoConfig dailyStudyRecordConfig;

    private final LearnRecordDao learnRecordDao;
    private final ReadVideoRecordDao readVideoRecordDao;
    private final PlayRecordDao playRecordDao;
    private final DailyStudyRecordDao dailyStudyRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity scopes per session, so two sessions never share cached entities
        // through the master's map. A missing map entry here throws a NullPointerException.
        learnRecordConfig = daoConfigMap.get(LearnRecordDao.class).clone();
        learnRecordConfig.initIdentityScope(type);

        readVideoRecordConfig = daoConfigMap.get(ReadVideoRecordDao.class).clone();
        readVideoRecordConfig.initIdentityScope(type);

        playRecordConfig = daoConfigMap.get(PlayRecordDao.class).clone();
        playRecordConfig.initIdentityScope(type);

        dailyStudyRecordConfig = daoConfigMap.get(DailyStudyRecordDao.class).clone();
        dailyStudyRecordConfig.initIdentityScope(type);

        learnRecordDao = new LearnRecordDao(learnRecordConfig, this);
        readVideoRecordDao = new ReadVideoRecordDao(readVideoRecordConfig, this);
        playRecordDao = new PlayRecordDao(playRecordConfig, this);
        dailyStudyRecordDao = new DailyStudyRecordDao(dailyStudyRecordConfig, this);

        // Maps entity classes to DAOs so that the inherited generic calls, such as inserting a
        // LearnRecord, find the right DAO.
        registerDao(LearnRecord.class, learnRecordDao);
        registerDao(ReadVideoRecord.class, readVideoRecordDao);
        registerDao(PlayRecord.class, playRecordDao);
        registerDao(DailyStudyRecord.class, dailyStudyRecordDao);
    }
    
    /**
     * Only cached entity references are dropped; the rows stay in the database and later loads
     * read them again.
     */
    public void clear() {
        learnRecordConfig.clearIdentityScope();
        readVideoRecordConfig.clearIdentityScope();
        playRecordConfig.clearIdentityScope();
        dailyStudyRecordConfig.clearIdentityScope();
    }

    public LearnRecordDao getLearnRecordDao() {
        return learnRecordDao;
    }

    public ReadVideoRecordDao getReadVideoRecordDao() {
        return readVideoRecordDao;
    }

    public PlayRecordDao getPlayRecordDao() {
        return playRecordDao;
    }

    public DailyStudyRecordDao getDailyStudyRecordDao() {
        return dailyStudyRecordDao;
    }

}
