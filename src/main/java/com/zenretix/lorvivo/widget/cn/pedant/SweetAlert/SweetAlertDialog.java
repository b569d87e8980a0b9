/*
 * Builds the dialog's whole view tree in code in onCreate and keeps the texts, the cancel flag and
 * the listeners in fields. Each setter stores its value and calls applyTexts, which does nothing
 * until onCreate has made the views. applyTexts runs once more at the end of onCreate, so values
 * set before show() still appear. Clicks on both buttons come back through onClick, which picks
 * the listener by the view that was clicked.
 */
package com.zenretix.lorvivo.widget.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容、取消和确定两个按钮。
 * The view is built in code. Texts and listeners may be set before or after show().
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * A null or empty title or content hides that line completely.
     */
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence cancelText = "取消";
    private CharSequence confirmText = "确定";
    /**
     * False by default, so a new dialog shows only the confirm button.
     */
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features have to be asked for before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // White rounded card; the transparent window background set below keeps its corners
        // visible.
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, wrapWidthMatch());

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cp = wrapWidthMatch();
        cp.topMargin = dp(12);
        root.addView(contentView, cp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams bp = wrapWidthMatch();
        bp.topMargin = dp(20);
        root.addView(buttons, bp);

        cancelButton = makeButton(context, Color.parseColor("#999999"));
        confirmButton = makeButton(context, Color.parseColor("#4388FF"));
        // Each button has weight 1 at width 0, so the two share the row evenly, and a lone confirm
        // button fills it.
        buttons.addView(cancelButton, buttonParams());
        buttons.addView(confirmButton, buttonParams());
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, e.g. 864 px on a 1080 px wide display; height follows
            // the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Applies everything that was set before show(), since the setters' earlier calls returned
        // early.
        applyTexts();
    }

    private TextView makeButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(8), 0, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(4));
        button.setBackground(bg);
        return button;
    }

    private LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // 6 dp on each side leaves a 12 dp gap between the two buttons.
        lp.leftMargin = lp.rightMargin = dp(6);
        return lp;
    }

    private LinearLayout.LayoutParams wrapWidthMatch() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Before onCreate the views don't exist yet; the values are applied there.
     */
    private void applyTexts() {
        // onCreate assigns all four views together, so checking titleView alone is enough.
        if (titleView == null) return;
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText);
    }

    public SweetAlertDialog setTitleText(CharSequence text) {
        titleText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setContentText(CharSequence text) {
        contentText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setCancelText(CharSequence text) {
        cancelText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setConfirmText(CharSequence text) {
        confirmText = text;
        applyTexts();
        return this;
    }

    /**
     * The cancel button is hidden until this is called with true.
     */
    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        // Listeners are read only when a button is clicked, so there is nothing to push into the
        // views here.
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /**
     * A button without a listener dismisses the dialog; with one, the listener decides.
     */
    @Override
    public void onClick(View v) {
        // Any view other than the cancel button is treated as confirm; only these two buttons have
        // this dialog as their listener.
        OnSweetClickListener listener = v == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            // The dialog stays open unless the listener dismisses it.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private int dp(float value) {
        // Converts dp to whole pixels, rounding to nearest: 6 dp at density 2.625 is 15.75, which
        // becomes 16.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
