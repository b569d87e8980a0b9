/* Stand-in for AndPermission's request (see AndPermission): start() calls onGranted when the app
 * holds every permission asked for, else onDenied with those it lacks. */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private Action granted;
    private Action denied;

    Request(Context context) {
        this.context = context;
    }

    public Request permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public Request onGranted(Action action) {
        granted = action;
        return this;
    }

    public Request onDenied(Action action) {
        denied = action;
        return this;
    }

    /**
     * Never shows the system permission dialog, unlike AndPermission, which first asks the user
     * for any lacking permission and then reports the answer.
     */
    public void start() {
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        if (lacking.isEmpty()) {
            if (granted != null) {
                granted.onAction(permissions);
            }
        } else if (denied != null) {
            denied.onAction(lacking);
        }
    }
}
