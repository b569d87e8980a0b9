/*
 * Pager adapter that returns fragments by position from a caller-supplied list, using the hosting
 * activity's support fragment manager.
 */
package com.zenretix.lorvivo.talkfun.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(Context activity, List<Fragment> fragmentList) {
        // The cast needs the context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        super(((FragmentActivity) activity).getSupportFragmentManager());
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
