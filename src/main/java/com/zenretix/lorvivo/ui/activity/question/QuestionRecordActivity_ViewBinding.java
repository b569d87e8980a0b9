/*
 * Binds QuestionRecordActivity's record list, refresh layout, type selector row with its icon and
 * name, and title into the activity's fields. The type selector and the finish icon send clicks to
 * the activity's clicked method with the tapped view. unbind nulls the six fields and detaches the
 * two listeners, and it throws on a second call.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenretix.lorvivo.R;

public class QuestionRecordActivity_ViewBinding implements Unbinder {
  private QuestionRecordActivity target;

  private View imgFinishView;

  private View questionRecordSelectTypeView;

  @UiThread
  public QuestionRecordActivity_ViewBinding(QuestionRecordActivity target) {
    // Uses the decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionRecordActivity_ViewBinding(final QuestionRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The selector row is found once, cast to LinearLayout and given the listener, so the field
    // and the click source are one view. A failed cast throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.question_record_select_type, "field 'question_record_select_type' and method 'clicked'");
    target.question_record_select_type = Utils.castView(view, R.id.question_record_select_type, "field 'question_record_select_type'", LinearLayout.class);
    questionRecordSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_record_select_type_img = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_img, "field 'question_record_select_type_img'", ImageView.class);
    target.question_record_select_type_name = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_name, "field 'question_record_select_type_name'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // img_finish has no activity field; imgFinishView keeps it so unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'clicked'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefresh = null;
    target.question_record_select_type = null;
    target.question_record_select_type_img = null;
    target.question_record_select_type_name = null;
    target.tvTitle = null;

    // Without removing the listeners, the views would keep calling clicked on the activity, since
    // each listener holds target directly.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;

    questionRecordSelectTypeView.setOnClickListener(null);
    questionRecordSelectTypeView = null;
  }
}
