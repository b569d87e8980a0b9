/*
 * Connects a QuestionBankFragment to the views of a layout it has already inflated. The
 * constructor looks up each view by id under the given root and stores it in the fragment's
 * fields. It attaches click listeners that forward to the fragment's Clicked method, and unbind
 * undoes both steps. The binding keeps its own references to the five clickable views so unbind
 * can detach their listeners, including the two that have no matching field on the fragment.
 * unbind must be called exactly once after construction, because a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.SlidingTabLayout;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private QuestionBankFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners later.
   */
  private View cutView;

  private View locationView;

  private View chapterView;

  private View addChildView;

  private View closePopView;

  /**
   * There is no single-argument form, so the caller must pass the fragment's root view. Each
   * required lookup throws if the id is missing under source. The quoted description is what names
   * the field or method in that error, so a layout lacking any of these ids fails at bind time
   * rather than on first use.
   */
  @UiThread
  public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
    this.target = target;

    target.tlQuestionBank = Utils.findRequiredViewAsType(source, R.id.tl_all_question_bank, "field 'tlQuestionBank'", SlidingTabLayout.class);
    target.vpQuestionBank = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'vpQuestionBank'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.index_top, "field 'llTop'", LinearLayout.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.question_child_guide, "field 'rlGuide'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tv_cut' and method 'Clicked'");
    target.tv_cut = Utils.castView(view, R.id.tv_cut, "field 'tv_cut'", TextView.class);
    cutView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled. The anonymous class captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.chap_pop_retry = Utils.findRequiredViewAsType(source, R.id.chap_pop_retry, "field 'chap_pop_retry'", TextView.class);
    target.chap_pop_test = Utils.findRequiredViewAsType(source, R.id.chap_pop_test, "field 'chap_pop_test'", TextView.class);
    target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
    target.chapter_contview = Utils.findRequiredView(source, R.id.chapter_contview, "field 'chapter_contview'");
    // chapter_view is stored as a plain View with no cast, so any view type is accepted for this
    // id.
    view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'Clicked'");
    target.chapter_view = view;
    chapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.cha_gridimg = Utils.findRequiredViewAsType(source, R.id.cha_gridimg, "field 'cha_gridimg'", GridView.class);
    // This view is bound for its click only, and addChildView is the sole reference to it. All
    // five listeners call the same Clicked method, passing the view that was clicked.
    view = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'Clicked'");
    addChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chap_pop_close, "method 'Clicked'");
    closePopView = view;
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
    QuestionBankFragment target = this.target;
    // this.target is nulled right after this check, so any later call to unbind fails here instead
    // of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlQuestionBank = null;
    target.vpQuestionBank = null;
    target.llTop = null;
    target.rlGuide = null;
    target.tv_cut = null;
    target.tv_location = null;
    target.ll_loading = null;
    target.chap_pop_retry = null;
    target.chap_pop_test = null;
    target.chap_pop_exe = null;
    target.chapter_contview = null;
    target.chapter_view = null;
    target.cha_gridimg = null;

    // Removing each listener drops the anonymous listener and, with it, the listener's captured
    // reference to the fragment.
    cutView.setOnClickListener(null);
    cutView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    chapterView.setOnClickListener(null);
    chapterView = null;
    addChildView.setOnClickListener(null);
    addChildView = null;
    closePopView.setOnClickListener(null);
    closePopView = null;
  }
}
