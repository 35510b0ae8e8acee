package com.cyvarel.ngbt.android.app.utils.bluetooth.scales

import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceCallback

/**
 * Told what the GATT scale does: its connection, the weight it measured and what went wrong.
 */
interface BluetoothScalesCallback : BluetoothDeviceCallback {

    fun onConnectionStateChanged(isConnected: Boolean)

    fun onWeightReceived(weightSourceType: WeightSourceType, weightInKg: Double)

    fun onError(error: BluetoothScalesError)
}
