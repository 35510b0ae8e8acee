package com.cyvarel.ngbt.android.app.diary.barcode

import com.hannesdorfmann.mosby.mvp.MvpView

interface BarcodeView : MvpView {

    /**
     * Called by the hosting activity when the display rotation changes, so the camera restarts.
     */
    fun onRotationConfigurationChanged()
}
