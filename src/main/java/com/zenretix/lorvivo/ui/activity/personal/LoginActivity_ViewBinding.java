/*
 * Looks up the login screen's views in an inflated layout, stores them in LoginActivity's fields,
 * and sends clicks on six views to the activity's single onViewClicked method. It must be built
 * after the activity's layout is in place, because each required lookup fails when an id is
 * absent. The class keeps its own references to the clickable views so that unbind can detach
 * their listeners after clearing the activity's fields. Unbind may run only once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the listener. The agreement, privacy and check-row views have
   * no activity field, so these fields are their only references here.
   */
  private View loginPwdGoView;

  private View loginPwdForgetView;

  private View loginPwdFreeView;

  private View loginAgreementView;

  private View loginPrivacyView;

  private View checkView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have run or the
    // required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in source. The quoted text names the field in that
    // error message.
    target.etLoginPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_phone, "field 'etLoginPwdPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_login_pwd_go, "field 'rtvLoginPwdGo' and method 'onViewClicked'");
    // castView checks that the found view is an RTextView and throws otherwise, so the layout's
    // widget type must match the field type.
    target.rtvLoginPwdGo = Utils.castView(view, R.id.rtv_login_pwd_go, "field 'rtvLoginPwdGo'", RTextView.class);
    loginPwdGoView = view;
    // The debouncing listener drops repeat clicks that come before it is re-enabled. It passes the
    // clicked view on, so onViewClicked must tell the six sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_forget, "field 'tvLoginPwdForget' and method 'onViewClicked'");
    target.tvLoginPwdForget = Utils.castView(view, R.id.tv_login_pwd_forget, "field 'tvLoginPwdForget'", TextView.class);
    loginPwdForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_free, "field 'tvLoginPwdFree' and method 'onViewClicked'");
    target.tvLoginPwdFree = Utils.castView(view, R.id.tv_login_pwd_free, "field 'tvLoginPwdFree'", TextView.class);
    loginPwdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLoginProtect = Utils.findRequiredViewAsType(source, R.id.cb_login_protect, "field 'cbLoginProtect'", CheckBox.class);
    target.iv_seePwd = Utils.findRequiredViewAsType(source, R.id.iv_seePwd, "field 'iv_seePwd'", ImageView.class);
    target.tv_login_phone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tv_login_phone'", TextView.class);
    // This view is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onViewClicked'");
    loginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "method 'onViewClicked'");
    loginPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of running again, because target is set to null just below
    // and the view fields are cleared after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwdPhone = null;
    target.etLoginPwd = null;
    target.rtvLoginPwdGo = null;
    target.tvLoginPwdForget = null;
    target.tvLoginPwdFree = null;
    target.cbLoginProtect = null;
    target.iv_seePwd = null;
    target.tv_login_phone = null;

    // Removing listeners stops the views from calling the activity. The anonymous listeners
    // capture target, so leaving them attached would keep the activity reachable from its views.
    loginPwdGoView.setOnClickListener(null);
    loginPwdGoView = null;
    loginPwdForgetView.setOnClickListener(null);
    loginPwdForgetView = null;
    loginPwdFreeView.setOnClickListener(null);
    loginPwdFreeView = null;
    loginAgreementView.setOnClickListener(null);
    loginAgreementView = null;
    loginPrivacyView.setOnClickListener(null);
    loginPrivacyView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
