/*
 * Wraps a ViewPager and a row of dots in a frame and feeds the pager from a list of ads given with
 * a listener. With more than one ad the adapter reports a huge page count and maps each position
 * back with a modulo, so paging forward never reaches an end. A self-reposting task advances one
 * page every CYCLE_DELAY; it runs only while attached and is paused while a finger is down. Image
 * loading and clicks are handed to the listener.
 */
package com.zenretix.lorvivo.widget.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.entity.home.AppAD;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：图片由监听器加载，点击交给监听器，多于一张时每3秒自动翻页并循环。
 * Dots at the bottom show the current image once setIndicator(true) is called.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(AppAD info, int postion, View imageView);
    }

    private final ViewPager pager;
    private final LinearLayout indicatorGroup;
    private final List<AppAD> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean showIndicator;

    /**
     * Reposts itself after each step, so the chain ends only when its callbacks are removed or the
     * list drops to one ad.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (infos.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        indicatorGroup.setGravity(Gravity.CENTER);
        indicatorGroup.setVisibility(GONE);
        LayoutParams ip = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        ip.bottomMargin = dp(8);
        addView(indicatorGroup, ip);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions run into the billions, so they are reduced to the ad index
                // before the dots are updated.
                updateIndicator(realPosition(position));
            }
        });
    }

    public void setIndicator(boolean show) {
        showIndicator = show;
        // A single ad shows no dots even when requested; the flag is kept so setImageResources can
        // reapply it for the new list.
        indicatorGroup.setVisibility(show && infos.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * Shows these ads from the first one and restarts the cycle.
     */
    public void setImageResources(List<AppAD> list, ImageCycleViewListener listener) {
        this.listener = listener;
        infos.clear();
        if (list != null) infos.addAll(list);
        // One dot per ad, rebuilt on each call, so dot index equals ad index.
        indicatorGroup.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorGroup.addView(dot, lp);
        }
        setIndicator(showIndicator);
        // A fresh adapter makes the pager drop the pages built for the previous list.
        pager.setAdapter(new CycleAdapter());
        // Looping starts in the middle of a large count, on an item that maps to the first ad.
        int start = infos.size() > 1 ? (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % infos.size() : 0;
        // With 3 ads, Integer.MAX_VALUE / 2 is 1073741823, which leaves remainder 0, so paging
        // starts there; with 4 ads it starts at 1073741820; both map to ad 0.
        pager.setCurrentItem(start, false);
        // Dots are set directly rather than relying on a page-change callback from the jump.
        updateIndicator(0);
        startCycle();
    }

    private int realPosition(int position) {
        // Guards the modulo against an empty list.
        return infos.isEmpty() ? 0 : position % infos.size();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorGroup.getChildAt(i).setBackground(dot);
        }
    }

    private void startCycle() {
        // Clearing first keeps at most one pending step, however often this is called.
        removeCallbacks(cycleTask);
        // When not yet attached, onAttachedToWindow starts the cycle instead.
        if (infos.size() > 1 && isAttachedToWindow()) {
            postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting chain so a detached view does not keep paging.
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * The cycle pauses while a finger is down and restarts when it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(cycleTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger restarts the full delay before the next automatic step.
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to nearest; 6 dp at density 2 is 12 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Looping needs more than one ad; zero or one ad gives exactly that many pages.
            return infos.size() > 1 ? Integer.MAX_VALUE : infos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The click callback and the image load use the real ad index, not the pager position.
            final int index = realPosition(position);
            final AppAD info = infos.get(index);
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onImageClick(info, index, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.displayImage(info.getAdImage(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page view is created per position and removed once the pager lets go of it.
            container.removeView((View) object);
        }
    }
}
