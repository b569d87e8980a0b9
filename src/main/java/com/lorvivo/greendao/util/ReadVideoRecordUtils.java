/*
 * Looks up a user's latest video play record by delegating to ReadVideoRecordManager.
 */
package com.lorvivo.greendao.util;

import com.lorvivo.greendao.helper.ReadVideoRecordManager;
import com.lorvivo.greendao.model.ReadVideoRecord;

/**
 * Read side of the local video play records, over ReadVideoRecordManager.
 */
public class ReadVideoRecordUtils {

    /**
     * The user's latest record in itemId. videoId is passed on to ReadVideoRecordManager.queryLatest:
     * 0 takes any video of the item (the course catalog's use), a positive id that video, a negative
     * id the latest record of any item. Null when there is none or on error.
     */
    public ReadVideoRecord queryVideoRecord(int userId, int videoId, int itemId) {
        // Creates a new manager on every call, so nothing is cached between lookups.
        return new ReadVideoRecordManager().queryLatest(userId, videoId, itemId);
    }
}
