/*
 * Supplies a ViewPager with a ready-made list of views: instantiateItem adds the view at a
 * position to the container and returns it as the page key, and destroyItem removes it.
 */
package com.zenretix.lorvivo.adapter.course;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    // 图片组
    private ArrayList<View> images = null;

    public ImagePagerAdapter(ArrayList<View> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewGroup) container).removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(images.get(position));
        return images.get(position);

    }

    /**
     * An identity check is enough because the page key is the view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
