/*
 * Shows a web page in an X5WebView, titled and addressed by the EXTRA_TITLE and EXTRA_URL intent
 * extras, with the url passed through ServerAddress.of before loading. The back key walks the page
 * history before closing, the refresh button reloads, and a new intent carrying a url loads it in
 * the same view. onDestroy detaches and destroys the view and clears the field, which is why the
 * other handlers check it for null.
 */
package com.zenretix.lorvivo.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.ServerAddress;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.X5WebView;

public class CommonWebActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * webView
     */
    @BindView(R.id.web_view)
    X5WebView mWebView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        loadPageFromIntent();
    }

    private void loadPageFromIntent() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty title keeps the title from the layout, and an empty url leaves the view blank.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(ServerAddress.of(url));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refresh:

                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The view is taken out of its parent before it is destroyed, and the field is nulled
        // afterwards so later handlers skip it.
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                // Build.VERSION.SDK is the API level as text. From 16 on, the key is consumed
                // after going back; below that it still reaches super.
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Loads only when the intent carries a non-empty url extra, which is the address loaded.
        if (null != intent && null != mWebView && !StringUtils.isEmpty(intent.getStringExtra(EXTRA_URL))) {
            mWebView.loadUrl(ServerAddress.of(intent.getStringExtra(EXTRA_URL)));
        }
    }
}
