/*
 * Binds a ReplyActivity's view fields to views looked up by id in a given view tree, and routes
 * clicks on two of those views to the activity's clicked method. The constructor does all lookups
 * and listener wiring in one pass, and unbind later nulls the same fields and detaches both
 * listeners. Any required id missing from the tree makes the lookup throw. unbind may run only
 * once per binding.
 */
package com.zenretix.lorvivo.ui.activity.question.social;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.group.MyListView;
import com.zenretix.lorvivo.widget.other.RoundImageView;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  /**
   * Kept only so unbind can detach the click listener from the reply_rp view.
   */
  private View replyRpView;

  private View mainTopBackView;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.reply_back = Utils.findRequiredView(source, R.id.reply_back, "field 'reply_back'");
    target.reply_ques = Utils.findRequiredViewAsType(source, R.id.reply_ques, "field 'reply_ques'", EditText.class);
    // A single lookup serves both the field and the click handler, and the description string
    // names both so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.reply_rp, "field 'reply_rp' and method 'clicked'");
    target.reply_rp = Utils.castView(view, R.id.reply_rp, "field 'reply_rp'", TextView.class);
    replyRpView = view;
    // The debouncing listener filters rapid repeat clicks before calling clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.reply_name = Utils.findRequiredViewAsType(source, R.id.ccommt_uname, "field 'reply_name'", TextView.class);
    target.reply_image = Utils.findRequiredViewAsType(source, R.id.ccommt_perimg, "field 'reply_image'", RoundImageView.class);
    target.reply_context = Utils.findRequiredViewAsType(source, R.id.ccommt_context, "field 'reply_context'", TextView.class);
    target.reply_time = Utils.findRequiredViewAsType(source, R.id.ccommt_date, "field 'reply_time'", TextView.class);
    target.waterdrop_listviewo = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_listviewo'", MyListView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
    // The target has no field for main_top_back, so only the view reference is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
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
    ReplyActivity target = this.target;
    // A second call finds target already null and throws, making unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.reply_back = null;
    target.reply_ques = null;
    target.reply_rp = null;
    target.reply_name = null;
    target.reply_image = null;
    target.reply_context = null;
    target.reply_time = null;
    target.waterdrop_listviewo = null;
    target.like = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    replyRpView.setOnClickListener(null);
    replyRpView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
