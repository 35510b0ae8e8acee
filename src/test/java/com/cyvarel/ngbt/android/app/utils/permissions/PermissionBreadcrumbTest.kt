/*
 * Exercises the request and result path of PermissionUtils, and checks the manifest against the
 * permissions the code asks for. The first test starts a camera request, reads back the request
 * Robolectric recorded and feeds a denied result into onRequestPermissionsResult. It expects the
 * callback to get false and a matching log line under the Crashlytics tag. The second test gathers
 * every permission of every PermissionCode, plus CALL_PHONE, and removes those the package
 * declares.
 */
package com.cyvarel.ngbt.android.app.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * What the app logs also goes to the crash reports as breadcrumbs (LogUtils), here the answer
 * to a permission request.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionBreadcrumbTest {

    @Test
    fun `a refused camera permission is reported to the caller and left as a crash breadcrumb`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()

        PermissionUtils.checkPermissions(activity, PermissionCode.CAMERA) { answers.add(it) }
        val request = shadowOf(activity).lastRequestedPermission
        // The same code is passed back with the result below, so the denial is matched to this
        // camera request.
        assertEquals(PermissionCode.CAMERA.requestCode, request.requestCode)

        PermissionUtils.onRequestPermissionsResult(
            request.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        assertEquals(listOf(false), answers)
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any {
            it.msg == "[PermissionUtils]: Permission {android.permission.CAMERA} denied"
        })
    }

    @Test
    fun `every permission the app asks for is declared in its manifest, whose target fits the requests`() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        val asked = PermissionCode.values().flatMap { it.permissions.toList() } + Manifest.permission.CALL_PHONE
        // A list difference keeps any undeclared permission by name, so the failure message shows
        // which one is missing.
        assertEquals(emptyList<String>(), asked - info.requestedPermissions.toSet())
        // the code asks for location before a Bluetooth search and makes its PendingIntents with flags 0
        assertTrue(info.applicationInfo!!.targetSdkVersion <= 30)
    }
}
