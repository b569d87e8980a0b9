/*
 * Shows one page of an e-book in a WebView built in code. newInstance stores the book, course and
 * page number in the argument Bundle. onCreate reads them back and makes a gesture detector, and
 * onCreateView builds the page URL from them, so it relies on onCreate having run first. Single
 * taps toggle the reading overlay in EbooksActivity, long presses are swallowed, and links open in
 * the same view.
 */
package com.zenretix.lorvivo.ui.activity.question.book;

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

import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.widget.other.MyWebview;

public class BooksFragment extends Fragment {

    /**
     * Set in onCreate from the arguments; 3 if the bundle has no PageNum.
     */
    private int PageNum = 0;
    private Course coures = null;
    private Book book = null;
    private MyWebview view;
    private GestureDetector mGestureDetector;

    /**
     * State travels in the argument Bundle, so it survives recreation of the fragment.
     */
    public static BooksFragment newInstance(Book book, Course couresid, int pagenum, EbooksActivity Ebactiy) {
        BooksFragment fragment = new BooksFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Book", book);
        bundle.putSerializable("Couresid", couresid);
        bundle.putInt("PageNum", pagenum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        PageNum = bundle.getInt("PageNum", 3);
        coures = (Course) bundle.getSerializable("Couresid");
        book = (Book) bundle.getSerializable("Book");
        mGestureDetector = new GestureDetector(getActivity(), new MyGestureListener());
    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only an up event toggles the overlay; returning true tells the touch listener that
            // the tap was handled.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                EbooksActivity.toggleOverlay();
            }
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new MyWebview(getActivity());
        view.setWebViewClient(new DemoWebViewClient());
        view.setWebChromeClient(new ChormWebViewClient());
        view.getSettings().setJavaScriptEnabled(true);
        // Cached pages are used whatever their age, and the network only when no cache exists.
        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存
        //设置dom本地存储
        view.getSettings().setDomStorageEnabled(true);
        //开启database storage api功能
        view.getSettings().setDatabaseEnabled(true);
        // Database and application caches share one directory under the app's private files dir.
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        view.getSettings().setDatabasePath(cacheDirPath);
        // 设置Application Cache 的位置
        view.getSettings().setAppCachePath(cacheDirPath);
        view.getSettings().setAppCacheEnabled(true);
        view.setLongClickable(false);

        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The first path segment is the course's pid, unless the default course id is 491, in
        // which case it is 491 itself; e.g. pid 10, course 20, book 5 and page 3 give a path
        // ending in 10/20/5/3.html. getDeftCourse(), coures and book must be non-null here.
        String url = "http://tk.eduportal.example/static/books/" + 
                ((LocalDataUtils.getInstance().getDeftCourse().getId().intValue() != 491) ?
                        coures.getPid() : 491) +
                "/" + coures.getId() + "/" + book.getId() + "/" + PageNum + ".html";
        view.loadUrl(url);
        view.ignoreTouchCancel(true);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the WebView's own long-press handling, such as
                // text selection.
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false for gestures the detector ignores lets the WebView scroll and
                // handle them itself.
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Followed links load in this same view instead of leaving the fragment.
            view.loadUrl(url);
            return true;
        }
    }

    class ChormWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
