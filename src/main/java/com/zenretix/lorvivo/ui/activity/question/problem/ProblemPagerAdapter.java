/*
 * Serves a caller-supplied list of fragments to a ViewPager and keeps that list by reference.
 * saveState drops the fragments' saved page states, getItemPosition marks every page as changed so
 * a data refresh rebuilds them, and destroyItem does nothing, so pages that scroll out are not
 * torn down.
 */
package com.zenretix.lorvivo.ui.activity.question.problem;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ProblemPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public ProblemPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // 清除保存状态
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    // 用于刷新fragment数据
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged recreates every page
        // instead of reusing it.
        return -2;
    }

    // 保留页面，不销毁
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
