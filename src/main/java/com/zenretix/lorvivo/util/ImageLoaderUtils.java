/*
 * Decides whether an image request may start for a Context, so that loaders such as GlideEngine
 * skip views whose activity is going away.
 */
package com.zenretix.lorvivo.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        // Only one level of wrapping is unwrapped; any other context, such as the application, is
        // always allowed.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }


    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            // isDestroyed covers activities already torn down, and isFinishing covers those on
            // their way out.
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
