// Stand-in for RxPermissions: the answer for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * One permission's state.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** Denied, but the app may still ask again (the user did not tick "never ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
