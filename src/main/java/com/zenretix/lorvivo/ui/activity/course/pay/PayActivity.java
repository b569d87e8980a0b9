/*
 * Shows an order payment page inside a WebView, with its title and address taken from the
 * launching intent. initData runs in a fixed order: the intent extras are read first because
 * configureWebView hands itemId and majorId to PayWebViewClient, then the WebView is set up, and
 * only then is the title set and the URL loaded. The page can call into the app through a
 * PayJsInterface that scripts see as "Phone". Leaving the screen by the back key or the back
 * button simply finishes the activity.
 */
package com.zenretix.lorvivo.ui.activity.course.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.ServerAddress;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付类
 */
@SuppressLint("SetJavaScriptEnabled")
public class PayActivity extends BaseActivity {
    private String pageUrl;

    @BindView(R.id.hd_details_title)
    TextView ag_topname;
    private String pageTitle;
    @BindView(R.id.hd_details_wv1)
    WebView wv1;
    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;
    private String itemId;
    /**
     * Stays -1 when the launching intent has no majorId extra, and is passed unchanged to
     * PayWebViewClient.
     */
    private int majorId;

    /**
     * Falls back to the hd_details_title string when no Title extra was supplied or it is empty,
     * then loads pageUrl, which does nothing if the Url extra was missing too.
     */
    private void initTitleAndUrl() {
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = BaseApplication.getInstance().getString(R.string.hd_details_title);
        }
        ag_topname.setText(pageTitle);
        loadPageUrl(pageUrl);
    }

    /**
     * Each value that is present is cast from getSerializable to String, so an extra of another
     * type would throw ClassCastException; absent keys leave the fields null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("itemId")) {
                this.itemId = (String) extras.getSerializable("itemId");
            }
            if (extras.containsKey("Title")) {
                this.pageTitle = (String) extras.getSerializable("Title");
            }
            if (extras.containsKey("Url")) {
                this.pageUrl = (String) extras.getSerializable("Url");
            }
            majorId = extras.getInt("majorId", -1);

        }

    }

    @OnClick(R.id.ag_back)
    public void onClick(View v) {
        if (v.getId() == R.id.ag_back) {
            finish();
        }
    }

    private void configureWebView() {
        WebSettings webSettings = wv1.getSettings();
        // Clears the cache, including files on disk, on every setup, so the page is fetched rather
        // than served from cache.
        wv1.clearCache(true);
        webSettings.setJavaScriptEnabled(true);//启用Js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持使用window.open打开窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        wv1.setWebChromeClient(new WebChromeClient());
        // The client is built here with the current itemId, majorId and loading overlay, so these
        // must already be set; later changes to the fields do not reach it.
        wv1.setWebViewClient(new PayWebViewClient(this, web_loading, itemId, majorId));
        wv1.addJavascriptInterface(new PayJsInterface(this), "Phone"); // 添加对象，在js中调用 名称
    }

    @Override
    protected int getLayoutId() {
        // Any exception from the orientation request is swallowed, so the layout id is still
        // returned.
        try { //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {

        }
        return R.layout.hd_pay_type;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentExtras();
        configureWebView();
        setStatusBarColor();
        initTitleAndUrl();
    }

    public void loadPageUrl(String url) {
        if (wv1 != null && !TextUtils.isEmpty(url)) {

            // The overlay is shown before each load; the same web_loading view was handed to
            // PayWebViewClient.
            web_loading.setVisibility(View.VISIBLE);

            wv1.loadUrl(ServerAddress.of(url));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before teardown on every destroy, whether the screen was left by the
        // back key, the back button or the system.
        EventBus.getDefault().post(new MessageEvent("EFRESH", null));
        super.onDestroy();
        // Child views are removed and the WebView destroyed once the activity is gone, so its page
        // stops running.
        if (wv1 != null) {
            wv1.removeAllViews();
            wv1.destroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once instead of stepping back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
