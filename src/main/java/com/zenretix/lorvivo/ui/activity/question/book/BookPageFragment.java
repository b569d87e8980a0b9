/*
 * Shows one page of an e-book as a web page, one fragment per page inside the reader's pager. The
 * factory stores the book, course and page number in the arguments. onCreate reads them back and
 * builds a tap detector. onCreateView configures a web view, builds the page URL from the course
 * ids, the book id and the page number, and loads it. Single taps go through the detector to
 * EbooksActivity.toggleOverlay, which shows or hides the reader's toolbars; other touches go on to
 * the web view.
 */
package com.zenretix.lorvivo.ui.activity.question.book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.taltevan.base.common.ServerAddress;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.other.MyWebview;

@SuppressLint("SetJavaScriptEnabled")
public class BookPageFragment extends Fragment {
    private MyWebview webView;
    private GestureDetector gestureDetector;
    /**
     * Page number within the book, used as the HTML file name in the URL; set from the arguments
     * in onCreate.
     */
    private int pageNum = 0;
    private Course course = null;
    private Book book = null;

    /**
     * Data goes in the arguments Bundle so the framework can recreate the fragment with it; the
     * keys written here must match the ones read in onCreate.
     */
    public static BookPageFragment newInstance(Book book, Course subcoures, int pageNum, EbooksActivity ebooksActivity) {
        BookPageFragment fragment = new BookPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Book", book);
        bundle.putSerializable("Couresid", subcoures);
        bundle.putInt("PageNum", pageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance and its fields across configuration changes instead of rebuilding it
        // from the arguments.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle items = getArguments();
        // Falls back to 3, the first page number the reader creates fragments for, when no page
        // number was stored.
        pageNum = items.getInt("PageNum", 3);
        course = (Course) items.getSerializable("Couresid");
        book = (Book) items.getSerializable("Book");
        gestureDetector = new GestureDetector(getActivity(),
                new TapGestureListener());
    }

    /**
     * Turns a finished single tap into a toggle of the reader's panels; the static call needs
     * EbooksActivity to have looked up its panel views first.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                EbooksActivity.toggleOverlay();
            }
            return true;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        webView = new MyWebview(getActivity());
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new PageWebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses cached resources whenever they exist, even if stale, and goes to the network only
        // when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dir = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setLongClickable(false);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The first path segment is 491 when the stored default course has id 491, and otherwise
        // this course's pid; e.g. pid 12, course 34, book 56 and page 7 give .../12/34/56/7.html.
        String SourceURL = "https://ebook-host.example/static/books/" + (LocalDataUtils.getInstance().getDeftCourse().getId() == 491 ? 491 : this.course.getPid()) + "/" + this.course.getId() + "/" + this.book.getId() + "/" + this.pageNum + ".html";

        webView.loadUrl(ServerAddress.of(SourceURL));
        webView.ignoreTouchCancel(true);

        // Consuming long presses keeps the web view's own long-press handling, such as text
        // selection, from running.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is consumed only when the detector reports it handled, as for a single
                // tap, so scrolling and other touches still reach the web view.
                if (gestureDetector.onTouchEvent(event)) return true;
                else return false;
            }
        });

        return webView;
    }


    class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same view and returns true, so navigation never
            // leaves the page fragment.
            view.loadUrl(url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }
    }

    class PageWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }


    }

}
