/*
 * Binds a Chapterweight screen's views to its fields and sends clicks on the subject selector and
 * on img_finish to its Clicked method. Either constructor does the whole binding. unbind reverses
 * it exactly once, nulling the fields and detaching both listeners.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class Chapterweight_ViewBinding implements Unbinder {
  private Chapterweight target;

  private View view1;

  private View view2;

  @UiThread
  public Chapterweight_ViewBinding(Chapterweight target) {
    // With no root given, lookups search the target window's decor view, so the whole window
    // hierarchy is scanned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Chapterweight_ViewBinding(final Chapterweight target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing under source, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject' and method 'Clicked'");
    target.home_chapter_select_subject = Utils.castView(view, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject'", LinearLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.home_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.home_chapter_subject_name, "field 'home_chapter_subject_name'", TextView.class);
    target.edu_weighweb = Utils.findRequiredViewAsType(source, R.id.edu_weighweb, "field 'edu_weighweb'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // img_finish has no field. view2 is its only reference and is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'Clicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chapterweight target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_chapter_select_subject = null;
    target.tvTitle = null;
    target.home_chapter_subject_name = null;
    target.edu_weighweb = null;
    target.llLoading = null;

    // Detaching the listeners drops their captured reference to target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
