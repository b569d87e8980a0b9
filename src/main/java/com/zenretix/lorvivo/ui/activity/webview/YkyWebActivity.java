/*
 * Plays a video in a WebView player page whose parameters come from intent extras set by start.
 * initData builds the player URL from those extras and registers AndroidParamsBridge as the page
 * object "AndroidParams". It also installs YkyWebViewClient, which on every page start, finish and
 * navigation parses a Base64 JSON state after "#" into finishVideoData. The bridge hands out the
 * access token and user sign only while the current page is HTTPS on the player host, which
 * isPlayerPage checks against pageUrl. The refresh button, back icon and back key switch between
 * forced landscape with rl_contair hidden and the default orientation with it shown.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.SafeClickListener;
import com.zenretix.lorvivo.entity.YkyVideoData;
import com.zenretix.lorvivo.util.encryption.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class YkyWebActivity extends BaseActivity {

    /**
     * Intent extra keys, written by start and read by initData and the bridge.
     */
    public static final String CLASSROOM_ID = "classroom_id";
    public static final String VID = "vid";
    public static final String DEVICE = "device";
    public static final String SEEK = "seek";
    public static final String W = "w";
    public static final String H = "h";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TS = "ts";
    public static final String USER_SIGN = "user_sign";
    /**
     * Base of the loaded URL and the host that isPlayerPage compares against.
     */
    private static final String PLAYER_URL = "https://agentplayer.edu-dream.com/";
    /**
     * Last URL seen in onPageStarted. It is volatile because the WebView calls bridge methods on a
     * background thread while the client writes this field on the main thread.
     */
    private volatile String pageUrl;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_contair)
    RelativeLayout rl_contair;
    /**
     * Holds the last parsed player state; initData creates it before any page loads so
     * parseVideoState can write into it.
     */
    FinishVideoData finishVideoData;


    // 解析URL中"#"后的Base64数据并更新视频状态
    private void parseVideoState(String currentUrl) {
        // Masks the access_token and user_sign values in the logged URL; each masked value runs up
        // to the next "&" or "#".
        Log.e(this.getClass().getSimpleName(), currentUrl.replaceAll("(access_token|user_sign)=[^&#]*", "$1=***"));
        if (!currentUrl.contains("#")) return;
        String encodedData = currentUrl.substring(currentUrl.indexOf("#") + 1); // 截取"#"后面的数据

        // Any failure below, such as invalid Base64, malformed JSON or a null data list, is caught
        // and logged, and finishVideoData keeps its earlier values.
        try {


            // 解码base64字符串为原始字节数组
            byte[] decodedBytes = Base64Utils.decode(encodedData);
            // 将原始字节数组转换为字符串
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);

            Log.e(this.getClass().getSimpleName(), "Decoded String: " + decodedString);


            YkyVideoData ykyVideoData = new Gson().fromJson(decodedString, YkyVideoData.class);

            // Only code 0 updates state. The first entry's type becomes the overall type whatever
            // it is; later entries are matched by type name to one field each, and unknown names
            // are ignored. For example, entries [A, currenttime=42] set type A and currentTime 42.
            if (ykyVideoData.getCode() == 0) {
                List<YkyVideoData.YkyVideoStateBean> dataList = ykyVideoData.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    YkyVideoData.YkyVideoStateBean b = dataList.get(i);
                    if (i == 0)
                        finishVideoData.setType(b.getType());
                    else
                        switch (b.getType()) {
                            case "duration":
                                finishVideoData.setDuration(b.getValue());
                                break;
                            case "currenttime":
                                finishVideoData.setCurrentTime(b.getValue());
                                break;
                            case "videotime":
                                finishVideoData.setVideoTime(b.getValue());
                                break;
                            case "reportstarttime":
                                finishVideoData.setReportStartTime(b.getValue());
                                break;
                            case "reporttime":
                                finishVideoData.setReportTime(b.getValue());
                                break;
                        }
                }
            }
            Log.e(this.getClass().getSimpleName(), finishVideoData != null ? finishVideoData.toString() : "空的mFinishVideoData数据");
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "视频状态解析失败", e);
        }


    }


    // 静态方法用于启动Activity
    public static void start(Context context, String accessToken, String ts, String userSign, String classroomId, String vid, String device, int seek, int w, int h) {
        Intent intent = new Intent(context, YkyWebActivity.class);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(TS, ts);
        intent.putExtra(USER_SIGN, userSign);
        intent.putExtra(CLASSROOM_ID, classroomId);
        intent.putExtra(VID, vid);
        intent.putExtra(DEVICE, device);
        intent.putExtra(SEEK, seek);
        intent.putExtra(W, w);
        intent.putExtra(H, h);
        // 日志中不输出凭据
        Bundle loggedExtras = new Bundle(intent.getExtras());
        loggedExtras.remove(ACCESS_TOKEN);
        loggedExtras.remove(USER_SIGN);
        Log.e("ykyweb参数", loggedExtras.toString());
        context.startActivity(intent);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData(Bundle savedInstanceState) {
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
        // It must exist before loadUrl because the client callbacks parse into it.
        finishVideoData = new FinishVideoData();

        // Remote debugging of web contents is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new YkyWebViewClient());
        web_view.setWebChromeClient(new WebChromeClient());
        // Page script sees this as window.AndroidParams; each getter reads the intent at the time
        // of the call.
        web_view.addJavascriptInterface(new AndroidParamsBridge(), "AndroidParams");
        // The token and sign are read from the intent directly. The bridge getters would return
        // null here, because no page has started yet and pageUrl is still null.
        String accessToken = getIntent().getStringExtra(ACCESS_TOKEN);
        String ts = new AndroidParamsBridge().getTs();
        String userSign = getIntent().getStringExtra(USER_SIGN);
        String classroomId = new AndroidParamsBridge().getClassroomId();
        String vid = new AndroidParamsBridge().getVid();
        String device = new AndroidParamsBridge().getDevice();
        int seek = new AndroidParamsBridge().getSeek();
        int w = new AndroidParamsBridge().getW();
        // h is one third of the height with a "px" suffix, so the default 1080 gives "360px"; w is
        // sent as the raw number, default 1920.
        String h = new AndroidParamsBridge().getH();
        String post = PLAYER_URL + "?access_token=" + accessToken + "&ts=" + ts + "&user_sign=" + userSign + "&classroom_id=" + classroomId + "&vid=" + vid + "&device=" + device + "&seek=" + seek + "&w=" + w + "&h=" + h;

        web_view.loadUrl(post);


        // Leaving landscape resets the request to unspecified and shows rl_contair; otherwise the
        // screen is forced to landscape with rl_contair hidden. The label always names the next
        // action.
        tv_refresh.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    tv_refresh.setText("切换横屏");
                    rl_contair.setVisibility(View.VISIBLE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_refresh.setText("切换竖屏");
                    rl_contair.setVisibility(View.GONE);
                }
            }
        });

        // In landscape a tap only clears the orientation request and leaves the label and
        // rl_contair as they are; when not in landscape it finishes.
        iv_back.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * True only when pageUrl is HTTPS and its host equals the host of PLAYER_URL, ignoring case.
     * Another host, plain HTTP on the same host, or no page yet gives false.
     */
    private boolean isPlayerPage() {
        String url = pageUrl;
        if (url == null) return false;
        Uri page = Uri.parse(url);
        Uri player = Uri.parse(PLAYER_URL);
        return "https".equalsIgnoreCase(page.getScheme())
                && player.getHost() != null
                && player.getHost().equalsIgnoreCase(page.getHost());
    }


    // 页面加载的各个阶段都从URL中解析视频状态
    public class YkyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            parseVideoState(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // pageUrl is set before parsing, so bridge calls from the new page are checked against
            // the new URL.
            pageUrl = url;
            parseVideoState(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截所有的页面跳转，在这里通过URL传递相关的状态信息
            parseVideoState(url);
            return false; // 返回false表示不拦截页面跳转，继续加载页面
        }
    }


    // 定义交互接口
    private class AndroidParamsBridge {
        @JavascriptInterface
        public String getAccessToken() {
            // Credentials come back as null unless isPlayerPage holds when the page calls.
            return isPlayerPage() ? getIntent().getStringExtra(ACCESS_TOKEN) : null;
        }

        @JavascriptInterface
        public String getTs() {
            // Unlike the two credential getters, this and the remaining values are returned to any
            // loaded page.
            return getIntent().getStringExtra(TS);
        }

        @JavascriptInterface
        public String getUserSign() {
            return isPlayerPage() ? getIntent().getStringExtra(USER_SIGN) : null;
        }

        @JavascriptInterface
        public String getClassroomId() {
            return getIntent().getStringExtra(CLASSROOM_ID);
        }

        @JavascriptInterface
        public String getVid() {
            return getIntent().getStringExtra(VID);
        }

        @JavascriptInterface
        public String getDevice() {
            return getIntent().getStringExtra(DEVICE);
        }

        /**
         * Missing extras fall back to seek 0, width 1920 and height 1080.
         */
        @JavascriptInterface
        public int getSeek() {
            return getIntent().getIntExtra(SEEK, 0);
        }

        @JavascriptInterface
        public int getW() {
            return getIntent().getIntExtra(W, 1920);
        }

        @JavascriptInterface
        public String getH() {
            int height = getIntent().getIntExtra(H, 1080);
            // Integer division, so a height of 1000 gives "333px".
            return height / 3 + "px";
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the refresh button's landscape branch: it leaves landscape and restores the
        // label and rl_contair; otherwise it finishes.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            tv_refresh.setText("切换横屏");
            rl_contair.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ykyweb;
    }


    public void onVideoReady() {

    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The message is spliced in unquoted, so it must already be a JavaScript expression such as a
     * quoted string or an object literal; the evaluation result is discarded.
     */
    public void postMessage(WebView webView, String message) {
        final String script = "window.postMessage(" + message + ", '*');";
        webView.evaluateJavascript(script, null);
    }

    /**
     * Holds the player state as strings. Every field starts empty, so toString prints blanks
     * rather than null until parseVideoState fills it.
     */
    class FinishVideoData {
        private String type;
        private String duration;
        private String currentTime;
        private String videoTime;
        private String reportStartTime;
        private String reportTime;

        public FinishVideoData() {
            this.type = "";
            this.duration = "";
            this.currentTime = "";
            this.videoTime = "";
            this.reportStartTime = "";
            this.reportTime = "";
        }

        @Override
        public String toString() {
            return "MyYkyVideoData{" +
                    "type='" + type + '\'' +
                    ", duration=" + duration +
                    ", currentTime=" + currentTime +
                    ", videoTime=" + videoTime +
                    ", reportStartTime=" + reportStartTime +
                    ", reportTime=" + reportTime +
                    '}';
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getReportStartTime() {
            return reportStartTime;
        }

        public void setReportStartTime(String reportStartTime) {
            this.reportStartTime = reportStartTime;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }
    }
}
