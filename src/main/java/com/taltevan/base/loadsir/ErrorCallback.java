/*
 * LoadSir error state that shows a message in tv_error_text, set when the view is created and
 * again on a reload tap. The no-argument constructor uses a built-in retry prompt. The other
 * constructor takes a custom message and turns null or empty into an empty string.
 */
package com.taltevan.base.loadsir;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

public class ErrorCallback extends Callback {

    private String mErrorToast;

    public ErrorCallback(String errorToast) {
        mErrorToast = TextUtils.isEmpty(errorToast) ? "" : errorToast;
    }

    public ErrorCallback(){
        mErrorToast = "数据获取失败，点击重试";
    }

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        TextView tvError = (TextView) view.findViewById(R.id.tv_error_text);
        tvError.setText(mErrorToast);
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        TextView tvError = (TextView) view.findViewById(R.id.tv_error_text);
        tvError.setText(mErrorToast);
        // Returning false lets LoadSir pass the tap on to the registered reload listener after the
        // text is reset.
        return false;
    }
}
