/*
 * Builds a WebView in code instead of inflating a layout, configures it, loads the argument
 * address after passing it through ServerAddress.of, and returns it as the fragment's view.
 * onDestroyView destroys that WebView, and the next onCreateView makes a fresh one.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import com.taltevan.base.common.ServerAddress;

/**
 * Shows the page whose address is in the "url_key" argument (a live room page or an online
 * document viewer) in a WebView that fills the fragment. Callers put the address into the Bundle
 * after newInstance, so it is read when the view is created.
 */
public class FileViewFragment extends Fragment {

    /**
     * Refers to the WebView of the current view only; it is replaced on each onCreateView.
     */
    private WebView webView;

    public static FileViewFragment newInstance(Bundle bundle) {
        FileViewFragment fragment = new FileViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not used; the WebView is returned unattached, and the fragment
        // machinery adds it.
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        // The live and document pages are scripted and keep state in DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode, pages lay out at their declared width and start
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this view instead of leaving the app for a browser.
        webView.setWebViewClient(new WebViewClient());
        Bundle args = getArguments();
        // Missing arguments or a missing key leave the view blank rather than failing.
        String url = args != null ? args.getString("url_key") : null;
        if (url != null) {
            webView.loadUrl(ServerAddress.of(url));
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed together with the fragment's view, because a new one is created
        // for the next view.
        webView.destroy();
        super.onDestroyView();
    }
}
