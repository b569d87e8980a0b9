/*
 * Pages through a fixed list of ready-made views, adding a page's view to the container when the
 * pager asks for it and removing it when the page is dropped. Each view is also its own page key,
 * matched by reference in isViewFromObject.
 */
package com.zenretix.lorvivo.ui.active.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the list's view for position rather than the passed object; the two are the same
        // instance, because instantiateItem returns views.get(position).
        container.removeView(views.get(position));
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

}
