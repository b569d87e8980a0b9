/*
 * SMS-code login tab hosted by LoginActivity. The get-code button validates the phone, disables
 * itself and asks the presenter to send a code. The presenter reports back through the two
 * ILoginView callbacks: on a status of "1" a 60-second countdown runs on the button and re-enables
 * it at the end, while a failure callback or any other status re-enables it at once. Login and
 * free registration are delegated to the host activity, with login type 0. The countdown is
 * cancelled when the view is destroyed.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseLazyFragment;
import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.LoginPersenter;
import com.zenretix.lorvivo.api.view.ILoginView;
import com.zenretix.lorvivo.entity.home.SendMessageRsBean;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginByMessageFragment extends BaseLazyFragment<LoginPersenter> implements ILoginView {
	@BindView(R.id.et_login_code_phone)
	EditText etLoginCodePhone;
	@BindView(R.id.iv_login_code)
	ImageView ivLoginCode;
	@BindView(R.id.et_login_code)
	EditText etLoginCode;
	@BindView(R.id.rtv_login_get_code)
	RTextView rtvLoginGetCode;
	@BindView(R.id.rtv_login_code_go)
	RTextView rtvLoginCodeGo;
	@BindView(R.id.tv_login_code_free)
	TextView tvLoginCodeFree;

	/**
	 * Set only after a successful send; cancelled in onDestroyView so its ticks stop updating the
	 * button once the view is gone.
	 */
	private CountDownTimer timer;
	private LoginActivity loginActivity;

	@Override
	public void finishCreateView(Bundle savedInstanceState) {
		init();
	}

	private void init() {
		// The cast requires the host activity to be a LoginActivity; any other host throws
		// ClassCastException here.
		loginActivity = (LoginActivity) getActivity();
		etLoginCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Done key hides the keyboard and logs in with the untrimmed phone and code
				// text, using type 0, just as the login button does.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					loginActivity.GoLogin(etLoginCodePhone.getText().toString(), etLoginCode.getText().toString(), 0);
					return true;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// timer is null until a code has been sent successfully.
		if (timer != null)
			timer.cancel();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_login_by_message;
	}

	@Override
	protected LoginPersenter getPresenter() {
		return new LoginPersenter(this);
	}

	@OnClick({ R.id.rtv_login_get_code, R.id.rtv_login_code_go, R.id.tv_login_code_free })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_login_code_free:
			loginActivity.freeRegister();
			break;
		case R.id.rtv_login_code_go:
			loginActivity.GoLogin(etLoginCodePhone.getText().toString(), etLoginCode.getText().toString(), 0);
			break;
		case R.id.rtv_login_get_code:
			// The code is requested only when checkIphone accepts the trimmed phone number.
			if (CustomUtils.checkIphone(getActivity(), etLoginCodePhone.getText().toString().trim())) {
				getCode();
			}
			break;
		}
	}

	private void getCode() {
		// The button is disabled before the request so repeated taps cannot send several codes;
		// the failure callback and a non-"1" reply turn it back on.
		rtvLoginGetCode.setEnabled(false);
		Map<String, String> map = new HashMap();
		map.clear();
		map.put("phone", etLoginCodePhone.getText().toString().trim());
		// Integer division gives whole seconds, which are then made into a string: 1234567890123
		// ms becomes "1234567890".
		map.put("timestamp", System.currentTimeMillis() / 1000 + "");
		mPresenter.sendVerifiyCodeForAppQrcodeZXZBKTNoLogin(map);
	}


	@Override
	public void sendVerifiyCodeForAppQrcodeZXZBKTNoLoginFail(String msg, int code) {
		showToast("验证码发送失败");
		rtvLoginGetCode.setEnabled(true);
	}

	@Override
	public void sendVerifiyCodeForAppQrcodeZXZBKTNoLoginSuc(String content) {
		try {
			// If parsing or anything below throws, the exception is only printed and the button
			// stays disabled.
			SendMessageRsBean sendMessageRsBean = JsonUtils.deserialize(content, SendMessageRsBean.class);
			if ("1".equals(sendMessageRsBean.getS())) {
				showToast("验证码发送成功,请注意查收");
				// A countdown of 60,000 ms ticking every 1,000 ms. Each tick shows the whole
				// seconds left, rounded down, so 59,500 ms shows 59; onFinish restores the button
				// and its retry text.
				timer = new CountDownTimer(1000 * 60, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						rtvLoginGetCode.setText("还剩" + millisUntilFinished / 1000 + "s");

					}

					@Override
					public void onFinish() {
						rtvLoginGetCode.setEnabled(true);
						rtvLoginGetCode.setText("重新获取");
					}
				}.start();
			} else {
				showToast("验证码发送失败");
				rtvLoginGetCode.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
