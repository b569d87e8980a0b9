/*
 * Wires the password-login fragment's views and taps. The constructor finds each view by id under
 * the given source view, puts the typed ones into the fragment's fields, and attaches a debouncing
 * click listener that forwards to the fragment's onViewClicked. All five clickable views share
 * that one handler, so the fragment must tell them apart by view id. unbind undoes this work and
 * may run only once; afterwards the fragment's bound fields are null.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
  @UiThread
  public LoginByPwdFragment_ViewBinding(final LoginByPwdFragment target, View source) {
    this.target = target;

    // Holds each clickable view from lookup through cast and listener setup. The cast is a
    // separate step so the same object can also be kept in a field here for unbind.
    View view;
    // Fails with the quoted description if the id is missing from source or the view is not an
    // EditText. A layout change therefore shows up here rather than as a null later.
    target.etLoginPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_phone, "field 'etLoginPwdPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_login_pwd_go, "field 'rtvLoginPwdGo' and method 'onViewClicked'");
    target.rtvLoginPwdGo = Utils.castView(view, R.id.rtv_login_pwd_go, "field 'rtvLoginPwdGo'", RTextView.class);
    // Kept here as well as on the fragment because unbind nulls the fragment's field first and
    // still needs this view to remove its listener.
    rtvLoginPwdGoView = view;
    // Debouncing drops a tap that arrives while an earlier click is still being handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_forget, "field 'tvLoginPwdForget' and method 'onViewClicked'");
    target.tvLoginPwdForget = Utils.castView(view, R.id.tv_login_pwd_forget, "field 'tvLoginPwdForget'", TextView.class);
    tvLoginPwdForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_free, "field 'tvLoginPwdFree' and method 'onViewClicked'");
    target.tvLoginPwdFree = Utils.castView(view, R.id.tv_login_pwd_free, "field 'tvLoginPwdFree'", TextView.class);
    tvLoginPwdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLoginProtect = Utils.findRequiredViewAsType(source, R.id.cb_login_protect, "field 'cbLoginProtect'", CheckBox.class);
    // The agreement and privacy texts have no field on the fragment. Only their listener is bound,
    // and the view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onViewClicked'");
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "method 'onViewClicked'");
    tvLoginPrivacyView = view;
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
    LoginByPwdFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwdPhone = null;
    target.etLoginPwd = null;
    target.rtvLoginPwdGo = null;
    target.tvLoginPwdForget = null;
    target.tvLoginPwdFree = null;
    target.cbLoginProtect = null;

    // Removing the listeners drops the views' path back to the fragment through the anonymous
    // listener classes.
    rtvLoginPwdGoView.setOnClickListener(null);
    rtvLoginPwdGoView = null;
    tvLoginPwdForgetView.setOnClickListener(null);
    tvLoginPwdForgetView = null;
    tvLoginPwdFreeView.setOnClickListener(null);
    tvLoginPwdFreeView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    tvLoginPrivacyView.setOnClickListener(null);
    tvLoginPrivacyView = null;
  }

  private LoginByPwdFragment target;

  private View rtvLoginPwdGoView;

  private View tvLoginPwdForgetView;

  private View tvLoginPwdFreeView;

  private View tvLoginAgreementView;

  private View tvLoginPrivacyView;
}
