package com.cyvarel.ngbt.android.app.utils.permissions;

/**
 * Told when the permissions asked for were granted; a refusal is shown to the user instead.
 */
public interface RequestPermissionSuccessCallback {
    void onRequestPermissionsSuccess();
}
