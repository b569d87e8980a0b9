/*
 * Wraps Android's runtime permission request in an RxJava Observable. request checks the
 * permissions at subscription. If any is missing, it finds or adds a UI-less PermissionsFragment
 * under a fixed tag and has it call requestPermissions; the fragment turns the system callback
 * into one value on a PublishSubject. The activity or fragment passed in decides which
 * FragmentManager holds that helper.
 */
package com.zenretix.lorvivo.util.rxpremissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限申请
 * request emits true when every permission is granted and false otherwise, once, then completes.
 * The system dialog is asked for through a headless fragment added to the activity or fragment.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    /**
     * Lets the fragment ignore results of requests it did not make.
     */
    private static final int REQUEST_CODE = 42;

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * The fragment must be attached.
     */
    public RxPermissions(@NonNull Fragment fragment) {
        this.context = fragment.requireContext();
        // The child manager keeps the helper inside this fragment rather than in its activity.
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * Nothing is asked until subscription. Permissions already granted give true without a dialog.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            return getPermissionsFragment().request(permissions);
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getPermissionsFragment() {
        // The tag lets a later request reuse the fragment already added to this manager.
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow adds the fragment at once, so it can call requestPermissions in the same
            // call chain.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Receives the result of the system dialog. One request at a time: a new request replaces the
     * subject of the previous one.
     */
    public static class PermissionsFragment extends Fragment {
        private PublishSubject<Boolean> subject;

        Observable<Boolean> request(String[] permissions) {
            subject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An empty result, as when the request is interrupted, gives false. Otherwise every
            // entry must be granted: for example, camera granted and storage denied gives false.
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
            // Cleared so that a second callback for the same request finds no subject and returns.
            subject = null;
        }
    }
}
