/*
 * Requests one or two Android runtime permissions and reports the outcome through
 * OnPermissionCallBack. If every permission is already granted, the success callback runs at once.
 * If Android reports that a rationale should be shown, the failure callback runs with no prompt.
 * Otherwise an XPopup shows a RequestPermissionPop holding popContent, and the RxPermissions
 * request starts only when that popup runs the lambda it was given.
 */
package com.zenretix.lorvivo.util;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.zenretix.lorvivo.ui.dialog.RequestPermissionPop;
import com.zenretix.lorvivo.util.rxpremissions.RxPermissions;

public class PermissionUtils {

    public interface OnPermissionCallBack {
        void onRequestSucc();

        void onRequestFail();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped rather
     * than stored.
     */
    @SuppressLint("CheckResult")
    public static void requestPermission(FragmentActivity context, String permission, String popContent, OnPermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onRequestSucc();
        } else {
            // A true rationale flag means the permission was asked for before and refused, so
            // failure is reported without showing the popup or asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                callBack.onRequestFail();
            } else {
                // Back presses and outside touches do not close the popup, so it can only be left
                // through its own controls.
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new RequestPermissionPop(context, () -> new RxPermissions(context).request(permission).subscribe(aBoolean -> {
                            if (aBoolean) {
                                callBack.onRequestSucc();
                            } else {
                                callBack.onRequestFail();
                            }
                        }), popContent))
                        .show();
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void requestPermission(FragmentActivity context, String permissionOne, String permissionTwo, String popContent, OnPermissionCallBack callBack) {
        // Immediate success needs both permissions granted. If only one is granted, the flow goes
        // on and both are requested again.
        if (ContextCompat.checkSelfPermission(context, permissionOne) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, permissionTwo) == PackageManager.PERMISSION_GRANTED) {
            callBack.onRequestSucc();
        } else {
            // Failure is reported here only when the rationale flag is set for both permissions.
            // If only one is set, the popup still appears, both are requested together, and the
            // single Boolean that is emitted decides success or failure.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissionOne) && ActivityCompat.shouldShowRequestPermissionRationale(context, permissionTwo)) {
                callBack.onRequestFail();
            } else {
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new RequestPermissionPop(context, () -> new RxPermissions(context).request(permissionOne, permissionTwo).subscribe(aBoolean -> {
                            if (aBoolean) {
                                callBack.onRequestSucc();
                            } else {
                                callBack.onRequestFail();
                            }
                        }), popContent))
                        .show();
            }
        }
    }
}
