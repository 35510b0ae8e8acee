package com.cyvarel.ngbt.android.app.utils.bluetooth

/**
 * Told whether Bluetooth is on after the user was asked to turn it on, and when its state changes.
 */
interface BluetoothStateCallback {

    fun onEnableBluetoothResult(isEnabled: Boolean)
}
