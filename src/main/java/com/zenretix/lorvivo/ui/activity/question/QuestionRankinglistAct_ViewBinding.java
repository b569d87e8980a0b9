/*
 * Looks up the ranking screen's views from a root view, stores them in the activity's fields,
 * wires two clickable views to the activity's clicked method and resolves two colors. Binding
 * happens once, in the constructor, and unbind later reverses it by nulling the activity's view
 * fields and detaching both listeners. The binding keeps the target and the two clickable views
 * because unbind needs exactly that state. Both calls are meant for the UI thread, and unbind may
 * run only once per binding.
 */
package com.zenretix.lorvivo.ui.activity.question;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class QuestionRankinglistAct_ViewBinding implements Unbinder {
  private QuestionRankinglistAct target;

  /**
   * Held only so unbind can remove the back view's click listener.
   */
  private View rankBackView;

  private View gotoQuestionView;

  @UiThread
  public QuestionRankinglistAct_ViewBinding(QuestionRankinglistAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionRankinglistAct_ViewBinding(final QuestionRankinglistAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type, and
    // the quoted text names the field in that error.
    target.question_ranking_day = Utils.findRequiredViewAsType(source, R.id.question_ranking_day, "field 'question_ranking_day'", TextView.class);
    target.ranking_number = Utils.findRequiredViewAsType(source, R.id.ranking_number, "field 'ranking_number'", TextView.class);
    target.ranking_rnaks = Utils.findRequiredViewAsType(source, R.id.ranking_rnaks, "field 'ranking_rnaks'", TextView.class);
    target.ranking_username = Utils.findRequiredViewAsType(source, R.id.ranking_username, "field 'ranking_username'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.rank_viewPager = Utils.findRequiredViewAsType(source, R.id.rank_viewPager, "field 'rank_viewPager'", ViewPager.class);
    // Fetched first as a plain View because it is both a stored field and a click source, and it
    // is cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_goto_question, "field 'tv_goto_question' and method 'clicked'");
    target.tv_goto_question = Utils.castView(view, R.id.tv_goto_question, "field 'tv_goto_question'", RTextView.class);
    gotoQuestionView = view;
    // Both clickable views call the same clicked method, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.tv_three_name = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tv_three_name'", TextView.class);
    target.tv_three_number = Utils.findRequiredViewAsType(source, R.id.tv_three_number, "field 'tv_three_number'", TextView.class);
    target.tv_one_name = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tv_one_name'", TextView.class);
    target.tv_one_number = Utils.findRequiredViewAsType(source, R.id.tv_one_number, "field 'tv_one_number'", TextView.class);
    target.tv_two_name = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tv_two_name'", TextView.class);
    target.tv_two_number = Utils.findRequiredViewAsType(source, R.id.tv_two_number, "field 'tv_two_number'", TextView.class);
    target.rv_rangk = Utils.findRequiredViewAsType(source, R.id.rv_rangk, "field 'rv_rangk'", RecyclerView.class);
    // The back view gets no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.rank_back, "method 'clicked'");
    rankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The colors are resolved once here into int fields, so they keep the values read at bind
    // time.
    Context context = source.getContext();
    target.edutxtcl = ContextCompat.getColor(context, R.color.lorvivo_forget_txt);
    target.whitetxtcl = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRankinglistAct target = this.target;
    // Clearing target before anything else makes a second unbind fail at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_ranking_day = null;
    target.ranking_number = null;
    target.ranking_rnaks = null;
    target.ranking_username = null;
    target.ll_loading = null;
    target.rank_viewPager = null;
    target.tv_goto_question = null;
    target.tv_three_name = null;
    target.tv_three_number = null;
    target.tv_one_name = null;
    target.tv_one_number = null;
    target.tv_two_name = null;
    target.tv_two_number = null;
    target.rv_rangk = null;

    // Removing the listeners drops their references to the activity, so the released views can no
    // longer call back into it.
    gotoQuestionView.setOnClickListener(null);
    gotoQuestionView = null;
    rankBackView.setOnClickListener(null);
    rankBackView = null;
  }
}
