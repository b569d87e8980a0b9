/*
 * Binds the activity's title, subject selector, subject name, list and loading views, and sends
 * taps on the subject selector and the finish image to one clicked(View). The one-argument
 * constructor searches the window's decor view; the two-argument form lets a caller supply another
 * root. unbind clears the five fields, then both listeners, and throws if run twice.
 */
package com.zenretix.lorvivo.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class HomeMultimediaAct_ViewBinding implements Unbinder {
  private HomeMultimediaAct target;

  /**
   * Binder-side copies of the two click sources; unbind needs them after the activity's fields are
   * gone.
   */
  private View homeChapterSelectSubjectView;

  private View imgFinishView;

  @UiThread
  public HomeMultimediaAct_ViewBinding(HomeMultimediaAct target) {
    // The content view must already be set, since lookups start at the decor view and every id is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMultimediaAct_ViewBinding(final HomeMultimediaAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The subject selector is both field and click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject' and method 'clicked'");
    target.home_chapter_select_subject = Utils.castView(view, R.id.home_chapter_select_subject, "field 'home_chapter_select_subject'", LinearLayout.class);
    homeChapterSelectSubjectView = view;
    // clicked receives the tapped view and must tell the selector from the finish image by it;
    // debouncing drops a tap that comes before the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.question_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.question_chapter_subject_name, "field 'question_chapter_subject_name'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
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
    HomeMultimediaAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.home_chapter_select_subject = null;
    target.question_chapter_subject_name = null;
    target.rvList = null;
    target.llLoading = null;

    // Removing each listener releases its captured reference to the activity.
    homeChapterSelectSubjectView.setOnClickListener(null);
    homeChapterSelectSubjectView = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
