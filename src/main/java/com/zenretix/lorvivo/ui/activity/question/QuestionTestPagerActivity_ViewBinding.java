/*
 * Connects a QuestionTestPagerActivity to its layout. The constructor finds four views by resource
 * id and stores them in the activity's fields. It sends clicks on the finish image to the
 * activity's clicked method and stores two resolved colors. unbind clears the view fields and the
 * click listener, and it may run only once.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionTestPagerActivity_ViewBinding implements Unbinder {
  private QuestionTestPagerActivity target;

  private View imgFinishView;

  @UiThread
  public QuestionTestPagerActivity_ViewBinding(QuestionTestPagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionTestPagerActivity_ViewBinding(final QuestionTestPagerActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, and the quoted text names the field in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.paperseltype_view = Utils.findRequiredView(source, R.id.paperseltype_view, "field 'paperseltype_view'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.nsv_loading = Utils.findRequiredViewAsType(source, R.id.nsv_loading, "field 'nsv_loading'", NestedScrollView.class);
    View view;
    imgFinishView = view = Utils.findRequiredView(source, R.id.img_finish, "method 'clicked'");
    // The debouncing listener drops further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    Context context = source.getContext();
    target.edutxtcl = ContextCompat.getColor(context, R.color.lorvivo_forget_txt);
    target.whitetxtcl = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTestPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.paperseltype_view = null;
    target.rvList = null;
    target.nsv_loading = null;

    // Removes the listener so the view no longer holds the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
