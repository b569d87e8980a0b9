/*
 * Static helpers that report video watching to the server. Each report builds a String map of
 * fields, checks connectivity, then sends the map through a TikuApi proxy with an RxJava
 * subscriber. reportWatchTime posts to saveVideoRecord through handleResult, and the watch-record
 * methods post to saveVideoWatchRecord through handleStringResult. The immediate reports are gated
 * by isNetworkAvailable, which shows a toast when there is no active network. The delayed reports
 * are gated by CustomUtils.isNetWorkConnected and hand the map to the Runnable tasks.
 * parseStatusCode reads the integer "S" field from a JSON reply.
 */
package com.zenretix.lorvivo.danmaku;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

public class LearnReportUtils {
    /**
     * Returns 0 when the text is not a JSON object or has no "S" value that getInt can read as an
     * int: for example {"S":1} gives 1, while {} throws JSONException, which is caught, so the
     * result is 0.
     */
    public static int parseStatusCode(String jsontxt) {
        int retcode = 0;
        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsontxt);
            retcode = jsonObj.getInt("S");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return retcode;
    }

    public static void reportWatchTime(final Activity contxt, int wtime, int vid) {
        Map<String, String> pMap = new HashMap<>();
        // Concatenating with "" turns the ints into decimal text, because the map holds only
        // Strings.
        pMap.put("watchTime", wtime + "");
        pMap.put("id", vid + "");
        // When the device is offline nothing is sent and the report is dropped, not queued.
        if (LearnReportUtils.isNetworkAvailable(contxt)) {
            final TikuApi manager = RetrofitClient.createRetrofit(1).create(TikuApi.class);
            // Both callbacks are empty, so the outcome of this request is ignored.
            manager.saveVideoRecord(pMap)
                    .compose(RxResultUtils.handleResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String response) {
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                        }
                    });
        }
    }

    //视频观看记录 saveVideoWatchRecord
    public static void reportWatchRecord(final Activity contxt, int wtime, final int vid, Integer userId, int courseId, int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        Map<String, String> pMap = new HashMap<>();
        pMap.put("id", vid + "");
        pMap.put("watchTime", wtime + "");
        // userId and subcourseId are Integers and materiaProper is a String, so a null value is
        // sent as the text "null" through concatenation.
        pMap.put("userId", userId + "");
        pMap.put("courseId", courseId + "");
        pMap.put("itemsId", itemsId + "");
        pMap.put("subcourseId", subcourseId + "");
        pMap.put("materiaProper", materiaProper + "");
        // recordTime is stored as given, which may be a null value in the HashMap.
        pMap.put("recordTime", recordTime);
        // A fixed source tag that is sent with every watch record.
        pMap.put("source", "zxzbkt_Android_1.5.7");
        if (LearnReportUtils.isNetworkAvailable(contxt)) {
            final TikuApi manager = RetrofitClient.createRetrofit(1).create(TikuApi.class);
            manager.saveVideoWatchRecord(pMap)
                    .compose(RxResultUtils.handleStringResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String response) {
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                        }
                    });
        }
    }

    /**
     * Builds the same map as reportWatchRecord. The dialog is dismissed only in onFail; onSuccess
     * and the offline path leave it to the caller.
     */
    public static void reportWatchRecordWithDialog(final LoadingDialog dialog, final Activity contxt, int wtime, final int vid, Integer userId, int courseId, int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        Map<String, String> pMap = new HashMap<>();
        pMap.put("id", vid + "");
        pMap.put("watchTime", wtime + "");
        pMap.put("userId", userId + "");
        pMap.put("courseId", courseId + "");
        pMap.put("itemsId", itemsId + "");
        pMap.put("subcourseId", subcourseId + "");
        pMap.put("materiaProper", materiaProper + "");
        pMap.put("recordTime", recordTime);
        pMap.put("source", "zxzbkt_Android_1.5.7");
        if (LearnReportUtils.isNetworkAvailable(contxt)) {
            final TikuApi manager = RetrofitClient.createRetrofit(1).create(TikuApi.class);
            manager.saveVideoWatchRecord(pMap)
                    .compose(RxResultUtils.handleStringResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String response) {
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
        }
    }

    //检查网络
    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false without a toast.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity
                    .getActiveNetworkInfo();
            // A null active network means no default connection, so the toast is shown and false
            // is returned. Otherwise the method returns isAvailable() without a toast, even when
            // that is false.
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            } else {
                Toast.makeText(context, context.getString(R.string.main_no_internet), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * ctx is used only for the connectivity check. new Handler() binds to the calling thread's
     * Looper, so this must be called on a thread that has one, such as the main thread, and the
     * task then runs there 1000 ms later.
     */
    public static void reportDelayed(Context ctx, final Map<String, String> pMap, final Activity activity, final boolean isExit, final LoadingDialog loadingDialog) {
        if (CustomUtils.isNetWorkConnected(ctx)) {
            new Handler().postDelayed(new DelayedReportTask(pMap, activity, loadingDialog, isExit), 1000);
        }
    }


    /**
     * ctx is used for the connectivity check, and the other arguments go to
     * DelayedReportWithContextTask, which is posted to a Handler on the calling thread with a 1000
     * ms delay.
     */
    public static void reportDelayedWithContext(final Context context, Context ctx, final Map<String, String> pMap, final Activity activity, final boolean isExit, final LoadingDialog loadingDialog) {
        if (CustomUtils.isNetWorkConnected(ctx)) {
            new Handler().postDelayed(new DelayedReportWithContextTask(pMap, activity, loadingDialog, isExit), 1000);
        }
    }
}
