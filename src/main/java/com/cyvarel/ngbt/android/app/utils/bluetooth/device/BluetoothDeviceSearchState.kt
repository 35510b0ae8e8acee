/*
 * Scan state that BluetoothDeviceManager keeps and reports through onSearchStateChanged.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.device

enum class BluetoothDeviceSearchState {
    START,
    STOP
}
