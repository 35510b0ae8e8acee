/*
 * Once a permission request reports success, opens the barcode scanner activity for result, using
 * the fragment's navigator and activity reached through the barcode icon closure.
 */
package com.cyvarel.ngbt.android.app.diary.search

import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback

internal class SearchFoodParentFragmentInitClickListenersOpenBarcodeScannerClosure(private val closure: SearchFoodParentFragmentInitClickListenersBarcodeIconClosure) : RequestPermissionSuccessCallback {

    override fun onRequestPermissionsSuccess() {
        closure.fragment.navigator.navigateToBarcodeActivityForResult(closure.fragment.activity)
    }
}
