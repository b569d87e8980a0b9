/*
 * Connects LoginByMessageFragment to its layout. The constructor finds the phone field, the code
 * image and the code field by id. It finds the three clickable views once each, casts them into
 * their typed fields, and gives them debounced listeners that forward to onViewClicked. unbind
 * clears the fields and listeners, and may run only once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;

public class LoginByMessageFragment_ViewBinding implements Unbinder {
	private LoginByMessageFragment target;

	/**
	 * The three click targets are kept so unbind can remove their listeners.
	 */
	private View view7f0903be;
	private View view7f0903bd;
	private View view7f0904f6;

	@UiThread
	public LoginByMessageFragment_ViewBinding(final LoginByMessageFragment target, View source) {
		this.target = target;

		View view;
		target.etLoginCodePhone = Utils.findRequiredViewAsType(source, R.id.et_login_code_phone, "field 'etLoginCodePhone'", EditText.class);
		target.ivLoginCode = Utils.findRequiredViewAsType(source, R.id.iv_login_code, "field 'ivLoginCode'", ImageView.class);
		target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
		// Each view that is both a field and a click target is found once, then cast with a type
		// check, so one lookup serves both uses.
		view = Utils.findRequiredView(source, R.id.rtv_login_get_code, "field 'rtvLoginGetCode' and method 'onViewClicked'");
		target.rtvLoginGetCode = Utils.castView(view, R.id.rtv_login_get_code, "field 'rtvLoginGetCode'", RTextView.class);
		view7f0903be = view;
		// The debounced listener drops a tap that comes right after another, then passes the view
		// to the fragment's shared switch handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rtv_login_code_go, "field 'rtvLoginCodeGo' and method 'onViewClicked'");
		target.rtvLoginCodeGo = Utils.castView(view, R.id.rtv_login_code_go, "field 'rtvLoginCodeGo'", RTextView.class);
		view7f0903bd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_login_code_free, "field 'tvLoginCodeFree' and method 'onViewClicked'");
		target.tvLoginCodeFree = Utils.castView(view, R.id.tv_login_code_free, "field 'tvLoginCodeFree'", TextView.class);
		view7f0904f6 = view;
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
		LoginByMessageFragment target = this.target;
		// A second unbind throws, because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields leaves the fragment with no references to views from the destroyed
		// layout.
		target.etLoginCodePhone = null;
		target.ivLoginCode = null;
		target.etLoginCode = null;
		target.rtvLoginGetCode = null;
		target.rtvLoginCodeGo = null;
		target.tvLoginCodeFree = null;

		// Removing each listener drops the anonymous class's reference back to the fragment.
		view7f0903be.setOnClickListener(null);
		view7f0903be = null;
		view7f0903bd.setOnClickListener(null);
		view7f0903bd = null;
		view7f0904f6.setOnClickListener(null);
		view7f0904f6 = null;
	}
}
