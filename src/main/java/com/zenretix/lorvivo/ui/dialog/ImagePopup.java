/*
 * Shows a full-screen pager of images built from a list of file paths or URLs, with a page counter
 * and a close button. The constructor inflates the layout and turns each list entry into a
 * PicImageView through addImage. It wraps those views in ImagePagerAdapter and puts the whole
 * layout into an inner PopupWindow. The inner popup is what appears: showAsDropDown shows it
 * centered, and dismiss closes it. The inner popup's dismiss listener calls back into dismiss. A
 * page-change listener keeps the counter text in step with the pager.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.widget.other.PicImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePopup extends PopupWindow implements View.OnClickListener {
    Activity activity;
    public int position;
    PopupWindow popup;
    private PicImageView picView;
    private ViewPager pager;
    private ImagePagerAdapter adapter;
    /**
     * Created lazily by addImage; stays null when the image list is null or empty.
     */
    private ArrayList<View> views = null;
    public List<String> imageUrls = new ArrayList<>();
    TextView totalText;
    TextView pageText;
    TextView closeText;
    PopupCallback callback;
    View photoLayout;

    public ImagePopup(Activity activity, List<String> imgstrlist) {
        this.activity = activity;
        imageUrls = imgstrlist;
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_picimg, null);
        photoLayout = v.findViewById(R.id.photo_relativeLayout);
        totalText = (TextView) v.findViewById(R.id.photo_num);
        pageText = (TextView) v.findViewById(R.id.photo_thispage);
        pager = (ViewPager) v.findViewById(R.id.viewpager);
        closeText = (TextView) v.findViewById(R.id.photo_close);
        // With a null or empty list no adapter is set, and the counter texts keep what the layout
        // gives them.
        if (imageUrls != null && imageUrls.size() != 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                addImage(imageUrls.get(i), i);
            }
            pager.setOnPageChangeListener(pageChangeListener);
            adapter = new ImagePagerAdapter(views);
            pager.setAdapter(adapter);
            // The total sits next to the current page text; for example, 3 images show "1" and
            // "/3".
            totalText.setText("/" + imageUrls.size());
            pageText.setText("1");
            pageText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lets the parent intercept touches again when the counter is touched.
                    // Returning false leaves the event unconsumed.
                    pageText.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
        }

        // The inner popup fills the screen and owns the inflated layout; no content view is set on
        // this outer PopupWindow object here.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.Imagedialog);
        popup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.translucence)));
        popup.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Calls the overridden dismiss, which closes the inner popup only while it is
                // still showing, so this callback does not repeat itself.
                ImagePopup.this.dismiss();
            }
        });

        closeText.setOnClickListener(this);
    }

    /**
     * Pager adapter over a list of views. count is taken from the list size when the list is set,
     * so a new list must go through setViews.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<View> views;
        private int count;

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        public ImagePagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        /**
         * position % count maps the pager position back into the list. count is at least 1 here
         * because the adapter is only built for a non-empty list.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % count));
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // An exception from addView, such as the view already having a parent, is swallowed,
            // and the same view is still returned as the page key.
            try {
                ((ViewPager) container).addView(views.get(position % count), 0);
            } catch (Exception e) {

            }
            return views.get(position % count);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key object is the page view itself, so an identity check is enough.
            return arg0 == arg1;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Pager positions start at 0 and the counter starts at 1, so position 2 shows "3".
            pageText.setText((position + 1) + "");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int paramInt) {
        }
    };

    /**
     * Same as addImage but without the network load: it shows only a file that exists on disk.
     */
    private void addLocalImage(String strbm, final int i) {
        if (views == null) {
            views = new ArrayList<View>();
        }
        picView = new PicImageView(activity);
        File imgfile = new File(strbm);
        Drawable d = null;
        if (imgfile.exists()) {
            d = Drawable.createFromPath(strbm);
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        Bitmap bm = null;
        if (d != null) {
            bm = ((BitmapDrawable) d).getBitmap();
        }
        if (bm != null)
            picView.setImageBitmap(bm);
        picView.setId(i);
        picView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(picView);
    }

    /**
     * Creates one page view per entry. A local file path is decoded directly. An entry starting
     * with "http" is loaded by Glide into the same view, replacing any bitmap set from a file.
     */
    private void addImage(final String strbm, final int i) {
        if (views == null) {
            views = new ArrayList<View>();
        }
        picView = new PicImageView(activity);
        File imgfile = new File(strbm);
        Drawable d = null;
        // Only an existing file is decoded; a missing path leaves the view empty instead of
        // failing.
        if (imgfile.exists()) {
            d = Drawable.createFromPath(strbm);
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        Bitmap bm = null;
        if (d != null) {
            // The decoded drawable is cast to BitmapDrawable, so the file must decode to a bitmap.
            bm = ((BitmapDrawable) d).getBitmap();
        }
        if (bm != null)
            picView.setImageBitmap(bm);
        if (strbm.startsWith("http")) {
            Glide.with(BaseApplication.getInstance())
                    .load(strbm)
                    .into(picView);
        }
        // The list index becomes the view id, so ids run 0, 1, 2 in list order.
        picView.setId(i);
        picView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(picView);
    }


    public interface PopupCallback {
        void onResult();
    }


    @Override
    public void dismiss() {
        // Only the inner popup is closed; super.dismiss is not called.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setTouchable(true);
        // Shows the inner popup centered in the parent's window; the call to super after update()
        // also shows this outer PopupWindow anchored below parent.
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popup.update();
        super.showAsDropDown(parent);
    }

}
