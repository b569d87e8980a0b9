/*
 * Shows a web page full screen with a back button and a share button. Intent extras are read
 * first: a "Url" extra sets the address and the "详情页" title, and without one the about-page
 * address from string resources is used instead. ServerAddress.of then resolves the address, and
 * the WebView loads it with its cache cleared. An optional "AppShare" AppNews extra decides which
 * share popup appears and what it carries. The loading view is hidden once a page finishes, and
 * both the back button and the back key destroy the WebView and close the screen.
 */
package com.zenretix.lorvivo.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.ServerAddress;
import com.umeng.socialize.UMShareAPI;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.home.AppNews;
import com.zenretix.lorvivo.ui.dialog.SharePop;
import com.zenretix.lorvivo.util.common.StringUtils;

/**
 * 协议详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class AgreementWebView extends BaseActivity {

    /**
     * Address being shown. It is null until loadIntentExtras or the fallback in initContent sets
     * it, and it is later passed to the share popup.
     */
    private String url;

    /**
     * Stays null without an "AppShare" extra, which sends the share click to the plain web-share
     * popup.
     */
    private AppNews appNews;

    private SharePop shareDialog;
    /**
     * 网页
     */
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * 网页标题
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.web_share)
    TextView web_share;

    @BindView(R.id.web_loading)
    View web_loading;

    /* 获取意图数据 */
    private void loadIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras == null) {
            return;
        }
        // getSerializable works here because String is Serializable; without the key url stays
        // null and initContent falls back to the resource address.
        if (intentExtras.containsKey("Url")) {
            url = (String) intentExtras.getSerializable("Url");
        }
        if (intentExtras.containsKey("AppShare")) {
            appNews = (AppNews) intentExtras.getSerializable("AppShare");
        }
    }

    /**
     * 设置WebView
     */
    private void setupWebView() {
        // Passing true also drops cached files on disk, so each opening fetches the page again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new LoadingWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode needs API 21, so older devices keep the WebView's default.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(ServerAddress.of(url));
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        setStatusBarColor();
        // Extras must be loaded before the empty check below, and setupWebView runs last because
        // it loads url.
        loadIntentExtras();
        shareDialog = new SharePop(this);
        if (!StringUtils.isEmpty(url)) {
            tv_title.setText("详情页");
        } else {
            url = BaseApplication.getInstance().getString(R.string.about_web_url);
        }
        setupWebView();
    }




    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lorvivo_agreement_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initContent();
    }

    /* 共享 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so it can complete share flows that went through
        // another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_back, R.id.web_share})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                // The back button closes the screen whether or not the page has history,
                // destroying the WebView before finish.
                webView.destroy();
                finish();
                break;
            case R.id.web_share:
                if (appNews == null) {
                    String urlEdit = getIntent().getStringExtra("title");
                    String title = url;
                    // Without AppNews the popup gets the current url followed by the intent's
                    // "title" extra, in that order.
                    shareDialog.showAsWebDown(view, title, urlEdit);
                    return;
                }
                String title = appNews.getTitle();
                String url2 = url;
                String content = null;
                // isDl equal to "1" prefixes the thumbnail with the image-host literal, and
                // anything else, null included, with M_BASE_URL; a thumb of "a.jpg" becomes the
                // chosen prefix plus "a.jpg".
                if (appNews.getIsDl() != null && appNews.getIsDl().equals("1")) {
                    content = "https://img.eduapp.example/" + appNews.getThumb();
                } else {
                    content = AppConstants.M_BASE_URL + appNews.getThumb();
                }
                shareDialog.showAsDropDown(view, title, url2, content);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips WebView history and closes the screen at once, consuming the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.destroy();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class LoadingWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // The indicator is hidden only here, so it covers the first load and later navigations
            // run without it.
            web_loading.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
}
