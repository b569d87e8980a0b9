/*
 * Static helpers that report video watching through TikuApi and check connectivity.
 * reportWatchTime and reportStudyRecord build a string map and send a request whose result is
 * ignored, and reportStudyRecordWithDialog also dismisses a dialog on failure. The two schedule
 * methods post RecordUploadTask or RecordUploadToastTask one second later, and their callbacks
 * close the dialog and activity. The report methods check isNetworkAvailable first, which may show
 * a toast.
 */
package com.zenretix.lorvivo.core.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.http.RxSchedulers;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

import json.core.JSONException;
import json.core.JSONObject;

public class StudyRecordUtils {


    /**
     * Returns the int stored under key "S", or 0 if the constructor or getInt throws
     * JSONException; the exception is only printed, so a caller cannot tell a stored 0 from a
     * failure.
     */
    public static int parseStatus(String jsontxt) {
        int res = 0;
        try {
            JSONObject jsonobj = new JSONObject(jsontxt);
            res = jsonobj.getInt("S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 上传播放时间
     */
    public static void reportWatchTime(final Activity activity, int watchTime, int id) {
        Map<String, String> map = new HashMap<>();
        // Numbers become strings by concatenation; watchTime 90 gives "90".
        map.put("watchTime", watchTime + "");
        map.put("id", id + "");
        // The map is built before this check, but with no network nothing is sent and the method
        // returns silently.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Both callbacks are empty, so success and failure of this request are both dropped.
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoRecord(map)
                .compose(RxSchedulers.<String>ioToMain())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean net_error) {
                    }
                });
    }

    /**
     * 上传播放时间
     */
    public static void reportStudyRecord(final Activity activity, int watchTime, final int id, Integer userId, int courseId,
                                         int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("watchTime", watchTime + "");
        // userId and subcourseId are Integer, so a null one becomes the string "null" through
        // concatenation; materiaProper is handled the same way.
        map.put("userId", userId + "");
        map.put("courseId", courseId + "");
        map.put("itemsId", itemsId + "");
        map.put("subcourseId", subcourseId + "");
        map.put("materiaProper", materiaProper + "");
        // recordTime is put in as given, with no concatenation, so a null value stays null in the
        // map.
        map.put("recordTime", recordTime);
        // Both record-report methods send the same fixed source string.
        map.put("source", "zxzbkt_Android_1.5.1");
        if (!isNetworkAvailable(activity)) {
            return;
        }
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoWatchRecord(map)
                .compose(RxSchedulers.<String>ioToMain())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean net_error) {
                    }
                });
    }

    public static void reportStudyRecordWithDialog(final LoadingDialog loadingDialog, final Activity activity, int watchTime, final int id, Integer userId, int courseId,
                                                   int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("watchTime", watchTime + "");
        map.put("userId", userId + "");
        map.put("courseId", courseId + "");
        map.put("itemsId", itemsId + "");
        map.put("subcourseId", subcourseId + "");
        map.put("materiaProper", materiaProper + "");
        map.put("recordTime", recordTime);
        map.put("source", "zxzbkt_Android_1.5.1");
        if (!isNetworkAvailable(activity)) {
            return;
        }
        RetrofitClient.createRetrofit(1)
                .create(TikuApi.class)
                .saveUserVideoWatchRecord(map)
                .compose(RxSchedulers.<String>ioToMain())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean net_error) {
                        // Only failure dismisses the dialog; after success it stays shown, and
                        // with no network the dialog is not touched.
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }


    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        // A null context returns false without a toast.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active; only that case shows
            // the no-internet toast, while a network that exists but is unavailable returns false
            // silently.
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null) {
                isAvailable = info.isAvailable();
            } else {
                Toast.makeText(context, context.getString(R.string.main_no_internet), Toast.LENGTH_LONG).show();
            }
        }
        return isAvailable;
    }

    /**
     * 延迟一秒后上传观看记录
     */
    public static void scheduleRecordUpload(Context context, final Map<String, String> map, final Activity activity, final boolean isExit, final LoadingDialog loadingDialog) {
        // Connectivity is checked with CustomUtils.isNetWorkConnected instead of
        // isNetworkAvailable, and when it fails the method returns without touching the dialog or
        // activity.
        if (!CustomUtils.isNetWorkConnected(context)) {
            return;
        }
        // The Handler binds to the calling thread's Looper, so RecordUploadTask.run starts the
        // request on that thread one second later.
        final Handler handler = new Handler();
        handler.postDelayed(new RecordUploadTask(map, activity, loadingDialog, isExit), 1000);
    }

    /**
     * 延迟一秒后上传观看记录
     */
    public static void scheduleRecordUploadWithToast(final Context activity1, Context context, final Map<String, String> map, final Activity activity, final boolean isExit, final LoadingDialog loadingDialog) {
        // The same flow as scheduleRecordUpload, except that the posted task's callback closes the
        // UI right after success.
        if (!CustomUtils.isNetWorkConnected(context)) {
            return;
        }
        final Handler handler = new Handler();
        handler.postDelayed(new RecordUploadToastTask(map, activity, loadingDialog, isExit), 1000);
    }


}
