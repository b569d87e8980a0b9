/*
 * Shows a text with one OK button, sized to fit within the full window. The listener and text are
 * fixed in the constructor. onCreate fills the text and routes the OK tap to onClick.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenretix.lorvivo.R;

/**
 * Center popup showing contentText with one OK button, which calls the listener and then
 * dismiss().
 */
public class RequestPermissionPop extends CenterPopupView implements View.OnClickListener {

	/**
	 * Called without a null check, so a null listener makes the OK tap throw a
	 * NullPointerException.
	 */
	private OnConfirmClickListener listener;
	private String contentText;
	private Context context;

	public RequestPermissionPop(@NonNull Context context, OnConfirmClickListener mOnConfirmClickListener, String text) {
		super(context);
		this.context = context;
		this.listener = mOnConfirmClickListener;
		this.contentText = text;
	}

	@Override
	protected int getMaxHeight() {
		// Height and width are capped at the window size, so only the window limits the popup.
		return XPopupUtils.getWindowHeight(context);
	}

	@Override
	protected int getMaxWidth() {
		return XPopupUtils.getWindowWidth(context);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.popup_tv_ok) {
			// The listener runs before dismiss, while the popup is still showing.
			listener.onConfirm();
			dismiss();
		}

	}

	@Override
	protected void onCreate() {
		super.onCreate();

		TextView okView = ((TextView) findViewById(R.id.popup_tv_ok));
		TextView contentView = (TextView) findViewById(R.id.popup_tv_content);
		// Concatenation shows a null text as "null".
		contentView.setText("" + contentText);
		okView.setOnClickListener(this);
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.premission_dialog_popup;
	}

	public interface OnConfirmClickListener {

		public void onConfirm();
	}
}
