/*
 * Saves video viewing records with a timestamp and fetches the most recent one for a user, through
 * the ReadVideoRecordDao from DaoManager's session. insert stamps recordTime, and queryLatest
 * sorts on that stamp to put the newest record first. If no session existed at construction, both
 * calls fail inside their catch, which logs the error; queryLatest then returns null.
 */
package com.lorvivo.greendao.helper;

import com.lorvivo.greendao.dao.DaoManager;
import com.lorvivo.greendao.dao.ReadVideoRecordDao;
import com.lorvivo.greendao.model.ReadVideoRecord;

import java.text.SimpleDateFormat;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadVideoRecordManager {

    private static final String TAG = "d";
    private ReadVideoRecordDao readVideoRecordDao;

    public ReadVideoRecordManager() {

        if (DaoManager.getDaoSession() != null) {
            this.readVideoRecordDao = DaoManager.getDaoSession().getReadVideoRecordDao();
        }
    }

    public void insert(ReadVideoRecord readVideoRecord) {
        if (readVideoRecord != null) {
            try {
                // The zero-padded pattern, with the largest unit first, makes string order match
                // time order, which the descending sort in queryLatest depends on. Any value the
                // caller set is overwritten.
                readVideoRecord.setRecordTime(String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())));
                readVideoRecordDao.insert(readVideoRecord);
            } catch (Throwable e) {
                LogUtils.e(TAG,"insert readVideoRecord error:"+e);
            }
        }
    }

    public ReadVideoRecord queryLatest(Integer userId,Integer videoId,Integer itemId) {
        ReadVideoRecord record = null;
        if (userId != null) {
            try {
                if (videoId > -1) {
                    QueryBuilder<ReadVideoRecord> records = readVideoRecordDao.queryBuilder();
                    // A videoId of 0 adds no video filter, so the latest record for the user and
                    // itemId across all videos is returned.
                    if (videoId != 0) {
                        records.where(ReadVideoRecordDao.Properties.videoId.eq(videoId));
                    }
                    record = records.where(
                            ReadVideoRecordDao.Properties.userId.eq(userId),
                            ReadVideoRecordDao.Properties.itemId.eq(itemId)
                    ).orderDesc(ReadVideoRecordDao.Properties.recordTime).limit(1).unique();
                } else {
                    // negative video id: latest record of the user regardless of video
                    record = readVideoRecordDao.queryBuilder().where(ReadVideoRecordDao.Properties.userId.eq(userId))
                            .orderDesc(ReadVideoRecordDao.Properties.recordTime).limit(1).unique();
                }
            } catch (Throwable e) {
                LogUtils.e(TAG,"queryVideoRecord  error:"+e);
            }
        }
        return record;
    }

}
