/* Stand-in for AndPermission (com.yanzhenjie:permission; the served builds are compiled against the
 * old support library): a runtime-permission request that reports granted or denied by what the
 * app already holds. */
package com.yanzhenjie.permission;

import android.content.Context;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }
}
