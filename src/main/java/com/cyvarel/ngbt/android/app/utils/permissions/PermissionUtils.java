/*
 * Checks Android runtime permissions and asks the system for any that are missing, then reports
 * one granted-or-denied result to a callback. Every check overload ends in the String[] overload,
 * which stores the callback and the request code in static fields. The activity must pass its
 * permission result to onRequestPermissionsResult, which matches the code, reports the combined
 * result and clears both fields. A later check overwrites the stored callback and code, so each
 * new request replaces the one before it.
 */
package com.cyvarel.ngbt.android.app.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.utils.LogUtils;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * Request code of the pending system request; it is reset to 0 once its result has been
     * handled.
     */
    private static int permissionRequestCode;
    /**
     * Callback for the pending request; it is set to null after it has been called once.
     */
    private static RequestPermissionCallback callback;

    private PermissionUtils() {}

    public static boolean checkDownloadPermissions(Activity activity, final RequestPermissionSuccessCallback callback) {
        return checkPermissions(activity, PermissionCode.READ_WRITE_PERMISSION, callback, R.string.download_write_permission_failed);
    }

    public static boolean checkPedometerPermissions(Activity activity, final RequestPermissionSuccessCallback callback) {
        return checkPermissions(activity, PermissionCode.ACTIVITY_RECOGNITION, callback, R.string.pedometer_permission_failed);
    }

    /**
     * A grant runs the success callback. A denial shows a long toast built from errorMessageId,
     * and no toast is shown when activity is null.
     */
    public static boolean checkPermissions(Activity activity, PermissionCode permissionCode, final RequestPermissionSuccessCallback callback, final int errorMessageId) {
        return checkPermissions(activity, permissionCode, isGranted -> {
            if(isGranted) {
                callback.onRequestPermissionsSuccess();
            }
            else if(activity != null) {
                Toast.makeText(activity, activity.getString(errorMessageId), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static boolean checkPermissions(Activity activity, @NonNull PermissionCode permissionCodeRange, @NonNull final RequestPermissionCallback callback) {
        return checkPermissions(activity, permissionCodeRange.getPermissions(), permissionCodeRange.getRequestCode(), callback);
    }

    /**
     * Returns true only when a system request was started. It returns false when all permissions
     * were already granted, in which case the callback has already run here with true.
     */
    public static boolean checkPermissions(@NonNull Activity activity, @NonNull String[] permissions, int permissionRequestCode, @NonNull final RequestPermissionCallback callback){
        PermissionUtils.callback = callback;
        if(isPermissionsGranted(activity, permissions)){
            if(callback != null){
                callback.onRequestPermissionsResult(true);
            }
        }
        else {
            PermissionUtils.permissionRequestCode = permissionRequestCode;
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
            return true;
        }
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted;
        // A result with an empty permissions or grantResults array is ignored, so the stored
        // callback stays pending.
        if(requestCode == permissionRequestCode && grantResults.length > 0 && permissions.length > 0){
            // Resetting the code means a later result with the same nonzero code no longer
            // matches.
            permissionRequestCode = 0;

            isGranted = permissionsGrantResult(permissions, grantResults);
            if(callback != null){
                callback.onRequestPermissionsResult(isGranted);
                callback = null;
            }
        }
    }

    /**
     * Combines the checks with AND, so one missing permission makes the result false. An empty
     * array yields true, so no request is made.
     */
    private static boolean isPermissionsGranted(Context context, @NonNull String[] permissions){
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isPermissionGranted(context, permission);
        }
        return granted;
    }

    private static boolean isPermissionGranted(Context context, @NonNull String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Walks grantResults and reads permissions at the same index, so the two arrays are expected
     * to have the same length. For example, [GRANTED, DENIED] logs one line per permission and
     * returns false.
     */
    private static boolean permissionsGrantResult(String[] permissions, int[] grantResults) {
        boolean granted = true;
        boolean currentGranted;
        for (int i = 0; i < grantResults.length; i++) {
            currentGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            LogUtils.d(TAG, "Permission {" + permissions[i] + "} " + (currentGranted ? "granted" : "denied"));
            granted &= currentGranted;
        }
        return granted;
    }
}
