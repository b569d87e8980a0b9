/*
 * Shows a course item's HTML description in a WebView as one page of a paging scroll container.
 * The WebView is set up once, either by setItem() when the fragment is already visible or by a
 * later lazyLoad(). Both check isFirstLoad, so whichever runs second does nothing. initWebView()
 * enables JavaScript, fits the content to the screen, renders the description through
 * StringUtils.getNewContent, keeps link clicks inside the view, and resizes the view to its
 * content once loading ends.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.group.ViewPagerForScrollView;

/**
 * 详情
 */
public class ZkHomeDetailsFragment extends BaseLazyFragment {
    private static final String TAG = "ZkHomeDetailsFragment";
    /**
     * Cleared by whichever of setItem() or lazyLoad() sets up the WebView first.
     */
    public boolean isFirstLoad = true; //是否第一次加载
    @BindView(R.id.wv_zk_home_details)
    WebView wvZkHomeDetails;
    private ViewPagerForScrollView viewPager;
    private Item item;


    public ZkHomeDetailsFragment() {
    }

    @SuppressLint("ValidFragment")
    public ZkHomeDetailsFragment(ViewPagerForScrollView viewPager, Item item) {
        this.viewPager = viewPager;
        this.item = item;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zk_home_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (viewPager != null) {
            // Registers this page's root view with the pager under index 2.
            viewPager.setObjectForPosition(parentView, 2);
        }
    }

    public void setItem(Item item) {
        this.item = item;
        // When the fragment is not visible, the item is only stored, and a later lazyLoad() uses
        // it.
        if (isFirstLoad && isVisible) {
            //初始化WebView
            initWebView();
            isFirstLoad = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Requires an id as well as an item, the same condition initWebView() checks, so
        // isFirstLoad stays true until there is something to show.
        if (isFirstLoad && item != null && item.getId() != null) {
            //初始化WebView
            initWebView();
            isFirstLoad = false;
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        if(item == null || item.getId() == null)
            return;
        Log.e(TAG, "laiyiwen:::::::" + new Gson().toJson(item));
        WebSettings settings = wvZkHomeDetails.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        wvZkHomeDetails.setWebChromeClient(new WebChromeClient());
        wvZkHomeDetails.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        settings.setLoadsImagesAutomatically(true);// 设置可以自动加载图片
        // 设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true); // 关键点,将WebView的调整到适应webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(false);
        wvZkHomeDetails.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置显示的内容
        wvZkHomeDetails.loadDataWithBaseURL(null, StringUtils.getNewContent(item.getDescription()), "text/html", "utf-8", null);

        // Replaces the plain WebViewClient set above, so only this one handles page events.
        wvZkHomeDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wvZkHomeDetails.loadUrl(url);
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of passing it to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The cast requires the WebView's layout params to be RelativeLayout ones;
                // otherwise a ClassCastException is thrown when a page finishes.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wvZkHomeDetails.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                wvZkHomeDetails.setLayoutParams(params);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }
}
