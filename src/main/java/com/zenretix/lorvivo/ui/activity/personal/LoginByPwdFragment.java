/*
 * Password login tab hosted by LoginActivity. The login button and the keyboard's Done key share
 * one path. That path is rate-limited to once every 3 seconds. It checks, in order, that the phone
 * is non-empty, that it is 11 characters, that the password is non-empty and that the agreement
 * box is ticked, stopping with a toast at the first failure. It then passes the trimmed values to
 * GoLogin with type 1. The other links delegate to the host or open a web page with a title.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.CommonWebActivity;

public class LoginByPwdFragment extends BaseLazyFragment {
	@BindView(R.id.et_login_pwd_phone)
	EditText etLoginPwdPhone;
	@BindView(R.id.et_login_pwd)
	EditText etLoginPwd;
	@BindView(R.id.rtv_login_pwd_go)
	RTextView rtvLoginPwdGo;
	@BindView(R.id.cb_login_protect)
	CheckBox cbLoginProtect;
	@BindView(R.id.tv_login_pwd_forget)
	TextView tvLoginPwdForget;
	@BindView(R.id.tv_login_pwd_free)
	TextView tvLoginPwdFree;


	private LoginActivity loginActivity;

	@Override
	public void finishCreateView(Bundle savedInstanceState) {
		init();
	}

	private void init() {
		// The cast requires the host to be a LoginActivity, as every action here calls into it.
		loginActivity = (LoginActivity) getActivity();
		// Spaces are filtered before the Done action is set up.
		setEditTextInhibitInputSpace(etLoginPwd);
		// Forces the Done action so the keyboard sends the action id that the listener below
		// checks for.
		etLoginPwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etLoginPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// The Done key goes through the same checks and delay that the button applies.
					onViewClicked(rtvLoginPwdGo);
					return true;
				} else {
					return false;
				}
			}
		});


	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_login_by_pwd;
	}

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}


	/**
	 * The field is static, so the 3-second window is shared by every instance of this fragment and
	 * survives recreating it.
	 */
	private static long lastClickTime;
	private final static int MIN_CLICK_DELAY_TIME = 3000;

	@OnClick({ R.id.rtv_login_pwd_go, R.id.tv_login_pwd_forget, R.id.tv_login_pwd_free, R.id.tv_login_privacy, R.id.tv_login_agreement })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_login_pwd_free:
			loginActivity.freeRegister();
			break;
		case R.id.tv_login_pwd_forget:
			loginActivity.forgetPassword();
			break;
		case R.id.rtv_login_pwd_go:
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
				// The time is recorded before validation, so a rejected attempt also starts the
				// window. For example, a tap at t=0 with an empty phone shows a toast, a tap at
				// t=2000 is silently ignored, and a tap at t=3000 is checked again.
				lastClickTime = currentTime;
				if (etLoginPwdPhone.getText().toString().trim().isEmpty()) {
					ToastUtils.showShort("请输入手机号...");
					return;
				}
				// Only the length of the trimmed text is checked, so any 11 characters pass this
				// step.
				if (etLoginPwdPhone.getText().toString().trim().length() != 11) {
					ToastUtils.showShort("请输入正确的手机号...");
					return;
				}
				if (TextUtils.isEmpty(etLoginPwd.getText().toString().trim())) {
					ToastUtils.showShort("请输入密码...");
					return;
				}
				if (!cbLoginProtect.isChecked()) {
					ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
					return;
				}

				// Type 1 marks a password login, while the SMS tab passes 0.
				loginActivity.GoLogin(etLoginPwdPhone.getText().toString().trim(), etLoginPwd.getText().toString().trim(), 1);
			}
			break;
		case R.id.tv_login_privacy:
			// The web page receives its title and address as intent extras.
			startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "http://www.edu-app.example/apphtml/zxzbyszc.html"));
			break;
		case R.id.tv_login_agreement:
			startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("title", "APP用户使用协议").putExtra("url", "http://www.edu-app.example/apphtml/userxy.html"));
			break;
		}

	}


	/**
	 * Blocks typing of spaces in the given field.
	 */
	public static void setEditTextInhibitInputSpace(EditText editText) {
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning "" discards the insertion and returning null keeps it. Only a source
				// equal to exactly one space is dropped, so an insertion of several characters
				// that includes spaces is kept.
				if (source.equals(" ")) {
					return "";
				}
				return null;
			}
		};
		// setFilters replaces the field's whole filter array, so any filter set before this call
		// no longer applies.
		editText.setFilters(new InputFilter[] { filter });
	}
}
