// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2.RxPermissions): the library is not
// served by any registry the build can reach. request(...) answers true at once when every
// permission is already granted; otherwise a headless fragment added to the activity (or to the
// fragment's child manager) asks the platform through Fragment.requestPermissions, and its
// onRequestPermissionsResult answers true only when all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when all the permissions are granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            requestFragment().request(permissions, emitter);
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        return found;
    }
}
