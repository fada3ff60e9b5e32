/*
 * Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2.RxPermissions), written from
 * this app's callers, over rxjava 2. On subscribe, requestEach asks the activity for the
 * permissions not yet granted (ActivityCompat.requestPermissions) and emits, per name, a
 * Permission with the grant state read at that moment (ContextCompat.checkSelfPermission); the
 * outcome of the system dialog is not waited for.
 */
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> result = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = isGranted(name);
                    result.add(new Permission(name, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                    if (!granted) {
                        missing.add(name);
                    }
                }
                if (!missing.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
                }
                return Observable.fromIterable(result);
            }
        });
    }
}
