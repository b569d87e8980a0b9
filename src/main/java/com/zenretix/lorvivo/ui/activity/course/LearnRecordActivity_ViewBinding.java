/*
 * Connects the learning-record screen's views to fields on a LearnRecordActivity and sends clicks
 * on the back icon and the more-course container to the activity's onViewClicked handler. The
 * constructor finds each view by id under a root view and casts it to the field's type, failing if
 * any is absent. The binding keeps the two clickable views so that unbind can clear every field,
 * detach both listeners, and mark itself spent.
 */
package com.zenretix.lorvivo.ui.activity.course;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.LineChartView;

public class LearnRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  private LearnRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backView;

  private View moreCourseView;

  @UiThread
  public LearnRecordActivity_ViewBinding(LearnRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnRecordActivity_ViewBinding(final LearnRecordActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_learn_record_back, "field 'ivLearnRecordBack' and method 'onViewClicked'");
    target.ivLearnRecordBack = Utils.castView(view, R.id.iv_learn_record_back, "field 'ivLearnRecordBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLearnRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_learn_record_day, "field 'tvLearnRecordDay'", TextView.class);
    target.tvLearnRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_learn_record_count, "field 'tvLearnRecordCount'", TextView.class);
    target.tvLearnRecordPercent = Utils.findRequiredViewAsType(source, R.id.tv_learn_record_percent, "field 'tvLearnRecordPercent'", TextView.class);
    target.lcvLearnRecordAccuracy = Utils.findRequiredViewAsType(source, R.id.lcv_learn_record_accuracy, "field 'lcvLearnRecordAccuracy'", LineChartView.class);
    target.lcvLearnRecordTime = Utils.findRequiredViewAsType(source, R.id.lcv_learn_record_time, "field 'lcvLearnRecordTime'", LineChartView.class);
    target.rvLearnRecord = Utils.findRequiredViewAsType(source, R.id.rv_learn_record, "field 'rvLearnRecord'", RecyclerView.class);
    target.hsvLearnRecordAccuracy = Utils.findRequiredViewAsType(source, R.id.hsv_learn_record_accuracy, "field 'hsvLearnRecordAccuracy'", HorizontalScrollView.class);
    target.hsvLearnRecordTime = Utils.findRequiredViewAsType(source, R.id.hsv_learn_record_time, "field 'hsvLearnRecordTime'", HorizontalScrollView.class);
    target.svLearnRecord = Utils.findRequiredViewAsType(source, R.id.sv_learn_record, "field 'svLearnRecord'", ScrollView.class);
    target.llLearnRecordBottom = Utils.findRequiredViewAsType(source, R.id.ll_learn_record_bottom, "field 'llLearnRecordBottom'", LinearLayout.class);
    target.tvLearnRecordTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_learn_record_time_count, "field 'tvLearnRecordTimeCount'", TextView.class);
    // This container has no field on the activity; only this binding holds it, for later
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_learn_record_more_course, "method 'onViewClicked'");
    moreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnRecordActivity target = this.target;
    // A second call to unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent even if a later step throws.
    this.target = null;

    target.ivLearnRecordBack = null;
    target.tvLearnRecordDay = null;
    target.tvLearnRecordCount = null;
    target.tvLearnRecordPercent = null;
    target.lcvLearnRecordAccuracy = null;
    target.lcvLearnRecordTime = null;
    target.rvLearnRecord = null;
    target.hsvLearnRecordAccuracy = null;
    target.hsvLearnRecordTime = null;
    target.svLearnRecord = null;
    target.llLearnRecordBottom = null;
    target.tvLearnRecordTimeCount = null;

    // Removing the listeners drops their captured reference to the activity as well.
    backView.setOnClickListener(null);
    backView = null;
    moreCourseView.setOnClickListener(null);
    moreCourseView = null;
  }
}
