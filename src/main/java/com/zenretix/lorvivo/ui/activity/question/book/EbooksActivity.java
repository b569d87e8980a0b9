/*
 * Runs the e-book reader: a ViewPager of BookPageFragments, one per shown page, with a top bar, a
 * bottom toolbar and two pop-up panels for brightness and page jumping. initData reads the book,
 * course, saved page index and a flag from the intent extras, finds the views and calls loadPages,
 * which builds the fragments and sets the page labels and seek bar. The panel views are static so
 * that a page fragment's tap can reach toggleOverlay, and every page change hides all of them. On
 * finish the current pager index is saved as the book's bookmark.
 */
package com.zenretix.lorvivo.ui.activity.question.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.adapter.list.QuestionPagerAdapter;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.ui.activity.question.QuestionChaptersActivity;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import java.util.ArrayList;

public class EbooksActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static so the static toggleOverlay can reach them; they are only valid after initData has
     * run.
     */
    static View topPanel;
    static View bookPanel;

    private TextView currentPageText;
    private TextView totalPageText;
    private SeekBar pageSeekBar;

    static View jumpPanel;

    static View brightnessPanel;
    private SeekBar brightnessSeekBar;

    private TextView brightnessButton;

    private TextView backButton;
    private TextView intelligentButton;
    private TextView bookmarksButton;
    private TextView videosButton;
    private TextView pageText;
    private TextView jumpButton;


    private ViewPager viewPager;
    /**
     * Zero-based pager index to open on, read from the "UserBook" extra; 0 means the first shown
     * page.
     */
    private Integer bookmarkPage = 0;
    /**
     * When true, the intelligent-practice and video buttons are hidden.
     */
    private boolean relevant = false;
    ArrayList<Fragment> fragments;
    QuestionPagerAdapter pagerAdapter;
    private Course course;
    private Book book;
    private Window window;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        // A window feature only takes effect before the content view is set, so this relies on the
        // layout id being requested before that.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        return R.layout.lorvivo_ebooks;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.sky_blue));
        Bundle arg = getIntent().getExtras();
        book = (Book) arg.getSerializable("Book");
        relevant = (boolean) arg.getBoolean("Relevant");
        course = (Course) arg.getSerializable("chaCourse");
        // getInt gives 0 when the extra is missing, so the reader then opens on its first shown
        // page.
        bookmarkPage = (Integer) arg.getInt("UserBook");
        window = this.getWindow();
        intelligentButton = (TextView) findViewById(R.id.zuo_intelligentp);
        videosButton = (TextView) findViewById(R.id.zuo_videos);
        if (relevant) {
            intelligentButton.setVisibility(View.GONE);
            videosButton.setVisibility(View.GONE);

        }

        viewPager = (ViewPager) findViewById(R.id.zuo_vPager);
        backButton = (TextView) findViewById(R.id.zuoti_back);
        bookmarksButton = (TextView) findViewById(R.id.zuo_bookmarks);

        currentPageText = (TextView) findViewById(R.id.eb_tzindex);
        totalPageText = (TextView) findViewById(R.id.eb_tzAll);
        pageSeekBar = (SeekBar) findViewById(R.id.eb_tzseekBar);

        brightnessSeekBar = (SeekBar) findViewById(R.id.eb_seekBar);
        pageText = (TextView) findViewById(R.id.zuoti_aphlp);

        brightnessPanel = findViewById(R.id.eb_popwd);
        brightnessButton = (TextView) findViewById(R.id.zuo_bookmarks_brightness);
        jumpButton = (TextView) findViewById(R.id.zuo_bookmarks_jump);
        bookPanel = findViewById(R.id.book_pop);
        topPanel = findViewById(R.id.eb_top);
        jumpPanel = findViewById(R.id.eb_tiaozhuan);

        backButton.setOnClickListener(this);
        intelligentButton.setOnClickListener(this);
        bookmarksButton.setOnClickListener(this);
        // The video button is hidden here whatever the relevant flag says.
        videosButton.setVisibility(View.GONE);
        videosButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);


        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener());
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekBarListener());
        // 255 matches the range of the system screen_brightness setting, so the seek bar shows
        // that value directly; a missing setting reads as 255.
        brightnessSeekBar.setMax(255);
        int brightness = android.provider.Settings.System.getInt(getContentResolver(), "screen_brightness", 255);
        brightnessSeekBar.setProgress(brightness);
        loadPages();


    }

    /**
     * Total pages in the book, including the two at each end that get no fragment; the shown count
     * is pageCount - 4.
     */
    int pageCount = 0;


    @Override
    public void finish() {
        if (book != null) {
            // Stores the zero-based pager index, not the book page number; when loadPages finishes
            // because the book is null, nothing is stored.
            LocalDataUtils.getInstance().setBookmarks(book.getId(), viewPager.getCurrentItem());
        }
        super.finish();

    }

    private void loadPages() {
        if (book == null) {
            finish();
            return;
        }
        pageCount = book.getPages();
        // A book with no pages leaves the pager without an adapter and the labels unset.
        if (pageCount == 0) return;
        fragments = new ArrayList<Fragment>();
        // the first two and the last two pages of the book are not shown
        for (int i = 3; i <= pageCount - 2; i++) {
            // Pager index i - 3 shows book page i; e.g. with 10 pages, pages 3 to 8 give six
            // fragments at indexes 0 to 5.
            fragments.add(BookPageFragment.newInstance(book, course, i, this));
        }

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(),
                viewPager, fragments);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Calling the listener directly hides the panels and sets the labels for the bookmark even
        // if the pager raises no selection event for that index.
        pageChangeListener.onPageSelected(bookmarkPage);
        viewPager.setCurrentItem(bookmarkPage);
        // With 10 pages the seek bar runs 0 to 5, one step per pager index, and the total reads 6.
        pageSeekBar.setMax(pageCount - 5);
        pageSeekBar.setProgress(bookmarkPage);
        currentPageText.setText("当前页\n" + (bookmarkPage + 1));
        totalPageText.setText("总页数\n" + (pageCount - 4));
        //设置底部工具栏中显示数字
        pageText.setText((bookmarkPage + 1) + "/" + (pageCount - 4) + "页");
    }

    /**
     * Both pop-up panels are always closed; the top bar and bottom toolbar then flip together,
     * using the toolbar's visibility as the state.
     */
    public static void toggleOverlay() {
        brightnessPanel.setVisibility(View.GONE);
        jumpPanel.setVisibility(View.GONE);
        if (bookPanel.getVisibility() == View.GONE) {
            bookPanel.setVisibility(View.VISIBLE);
            topPanel.setVisibility(View.VISIBLE);
        } else {
            topPanel.setVisibility(View.GONE);
            bookPanel.setVisibility(View.GONE);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Receives the zero-based index and shifts it to the one-based number shown; e.g. index 5
        // of a 10-page book gives 6/6, the last page toast, and seek bar progress 5.
        public void onPageSelected(int page) {
            topPanel.setVisibility(View.GONE);
            bookPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            jumpPanel.setVisibility(View.GONE);
            page = page + 1;
            if (page == pageCount - 4) {
                showToast("亲>_<,已经最后一页了！");
            } else if ((page - 1) == 0) {
                showToast("第一页！");
            }
            pageText.setText((page) + "/" + (pageCount - 4) + "页");
            currentPageText.setText("当前页\n" + (page));
            pageSeekBar.setProgress(page - 1);

        }

        public void onPageScrolled(int position, float offset,
                                   int offsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }


    };

    public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Applies only below API 23, where the app can write the system setting without the
         * special settings grant; newer devices keep the slider with no effect.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Build.VERSION.SDK_INT < 23) {
                int brightness = seekBar.getProgress();
                // Values under 50 are set to 30; e.g. 40 becomes 30 and the window brightness
                // 30/255, about 0.12.
                if (brightness < 50) {
                    brightness = 30;
                }
                android.provider.Settings.System.putInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                        brightness);
                // Reads the value back with -1 as the default; a negative or over-range ratio
                // fails the check below and leaves the window brightness unchanged.
                brightness = android.provider.Settings.System.getInt(
                        getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                        -1);
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                float tmpFloat = brightness / 255F;
                if (tmpFloat > 0 && tmpFloat <= 1) {
                    localLayoutParams.screenBrightness = tmpFloat;
                }
                getWindow().setAttributes(localLayoutParams);
            }
        }

    }

    public class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Updates only the label while dragging; the pager moves when the drag ends.
            currentPageText.setText("当前页\n" + (progress + 1));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            int page = seekBar.getProgress();
            // Progress equals the pager index; if it changes, onPageSelected fires and resets the
            // labels and hides the panels.
            viewPager.setCurrentItem(page);
            //设置底部工具栏中显示数字
            pageText.setText((page + 1) + "/" + (pageCount - 4) + "页");
        }

    }


    public void onClick(View v) {
        if (v.getId() == R.id.zuoti_back) {
            finish();
        } else if (v.getId() == R.id.zuo_videos) {
            return;
        } else if (v.getId() == R.id.zuo_intelligentp) {
            startActivity(new Intent(this, QuestionChaptersActivity.class)
                    .putExtra("chaCourse", course).putExtra("isCoursetrue", true));

            return;
        } else if (v.getId() == R.id.zuo_bookmarks_brightness) {
            if (brightnessPanel.getVisibility() == View.GONE) {
                brightnessPanel.setVisibility(View.VISIBLE);
            } else {
                brightnessPanel.setVisibility(View.GONE);
            }
            jumpPanel.setVisibility(View.GONE);
            return;
        } else if (v.getId() == R.id.zuo_bookmarks_jump) {
            brightnessPanel.setVisibility(View.GONE);
            if (jumpPanel.getVisibility() == View.GONE) {
                jumpPanel.setVisibility(View.VISIBLE);
            } else {
                jumpPanel.setVisibility(View.GONE);
            }
            return;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
