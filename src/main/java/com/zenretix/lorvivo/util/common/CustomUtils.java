/*
 * Static helpers for the Android app: day and time strings, unwrapping of JSON server replies,
 * text spans, sharing through the Umeng ShareAction API, prompt and login dialogs, and network
 * requests. Each request helper fills a map and asks isNetWorkConnected. Only when that returns
 * true does it send the map through RetrofitClient and RxResultUtils into a CommonSubscriber, so
 * offline the callback is never invoked. Several JSON readers go through getJsonStringToV to strip
 * a "V" envelope first, and the day helpers compare yyyy-MM-dd strings produced by DTTIMESTR. Two
 * static fields hold state shared by all callers: the last click time used by isFastClick, and the
 * dialog that showLoginDialog creates and savaUserPapger's listener dismisses.
 */
package com.zenretix.lorvivo.util.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.taltevan.base.callback.ResponseEntity;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.OnRefreshView;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.api.UserApi;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.live.VideoTeach;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.ReportPaperBean;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.entity.question.StateBean;
import com.zenretix.lorvivo.entity.question.Topic;
import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.ui.activity.MainActivity;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.activity.personal.LoginActivity;
import com.zenretix.lorvivo.ui.dialog.AlertLoginPop;
import com.zenretix.lorvivo.ui.dialog.BuilderDialog;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.lorvivo.greendao.util.SharedPreferencesUtil;
import com.zenretix.lorvivo.util.encryption.Md5Tool;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.util.json.JsonData;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class CustomUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the most recent isFastClick call, in epoch milliseconds, shared by every caller in
     * the process; it starts at 0, so the first call always passes the 1000 ms check.
     */
    private static long lastClickTime;
    /**
     * Last dialog built by showLoginDialog. showLoginDialog dismisses it before replacing it,
     * getCustomPromptsDalog hands it out, and the listener in savaUserPapger dismisses it, so all
     * three act on the same instance.
     */
    private static BuilderDialog dialog;

    /*当前时间型返回字符*/
    public static String DTTIMESTR(Date dTime) {
        // Formats only the calendar day, as yyyy-MM-dd in the device's default time zone;
        // timeFormat and addDay compare days by equality of these strings. A new formatter per
        // call means callers on different threads never share SimpleDateFormat state.
        SimpleDateFormat simpleDateFormat;
        // 在这里修改需要的格式，如：（"yyyy-MM-dd HH:mm:ss"）
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(dTime);

    }

    /**
     * Parses the envelope with Gson and decodes its data string through RequestParams.decode with
     * 1 as second argument, then picks what to return. Decoded text not starting with "{" is
     * returned as is; otherwise the "V" member if present, else the "S" member, else the whole
     * object. For example a decoded '{"V":[1,2]}' gives "[1,2]" and a decoded 'ok' gives "ok"; a
     * JSONException yields "".
     */
    public static String ReJsonVtr(String vjsontxt) {
        try {
            Gson gson = new Gson();
            ResponseEntity responseEntity = gson.fromJson(vjsontxt, ResponseEntity.class);
            Log.d("OkHttp_encode", RequestParams.decode((String) responseEntity.getData(), 1));
            return !RequestParams.decode((String) responseEntity.getData(), 1).startsWith("{") ? RequestParams.decode((String) responseEntity.getData(), 1) : new JSONObject((String) RequestParams.decode((String) responseEntity.getData(), 1)).has("V") ? new JSONObject((String) RequestParams.decode((String) responseEntity.getData(), 1)).get("V").toString() : new JSONObject((String) RequestParams.decode((String) responseEntity.getData(), 1)).has("S") ? new JSONObject((String) RequestParams.decode((String) responseEntity.getData(), 1)).get("S").toString() : new JSONObject((String) RequestParams.decode((String) responseEntity.getData(), 1)).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call and false for a
     * repeat inside that window. Calls at t, t+600 and t+1700 ms give true (first call), false,
     * then true, because the last call is measured against t+600, not t.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            flag = true;
        }
        // Updated even on a rejected click, so steady tapping faster than once a second keeps
        // returning false.
        lastClickTime = currentTime;
        return flag;
    }

    /*字符型返回当前时间*/
    public static Date timeStrToData(String dTimeStr) {
        // Parses only the leading yyyy-MM-dd part; SimpleDateFormat.parse(String) ignores text
        // after the pattern, so a full "yyyy-MM-dd HH:mm:ss" value yields midnight of that day,
        // which timeFormat relies on. Unparseable text prints the stack trace and returns null.
        SimpleDateFormat simpleDateFormat;
        // 在这里修改需要的格式，如：（如果需要精确到毫秒则写成（"yyyy-MM-dd HH:mm:ss SS"，当然如果你觉得有必要的话），
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 将字符串变成日期格式
            Date dTime = simpleDateFormat.parse(dTimeStr);
            return dTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*字符型返回当前时间*/
    public static Date dateTimeHmState(String dTimeStr) {
        // Same as timeStrToData but keeps hours, minutes and seconds; text lacking the time part
        // fails to parse and returns null.
        SimpleDateFormat simpleDateFormat;
        // 在这里修改需要的格式，如：（如果需要精确到毫秒则写成（"yyyy-MM-dd HH:mm:ss SS"，当然如果你觉得有必要的话），
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 将字符串变成日期格式
            Date dTime = simpleDateFormat.parse(dTimeStr);
            return dTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Applies a color resolved through the application's resources, a size in dp (the true flag of
     * AbsoluteSizeSpan) and normal style to the TextView's own text. The view must already hold a
     * Spannable, or the cast throws ClassCastException. All three spans run from start to
     * str.length(), so str counts only for its length.
     */
    public static void setTextSpan(Activity conActivity, TextView v, int start, String str, int colorid, int AbsoluteSize) {
        // 1、设置字体
        Spannable WordtoSpan = (Spannable) v.getText();
        // 2、设置颜色
        WordtoSpan.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(colorid)), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 3、设置字体大小
        WordtoSpan.setSpan(new AbsoluteSizeSpan(AbsoluteSize, true), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 4、设置字体样式
        WordtoSpan.setSpan(new StyleSpan(Typeface.NORMAL), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
    /**
     * Wraps videoId in a UMVideo with title, thumbnail and description and shares it, together
     * with the fixed text "demo", to the one given platform; the outcome arrives on
     * umShareListener.
     */
    public static void shareActionVideo(SHARE_MEDIA Platform, Activity context, UMImage image, String videoId, String title, String descr, UMShareListener umShareListener) {
        UMVideo video = new UMVideo(videoId);
        video.setTitle(title);//视频的标题
        video.setThumb(image);//视频的缩略图，
        video.setDescription(descr);
        new ShareAction(context).withText("demo")
                .withMedia(video)
                .setPlatform(Platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Same flow for a web page: a UMWeb card with title, thumbnail and description, and no extra
     * text.
     */
    public static void shareActionLink(SHARE_MEDIA Platform, Activity context, UMImage image, String ShareUrl, String title, String descr, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(ShareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(descr);//描述
        new ShareAction(context).withMedia(web)
                .setPlatform(Platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 获得默认课程
     */
    public static Course getDeftCourse() {
        // Delegates to LocalDataUtils; getCourseIdForApplication handles a null result here.
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        return course;
    }

    /**
     * 分享好友
     */
    public static void showShareDialog(Activity context, UMShareListener umShareListener, String title) {
        // Builds the link from the share_register_url string resource followed by
        // StaticUtils.getDaiLiID(). It uses the launcher icon as thumbnail and eg_share1 as
        // description, and always shares to SHARE_MEDIA.WEIXIN_CIRCLE; title is the only
        // caller-chosen text.
        String ShareUrl = BaseApplication.getInstance().getString(R.string.share_register_url) + StaticUtils.getDaiLiID();
        UMWeb web = new UMWeb(ShareUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(context, R.drawable.ic_launcher));  //缩略图
        web.setDescription(context.getString(R.string.eg_share1));//描述
        new ShareAction(context).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 生成时间戳加密
     */
    public static String getTimeStampToMd5() {
        // Hashes a fixed prefix plus the first 8 digits of the current epoch milliseconds. With a
        // 13-digit clock value those digits change only every 100,000 ms, so calls within the same
        // 100-second window return the same hash.
        String md5Str = Md5Tool.hashKey("WECHAT_APP_ID_PLACEHOLDER" + String.valueOf(System.currentTimeMillis()).substring(0, 8));
        return md5Str;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context conActivity) {
        // Walks every installed package looking for one exact package name and returns true on the
        // first match. When none matches, or the list is null, it shows the toast_insert_wechat
        // toast before returning false, so calling it has a visible side effect.
        PackageManager pm = conActivity.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        StringUtils.showToast(conActivity.getString(R.string.toast_insert_wechat));
        return false;
    }

    /**
     * Reads the top-level "msg" string; invalid JSON or a missing key returns null, unlike the
     * sibling helpers that return "" or 0.
     */
    public static String getJsonStringToMsg(String jsontxt) {
        JSONObject jb = null;
        String jr = null;
        try {
            jb = new JSONObject(jsontxt);
            jr = jb.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jr;

    }

    /**
     * Reads "S" as an int; org.json's getInt also accepts a numeric string such as "1". Invalid
     * JSON or a missing key gives 0, so a stored 0 cannot be told apart from a failure.
     */
    public static int getJsonStringToS(String jsontxt) {
        JSONObject jb = null;
        int jr = 0;
        try {
            jb = new JSONObject(jsontxt);
            jr = jb.getInt("S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jr;

    }

    /**
     * Unwraps the "V" member as text: an object or array comes back as its JSON, and a string as
     * its raw characters. reJsonListStr, reJsonObjectStr and listVideoTeachDate call this first to
     * strip the envelope; failure gives "".
     */
    public static String getJsonStringToV(String jsontxt) {
        try {
            JSONObject jb = new JSONObject(jsontxt);
            jsontxt = jb.get("V").toString();
            return jsontxt;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Generic form of getJsonStringToV for any key: a JSON null value comes back as the text
     * "null", and a missing key or bad JSON as "".
     */
    public static String getSingleString(String jsontxt, String keyname) {
        String s = "";
        try {
            JSONObject jb = new JSONObject(jsontxt);
            s = jb.get(keyname).toString();
            return s;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the member unconverted (JSONObject, JSONArray, String, Number, Boolean or
     * JSONObject.NULL); invalid JSON or a missing key gives null.
     */
    public static Object reObjJsonStr(String jsontxt, String keyname) {
        Object o = null;
        try {
            JSONObject jb = new JSONObject(jsontxt);
            o = jb.get(keyname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Reads objName as an array straight from the top level, without unwrapping "V"; a member that
     * is not an array counts as failure and gives "".
     */
    public static String reJsonVStr(String jsontxt, String objName) {
        String s = "";
        try {
            JSONObject jb = new JSONObject(jsontxt);
            s = jb.getJSONArray(objName).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Two-step lookup: first the "V" envelope via getJsonStringToV, then the array named objName
     * inside it. For example '{"V":{"list":[1,2]}}' with "list" gives "[1,2]". Without "V" the
     * empty string fails to parse and the result is "".
     */
    public static String reJsonListStr(String jsontxt, String objName) {
        String s = "";
        String jsontxt2 = getJsonStringToV(jsontxt);
        try {
            JSONObject jb = new JSONObject(jsontxt2);
            s = jb.getJSONArray(objName).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * @return 返回 JSONObject
     */
    public static String reJsonObjectStr(String jsontxt, String objName) {
        // Like reJsonListStr but expects objName to be an object inside "V":
        // '{"V":{"user":{"id":3}}}' with "user" gives '{"id":3}'.
        String s = "";
        String jsontxt2 = getJsonStringToV(jsontxt);
        try {
            JSONObject jb = new JSONObject(jsontxt2);
            s = jb.getJSONObject(objName).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Replaces any previous dialog in the shared field and sizes the new one to the full display,
     * so the backdrop view main_loading_totallay covers the screen. The backdrop, popgg_btn_No
     * (showing liftStr) and popgg_btn_qq (showing RightStr) all report to the same clickListener.
     * That listener must tell them apart by view id and dismiss the dialog itself.
     */
    public static void showLoginDialog(Activity activity, String dialogLogintxt, String liftStr, String RightStr, View.OnClickListener clickListener) {
        BuilderDialog.Builder builder = new BuilderDialog.Builder(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.setStyleRes(R.style.Mydialog)
                .setHeight(activity.getWindowManager().getDefaultDisplay().getHeight())
                .setWidth(activity.getWindowManager().getDefaultDisplay().getWidth())
                .setContentViewRes(R.layout.activity_personal_dialog)                                   //布局资源
                .setViewClickListener(R.id.main_loading_totallay, clickListener)      //按空白处关闭.
                .setViewText(R.id.popg_txt, activity.getResources().getString(R.string.login_in))//设置文本内容
                .setViewTextColor(R.id.popg_txt, activity.getResources().getColor(R.color.progress_bg_color))      //设置文本颜色
                .setViewTextColor(R.id.popgg_btn, activity.getResources().getColor(R.color.edu_prj_txt))      //设置文本颜色
                .setViewText(R.id.popgg_btn, dialogLogintxt)//设置文本内容
                .setViewText(R.id.popgg_btn_No, liftStr)//设置文本内容
                .setViewText(R.id.popgg_btn_qq, RightStr)//设置文本内容
                .setViewClickListener(R.id.popgg_btn_No, clickListener)
                .setViewClickListener(R.id.popgg_btn_qq, clickListener)
                .create();
        // Back press and outside touches are ignored, so only the click listener can close this
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showLoginPop(final Activity context, String title) {
        new com.lxj.xpopup.XPopup.Builder(context)
                .asCustom(new AlertLoginPop(context))
                .show();
    }

    /**
     * Returns the dialog last created by showLoginDialog, or null before its first call.
     */
    public static BuilderDialog getCustomPromptsDalog(Activity activity) {
        return dialog;
    }

    /**
     * Requests collected questions for the current user and course. subcourseId is sent only when
     * non-null. A null or 0 paperId selects the chapter scope (chapterId) and any other value the
     * paper scope, so exactly one of chapterId or paperId is sent.
     */
    public static void getCollectionList(final Activity contxt, Integer couseid, Integer subcourseId, Integer chapterId, Integer paperId, CommonSubscriber<List<WrongOrColltion>> resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", couseid + "");
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        if (subcourseId != null) {
            params.put("subcourseId", subcourseId + "");
        }
        if (paperId == null || paperId == 0) {
            params.put("chapterId", chapterId + "");
        } else {
            params.put("paperId", paperId + "");
        }
        if (isNetWorkConnected(contxt)) {
            //按章节收藏试题
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).getCollectionList(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
        }
    }

    /**
     * Share of count in total as a whole-number percentage, with 0 for either argument giving
     * "0%". The float quotient is rounded half-up to two decimals before scaling: 1 of 4 gives
     * 0.25 and "25%", and 1 of 3 gives 0.33 and "33%". Ratios above 1 clamp to "100%" (5 of 4) and
     * negative ones to "0%".
     */
    public static String probability(int total, int count) {
        String pro = "0%";
        if (total == 0 || count == 0) {
            return pro;
        }
        BigDecimal b1 = new BigDecimal((float) count / total);
        double ratio = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (ratio > 1) {
            pro = "100%";
        } else if (ratio < 0) {
            pro = "0%";
        } else {
            int sr = (int) (ratio * 100);
            pro = sr + "%";
        }
        return pro;
    }

    //    * 把double保留n位,四舍五入
    public static float add(Float s2,Float s1,Float s3, int n) {
        float d =0;
        try {
            if(s1!=null&&s2!=null&&s3!=null) {
                d = new BigDecimal(s1 + s2+s3).setScale(n, 4).floatValue();
            }
        } catch (Throwable e) {
        }
        return d;
    }

    /**
     * Maps total to 1–5 stars in bands of 20: 20 gives 1.0 and 1 star, 21 gives 1.05 and 2 stars,
     * 100 gives 5. Anything outside (0, 5] after division, such as 0, a negative total or 101,
     * falls through to the minimum of 1.
     */
    public static Integer evaluationLevel(int total) {
        double ratio = 0;
        // setScale(2, 4) rounds half-up to two places, so a float quotient like 1.0499999 for 21
        // becomes 1.05 before the band checks.
        ratio = new BigDecimal(total / 20f).setScale(2, 4).doubleValue();
        if (ratio > 0 && ratio <= 1) {
            return 1;
        } else if (ratio > 1 && ratio <= 2) {
            return 2;
        } else if (ratio > 2 && ratio <= 3) {
            return 3;
        } else if (ratio > 3 && ratio <= 4) {
            return 4;
        } else if (ratio > 4 && ratio <= 5) {
            return 5;
        }
        return 1; //最低为1颗星
    }


    /*===========发表评论===========*/
    @Deprecated
    public static void postCourseComt(final Activity contxt, Integer id, String content, int digCommendId, CommonSubscriber<String> resultCallback) {
        Map<String, String> params = new HashMap<>();
        if (digCommendId != 0) {
            params.put("id", digCommendId + "");
            params.put("userId", HaoOuBaUtils.getUserId() + "");
        } else {
            params.put("courseId", id + "");
            params.put("content", content + "");
        }

        if (isNetWorkConnected(contxt)) {
            if (digCommendId != 0) {
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).digUpCourseComment(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
            } else {
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).postCourseComment(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
            }
        }
    }

    /**
     * 课程id是否为空
     *
     * @param courseid
     * @return
     */
    public static boolean CourseIdIsOk(int courseid) {
        // Only -1, the value getCourseIdForApplication returns without a default course, counts as
        // missing; 0 and other negatives pass.
        boolean b = true;
        if (courseid == -1) {
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    /*===========收藏题目===========*/
    public static void collectionQuestion(Activity contxt, QuestionLib quesetion, Integer subid, Integer paper, int couseid, CommonSubscriber<StateBean> resultCallback) {
        // Sends collectQuestion for one question with the same scope rule as getCollectionList: a
        // null or 0 paper uses the question's own chapter id, any other value the paper id.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", couseid + "");
        params.put("subcourseId", subid + "");
        params.put("userId", HaoOuBaUtils.getUserId() + "");
        if (paper == null || paper == 0) {
            params.put("chapterId", quesetion.getChapterId() + "");
        } else {
            params.put("paperId", paper + "");
        }
        params.put("questionLibId", quesetion.getId() + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).create(TikuApi.class).collectQuestion(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
        }
    }

    /**
     * 判断是否是WiFi
     *
     * @return
     */
    public static boolean isWifi(Activity actv) {
        // True only when the active network is TYPE_WIFI and reports itself available; no active
        // network, or mobile data, gives false without any toast.
        ConnectivityManager cm = (ConnectivityManager) actv.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return activeNetInfo.isAvailable();
        }
        return false;
    }

    /**
     * Gate used before every request in this class. A null context returns false silently. No
     * active network shows the main_no_internet toast and returns false. Otherwise the answer is
     * the network's isAvailable(), with no toast when that is false.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            } else {
                StringUtils.showToast(context.getString(R.string.main_no_internet));
            }
        }
        return false;
    }

    /**
     * Classifies a download failure by searching th.toString() for exception class names, in a
     * fixed order so the first match wins: out of space 1, path conflict 2, HTTP 3, give-up-retry
     * 4, network policy 5. A null throwable or any other error gives -1.
     */
    public static Integer downloadError(Throwable th) {
        String errName = "";
        if (th != null) {
            errName = th.toString();
        }
        if (Integer.valueOf(errName.indexOf("FileDownloadOutOfSpaceException")) != -1) {
            return 1;
        } else if (Integer.valueOf(errName.indexOf("PathConflictException")) != -1) {
            return 2;
        } else if (Integer.valueOf(errName.indexOf("FileDownloadHttpException")) != -1) {
            return 3;
        } else if (Integer.valueOf(errName.indexOf("FileDownloadGiveUpRetryException")) != -1) {
            return 4;
        } else if (Integer.valueOf(errName.indexOf("FileDownloadNetworkPolicyException")) != -1) {
            return 5;
        }

        return -1;
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour on: 59 gives "00:59",
     * 3599 gives "59:59", 3661 gives "01:01:01". Zero or negative input gives "00:00". 360000
     * seconds (100 hours) or more is capped at "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Seconds left after whole hours and minutes, the same value as time % 60.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 如果时间不够10前面就加0
     *
     * @param i
     * @return
     */
    public static String unitFormat(int i) {
        // Pads only 0–9 to two digits; 10 and up and negatives come back unchanged, so -5 stays
        // "-5".
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    //发表话题
    public static void postReleaseRelpy(final Activity contxt, String socialType, Integer courseId, Integer subcourseId, String title, Integer askUserId, Integer questionId, CommonSubscriber<List<Topic>> resultCallback) {
        // Creates a topic. questionId must be non-null because it is unboxed for the != 0 test,
        // and 0 leaves it out of the request. Other Integer arguments that are null are sent as
        // the text "null".
        Map<String, String> params = new HashMap<>();
        params.put("socialType", socialType);
        params.put("courseId", courseId + "");
        params.put("subcourseId", subcourseId + "");
        params.put("title", title);
        params.put("askUserId", askUserId + "");
        if (questionId != 0) {
            params.put("questionId", questionId + "");
        }

        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).
                    releaseTopic(RequestParams.build(params)).
                    compose(RxResultUtils.handleResult()).
                    subscribeWith(resultCallback);
        }
    }

    //回复话题
    public static void postRelpy(final Activity contxt, String socialType, Integer topicId, String content, Integer toUserId, CommonSubscriber<Topic> resultCallback) {
        // Replies inside an existing topic, addressed to toUserId; all five fields are sent each
        // time.
        Map<String, String> params = new HashMap<>();
        params.put("socialType", socialType);
        params.put("topicId", topicId + "");
        params.put("content", content);
        params.put("toUserId", toUserId + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).
                    replyTopic(RequestParams.build(params)).
                    compose(RxResultUtils.handleResult()).
                    subscribeWith(resultCallback);
        }
    }

    /**
     * Builds but does not show the dialog; callers chain show(). The title goes through
     * Html.fromHtml, so it may carry simple markup. An empty cancelStr leaves out the cancel
     * button and its listener, and an empty conststr leaves the confirm text and listener unset.
     * Both strings must be non-null, since equals is called on them.
     */
    public static SweetAlertDialog showDefaultAlertDialog(Context conActivity, String titlestr, String cancelStr, String conststr, OnSweetClickListener cancelL, OnSweetClickListener confirmL) {
        SweetAlertDialog pDialog = new SweetAlertDialog(conActivity);
        pDialog.setTitleText(Html.fromHtml(titlestr));
        if (!cancelStr.equals("")) {
            pDialog.setCancelText(cancelStr);
            pDialog.showCancelButton(true);
            pDialog.setCancelClickListener(cancelL);
        }
        if (!conststr.equals("")) {
            pDialog.setConfirmText(conststr);
            pDialog.setConfirmClickListener(confirmL);
        }
        return pDialog;
    }

    /**
     * Same as the shorter overload, plus contenstr as body text below the title.
     */
    public static SweetAlertDialog showDefaultAlertDialog(Context conActivity, String titlestr, String contenstr, String cancelStr, String conststr, OnSweetClickListener cancelL, OnSweetClickListener confirmL) {
        SweetAlertDialog pDialog = new SweetAlertDialog(conActivity);
        pDialog.setTitleText(Html.fromHtml(titlestr));
        pDialog.setContentText(contenstr);
        if (!cancelStr.equals("")) {
            pDialog.setCancelText(cancelStr);
            pDialog.showCancelButton(true);
            pDialog.setCancelClickListener(cancelL);
        }
        if (!conststr.equals("")) {
            pDialog.setConfirmText(conststr);
            pDialog.setConfirmClickListener(confirmL);
        }
        return pDialog;
    }

    /**
     * Offers to unlock a course. Confirming posts a SELECT_COURSE_MORE MessageEvent on the default
     * EventBus, then starts MainActivity, then dismisses; cancelling only dismisses. The Unlocked
     * string sits in the confirm position of showDefaultAlertDialog, so it labels the confirm
     * button, with eg_unlock_course as title.
     */
    public static void showBuyCourseDialog(final Activity context, int type) {
        String titlestr = context.getString(R.string.eg_unlock_course);
        String contetstr = context.getString(R.string.Unlocked);
        String cancelStr = context.getString(R.string.cancel);
        final OnSweetClickListener clickRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE"));
                Intent intentcourse = new Intent(context, MainActivity.class);
                context.startActivity(intentcourse);
                sweetAlertDialog.dismiss();
            }
        };

        final OnSweetClickListener cancelRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        CustomUtils.showDefaultAlertDialog(context, titlestr, cancelStr, contetstr, cancelRef, clickRef).show();
    }

    /**
     * Same dialog and actions as the overload that takes a type.
     */
    public static void showBuyCourseDialog(final Activity context) {
        String titlestr = context.getString(R.string.eg_unlock_course);
        String contetstr = context.getString(R.string.Unlocked);
        String cancelStr = context.getString(R.string.cancel);
        final OnSweetClickListener clickRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_MORE"));
                Intent intentcourse = new Intent(context, MainActivity.class);
                context.startActivity(intentcourse);
                sweetAlertDialog.dismiss();
            }
        };
        final OnSweetClickListener cancelRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };

        CustomUtils.showDefaultAlertDialog(context, titlestr, cancelStr, contetstr, cancelRef, clickRef).show();

    }

    /**
     * Logs in again with the account and password stored for the current user; with no stored user
     * it returns at once and onrRefreshView is not called. The request also carries the
     * deviceToken from the "data" shared preferences ("" if absent) and the caller's class name.
     */
    public static void userLogin(final Activity contxt, final OnRefreshView onrRefreshView) {
        Map<String, String> params = new HashMap<>();
        User user = HaoOuBaUtils.getUserInfo();
        if (user == null) return;
        params.put("account", user.getAccount());
        params.put("registrationId", "");
        params.put("password", user.getPassword());
        params.put("tag", "demo" + BaseApplication.getInstance().getString(R.string.xkw_id));
        params.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
        params.put("className", "CustomUtils：" + contxt.getClass().getSimpleName());
        params.put("deviceToken", contxt.getSharedPreferences("data", Context.MODE_PRIVATE).getString("deviceToken", ""));

        if (CustomUtils.isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(UserApi.class).
                    login(RequestParams.build(params)).
                    compose(RxResultUtils.handleResultWithCode(1000)).subscribeWith(new CommonSubscriber<User>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    // On failure the stored user is cleared unless the boolean saved under this
                    // key is true; onrRefreshView is not called on this path.
                    if (!SharedPreferencesUtil.getBoolean(contxt, "Lq5yUywZ")) {
                        LocalDataUtils.getInstance().saveUserInfo(null);
                    }
                }

                @Override
                protected void onSuccess(User response) {
                    // A null user in a successful reply is handled like a failure: the stored user
                    // is cleared under the same flag check.
                    if (response != null) {
                        LocalDataUtils.getInstance().saveUserInfo(response);
                    } else {
                        if (!SharedPreferencesUtil.getBoolean(contxt, "Lq5yUywZ")) {
                            LocalDataUtils.getInstance().saveUserInfo(null);
                        }
                    }
                    // Runs after storage is updated, and only on the success path.
                    if (onrRefreshView != null) {
                        onrRefreshView.RefreshView();
                    }

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void setUserDefaultCourse(final Activity contxt, final Course coures) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coures.getId() + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(UserApi.class).
                    setDefaultCourse(params).
                    compose(RxResultUtils.handleStringResult()).subscribeWith(new CommonSubscriber() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    StringUtils.showToast(contxt.getString(R.string.eg_choice_failed));
                }

                @Override
                protected void onSuccess(Object response) {
                    SPUtils.getInstance().put("HAS_DEFAULT_COURSE", true);
                }
            });
        }
    }

    @Deprecated
    public static void setVideoRecord(final Activity contxt, int wtime, int vid) {
        if (wtime <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("watchTime", wtime + "");
        params.put("id", vid + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).
                    saveVideoRecord(params).
                    compose(RxResultUtils.handleResult()).subscribeWith(new CommonSubscriber<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                }

                @Override
                protected void onSuccess(String response) {
                }
            });
        }
    }

    /**
     * Same unlock dialog, but confirming opens PayActivity with a fixed payment page URL and the
     * hd_details_title title. It also passes the item id as a String under itemId and docmajorId
     * as an int under majorId. cItem is read only when confirm is pressed.
     */
    public static void showBuyCourseDialog(final Activity context, final Item cItem, int docmajorId) {
        String titlestr = context.getString(R.string.eg_unlock_course);
        String contetstr = context.getString(R.string.Unlocked);
        String cancelStr = context.getString(R.string.cancel);
        final OnSweetClickListener clickRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //跳转到H5支付
                Intent intentcourse = new Intent(context, PayActivity.class)
                        .putExtra("Url", "https://m.payhost.example/H5Pay_daili3.html")
                        .putExtra("Title", context.getString(R.string.hd_details_title))
                        .putExtra("itemId", String.valueOf(cItem.getId()))
                        .putExtra("majorId", docmajorId);
                context.startActivity(intentcourse);
                sweetAlertDialog.dismiss();
            }
        };
        final OnSweetClickListener cancelRef = new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };

        CustomUtils.showDefaultAlertDialog(context, titlestr, cancelStr, contetstr, cancelRef, clickRef).show();

    }
    /**
     * 生成指定长度的随机数字
     *
     * @param codeLength
     * @return
     */
    public static Integer randomChars(int codeLength) {
        // Builds codeLength random digits and parses them as an Integer, so leading zeros vanish:
        // "0427" gives 427, and the result may have fewer digits than asked. A codeLength of 0, or
        // digits above Integer.MAX_VALUE (certain at 11 or more), throws NumberFormatException.
        char[] codeSequence = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        final StringBuffer randomCode;
        final Random random = new Random();
        randomCode = new StringBuffer();
        for (int i = 0; i < codeLength; i++) {
            String strRand = String.valueOf(codeSequence[random.nextInt(10)]);
            randomCode.append(strRand);
        }
        return Integer.valueOf(randomCode.toString());
    }


    /**
     * Two requests behind one method. Type 0 asks for a room token with uid, an empty nickname,
     * role, roomid and a fixed expire value. Any other type asks for room info with account,
     * roomId, videoteachId and type. The key spellings (roomid versus roomId) differ per request.
     */
    public static void getLiveRoomInfo(final Activity contxt, String videoTeachId, String RoomId, String account, String role, int type, final CommonSubscriber<Object> resultCallback) {
        Map<String, String> param = new HashMap<>();

        if (type == 0) {
            param.put("uid", "" + account);
            param.put("nickname", "");
            param.put("role", "" + role);
            param.put("roomid", "" + RoomId);
            param.put("expire", "600");
        } else {
            param.put("account", "" + account);
            param.put("roomId", "" + RoomId);
            param.put("videoteachId", "" + videoTeachId);
            param.put("type", "" + type);
        }
        if (CustomUtils.isNetWorkConnected(contxt)) {
            if (type == 0)
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).getLiveRoomToken(RequestParams.build(param)).compose(RxResultUtils.handleStringResult())
                        .subscribeWith(resultCallback);
            else
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).getLiveRoomInfo(RequestParams.build(param)).compose(RxResultUtils.handleStringResult())
                        .subscribeWith(resultCallback);
        } else {
            // Shown in addition to the main_no_internet toast that isNetWorkConnected raises when
            // there is no active network.
            StringUtils.showToast(contxt.getString(R.string.not_connect));
        }
    }

    /**
     * With b true the input is first unwrapped from its "V" envelope; with b false it must already
     * be the JSON array. JsonData.jsonToList then maps it to VideoTeach objects, using a TypeToken
     * to keep the element type that erasure would otherwise lose.
     */
    public static List<VideoTeach> listVideoTeachDate(String list, boolean b) {
        String json = "";
        if (b) {
            json = getJsonStringToV(list);
        } else {
            json = list;
        }
        JsonData jsonData = new JsonData();
        Type LISTType = new TypeToken<List<VideoTeach>>() {
        }.getType();
        List<VideoTeach> videoTeaches = (List<VideoTeach>) jsonData.jsonToList(json, LISTType);
        return videoTeaches;
    }

    /**
     * 获取最近几天的日期
     *
     * @param intervals intervals天内
     * @return
     */
    public static List<String> getNearDate(int intervals) {
        // Returns day strings from today backwards: 3 gives today, yesterday and the day before,
        // in that order. 0 is special-cased to a one-element list holding today, and negative
        // values give an empty list.
        List<String> pastDaysList = new ArrayList<>();
        if (intervals == 0) {
            pastDaysList.add(getOldDate(intervals));
        } else {
            for (int i = 0; i < intervals; i++) {
                pastDaysList.add(getOldDate(-i));
            }
        }
        return pastDaysList;
    }

    /**
     * 获取过去第几天的日期
     *
     * @param past
     * @return
     */
    public static String getOldDate(int past) {
        // Shifts today by past days (negative for earlier) and formats the result as yyyy-MM-dd.
        // Setting DATE out of range works because Calendar is lenient by default: day 0 of a month
        // rolls back to the previous month's last day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + past);
        Date todao = null;
        try {
            // Format-then-parse drops the time of day; the result is formatted again with the same
            // pattern, so the output equals formatting calendar.getTime() directly.
            todao = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = format.format(todao);
        return result;
    }

    /**
     * Same output as getOldDate(0) and DTTIMESTR(new Date()).
     */
    public static String getTodayDate() {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new java.util.Date());
    }

    /**
     * Normalizes strTime to pat1 by parsing and reformatting with the same formatter, e.g. "9:5"
     * with "HH:mm" becomes "09:05". Unparseable or null text returns "" after printing the stack
     * trace.
     */
    public static String stringformat(String strTime, String pat1) {
        SimpleDateFormat format = new SimpleDateFormat(pat1);
        try {
            Date strtodate = format.parse(strTime);
            strTime = format.format(strtodate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return strTime;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label; same-day input needs the time
     * part. On the same day, 1–59 minutes ago gives "N分钟前" and 1–23 hours "N小时前", so a time 90
     * minutes ago gives "1小时前". Under a minute, or a future time, gives "刚刚". One or two days back
     * give "昨天" or "前天", and older days return the bare yyyy-MM-dd string.
     */
    public static String timeFormat(String strTime) {
        String s = "";
        Date todays = new Date();
        s = DTTIMESTR(timeStrToData(strTime));
        String today = DTTIMESTR(todays);
        if (s.equals(today)) {
            Date historyTime = dateTimeHmState(strTime);
            long l = todays.getTime() - historyTime.getTime();
            long min = l / (60 * 1000);
            if (min < 60 && min >= 1) {
                return String.valueOf(min) + "分钟前";
            } else {
                long hour = l / (60 * 60 * 1000);
                if (hour < 24 && hour >= 1) {
                    return String.valueOf(hour) + "小时前";
                } else {
                    s = "刚刚";
                }
            }
        } else if (s.equals(addDay(todays, -1))) {
            s = "昨天";
        } else if (s.equals(addDay(todays, -2))) {
            s = "前天";
        }
        return s;
    }

    /**
     * Adds num days via DAY_OF_YEAR, which carries across month and year ends, and returns the
     * yyyy-MM-dd string that timeFormat compares against.
     */
    public static String addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(Calendar.DAY_OF_YEAR, num);
        Date d = startDT.getTime();
        String type = DTTIMESTR(d);
        return type;

    }

    /**
     * Width in pixels of the default display as reported by getMetrics; getWindowsHeigh reads
     * heightPixels the same way.
     */
    public static final int getWindowsWidth(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static final int getWindowsHeigh(Activity context) {

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Submits an answered chapter or paper; a logged-out user gets the login dialog instead and
     * nothing is sent. A non-zero chaperId wins over paperId, and the course sent is realCourseId.
     * plmList is joined in list order, so the id, answer and result sets line up position by
     * position.
     */
    public static void savaUserPapger(final Activity contxt, final int doTypeId, int subcourseId, int chaperId, int paperId, String dsstr, String userdTime, boolean isLastTs, List<SaveProblem> plmList, int courseId, int realCourseId, int ispaperId, CommonSubscriber<ReportPaperBean> resultCallback) {
        Map<String, String> params = new HashMap<>();
        if (!HaoOuBaUtils.isLogin()) {
            // popgg_btn_No shows login_btn and opens LoginActivity with request code 10.
            // popgg_btn_qq shows cancel and finishes the calling activity. The backdrop only
            // closes the dialog.
            showLoginDialog(contxt, contxt.getResources().getString(R.string.main_login_later), contxt.getString(R.string.login_btn), contxt.getString(R.string.cancel), v -> {
                switch (v.getId()) {
                    case R.id.popgg_btn_qq:
                        dialog.dismiss();
                        contxt.finish();
                        break;
                    case R.id.popgg_btn_No:
                        Intent intent = new Intent(contxt, LoginActivity.class);
                        contxt.startActivityForResult(intent, 10);
                        dialog.dismiss();
                        break;
                    case R.id.main_loading_totallay:
                        dialog.dismiss();
                        break;
                }
            });
            return;
        }
        params.put("userId", String.valueOf(HaoOuBaUtils.getUserId()));
        params.put("doTypeId", doTypeId + "");
        params.put("subcourseId", subcourseId + "");
        params.put("courseId", String.valueOf(realCourseId));
        if (chaperId != 0) {
            params.put("chapterId", chaperId + "");
        } else {
            params.put("paperId", paperId + "");
        }
        double n = 0.0;
        String idset = "";
        String answer = "";
        String correctResult = "";
        if (plmList != null && plmList.size() != 0) {
            for (SaveProblem sp : plmList) {
                // For ids 5, 6, 7 with answers A, B, C and results 2, 1, 3, the loop builds
                // "5,6,7,", "A|B|C|" and "2|1|3|". Only results 2 or 3 add their score, so with
                // scores of 1.0 each examScore becomes 2.0.
                idset += sp.getDidQuestionId() + ",";
                answer += sp.getDidAnswer() + "|";
                correctResult += sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    n += sp.getScore();
                }
            }
            if (chaperId != 0) {
                // Saved before trimming, so LocalDataUtils receives the id list with its trailing
                // comma.
                LocalDataUtils.getInstance().saveDidChaptId(chaperId, idset);
            }

            // Trailing separators are cut after the loop, e.g. "5,6,7," becomes "5,6,7"; with a
            // null or empty plmList all three sets stay "".
            if (!TextUtils.isEmpty(idset)) {
                idset = idset.substring(0, idset.lastIndexOf(","));
            }
            answer = answer.substring(0, answer.lastIndexOf("|"));
            correctResult = correctResult.substring(0, correctResult.lastIndexOf("|"));
        }
        if (ispaperId != -1) {
            params.put("pointsId", ispaperId + "");

        }
        // dsstr is cut at its last comma to drop a trailing one, and it must be non-null because
        // equals is called on it.
        if (!dsstr.equals("")) {
            if (dsstr.indexOf(",") != -1) {
                dsstr = dsstr.substring(0, dsstr.lastIndexOf(","));
            }
            params.put("selectedQuestionIdSet", dsstr + "");
        }
        params.put("didQuestionIdSet", idset + "");
        params.put("didAnswerSet", answer + "");
        params.put("answerCorrectSet", correctResult + "");
        params.put("examScore", n + "");
        params.put("isAutoNext", "1");
        params.put("usedTime", userdTime);
        // Sent as "true" or "false".
        params.put("isComplete", isLastTs + "");
        if (CustomUtils.isNetWorkConnected(contxt)) {
            Log.e("提交试卷", "参数= " + params.toString());
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).saveUserPaper(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
        }
    }

    /**
     * Submits a daily practice (challid 0, keyed by dayid) or a challenge (keyed by challid),
     * always with doTypeId 1. Unlike savaUserPapger, it makes no login check. userId is added only
     * for the daily practice, just before that request.
     */
    public static void savaDaysChall(final Activity contxt, int subcourseId, int dayid, int challid, String dsstr, String userdTime, boolean isAutoMute, List<SaveProblem> plmList, String courserId, CommonSubscriber<ReportPaperBean> resultCallback) {
        Map<String, String> params = new HashMap<>();

        params.put("doTypeId", "1");
        params.put("subcourseId", subcourseId + "");
        params.put("courseId", courserId);
        //每日一练Id 或 挑战赛Id
        if (challid == 0) {
            params.put("dailyPracticeSetId", dayid + "");
        } else {
            params.put("challengeSetId", challid + "");
        }


        double n = 0.0;
        String idset = "";
        String answer = "";
        String correctResult = "";
        if (plmList != null && plmList.size() != 0) {
            for (SaveProblem sp : plmList) {
                // Items whose result is 1 are left out of didQuestionIdSet but still appear in the
                // answer and result sets. Results 1 and 2 for ids 5 and 6 give ids "6" and results
                // "1|2".
                if (!sp.getAnswerCorrect().equals(1)) idset += sp.getDidQuestionId() + ",";
                answer += sp.getDidAnswer() + "|";
                correctResult += sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    n += sp.getScore();
                }
            }
            if (!TextUtils.isEmpty(idset)) {
                idset = idset.substring(0, idset.lastIndexOf(","));
            }
            answer = answer.substring(0, answer.lastIndexOf("|"));
            correctResult = correctResult.substring(0, correctResult.lastIndexOf("|"));
        }
        // dsstr is sent untrimmed, and a null or empty value is simply left out.
        if (!TextUtils.isEmpty(dsstr)) {
            params.put("selectedQuestionIdSet", dsstr + "");
        }

        params.put("didQuestionIdSet", idset + "");

        params.put("didAnswerSet", answer + "");
        params.put("answerCorrectSet", correctResult + "");
        params.put("examScore", n + "");
        params.put("isAutoNext", "1");
        params.put("usedTime", userdTime);
        params.put("isComplete", isAutoMute + "");
        if (CustomUtils.isNetWorkConnected(contxt)) {
            if (challid == 0) {
                params.put("userId", HaoOuBaUtils.getUserId() + "");
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).saveDailyPractice(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
            } else {
                RetrofitClient.createRetrofit(1).
                        create(TikuApi.class).saveChallenge(RequestParams.build(params)).compose(RxResultUtils.handleResult()).subscribeWith(resultCallback);
            }
        }
    }

    /**
     * Maps null to "" so the value can be shown or concatenated without a null check.
     */
    public static String DataForString(String value) {

        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * 当前课程id
     * The default course's id, or -1 (which CourseIdIsOk rejects) when no default course is set.
     */
    public static Integer getCourseIdForApplication() {
        Course course = getDeftCourse();
        if (course == null || course.getId() == null) {
            return -1;
        }
        return course.getId();
    }

    /**
     * 获取专业列表
     * Fetches the professions (with their sub-courses) for the agent and the default city and
     * keeps them in LocalDataUtils for the profession choice. A failure keeps the stored list.
     */
    public static void getCourseList(Activity contxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("dlId", StaticUtils.getDaiLiID());
        params.put("CourseType", "1");
        params.put("provinceId", LocalDataUtils.getInstance().getDefaultCity() == null ? "15" : LocalDataUtils.getInstance().getDefaultCity().getId() + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitClient.createRetrofit(1).
                    create(TikuApi.class).getCourseList(params).compose(RxResultUtils.<List<Course>>handleResult()).subscribeWith(new CommonSubscriber<List<Course>>() {
                @Override
                protected void onSuccess(List<Course> courses) {
                    // A null or empty list in a successful reply also keeps the stored list.
                    if (!StringUtils.isListEmpty(courses)) {
                        LocalDataUtils.getInstance().setCourseList(courses);
                    }
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                }
            });
        }
    }

    /**
     * 直播时间
     * From "yyyy-MM-dd HH:mm:ss": true gives the day ("12月14日"), false the time ("19:30"). A time
     * in another form gives "".
     */
    public static String formatDate(String strTime, boolean isDate) {
        return reformatDate(strTime, isDate ? "MM月dd日" : "HH:mm");
    }

    /**
     * Day and time together, e.g. "12月14日 19:30"; "" for a time in another form.
     */
    public static String formatDateNew(String strTime) {
        return reformatDate(strTime, "MM月dd日 HH:mm");
    }

    /**
     * Parses with the fixed yyyy-MM-dd HH:mm:ss input format and reformats with pattern; any
     * exception, including one from a null strTime, ends in "". A fresh formatter per call keeps
     * formatter state from being shared between threads.
     */
    private static String reformatDate(String strTime, String pattern) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strTime);
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 校验手机号
     * false, with a toast saying why, when the number is empty or not a mainland mobile number.
     */
    public static boolean checkIphone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            StringUtils.showToast("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobile(phone)) {
            StringUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

}
