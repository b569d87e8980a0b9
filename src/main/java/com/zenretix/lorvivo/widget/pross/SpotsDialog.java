/*
 * Shows a modal loading dialog whose content is built in code: a row of five round spots above a
 * centred line of text. onCreate builds the views and records the spots. The constructor and
 * setMessage both store the text and route it through applyMessage. onStart and onStop create and
 * cancel an AnimatorSet that bounces the spots in turn. A message set before the view exists is
 * kept and shown once onCreate runs.
 */
package com.zenretix.lorvivo.widget.pross;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载对话框：一行跳动的圆点和一行提示文字。
 * The view is built in code; the spots run while the dialog is showing.
 */
public class SpotsDialog extends AlertDialog {

    private static final int SPOT_COUNT = 5;
    private static final String DEFAULT_MESSAGE = "加载中...";

    /**
     * Kept so that a message given before onCreate still reaches messageView.
     */
    private CharSequence message;
    private TextView messageView;
    /**
     * Filled once in onCreate; onStart reads it to build one animator per spot.
     */
    private final List<View> spots = new ArrayList<>();
    /**
     * Non-null only between onStart and onStop.
     */
    private AnimatorSet animator;

    public SpotsDialog(Context context) {
        this(context, null);
    }

    /**
     * A null or empty message shows the default "加载中...".
     */
    public SpotsDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is set before AlertDialog.onCreate installs it.
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout spotRow = new LinearLayout(context);
        spotRow.setOrientation(LinearLayout.HORIZONTAL);
        spotRow.setGravity(Gravity.CENTER);
        int size = dp(8);
        for (int i = 0; i < SPOT_COUNT; i++) {
            View spot = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#4388FF"));
            spot.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half a spot of margin on each side leaves one full spot width between neighbours.
            lp.leftMargin = lp.rightMargin = size / 2;
            spotRow.addView(spot, lp);
            spots.add(spot);
        }
        // The row is 24 dp tall while the spots are 8 dp, which leaves room for the 8 dp upward
        // jump.
        root.addView(spotRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dp(24)));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tp.topMargin = dp(10);
        root.addView(messageView, tp);
        // applyMessage runs here because messageView exists only from this point; a message from
        // the constructor or an earlier setMessage is shown now.
        setView(root);
        applyMessage();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        applyMessage();
    }

    private void applyMessage() {
        if (messageView != null) {
            // Null or empty text falls back to DEFAULT_MESSAGE.
            messageView.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each spot jumps up and back, one after another, and the whole row repeats.
        List<Animator> jumps = new ArrayList<>();
        for (int i = 0; i < spots.size(); i++) {
            // In each 600 ms cycle a spot goes from 0 up to −8 dp and back to 0.
            ObjectAnimator jump = ObjectAnimator.ofFloat(spots.get(i), View.TRANSLATION_Y, 0, -dp(8), 0);
            jump.setDuration(600);
            // Start delays of 0, 120, …, 480 ms make the spots rise one after another. Only the
            // first start is delayed, so the offsets carry over into every repeat.
            jump.setStartDelay(i * 120L);
            jump.setRepeatCount(ObjectAnimator.INFINITE);
            jump.setInterpolator(new AccelerateDecelerateInterpolator());
            jumps.add(jump);
        }
        animator = new AnimatorSet();
        animator.playTogether(jumps);
        // A new set is built on each start because onStop cancels and drops the previous one.
        animator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 20 dp is
        // 52.5 and becomes 53.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
