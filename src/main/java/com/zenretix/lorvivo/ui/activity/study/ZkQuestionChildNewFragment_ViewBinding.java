/*
 * Connects a question menu fragment to the views of its inflated layout through Butter Knife and
 * tears that connection down again. The constructor finds each view by ID, assigns it to the
 * fragment's fields and resolves one string resource. It gives nine tappable text views a listener
 * that forwards to the fragment's onClicked, which tells them apart by the view passed in. Each of
 * those nine views is also stored here so that unbind can remove its listener. unbind then nulls
 * the fragment's view fields and allows only one call per binding.
 */
package com.zenretix.lorvivo.ui.activity.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class ZkQuestionChildNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to the fragment while the binding is live and set to null by unbind. That null value
     * guards against clearing the bindings twice.
     */
    private ZkQuestionChildNewFragment target;
    /**
     * Each of the nine view fields mirrors one of the fragment's clickable text views. They exist
     * here only so unbind can call setOnClickListener(null) on them.
     */
    private View simulationView;
    private View historyView;
    private View wrongView;
    private View collectionView;
    private View pastYearsView;
    private View testBeforeView;
    private View everydayView;
    private View syncTrainView;
    private View trainView;

    /**
     * The view argument is the root of the fragment's layout, so binding can happen only after
     * inflation. Every lookup is required, so a missing ID or a wrong type throws at once.
     */
    @UiThread
    public ZkQuestionChildNewFragment_ViewBinding(final ZkQuestionChildNewFragment zkQuestionChildNewFragment, View view) {
        this.target = zkQuestionChildNewFragment;
        // Each clickable item follows the same steps: find the view once, cast it into the
        // fragment field, remember it, then attach a debouncing listener. That listener suppresses
        // repeated taps in quick succession before calling onClicked.
        View findRequiredView = Utils.findRequiredView(view, R.id.question_simulation, "field 'question_simulation' and method 'onClicked'");
        zkQuestionChildNewFragment.question_simulation = (TextView) Utils.castView(findRequiredView, R.id.question_simulation, "field 'question_simulation'", TextView.class);
        this.simulationView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.question_history, "field 'question_history' and method 'onClicked'");
        zkQuestionChildNewFragment.question_history = (TextView) Utils.castView(findRequiredView2, R.id.question_history, "field 'question_history'", TextView.class);
        this.historyView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.question_wrong, "field 'question_wrong' and method 'onClicked'");
        zkQuestionChildNewFragment.question_wrong = (TextView) Utils.castView(findRequiredView3, R.id.question_wrong, "field 'question_wrong'", TextView.class);
        this.wrongView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.question_collection, "field 'question_collection' and method 'onClicked'");
        zkQuestionChildNewFragment.question_collection = (TextView) Utils.castView(findRequiredView4, R.id.question_collection, "field 'question_collection'", TextView.class);
        this.collectionView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.question_past_years, "field 'question_past_years' and method 'onClicked'");
        zkQuestionChildNewFragment.question_past_years = (TextView) Utils.castView(findRequiredView5, R.id.question_past_years, "field 'question_past_years'", TextView.class);
        this.pastYearsView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.question_test_before, "field 'question_test_before' and method 'onClicked'");
        zkQuestionChildNewFragment.question_test_before = (TextView) Utils.castView(findRequiredView6, R.id.question_test_before, "field 'question_test_before'", TextView.class);
        this.testBeforeView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.question_everyday, "field 'question_everyday' and method 'onClicked'");
        zkQuestionChildNewFragment.question_everyday = (TextView) Utils.castView(findRequiredView7, R.id.question_everyday, "field 'question_everyday'", TextView.class);
        this.everydayView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        // sv_loading is kept as a plain View with no cast, so any view type in the layout
        // satisfies it.
        zkQuestionChildNewFragment.sv_loading = Utils.findRequiredView(view, R.id.sv_loading, "field 'sv_loading'");
        zkQuestionChildNewFragment.rv_list = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        zkQuestionChildNewFragment.ll_view = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        zkQuestionChildNewFragment.ns_root_view = (NestedScrollView) Utils.findRequiredViewAsType(view, R.id.ns_root_view, "field 'ns_root_view'", NestedScrollView.class);
        // This lookup comes after the non-clickable views. The order of lookups has no effect,
        // because each one searches the same root independently.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.question_test_sync_train, "field 'question_test_sync_train' and method 'onClicked'");
        zkQuestionChildNewFragment.question_test_sync_train = (TextView) Utils.castView(findRequiredView8, R.id.question_test_sync_train, "field 'question_test_sync_train'", TextView.class);
        this.syncTrainView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.question_test_train, "field 'question_test_train' and method 'onClicked'");
        zkQuestionChildNewFragment.question_test_train = (TextView) Utils.castView(findRequiredView9, R.id.question_test_train, "field 'question_test_train'", TextView.class);
        this.trainView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zkQuestionChildNewFragment.onClicked(view2);
            }
        });
        // Resolved through the root view's context when binding. The string is a plain value, so
        // unbind leaves it in place.
        zkQuestionChildNewFragment.all_loading = view.getContext().getResources().getString(R.string.all_loading);
    }

    /**
     * Detaches in two phases: it first nulls the fragment's view fields, then removes each stored
     * listener and drops the reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZkQuestionChildNewFragment zkQuestionChildNewFragment = this.target;
        if (zkQuestionChildNewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only view references are cleared here. After this the fragment must not touch these
        // fields until a new binding assigns them.
        zkQuestionChildNewFragment.question_simulation = null;
        zkQuestionChildNewFragment.question_history = null;
        zkQuestionChildNewFragment.question_wrong = null;
        zkQuestionChildNewFragment.question_collection = null;
        zkQuestionChildNewFragment.question_past_years = null;
        zkQuestionChildNewFragment.question_test_before = null;
        zkQuestionChildNewFragment.question_everyday = null;
        zkQuestionChildNewFragment.sv_loading = null;
        zkQuestionChildNewFragment.rv_list = null;
        zkQuestionChildNewFragment.ll_view = null;
        zkQuestionChildNewFragment.ns_root_view = null;
        zkQuestionChildNewFragment.question_test_sync_train = null;
        zkQuestionChildNewFragment.question_test_train = null;
        // Removing the listeners matters because each anonymous listener holds the fragment.
        // Leaving them attached would keep the fragment reachable from views that outlive it.
        this.simulationView.setOnClickListener(null);
        this.simulationView = null;
        this.historyView.setOnClickListener(null);
        this.historyView = null;
        this.wrongView.setOnClickListener(null);
        this.wrongView = null;
        this.collectionView.setOnClickListener(null);
        this.collectionView = null;
        this.pastYearsView.setOnClickListener(null);
        this.pastYearsView = null;
        this.testBeforeView.setOnClickListener(null);
        this.testBeforeView = null;
        this.everydayView.setOnClickListener(null);
        this.everydayView = null;
        this.syncTrainView.setOnClickListener(null);
        this.syncTrainView = null;
        this.trainView.setOnClickListener(null);
        this.trainView = null;
    }
}
