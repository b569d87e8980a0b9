/*
 * Shows a dialog in the load theme, sized in dp and converted to pixels with the screen density,
 * centered unless a gravity is passed. The short constructors fall back to 180 by 180 dp, and to
 * R.layout.layout_dialog when no layout id is given. setMessage and startAnimation look up views
 * by id in that layout after construction.
 */
package com.zenretix.lorvivo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenretix.lorvivo.R;

public class LoadingDialog extends Dialog {

    private static int DEFAULT_WIDTH = 180;
    private static int DEFAULT_HEIGHT = 180;

    /**
     * density is the pixels-per-dp factor, for example 2.0 on a screen at twice the baseline
     * density.
     */
    private float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return density;
    }

    public LoadingDialog(Context context, int layoutId) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, layoutId);
    }

    public LoadingDialog(Context context) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, R.layout.layout_dialog);
    }

    public LoadingDialog(Context context, int width, int height, int layout) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        float density = getDensity(context);
        // The dp size is multiplied by density and truncated to int: 180 dp at density 2.75 gives
        // 495 px.
        lp.width = (int) (width * density);
        lp.height = (int) (height * density);
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    public LoadingDialog(Context context, int width, int height, int layout, int gravity) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        float density = getDensity(context);
        lp.width = (int) (width * density);
        lp.height = (int) (height * density);
        lp.gravity = gravity;
        win.setAttributes(lp);
    }

    public void setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.message);
        // A layout without a message view is allowed; the text is then skipped.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }

    public void startAnimation() {
        View img_progress = findViewById(R.id.img_progress);
        // Needs an img_progress view whose background is an AnimationDrawable. A missing view or a
        // different drawable type throws before the null check is reached.
        AnimationDrawable image = (AnimationDrawable) img_progress.getBackground();
        if (image != null) {
            image.start();
        }
    }

}
