package com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus

import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceCallback

/**
 * Told each weight a Weight Gurus scale sends, in kilograms.
 */
interface WeightGurusWeightCallback : BluetoothDeviceCallback {

    fun onWeightReceived(weightSourceType: WeightSourceType, weightInKg: Double)
}
