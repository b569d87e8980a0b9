/*
 * A ProblemPagerAdapter that attaches itself to a ViewPager as soon as it is built.
 */
package com.zenretix.lorvivo.adapter.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenretix.lorvivo.ui.activity.question.problem.ProblemPagerAdapter;

import java.util.List;

/**
 * 答题页面的 viewpager adapter. The question pager of ProblemPagerAdapter that sets itself on the
 * given pager, so the screens only build their page list and hand it over.
 */
public class QuestionPagerAdapter extends ProblemPagerAdapter {

    /**
     * The list is kept by reference: a page the screen removes from it is gone after
     * notifyDataSetChanged.
     */
    public QuestionPagerAdapter(FragmentManager fm, ViewPager pager, List<Fragment> fragments) {
        super(fm, fragments);
        // Because the adapter attaches in the constructor, the pager gets it with the full page
        // list and callers need no separate setAdapter call.
        pager.setAdapter(this);
    }
}
