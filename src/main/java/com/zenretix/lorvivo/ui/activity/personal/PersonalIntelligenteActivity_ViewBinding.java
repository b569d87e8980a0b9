/*
 * Binds PersonalIntelligenteActivity to its layout: score and count texts, two PercentLemon views,
 * a rating bar, a scroll view and several containers are stored in its fields by resource id, in
 * the order listed. Six views send clicks to the activity's OnClick with the tapped view: the
 * answer text, the finish icon and four personal question and report entries. Only lookanwer is
 * both a field and a click target; the other five are held only in this binder's private fields.
 * unbind nulls all sixteen activity fields and detaches the six listeners, and it throws if run
 * twice.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.other.PercentLemon;

public class PersonalIntelligenteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to reject a second call.
   */
  private PersonalIntelligenteActivity target;

  private View imgFinishView;

  private View lookanwerView;

  private View personalQuestionBankView;

  private View personalQuestionCollectionView;

  private View personalQuestionMyFaultView;

  private View personalReportNeedTeacherLineView;

  @UiThread
  public PersonalIntelligenteActivity_ViewBinding(PersonalIntelligenteActivity target) {
    // Uses the window's decor view, so setContentView has to come before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalIntelligenteActivity_ViewBinding(final PersonalIntelligenteActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and stop at the first missing or mistyped view. The fields before
    // that view stay set and the later ones stay null while the exception propagates.
    target.predictionscore = Utils.findRequiredViewAsType(source, R.id.predictionscore, "field 'predictionscore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.evaluation_all = Utils.findRequiredViewAsType(source, R.id.evaluation_all, "field 'evaluation_all'", TextView.class);
    target.evaluation_done = Utils.findRequiredViewAsType(source, R.id.evaluation_done, "field 'evaluation_done'", TextView.class);
    target.evaluation_do_right = Utils.findRequiredViewAsType(source, R.id.evaluation_do_right, "field 'evaluation_do_right'", TextView.class);
    target.evaluation_correct_rate = Utils.findRequiredViewAsType(source, R.id.evaluation_correct_rate, "field 'evaluation_correct_rate'", TextView.class);
    target.inte_percentlemon = Utils.findRequiredViewAsType(source, R.id.inte_percentlemon, "field 'inte_percentlemon'", PercentLemon.class);
    // ratingBar is read from the id appraise, so a missing view is reported under the field name
    // ratingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.appraise, "field 'ratingBar'", RatingBar.class);
    target.study_percentlemon = Utils.findRequiredViewAsType(source, R.id.study_percentlemon, "field 'study_percentlemon'", PercentLemon.class);
    target.itl_advice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itl_advice'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.svLoading = Utils.findRequiredViewAsType(source, R.id.sv_loading, "field 'svLoading'", ScrollView.class);
    // intelt_itl_bgyuce is typed View, so any widget with that id passes the cast.
    target.intelt_itl_bgyuce = Utils.findRequiredViewAsType(source, R.id.intelt_itl_bgyuce, "field 'intelt_itl_bgyuce'", View.class);
    // testnum comes from test_num and must be a LinearLayout.
    target.testnum = Utils.findRequiredViewAsType(source, R.id.test_num, "field 'testnum'", LinearLayout.class);
    target.study_percentlemon_all = Utils.findRequiredViewAsType(source, R.id.study_percentlemon_all, "field 'study_percentlemon_all'", LinearLayout.class);
    // Found once and then cast, so the same TextView gets both the field and the listener. If the
    // id is missing, the message names both bindings.
    view = Utils.findRequiredView(source, R.id.lookanwer, "field 'lookanwer' and method 'OnClick'");
    target.lookanwer = Utils.castView(view, R.id.lookanwer, "field 'lookanwer'", TextView.class);
    lookanwerView = view;
    // Each debounced listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread after the previous one. That gate is shared across all such listeners, so tapping two
    // entries in the same instant runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'OnClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_bank, "method 'OnClick'");
    personalQuestionBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_collection, "method 'OnClick'");
    personalQuestionCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_question_my_fault, "method 'OnClick'");
    personalQuestionMyFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_report_need_teacher_line, "method 'OnClick'");
    personalReportNeedTeacherLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalIntelligenteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.predictionscore = null;
    target.tvTitle = null;
    target.evaluation_all = null;
    target.evaluation_done = null;
    target.evaluation_do_right = null;
    target.evaluation_correct_rate = null;
    target.inte_percentlemon = null;
    target.ratingBar = null;
    target.study_percentlemon = null;
    target.itl_advice = null;
    target.textView3 = null;
    target.svLoading = null;
    target.intelt_itl_bgyuce = null;
    target.testnum = null;
    target.study_percentlemon_all = null;
    target.lookanwer = null;

    // Detaching is needed because each listener captured target as a final parameter. Without it
    // the views would still call OnClick on the activity after unbind.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;

    lookanwerView.setOnClickListener(null);
    lookanwerView = null;

    personalQuestionBankView.setOnClickListener(null);
    personalQuestionBankView = null;

    personalQuestionCollectionView.setOnClickListener(null);
    personalQuestionCollectionView = null;

    personalQuestionMyFaultView.setOnClickListener(null);
    personalQuestionMyFaultView = null;

    personalReportNeedTeacherLineView.setOnClickListener(null);
    personalReportNeedTeacherLineView = null;
  }
}
