/*
 * Manages the VideoCacheT table in a SQLite database opened through DBHelper. Each row describes
 * one video section: its course, subject and section fields, a download URL, a download status, a
 * played time and an id in section_down_frame_id. Open must run before any other method, because
 * it sets the shared db handle they all use, and Close releases that handle. Inserts bind every
 * VideoCacheT field as a string in column order. The select methods read cursor columns back into
 * new VideoCacheT objects, and most of them filter on section_down_status, where "1" feeds the
 * finished-list queries and "0" feeds SelectAllByDownLoad.
 */
package com.zenretix.lorvivo.db.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenretix.lorvivo.db.table.VideoCacheT;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
 
    /**
     * Created once in the constructor; every Open asks it for a new writable database.
     */
    private DBHelper dbHelper = null;
    /**
     * Stays null until Open runs, and every query, update and delete reads it without checking.
     */
    private SQLiteDatabase db = null;
    /**
     * Shared by all query methods; each query assigns its own cursor here and closes it before
     * returning, so no cursor outlives a call.
     */
    private Cursor cursor = null;
 
    public DBManager(Context context) {
        dbHelper = new DBHelper(context);
    }
    /**
     * Does nothing when Open was never called or the handle is already closed, so calling it twice
     * has no effect.
     */
    public void Close() {
        if (db!=null &&db.isOpen()) {
            db.close();
        }
    }
    /**
     * Deletes only rows for this section whose status is 1; rows with the same section id in any
     * other status stay.
     */
    public void DeleteBySectionId(String section_id) {
        db.execSQL("DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 " , new String[]{section_id});
    }
    public void DeleteBySectionId(List<String> section_ids) {
        // Running every delete inside one transaction commits the whole batch together instead of
        // once per statement.
        db.beginTransaction();
        for (String section_id : section_ids) {
            db.execSQL("DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{section_id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Matches rows by download URL and deletes only those with status 0, while DeleteBySectionId
     * deletes status 1 rows by section id.
     */
    public void DeleteBySectionUrls(List<String> section_url) {
        db.beginTransaction();
        for (String section_id : section_url) {
            db.execSQL("DELETE FROM VideoCacheT WHERE section_down_url =?  AND section_down_status = 0 ", new String[]{section_id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Keeps a row if it has the highest ROWID in its section_down_url group or in its section_name
     * group. For example, take rows 1 (url u, name A), 2 (url u, name A) and 3 (url u, name B):
     * the max per URL is 3, and the max per name is 2 for A and 3 for B, so rows 2 and 3 stay and
     * row 1 is deleted.
     */
    public void DeleteRepeatTheMessage() {
        db.execSQL("DELETE FROM VideoCacheT WHERE ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_down_url ) AND  ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_name )");
    }

    /**
     * 增加多条下载信息
     * @param videoCacheT
     */
    public void InsertMoreVideoCacheT(List<VideoCacheT> videoCacheT) {
        // One transaction covers the whole list, so the inserts are written in a single commit.
        try {
            db.beginTransaction();
            for(VideoCacheT bean : videoCacheT) {
                // The 15 bound values follow the table's column order, with null first; numeric
                // fields become strings through + "". Changing the column layout in DBHelper means
                // changing this list and the one in InsertVideoCacheT.
                db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ", new String[]
                        {null, bean.course_id + "", bean.phone_name, bean.course_name, bean.subject_id + "",
                                bean.subject_name, bean.section_id + "", bean.section_name, bean.section_type,
                                bean.section_down_url, bean.section_down_status, bean.section_paly_time, bean.section_down_over_url,
                                bean.section_down_frame_id, bean.item_id + ""});
            }
        }catch (Exception e){

        }finally {
            // Because this runs in finally after an empty catch, rows inserted before a failing
            // row are still committed and the exception does not reach the caller.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }
    
    
    /**
     * 增加一条下载信息
     * @param videoCacheT
     */
    public void InsertVideoCacheT(VideoCacheT videoCacheT) {
        // Uses the same column order as InsertMoreVideoCacheT but runs as a single statement
        // outside any explicit transaction.
        db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ", new String[]
                {null, videoCacheT.course_id+"", videoCacheT.phone_name, videoCacheT.course_name, videoCacheT.subject_id + "",
                        videoCacheT.subject_name, videoCacheT.section_id +"", videoCacheT.section_name, videoCacheT.section_type,
                        videoCacheT.section_down_url, videoCacheT.section_down_status, videoCacheT.section_paly_time, videoCacheT.section_down_over_url,
                        videoCacheT.section_down_frame_id, videoCacheT.item_id + ""});
    }

    /**
     * Either branch ends with a fresh writable handle; an already open handle is closed first, so
     * any cursor still tied to it becomes unusable.
     */
    public void Open() {
        if (db!=null && db.isOpen()) {
            db.close();
            db = dbHelper.getWritableDatabase();
        }else {
            db = dbHelper.getWritableDatabase();
        }
    }
    /**
     * Returns every status 1 row ordered by section id, with all fields filled; the list is empty
     * when nothing matches.
     */
    public List<VideoCacheT> SelectAll() {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        if (db != null) {
            // The query runs only when Open has set db; otherwise the method goes on with whatever
            // is still in the cursor field.
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT "
                            + "WHERE section_down_status=? "
                            + "ORDER BY section_id ASC ",
                    new String[]{"1"});
        }
        //填充数据
        if (cursor != null && cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                // The ids are stored as text, so they are parsed back here; a stored value that is
                // not an integer throws NumberFormatException.
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setPhone(cursor.getString(cursor.getColumnIndex("phone_name")));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                // item_id is read with getInt, whereas the other ids are parsed from strings.
                videoCacheT.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
                list.add(videoCacheT);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    /**
     * Lists the rows still in status 0, ordered by section id.
     */
    public List<VideoCacheT> SelectAllByDownLoad() {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT "
                        + "WHERE section_down_status=? "
                        + "ORDER BY section_id ASC "
                , new String[]{"0"});
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount()>0){
                //填充数据
                do {
                    VideoCacheT videoCacheT = new VideoCacheT();
                    videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    videoCacheT.setPhone(cursor.getString(cursor.getColumnIndex("phone_name")));
                    videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                    // item_id is not read on this path, so these objects keep whatever default
                    // VideoCacheT gives that field.
                    list.add(videoCacheT);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return list;
    }
    /**
     * The SQL returns every finished row, and the itemIds filter is then applied in Java on each
     * row.
     */
    public List<VideoCacheT> SelectByClassId(String itemIds) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        // DISTINCT over these four columns folds the many section rows of one course into one
        // entry per course, item and type combination.
        cursor = db.rawQuery("SELECT DISTINCT course_id, item_id , course_name, section_type FROM VideoCacheT "
                        + "WHERE section_down_status=? "
                        + "ORDER BY course_id ASC , section_type ASC "
                , new String[]{"1"});
        //填充数据
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                // itemIds is a "|"-delimited list; item id 0 is always kept
                if (itemIds.contains("|"+videoCacheT.getItem_id() +"|") || videoCacheT.getItem_id() == 0){
                    list.add(videoCacheT);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    /**
     * Returns the distinct subjects that have finished rows for one course and section type; only
     * subject id, subject name and type are filled in.
     */
    public List<VideoCacheT> SelectByCourseId(String course_id, String section_type) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT subject_id, subject_name, section_type FROM VideoCacheT "
                        + "WHERE section_down_status=? "
                        + "AND course_id =? "
                        + "AND section_type =? "
                        + "ORDER BY course_id ASC "
                , new String[]{"1", course_id, section_type});
        //填充数据
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));

                list.add(videoCacheT);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    /**
     * Like SelectAll but limited to one course and ordered by subject id, with all fields filled
     * in.
     */
    public List<VideoCacheT> SelectByCourseIdAll(@NonNull String course_id) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT "
                        + "WHERE section_down_status=? AND course_id=? "
                        + "ORDER BY subject_id ASC "
                , new String[]{"1", course_id});
        //填充数据
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setPhone(cursor.getString(cursor.getColumnIndex("phone_name")));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                videoCacheT.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
                list.add(videoCacheT);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    /**
     * Returns a single object even when several rows match, and an empty new VideoCacheT when none
     * do.
     */
    public VideoCacheT SelectBySectionId(String section_id) {
        VideoCacheT videoCacheT = new VideoCacheT();
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? "
                        + "ORDER BY section_id ASC "
                , new String[]{section_id});
        //填充数据
        if (cursor.moveToFirst()) {
            // Every matching row writes into the same object, so the fields end up holding the
            // values of the last row the cursor visits.
            do {
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                videoCacheT.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoCacheT;
    }

    /**
     * Runs one query per id and adds the results to a single list in the order of the input ids,
     * so a repeated id adds its rows again.
     */
    public List<VideoCacheT> SelectBySectionIds(List<String> section_ids) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        // The reads are wrapped in one transaction so that the whole loop works against a single
        // database state.
        db.beginTransaction();
        for (String section_id : section_ids) {
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? "
                            + "ORDER BY section_id ASC "
                    , new String[]{section_id});
            //填充数据
            if (cursor.moveToFirst()) {
                do {
                    VideoCacheT videoCacheT = new VideoCacheT();
                    videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    list.add(videoCacheT);
                } while (cursor.moveToNext());
            }
            // Each per-id cursor is closed inside the loop before the field is reassigned for the
            // next id.
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return list;
    }

    /**
     * Binds the argument against the section_id column and fills one object, with the last
     * matching row winning; item_id is not read.
     */
    public VideoCacheT SelectBySectionName(String section_name) {
        VideoCacheT videoCacheT = new VideoCacheT();
        cursor = db.rawQuery(
                "SELECT DISTINCT * FROM VideoCacheT "
                        + "WHERE section_id=? "
                        + "ORDER BY section_id ASC "
                , new String[]{section_name});
        //填充数据
        if (cursor.moveToFirst()) {
            do {
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoCacheT;
    }
    /**
     * Returns the distinct finished sections of one subject and section type, filling only section
     * id, section name and section_down_over_url.
     */
    public List<VideoCacheT> SelectBySubjectId(String subject_id, String section_type) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT section_id, section_name, section_down_over_url FROM VideoCacheT "
                        + "WHERE section_down_status=? "
                        + "AND subject_id =? "
                        + "AND section_type =? "
                        + "ORDER BY section_id ASC "
                , new String[]{"1", subject_id, section_type});
        //填充数据
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                // section_id is stored as text, so a value that is not an integer throws
                // NumberFormatException.
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));

                list.add(videoCacheT);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Writes the played time to every row with this section id, whatever its download status, and
     * logs the values at error level.
     */
    public void UpdataBySectionId(String section_id, String section_paly_time) {
        Log.e("UpdataBySectionId", "保存缓存视频的播放时间==>视频id:" + section_id + "视频播放时长" + section_paly_time);
        ContentValues values = new ContentValues();
        values.put("section_paly_time", section_paly_time);
        db.update("VideoCacheT", values, "section_id=?", new String[]{String.valueOf(section_id)});
    }

    /**
     * Stores the int download id as text in section_down_frame_id for every row carrying this
     * section id.
     */
    public void UpdataDownloadIdBySectionId(String section_id, int downloadId) {
        ContentValues values = new ContentValues();
        values.put("section_down_frame_id", String.valueOf(downloadId));
        db.update("VideoCacheT", values, "section_id=?", new String[]{String.valueOf(section_id)});
    }
    /**
     * Marks every row with this URL as status 1 and empties section_down_frame_id, which moves
     * those rows from the SelectAllByDownLoad results into the status 1 queries.
     */
    public void UpdateBySectionDownUrl(String section_down_url) {
        ContentValues values = new ContentValues();
        values.put("section_down_status", "1");
        values.put("section_down_frame_id", "");
        db.update("VideoCacheT", values, "section_down_url=?", new String[]{String.valueOf(section_down_url)});
    }

    /**
     * Status -1 takes the rows out of both the status 0 and the status 1 queries without deleting
     * them.
     */
    public void UpdateFileDeleteBySectionDownUrl(String section_down_url) {
        ContentValues values = new ContentValues();
        values.put("section_down_status", "-1");
        db.update("VideoCacheT", values, "section_down_url=?", new String[]{String.valueOf(section_down_url)});
    }

    /**
     * Returns false if the delete throws. In that case endTransaction runs without
     * setTransactionSuccessful, so the delete is rolled back.
     */
    public boolean deleteAllCacheOver() {
        try {
            db.beginTransaction();
            db.execSQL("DELETE FROM VideoCacheT WHERE section_down_status = ? ", new String[]{"1"});
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            db.endTransaction();
            return false;
        }
        db.endTransaction();
        return true;
    }

    /**
     * Reports whether the handle set by Open is still open; it needs Open to have been called at
     * least once.
     */
    public boolean isOpen() {
        return db.isOpen();
    }
}
