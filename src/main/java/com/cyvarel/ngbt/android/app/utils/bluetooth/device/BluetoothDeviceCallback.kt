package com.cyvarel.ngbt.android.app.utils.bluetooth.device

import com.cyvarel.ngbt.android.app.utils.bluetooth.BluetoothStateCallback

/**
 * Told when a device manager's search starts and stops.
 */
interface BluetoothDeviceCallback : BluetoothStateCallback {

    fun onSearchStateChanged(state: BluetoothDeviceSearchState)
}
