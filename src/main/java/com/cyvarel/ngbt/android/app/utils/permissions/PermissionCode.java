/*
 * Groups the runtime permissions that are asked for together, and gives each group a request code
 * so an answer can be matched to its request.
 */
package com.cyvarel.ngbt.android.app.utils.permissions;

import android.Manifest;

/**
 * The groups of runtime permissions the app asks for, each with its own request code.
 */
public enum PermissionCode {
    READ_WRITE_PERMISSION(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    CAMERA(Manifest.permission.CAMERA),
    ACTIVITY_RECOGNITION(Manifest.permission.ACTIVITY_RECOGNITION),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    WAKE_LOCK(Manifest.permission.WAKE_LOCK);

    private static final int REQUEST_CODE_OFFSET = 100;

    private final String[] permissions;

    PermissionCode(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        // Returns a copy, so callers can't change the array the constant keeps.
        return permissions.clone();
    }

    public int getRequestCode() {
        // The code is 100 plus the constant's position: READ_WRITE_PERMISSION gives 100 and
        // WAKE_LOCK 105, so reordering or inserting constants changes the codes.
        return REQUEST_CODE_OFFSET + ordinal();
    }
}
