/*
 * Click handler for the barcode icon: when invoked it asks PermissionUtils to check the camera
 * permission on the fragment's activity, passing an open-scanner closure built from this object
 * and the barcode_permission_failed message to show on refusal.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils

class SearchFoodParentFragmentInitClickListenersBarcodeIconClosure(val fragment : SearchFoodParentFragment)
    : (View) -> Unit {
    override fun invoke(v: View) {
        // Barcode scanning needs the camera permission first
        PermissionUtils.checkPermissions(
            fragment.activity,
            PermissionCode.CAMERA,
            SearchFoodParentFragmentInitClickListenersOpenBarcodeScannerClosure(this),
            R.string.barcode_permission_failed
        )
    }

}
