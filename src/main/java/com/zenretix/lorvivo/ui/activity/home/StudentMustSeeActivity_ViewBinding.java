/*
 * Looks up the title text, the refresh layout and the news list in StudentMustSeeActivity's view
 * tree by resource id and stores them in the activity's fields. It then attaches debounced click
 * listeners to four more views, and all of them forward the tapped view to the activity's onClick.
 * The constructor must run before the activity touches those fields, and unbind may run only once
 * afterwards. unbind nulls the fields and detaches the listeners so the views no longer reach the
 * activity.
 */
package com.zenretix.lorvivo.ui.activity.home;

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

public class StudentMustSeeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private StudentMustSeeActivity target;

  /**
   * Views that only take clicks are kept here rather than on the activity, because unbind needs
   * them to remove their listeners.
   */
  private View imgFinishView;

  private View indexKsdgView;

  private View indexLcView;

  private View indexZjqzView;

  @UiThread
  public StudentMustSeeActivity_ViewBinding(StudentMustSeeActivity target) {
    // Searches the whole window, so setContentView must already have run; otherwise the first
    // lookup, tv_title, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentMustSeeActivity_ViewBinding(final StudentMustSeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_ksdg, "method 'onClick'");
    indexKsdgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lc, "method 'onClick'");
    indexLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_zjqz, "method 'onClick'");
    indexZjqzView = view;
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
    StudentMustSeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefresh = null;
    target.rvNews = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;

    indexKsdgView.setOnClickListener(null);
    indexKsdgView = null;

    indexLcView.setOnClickListener(null);
    indexLcView = null;

    indexZjqzView.setOnClickListener(null);
    indexZjqzView = null;
  }
}
