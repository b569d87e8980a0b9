/*
 * Binds UserDeleteActivity's back image and submit text to its fields and sends clicks on the
 * submit text and on tv_user_delete_word to onViewClicked through debouncing listeners. unbind
 * reverses this once, nulling both fields and detaching both listeners, and throws if called
 * again.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class UserDeleteActivity_ViewBinding implements Unbinder {
 private UserDeleteActivity target;

 private View view2131231960;
 private View view2131231963;

 @UiThread
 public UserDeleteActivity_ViewBinding(UserDeleteActivity target) {
  this(target, target.getWindow().getDecorView());
 }

 @UiThread
 public UserDeleteActivity_ViewBinding(final UserDeleteActivity target, View source) {
  this.target = target;

  View view;
  // The iv_back image is only stored on the target; it gets no click listener here.
  target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageView'", ImageView.class);
  view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
  target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  view2131231963 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onViewClicked(p0);
   }
  });
  // This view gets a listener but no target field, so view2131231960 is the only reference unbind
  // can use to detach it.
  view = Utils.findRequiredView(source, R.id.tv_user_delete_word, "method 'onViewClicked'");
  view2131231960 = view;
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
  UserDeleteActivity target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mImageView = null;
  target.tv_submit = null;

  view2131231963.setOnClickListener(null);
  view2131231963 = null;
  view2131231960.setOnClickListener(null);
  view2131231960 = null;
 }
}
