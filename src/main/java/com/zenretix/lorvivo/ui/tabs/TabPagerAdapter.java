/*
 * Serves a fixed list of fragments with matching tab titles to a ViewPager through
 * FragmentStatePagerAdapter. getItemPosition answers POSITION_NONE for every page on each
 * notifyDataSetChanged. destroyItem and restoreState have empty bodies, so neither removes pages
 * nor restores saved state. commitFragments removes every listed fragment from the manager and
 * runs that removal before it returns.
 */
package com.zenretix.lorvivo.ui.tabs;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {


    private List<String> tabTitles;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment> fragments) {
        super(fm);
        // The manager is kept for commitFragments, which opens its own transaction on it.
        fragmentManager = fm;
        this.tabTitles = tabTitles;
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least as many entries as fragments, because getCount follows the
        // fragment list.
        return tabTitles.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    public void commitFragments(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A null or empty list skips the loop, but the transaction still goes through commit and the
        // manager through executePendingTransactions.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                fragmentTransaction.remove(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
        // commit alone only schedules the transaction; executePendingTransactions runs it now, so
        // the fragments are already removed when this method returns.
        fragmentManager.executePendingTransactions();
    }

}
