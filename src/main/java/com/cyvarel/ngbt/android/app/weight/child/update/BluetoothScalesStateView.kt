package com.cyvarel.ngbt.android.app.weight.child.update

/**
 * The dialogs a BLE scale shows while it connects and while it measures.
 */
interface BluetoothScalesStateView {
    fun showConnectingDialog()
    fun dismissConnectingDialog()
    fun showMeasuringDialog()
    fun dismissMeasuringDialog()
}
