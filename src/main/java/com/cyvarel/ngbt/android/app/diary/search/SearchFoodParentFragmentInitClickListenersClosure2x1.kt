package com.cyvarel.ngbt.android.app.diary.search

import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback

internal class SearchFoodParentFragmentInitClickListenersClosure2x1(private val closure: SearchFoodParentFragmentInitClickListenersClosure2) : RequestPermissionSuccessCallback {

    override fun onRequestPermissionsSuccess() {
        closure.fragment.navigator.navigateToBarcodeActivityForResult(closure.fragment.activity)
    }
}
