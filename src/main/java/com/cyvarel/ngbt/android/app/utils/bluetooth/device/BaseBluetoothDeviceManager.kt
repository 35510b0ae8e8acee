/*
 * Adds device search and service disconnection to the Bluetooth state manager and narrows the
 * callback type to BluetoothDeviceCallback.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.device

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.bluetooth.BluetoothStateManager

abstract class BaseBluetoothDeviceManager(context: Context, override val callback: BluetoothDeviceCallback?) : BluetoothStateManager(context, callback) {

    abstract fun startSearch()

    abstract fun stopSearch()

    abstract fun disconnectService()
}
