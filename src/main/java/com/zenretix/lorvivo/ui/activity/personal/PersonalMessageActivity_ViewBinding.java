/*
 * Binds PersonalMessageActivity's title text, the RoundImageView personal_user_phone and the two
 * update texts into its fields. Clicks on the back view and the two update rows go to the
 * activity's Click with the tapped view. The three click views are held only in this binder, not
 * in the activity, so unbind can remove their listeners. unbind must follow construction and run
 * once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.other.RoundImageView;

public class PersonalMessageActivity_ViewBinding implements Unbinder {
  private PersonalMessageActivity target;

  private View mainTopBackView;

  private View personalUpdateNameReView;

  private View personalUpdateQqReView;

  @UiThread
  public PersonalMessageActivity_ViewBinding(PersonalMessageActivity target) {
    // Searches from the decor view. Calling this before the content view exists makes the first
    // lookup, main_top_title, throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalMessageActivity_ViewBinding(final PersonalMessageActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // personal_user_phone must be a RoundImageView; any other widget under that id fails the cast
    // here.
    target.personal_user_phone = Utils.findRequiredViewAsType(source, R.id.personal_user_phone, "field 'personal_user_phone'", RoundImageView.class);
    target.personal_msg_update_name = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_name, "field 'personal_msg_update_name'", TextView.class);
    target.personal_msg_update_qq = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_qq, "field 'personal_msg_update_qq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Click'");
    mainTopBackView = view;
    // Click reaches the activity through a debounced listener, so a second tap before clicks are
    // re-enabled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_name_re, "method 'Click'");
    personalUpdateNameReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_qq_re, "method 'Click'");
    personalUpdateQqReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.main_top_title = null;
    target.personal_user_phone = null;
    target.personal_msg_update_name = null;
    target.personal_msg_update_qq = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;

    personalUpdateNameReView.setOnClickListener(null);
    personalUpdateNameReView = null;

    personalUpdateQqReView.setOnClickListener(null);
    personalUpdateQqReView = null;
  }
}
