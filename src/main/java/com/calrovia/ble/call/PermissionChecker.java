/*
 * Tells whether the app, or an IPC caller it serves, holds a permission.
 */
package com.calrovia.ble.call;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds a permission.
 */
public final class PermissionChecker {

	private PermissionChecker() {
	}

	public static boolean checkPermission(Context context, String permission) {
		// A null context counts as not granted instead of throwing.
		return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
