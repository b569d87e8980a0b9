/*
 * Serves fragments and tab titles from two caller-owned lists matched by position, so tabNames
 * needs an entry for each fragment. POSITION_NONE makes the pager rebuild every page on
 * notifyDataSetChanged, and clearFragments removes the whole set from the fragment manager at
 * once.
 */
package com.zenretix.lorvivo.base;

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
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabNames;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so the pager works with the caller's own fragment objects.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    /**
     * Left empty, so fragments of pages moved away from stay in the manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Removes every fragment of the list from the manager; the commit and
     * executePendingTransactions calls still run when the list is null or empty.
     */
    public void clearFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                ft.remove(fragments.get(i));
            }
        }
        ft.commit();
        // Runs the removal at once instead of later, so the listed fragments are gone when the
        // call returns.
        fragmentManager.executePendingTransactions();
    }

}
