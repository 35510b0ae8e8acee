package com.cyvarel.ngbt.android.app.utils.permissions;

/**
 * Told whether the permissions asked for were granted.
 */
public interface RequestPermissionCallback {
    void onRequestPermissionsResult(boolean isGranted);
}
