/*
 * Starts animations on an activity window or on single views. ActivityAnima stretches the window
 * to full width, pins it to the bottom and slides the given view up into place over 500 ms. It
 * also stores the display size in static fields. The other two methods load an animation resource
 * and start it on the view at once.
 */
package com.zenretix.lorvivo.util.anim;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.OptAnimationLoader;

public class AnimationUtil {
    private static int screenWidth;
    private static int screenHeight;
    static int dialogHeight;

    public static void ActivityAnima(Activity act, View view, int windownum, int atype) {
        screenHeight = act.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = act.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        // The start offset is the window's current layout height, so a window 600 px tall starts
        // 600 px below its end position and slides up to 0.
        Animation anim = new TranslateAnimation(0.0f, 0.0f, wl.height, 0.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
        act.getWindow().setAttributes(wl);
    }

    public static void OptAnimationShow(View view, Context mContext, int in) {
        // Always plays the fixed modal_in resource through the SweetAlert loader, whatever id is
        // passed.
        Animation cycle = OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        view.startAnimation(cycle);
    }

    public static void antionmShow(View view, Context mContext, int in) {
        // Uses the resource id passed in, loaded by the platform loader.
        Animation cycle = AnimationUtils.loadAnimation(mContext, in);
        view.startAnimation(cycle);
    }
}
