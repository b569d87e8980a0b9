/*
 * Binds the collection activity's list, refresh layout, title and subject-name views, and sends
 * taps on the finish image and the subject selector to the activity's onClick. Both clickable
 * views are kept only inside the binding, so that unbind can detach their listeners. unbind first
 * nulls the four activity fields, then removes the two listeners. Lookups throw at construction if
 * an id is missing or holds an unexpected class.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class ZKQuestionCollectionOrDelActivity_ViewBinding implements Unbinder {
  private ZKQuestionCollectionOrDelActivity target;

  /**
   * These two views exist here only for listener removal; the activity gets no field for them.
   */
  private View imgFinishView;

  private View questionCollectionSelectSubjectView;

  /**
   * In the activity form, the root is the decor view, so the content view must be set before
   * binding.
   */
  @UiThread
  public ZKQuestionCollectionOrDelActivity_ViewBinding(ZKQuestionCollectionOrDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKQuestionCollectionOrDelActivity_ViewBinding(final ZKQuestionCollectionOrDelActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.question_collection_subject_name = Utils.findRequiredViewAsType(source, R.id.question_collection_subject_name, "field 'question_collection_subject_name'", TextView.class);
    // The finish image and the subject selector both call onClick with the tapped view, which is
    // the only thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    // The debouncing listener ignores extra taps while one is still pending, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_collection_select_subject, "method 'onClick'");
    questionCollectionSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKQuestionCollectionOrDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefresh = null;
    target.tvTitle = null;
    target.question_collection_subject_name = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding it after unbind.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;

    questionCollectionSelectSubjectView.setOnClickListener(null);
    questionCollectionSelectSubjectView = null;
  }
}
