/*
 * Failure kinds the scales manager passes to its callback's onError.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales

enum class BluetoothScalesError {
    NO_CONNECTION,
    SYNCHRONIZATION_FAILED,
    MEASURING_FAILED,
    RECEIVED_INVALID_DATA,
    GATT_ERROR
}
