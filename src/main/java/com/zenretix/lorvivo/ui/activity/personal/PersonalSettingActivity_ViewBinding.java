/*
 * Binds the personal settings screen's views to fields of a PersonalSettingActivity and sends
 * clicks on eleven of them to its Clicks method. The constructor looks each view up by id under a
 * root view, casts it to the field's widget type where a field exists, and gives every clickable
 * view a debouncing listener while keeping it in a private field. unbind must run once, after
 * construction: it nulls the target's view fields, detaches each listener and drops the stored
 * views, and a second call throws.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
 /**
  * Set from construction until unbind, which uses null here to detect a repeated call.
  */
 private PersonalSettingActivity target;

 /**
  * Each clickable view is kept here so unbind can clear its listener; seven of them are never
  * stored on the target at all.
  */
 private View view2131231156;
 private View view2131231236;
 private View view2131231219;
 private View view2131231243;
 private View view2131231964;
 private View view2131231900;
 private View view2131231935;
 private View view2131231234;
 private View view2131231955;
 private View view2131231962;
 private View view2131231941;

 @UiThread
 public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
  // Uses the window's decor view as the search root, so call it after the content view is set;
  // otherwise the required lookups below find nothing and throw.
  this(target, target.getWindow().getDecorView());
 }

 @UiThread
 public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
  this.target = target;

  View view;
  // findRequiredViewAsType throws, quoting the description string, if the id is absent under
  // source or the view is not a TextView, so a layout missing any id fails here at bind time.
  target.personal_user_download_right = Utils.findRequiredViewAsType(source, R.id.personal_user_download_right, "field 'personal_user_download_right'", TextView.class);
  target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
  // Looked up once as a plain View and then cast, so the same instance fills the target's field
  // and receives the listener.
  view = Utils.findRequiredView(source, R.id.personl_setting_exit, "field 'personl_setting_exit' and method 'Clicks'");
  target.personl_setting_exit = Utils.castView(view, R.id.personl_setting_exit, "field 'personl_setting_exit'", TextView.class);
  view2131231156 = view;
  // ButterKnife's debouncing listener ignores a click that arrives before it re-enables clicks on
  // the main thread, so a fast double tap reaches Clicks once; every listener in this file
  // forwards the clicked view to the same Clicks method.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.personal_cooperation, "field 'personal_cooperation' and method 'Clicks'");
  target.personal_cooperation = Utils.castView(view, R.id.personal_cooperation, "field 'personal_cooperation'", TextView.class);
  view2131231236 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  target.tvSetUpClearCache = Utils.findRequiredViewAsType(source, R.id.tv_set_up_clear_cache, "field 'tvSetUpClearCache'", TextView.class);
  target.tvSetUpVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_set_up_version_num, "field 'tvSetUpVersionNum'", TextView.class);
  // Kept as a plain View with no cast, so any widget type under this id is accepted.
  target.personal_cooperation_split_line = Utils.findRequiredView(source, R.id.personal_cooperation_split_line, "field 'personal_cooperation_split_line'");
  view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'Clicks'");
  target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
  view2131231219 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  target.imgUpdateNotice = Utils.findRequiredViewAsType(source, R.id.img_update_notice, "field 'imgUpdateNotice'", ImageView.class);
  view = Utils.findRequiredView(source, R.id.rl_check_upadte, "field 'rlCheckUpadte' and method 'Clicks'");
  target.rlCheckUpadte = Utils.castView(view, R.id.rl_check_upadte, "field 'rlCheckUpadte'", RelativeLayout.class);
  view2131231243 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  target.personal_ization_right = Utils.findRequiredViewAsType(source, R.id.personal_ization_right, "field 'personal_ization_right'", TextView.class);
  // From here on views are only wired to Clicks and never stored on the target, so the private
  // field is this binding's only reference to each.
  view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicks'");
  view2131231964 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.personal_setting_about, "method 'Clicks'");
  view2131231900 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.personal_setting_download_wifi_all, "method 'Clicks'");
  view2131231935 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.ll_set_up_clear_cache, "method 'Clicks'");
  view2131231234 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.tv_user_setting_agreement, "method 'Clicks'");
  view2131231955 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.tv_user_setting_privacy, "method 'Clicks'");
  view2131231962 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.personal_setting_ization_all, "method 'Clicks'");
  view2131231941 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.Clicks(p0);
   }
  });
 }

 @Override
 @CallSuper
 public void unbind() {
  // The target is copied and the field nulled before clearing, so a second unbind sees null and
  // throws instead of clearing twice.
  PersonalSettingActivity target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  // After this the activity's view fields read null, so activity code that touches them after
  // unbind must handle null.
  target.personal_user_download_right = null;
  target.main_top_title = null;
  target.personl_setting_exit = null;
  target.personal_cooperation = null;
  target.tvSetUpClearCache = null;
  target.tvSetUpVersionNum = null;
  target.personal_cooperation_split_line = null;
  target.llLogout = null;
  target.imgUpdateNotice = null;
  target.rlCheckUpadte = null;
  target.personal_ization_right = null;

  // Removing each listener drops the anonymous listener's captured reference to target, so a view
  // that outlives this binding no longer holds the activity; the constructor either set every one
  // of these fields or threw, so none is null here on a first call.
  view2131231156.setOnClickListener(null);
  view2131231156 = null;
  view2131231236.setOnClickListener(null);
  view2131231236 = null;
  view2131231219.setOnClickListener(null);
  view2131231219 = null;
  view2131231243.setOnClickListener(null);
  view2131231243 = null;
  view2131231964.setOnClickListener(null);
  view2131231964 = null;
  view2131231900.setOnClickListener(null);
  view2131231900 = null;
  view2131231935.setOnClickListener(null);
  view2131231935 = null;
  view2131231234.setOnClickListener(null);
  view2131231234 = null;
  view2131231955.setOnClickListener(null);
  view2131231955 = null;
  view2131231962.setOnClickListener(null);
  view2131231962 = null;
  view2131231941.setOnClickListener(null);
  view2131231941 = null;
 }
}
