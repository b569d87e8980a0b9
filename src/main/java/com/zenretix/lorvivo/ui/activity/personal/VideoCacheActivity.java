/*
 * Offline cache screen with two tabs, finished and in-progress downloads, each a fragment in a
 * ViewPager driven by a SlidingTabLayout. initData fixes the order: the DBManager is created, the
 * header and storage summary are filled, the cursor is sized, then the fragments are built and
 * given to the pager. A page change moves a cursor image, recolours the two tab labels and
 * refreshes the finished list. The edit button shows only on the second page, when the first
 * cached row has a non-empty download url, and tapping it flips an edit flag that is passed to the
 * in-progress fragment.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.TabPagerAdapter;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.util.data.Calculatespace;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线中心
 *
 */
public class VideoCacheActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also serves as the edit toggle: onClick reads its current text, editor or editor_over, to
     * choose the next mode.
     */
    private TextView editDeleteView;
    /**
     * Index 0 holds VideoCacheCompleteFragment and index 1 holds VideoCachingFragment;
     * onPageSelected and onClick cast by these positions.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private DBManager dbManager;
    /**
     * Every download row is read once in initTopViews. The visibility checks below use this
     * snapshot and look only at its first row.
     */
    private List<VideoCacheT> cacheList;
    private LinearLayout backLayout;
    private TextView pictureTextView;
    private TextView movieTextView;
    private TextView sizeTextView;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    public Context context;
    private ImageView cursor;// 动画图片
    private int startOffset = 0;// 动画图片偏移量
    /**
     * Distance the cursor travels between tabs, in pixels; it equals the screen width, for example
     * 1080 on a display 1080 pixels wide.
     */
    private int tabWidth;
    /**
     * Index of the previous page, used to pick where the cursor animation starts; it is 0 at
     * launch.
     */
    private int lastPosition = 0;// 记录上一次位置
    private int thirdTabOffset;
    private int screenWidth;
    private boolean isEditing = false;


    /**
     * Must run before initViewPager, which passes this list and fragmentManager to the adapter.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new VideoCacheCompleteFragment());
        fragments.add(new VideoCachingFragment());
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Reads the display width, sets the cursor to a fixed size, and derives the offsets that the
     * page listener animates between.
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        setCursorWidth(cursor, screenWidth);
        startOffset = 0;
        tabWidth = screenWidth / 1;
        thirdTabOffset = tabWidth * 7;
    }

    private void initTopViews() {
        editDeleteView = (TextView) findViewById(R.id.lvDown_edit_delete);
        backLayout = (LinearLayout) findViewById(R.id.lvDown_back_download);
        pictureTextView = (TextView) findViewById(R.id.picture_text);
        movieTextView = (TextView) findViewById(R.id.movie_text);
        sizeTextView = (TextView) findViewById(R.id.offlie_sdsize);
        backLayout.setOnClickListener(this);
        pictureTextView.setOnClickListener(new TabClickListener(0));
        movieTextView.setOnClickListener(new TabClickListener(1));
        editDeleteView.setOnClickListener(this);
        // Used space is total internal storage minus available internal storage, followed by the
        // free space; each amount is formatted by Calculatespace.FormatSize.
        sizeTextView.setText(getString(R.string.cache_ram_used)
                + Calculatespace.FormatSize(this,
                Calculatespace.getTotalInternalMemorySize()
                        - Calculatespace.getAvailableInternalMemorySize())
                + getString(R.string.cache_ram_idle)
                + Calculatespace.FormatSize(this,
                Calculatespace.getAvailableInternalMemorySize()));

        // The database is opened before the query, so dbManager must already have been created in
        // initData.
        dbManager.Open();
        cacheList = dbManager.SelectAllByDownLoad();
        // initData calls this before initViewPager, so viewPager is still null here and the edit
        // button starts hidden whatever the list holds.
        if (cacheList == null
                || cacheList.size() <= 0
                || !(cacheList.get(0).getSection_down_url().length() > 0)
                || viewPager == null
                || viewPager.getCurrentItem() != 1) {
            editDeleteView.setVisibility(View.GONE);
        } else {
            editDeleteView.setText(getString(R.string.editor));
            editDeleteView.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        tabTitles.add("已缓存");
        tabTitles.add("缓存中");
        tabLayout = (SlidingTabLayout) findViewById(R.id.tl_course_cache);
        viewPager = (ViewPager) findViewById(R.id.vPager);

        // The pager starts on page 0. With an offscreen limit of 1, both pages of this two-page
        // pager stay alive.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this.fragmentManager, tabTitles, fragments);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Binding the tab layout to the pager lets a tab tap switch pages. The listener only
        // repeats the edit-button check, and it reads the pager's current item rather than the
        // tapped position.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (cacheList == null
                        || cacheList.size() <= 0
                        || !(cacheList.get(0).getSection_down_url().length() > 0)
                        || viewPager == null
                        || viewPager.getCurrentItem() != 1) {
                    editDeleteView.setVisibility(View.GONE);
                } else {
                    editDeleteView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 更新Tab颜色
     */
    private void updateTabColors(int fromTabColor, int toTabColor) {
        // The first colour goes to the first tab label and the second to the other; callers swap
        // the two colour resources to mark the selected tab.
        pictureTextView.setTextColor(getResources().getColor(fromTabColor));
        movieTextView.setTextColor(getResources().getColor(toTabColor));
    }

    /**
     * Makes a header label switch the pager to the fixed page index given at construction.
     */
    public class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * position :页卡位置；positionOffset :位置偏移率；positionOffsetPixels :位置偏移像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The switch picks the cursor's start and end x. Going from page 1 to page 0 slides
            // from tabWidth to 0, and going from 0 to 1 slides from startOffset (0) to tabWidth,
            // for example 0 to 1080 pixels on a screen 1080 pixels wide.
            Animation animation = null;
            switch (position) {
                case 0:
                    // Entering the finished tab reloads its list from the database, so downloads
                    // completed in the meantime appear.
                    VideoCacheCompleteFragment fragment = (VideoCacheCompleteFragment) fragments.get(0);
                    //刷新数据
                    fragment.refreshList();
                    if (lastPosition == 1) {
                        //从movie_text >>>picture_text
                        animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                        updateTabColors(R.color.personal_report_analysis, R.color.edu_prj_txt);
                    } else if (lastPosition == 2) {
                        animation = new TranslateAnimation(thirdTabOffset, 0, 0, 0);
                        updateTabColors(R.color.edu_prj_txt, R.color.personal_report_analysis);
                    }
                    break;
                case 1:
                    if (lastPosition == 0) {
                        // 从picture_text >>>movie_text
                        animation = new TranslateAnimation(startOffset, tabWidth, 0, 0);
                        updateTabColors(R.color.edu_prj_txt, R.color.personal_report_analysis);
                    } else if (lastPosition == 2) {
                        animation = new TranslateAnimation(thirdTabOffset, tabWidth, 0, 0);
                        updateTabColors(R.color.personal_report_analysis, R.color.edu_prj_txt);
                    }
                    break;
                default:
                    break;
            }
            // Stored before the animation starts, so the next selection knows where the cursor
            // came from.
            lastPosition = position;
            // setFillAfter keeps the cursor at its end position after the 300 ms slide.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            //control edit delete button visibility
            if (cacheList == null
                    || cacheList.size() <= 0
                    || !(cacheList.get(0).getSection_down_url().length() > 0)
                    || viewPager == null
                    || viewPager.getCurrentItem() != 1) {
                // The button is hidden unless the pager is on page 1 and the first cached row has
                // a non-empty download url; initTopViews and onTabSelect use the same test.
                editDeleteView.setVisibility(View.GONE);
            } else {
                editDeleteView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    private void setCursorWidth(ImageView cursor, int screenWidth) {
        ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
        // The cursor is given a fixed size of 48 by 8 pixels.
        layoutParams.width = 48;
        layoutParams.height = 8;
        cursor.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offliecenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor();
        context = this;
        dbManager = new DBManager(this);
        initTopViews();
        initCursor();
        initFragments();
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. The edit button changes its label between editor and
        // editor_over and the isEditing flag together.
        if (v.getId() == R.id.lvDown_back_download) {
            finish();
        } else if (v.getId() == R.id.lvDown_edit_delete) {
            if (editDeleteView.getText().toString().equals(getString(R.string.editor))) {
                editDeleteView.setText(getString(R.string.editor_over));
                isEditing = true;
            } else {
                editDeleteView.setText(getString(R.string.editor));
                isEditing = false;
            }
            // Jumps to the in-progress page, then gives the new mode to that fragment, cast from
            // index 1.
            if (fragments != null && fragments.size() != 0) {
                viewPager.setCurrentItem(1);
                VideoCachingFragment fragment = (VideoCachingFragment) fragments.get(1);
                fragment.setEditMode(isEditing);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Forces portrait whenever the screen resumes in another orientation, before the base
        // onResume runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
