/*
 * Names each GATT event the service broadcasts with the intent action string it is sent under, and
 * lets receivers map an incoming action back to its entry.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.device

import kotlin.jvm.JvmStatic

enum class BluetoothGattAction(val action: String) {
    CONNECTED("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_CONNECTED"),
    DISCONNECTED("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_DISCONNECTED"),
    SERVICES_DISCOVERED("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_SERVICES_DISCOVERED"),
    ON_DATA_WRITE("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_DATA_WRITE"),
    DATA_AVAILABLE("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_DATA_AVAILABLE"),
    ERROR("com.fitness.formula.clubs.android.bluetooth.GATT_ACTION_ERROR");

    companion object {
        @JvmStatic
        fun from(action: String?): BluetoothGattAction? {
            action?.let {
                return BluetoothGattAction.values().firstOrNull { it.action == action }
            }
            return null
        }
    }
}
