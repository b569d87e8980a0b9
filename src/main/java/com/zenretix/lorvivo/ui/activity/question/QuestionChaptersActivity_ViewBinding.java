/*
 * Wires a QuestionChaptersActivity to its layout. Views are found by id and stored in the
 * activity's fields, and four of them get click listeners that forward to the activity's clicked
 * method. Two colour values are also read from resources during the same constructor call. unbind
 * reverses the field and listener work and throws if it is called again. The colour ints are left
 * in place.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class QuestionChaptersActivity_ViewBinding implements Unbinder {
  private QuestionChaptersActivity target;

  private View selectSubjectView;

  private View chapterView;

  private View closePopView;

  private View backView;

  /**
   * This form searches the whole window by passing the decor view as the root. The layout ids must
   * therefore already be present in the activity's content, or the required lookups below throw.
   */
  @UiThread
  public QuestionChaptersActivity_ViewBinding(QuestionChaptersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionChaptersActivity_ViewBinding(final QuestionChaptersActivity target, View source) {
    this.target = target;

    View view;
    // The description string mentions both the field and the method so that a missing id produces
    // an error naming everything bound to it. The same view is cast to LinearLayout for the field
    // and kept untyped for unbinding.
    view = Utils.findRequiredView(source, R.id.question_chapter_select_subject, "field 'question_chapter_select_subject' and method 'clicked'");
    target.question_chapter_select_subject = Utils.castView(view, R.id.question_chapter_select_subject, "field 'question_chapter_select_subject'", LinearLayout.class);
    selectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // These views are display-only, with no listener, so unbind only has to null their fields.
    target.question_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.question_chapter_subject_name, "field 'question_chapter_subject_name'", TextView.class);
    target.question_chapter_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_chapter_select_subject_img, "field 'question_chapter_select_subject_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.cha_num20 = Utils.findRequiredViewAsType(source, R.id.cha_num20, "field 'cha_num20'", TextView.class);
    target.cha_num30 = Utils.findRequiredViewAsType(source, R.id.cha_num30, "field 'cha_num30'", TextView.class);
    target.cha_num50 = Utils.findRequiredViewAsType(source, R.id.cha_num50, "field 'cha_num50'", TextView.class);
    target.cha_num100 = Utils.findRequiredViewAsType(source, R.id.cha_num100, "field 'cha_num100'", TextView.class);
    target.chap_subname = Utils.findRequiredViewAsType(source, R.id.chap_subname, "field 'chap_subname'", TextView.class);
    // chapter_view is kept as an untyped View, unlike the cast fields around it.
    view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'clicked'");
    target.chapter_view = view;
    chapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.chapter_contview = Utils.findRequiredView(source, R.id.chapter_contview, "field 'chapter_contview'");
    view = Utils.findRequiredView(source, R.id.chap_pop_close, "field 'chap_pop_close' and method 'clicked'");
    target.chap_pop_close = Utils.castView(view, R.id.chap_pop_close, "field 'chap_pop_close'", TextView.class);
    closePopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.chap_pop_test = Utils.findRequiredViewAsType(source, R.id.chap_pop_test, "field 'chap_pop_test'", TextView.class);
    target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
    // The back button is bound for its listener only. The activity has no field for it, so
    // backView is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    // Colours are resolved once, from the source view's context, into int fields. unbind does not
    // reset them because they hold no reference to a view.
    Context context = source.getContext();
    target.edutxtcl = ContextCompat.getColor(context, R.color.edu_prj_txt);
    target.whitetxtcl = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionChaptersActivity target = this.target;
    // A second unbind arrives after target was nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_chapter_select_subject = null;
    target.question_chapter_subject_name = null;
    target.question_chapter_select_subject_img = null;
    target.main_top_title = null;
    target.cha_num20 = null;
    target.cha_num30 = null;
    target.cha_num50 = null;
    target.cha_num100 = null;
    target.chap_subname = null;
    target.chapter_view = null;
    target.chapter_contview = null;
    target.chap_pop_close = null;
    target.chap_pop_test = null;
    target.chap_pop_exe = null;

    // Clearing each listener releases the anonymous listener's captured reference to the activity.
    selectSubjectView.setOnClickListener(null);
    selectSubjectView = null;
    chapterView.setOnClickListener(null);
    chapterView = null;
    closePopView.setOnClickListener(null);
    closePopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
