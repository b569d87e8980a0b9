/*
 * Uploads video watch records to the course API through RetrofitClient and CourseApi, ending each
 * Rx chain in a CommonSubscriber. Every upload first checks connectivity, either through
 * isNetWorkConnected here or through CustomUtils.isNetWorkConnected, and sends nothing when
 * offline. The SetVideoRecord overloads build a string parameter map and send it at once.
 * sendLearnTime and sendLearnTimeForToast take a prepared map, wait one second on a Handler, send
 * it, and then close the given LoadingDialog and optionally finish the Activity once the request
 * settles. ReJsonStr separately reads an integer field from a JSON string.
 */
package com.zenretix.lorvivo.talkfun.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.CourseApi;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.ui.dialog.LoadingDialog;
import com.zenretix.lorvivo.util.common.CustomUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRecordUtils {
    //判断是否有联网
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
            Toast.makeText(context, context.getString(R.string.main_no_internet), Toast.LENGTH_LONG)
                    .show();
        }
        return false;
    }

    /**
     * Sends only the watch time and id to saveUserVideoRecord, turning both ints into strings by
     * concatenation, so wtime 90 becomes "90". The map is built before the network check, so an
     * offline call discards it. This overload passes the result through handleResult, while the
     * other overloads use handleStringResult. Both callbacks ignore the outcome.
     */
    public static void SetVideoRecord(final Activity contxt,
            int wtime, int vid) {
        final Map<String, String> mPa = new HashMap<String, String>();
        mPa.put("watchTime", wtime + "");
        mPa.put("id", vid + "");
        if (!isNetWorkConnected(contxt)) {
            return;
        }
        RetrofitClient.createRetrofit(1).
                create(CourseApi.class).
                saveUserVideoRecord(mPa).
                compose(RxResultUtils.handleResult()).
                subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                    }

                    @Override
                    protected void onSuccess(String response) {

                    }
                });

    }

    /**
     * Builds the full watch-record map and posts it to saveUserVideoWatchRecord. Boxed and String
     * arguments are concatenated with "", so a null userId, subcourseId or materiaProper is sent
     * as the text "null". recordTime is stored as given, so it can be a null map value. The
     * response is ignored.
     */
    public static void SetVideoRecord(final Activity contxt,
            int wtime, final int vid, Integer userId, int courseId, int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        final Map<String, String> mPa = new HashMap<String, String>();
        mPa.put("id", vid + "");
        mPa.put("watchTime", wtime + "");
        mPa.put("userId", userId + "");
        mPa.put("courseId", courseId + "");
        mPa.put("itemsId", itemsId + "");
        mPa.put("subcourseId", subcourseId + "");
        mPa.put("materiaProper", materiaProper + "");
        mPa.put("recordTime", recordTime);
        // Fixed client identifier that both full overloads add to every record they send.
        mPa.put("source", "zxzbkt_Android_1.4.15");
        if (!isNetWorkConnected(contxt)) {
            return;
        }
        RetrofitClient.createRetrofit(1).
                create(CourseApi.class).
                saveUserVideoWatchRecord(mPa).
                compose(RxResultUtils.handleStringResult()).
                subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                    }

                    @Override
                    protected void onSuccess(String response) {

                    }
                });

    }

    /**
     * Sends the same request as the previous overload, but also takes a LoadingDialog that the
     * caller has shown. The dialog is dismissed only in onFail, so a successful send leaves it
     * untouched. The offline early return also skips the dismissal.
     */
    public static void SetVideoRecord(final LoadingDialog loadingDialog, final Activity contxt,
            int wtime, final int vid, Integer userId, int courseId, int itemsId, Integer subcourseId, String materiaProper, String recordTime) {
        final Map<String, String> mPa = new HashMap<String, String>();
        mPa.put("id", vid + "");
        mPa.put("watchTime", wtime + "");
        mPa.put("userId", userId + "");
        mPa.put("courseId", courseId + "");
        mPa.put("itemsId", itemsId + "");
        mPa.put("subcourseId", subcourseId + "");
        mPa.put("materiaProper", materiaProper + "");
        mPa.put("recordTime", recordTime);
        mPa.put("source", "zxzbkt_Android_1.4.15");
        if (!isNetWorkConnected(contxt)) {
            return;
        }
        RetrofitClient.createRetrofit(1).
                create(CourseApi.class).
                saveUserVideoWatchRecord(mPa).
                compose(RxResultUtils.handleStringResult()).
                subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(String response) {

                    }
                });

    }

    /**
     * Parses jsontxt and returns its integer field "S". Malformed text, a missing key or a value
     * that cannot be read as an int raise JSONException. The exception is printed and the method
     * returns the initial 0.
     */
    public static int ReJsonStr(String jsontxt) {
        int inum = 0;
        JSONObject json;
        try {
            json = new JSONObject(jsontxt);
            inum = json.getInt("S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inum;
    }

    /**
     * Sends a map built by the caller after a one-second delay, but only if CustomUtils reports a
     * connection at call time. When offline, nothing happens, including the dialog and finish
     * steps. new Handler() binds to the calling thread's Looper, so the caller must run on a
     * thread that has one. mPa is the same map object as pMap, so any entries the caller changes
     * during the delay are the ones sent.
     */
    public static void sendLearnTime(Context ctx, Map<String, String> pMap, Activity activity,
            boolean isExit, LoadingDialog loadingDialog) {
        if (CustomUtils.isNetWorkConnected(ctx)) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Map<String, String> mPa = pMap;
                    RetrofitClient.createRetrofit(1).
                            create(CourseApi.class).
                            saveUserVideoWatchRecord(mPa).
                            compose(RxResultUtils.handleStringResult()).
                            subscribeWith(new CommonSubscriber<String>() {
                                // The activity is checked before the dialog. If the activity is
                                // null, destroyed or finishing, the method returns and the dialog
                                // stays open. Otherwise the dialog closes and, when isExit is
                                // true, the activity finishes at once.
                                @Override
                                protected void onFail(String errorMsg, int code,
                                        boolean isNetError) {
                                    try {
                                        if (null == activity) {
                                            return;
                                        }
                                        if (activity.isDestroyed() || activity.isFinishing()) {
                                            return;
                                        }
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        if (isExit) {
                                            activity.finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                protected void onSuccess(String response) {
                                    // Tells subscribers to refresh the course list, then waits
                                    // another second before closing. A successful exit therefore
                                    // ends about two seconds after the call.
                                    EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Unlike onFail, the dialog is dismissed before the
                                                // activity checks, so it closes even when the
                                                // activity is already gone.
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                if (null == activity) {
                                                    return;
                                                }
                                                if (activity.isDestroyed() || activity
                                                        .isFinishing()) {
                                                    return;
                                                }
                                                if (isExit) {
                                                    activity.finish();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }, 1000);
                                }
                            });
                }
            }, 1000);
        }
    }

    /**
     * Performs the same one-second delayed upload as sendLearnTime, with connectivity checked on
     * ctx. Success posts no refresh event and adds no second delay. After logging the response, it
     * applies the same activity checks, dismissal and optional finish as failure, so either
     * outcome settles about one second after the call.
     */
    public static void sendLearnTimeForToast(Context context, Context ctx, Map<String, String> pMap, Activity activity,
            boolean isExit, LoadingDialog loadingDialog) {
        if (CustomUtils.isNetWorkConnected(ctx)) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Map<String, String> mPa = pMap;
                    RetrofitClient.createRetrofit(1).
                            create(CourseApi.class).
                            saveUserVideoWatchRecord(mPa).
                            compose(RxResultUtils.handleStringResult()).
                            subscribeWith(new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String errorMsg, int code,
                                        boolean isNetError) {
                                    try {
                                        if (null == activity) {
                                            return;
                                        }
                                        if (activity.isDestroyed() || activity.isFinishing()) {
                                            return;
                                        }
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        if (isExit) {
                                            activity.finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onSuccess(String response) {
                                    // Success and failure share the same steps here, so the dialog
                                    // stays open when the activity is null, destroyed or
                                    // finishing.
                                    LogUtils.e(response);
                                    try {
                                        if (null == activity) {
                                            return;
                                        }
                                        if (activity.isDestroyed() || activity.isFinishing()) {
                                            return;
                                        }
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        if (isExit) {
                                            activity.finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }, 1000);
        }
    }
}
