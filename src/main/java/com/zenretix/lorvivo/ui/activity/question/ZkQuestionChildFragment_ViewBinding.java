/*
 * Binds ZkQuestionChildFragment's list view and loading layout to the fragment's fields. Clicks on
 * the history, wrong and collection views all go to the fragment's single onClicked. Those three
 * views are never stored in the fragment, and only this binding keeps them, so that unbind can
 * remove their listeners. unbind may run only once per binding; a later call throws
 * IllegalStateException.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.MyListView;

public class ZkQuestionChildFragment_ViewBinding implements Unbinder {
  private ZkQuestionChildFragment target;

  private View historyView;

  private View wrongView;

  private View collectionView;

  @UiThread
  public ZkQuestionChildFragment_ViewBinding(final ZkQuestionChildFragment target, View source) {
    this.target = target;

    View view;
    target.question_child_my_listview = Utils.findRequiredViewAsType(source, R.id.question_child_my_listview, "field 'question_child_my_listview'", MyListView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    // Only a click method is bound here, so the view is neither cast nor assigned to the fragment,
    // but it must still exist in source.
    view = Utils.findRequiredView(source, R.id.question_child_history, "method 'onClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The passed view p0 is the only way onClicked can tell history, wrong and collection
        // clicks apart.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_child_wrong, "method 'onClicked'");
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_child_collection, "method 'onClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZkQuestionChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_child_my_listview = null;
    target.ll_loading = null;

    // Clearing the listeners drops their captured reference to the fragment, which this binding
    // has already released.
    historyView.setOnClickListener(null);
    historyView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
