/*
 * Passes the context and anim resource id straight to AnimationUtils.loadAnimation and returns the
 * animation it builds.
 */
package com.zenretix.lorvivo.widget.cn.pedant.SweetAlert;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialog's view animations from anim resources.
 */
public class OptAnimationLoader {

    /**
     * id is an anim resource id; an unknown id throws Resources.NotFoundException.
     */
    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
