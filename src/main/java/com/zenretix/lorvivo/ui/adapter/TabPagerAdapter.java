/*
 * Pager adapter that serves a caller-supplied list of fragments with index-matched tab titles.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager ask for all
 * pages again. destroyItem and restoreState are empty, so the base class neither removes and saves
 * fragments that scroll away nor restores saved ones. clearFragments removes every held fragment
 * in one transaction and runs it at once, before the caller swaps in new content.
 */
package com.zenretix.lorvivo.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> tabNames;
    /**
     * Both lists are kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged; getPageTitle expects tabNames to be at least as long as fragments.
     */
    private List<Fragment> fragments;

    /**
     * Kept so clearFragments can start its own transaction on the same manager.
     */
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    /**
     * The trailing commit() and executePendingTransactions() calls still run when the list is null or empty.
     */
    public void clearFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                ft.remove(fragments.get(i));
            }
        }
        ft.commit();
        // Runs the commit right away, so the removals are finished before the method returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager rebuilds its pages on each data-set change.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, which must not be null.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }
}
