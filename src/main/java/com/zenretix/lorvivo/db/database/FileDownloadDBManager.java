/*
 * Wraps the FileDownloader library's download database in a single shared instance for finding,
 * removing and updating download records by id. Every public method takes the one static lock and
 * resolves the database lazily. When the library returns no database, find returns null and the
 * other methods do nothing.
 */
package com.zenretix.lorvivo.db.database;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;

public class FileDownloadDBManager {

    /**
     * The lock is static and shared by every caller. getDatabase is only reached while it is held,
     * so the lazy lookup and each database call run one at a time.
     */
    private static final Object LOCK=new Object();
    private FileDownloadDatabase database=null;

    /**
     * INSTANCE is built when getInstance first touches this holder class, and the JVM's class
     * initialization builds it exactly once.
     */
    private static final class LazyLoader{
        private static final FileDownloadDBManager INSTANCE=new FileDownloadDBManager();
    }

    // Lazily obtains the download database from the FileDownloader library
    private FileDownloadDatabase getDatabase(){
        // A null result is not remembered, so the next call asks the library again.
        if (database == null){
            database = CustomComponentHolder.getImpl().getDatabaseInstance();
        }
        return database;
    }

    public static FileDownloadDBManager getInstance(){
        return LazyLoader.INSTANCE;
    }

    public FileDownloadModel find(final int id){
        synchronized (LOCK){
            return getDatabase() !=null ? getDatabase().find(id) : null;
        }
    }

    public void remove(final int id){
        synchronized (LOCK){
            if (getDatabase() != null)
                getDatabase().remove(id);
        }
    }

    public void update(final FileDownloadModel downloadModel){
        synchronized (LOCK){
            if (getDatabase() != null)
                getDatabase().update(downloadModel);
        }
    }

    public void updateConnected(final int id ,final long total ,final String eTag,final String filename){
        synchronized (LOCK){
            if (getDatabase() != null)
                getDatabase().updateConnected(id, total, eTag, filename);
        }
    }

    public void updatePause(final int id ,final long sofar){
        synchronized (LOCK){
            if (getDatabase() != null)
                getDatabase().updatePause(id, sofar);
        }
    }
}
