// Stand-in for RxPermissions: reports, as an Observable, whether each permission is granted to the app (no system dialog is shown).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Permission state of an activity, read with ContextCompat.checkSelfPermission when subscribed.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one {@link Permission} per name, in order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.fromArray(permissions).map(name -> new Permission(name,
                ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
    }
}
