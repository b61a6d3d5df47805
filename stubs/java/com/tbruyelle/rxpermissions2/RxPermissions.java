// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): reports the permissions the
// platform has granted this app. request(...) emits true only if every permission asked for is
// granted, else false; it shows no dialog and asks the user nothing.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
    }

    /** Whether the platform has granted permission to this app. */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits, when subscribed, true if every one of permissions is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    // This only reads the current grants. The real request asks the user for any
                    // permission not yet granted before it emits.
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
