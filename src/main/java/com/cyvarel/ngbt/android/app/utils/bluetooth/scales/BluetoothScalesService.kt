/*
 * Bound service that addresses the scale's GATT characteristics by fixed UUIDs and hands setup and
 * writes to BluetoothDeviceService. Clients bind through LocalBinder to get this instance. They
 * then write to the write characteristic and enable notifications on the notification
 * characteristic.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Binder

import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceService

import java.util.UUID

class BluetoothScalesService : BluetoothDeviceService() {

    companion object {
        private const val TAG = "BluetoothScalesService"

        /**
         * Compared against characters 4 to 7 of each service UUID string.
         */
        private const val SERVICE_UUID_KEY_PART = "fff0"
        private const val NOTIFICATION_CHARACTERISTIC_UUID =
            "0000fff4-0000-1000-8000-00805f9b34fb"
        private const val NOTIFICATION_DESCRIPTOR_UUID =
            "00002902-0000-1000-8000-00805f9b34fb"
        private const val WRITE_CHARACTERISTIC_UUID =
            "0000fff1-0000-1000-8000-00805f9b34fb"
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): LocalBinder {
        return binder
    }

    fun setNotification(isEnable: Boolean) {
        setNotification(isEnable, NOTIFICATION_CHARACTERISTIC_UUID, NOTIFICATION_DESCRIPTOR_UUID)
    }

    fun writeCharacteristic(data: ByteArray) {
        writeCharacteristic(data, WRITE_CHARACTERISTIC_UUID, true)
    }

    /**
     * Same write as the one-argument form, but the caller chooses whether to wait for a response;
     * the one-argument form always waits.
     */
    fun writeCharacteristic(data: ByteArray, waitResponse: Boolean) {
        writeCharacteristic(data, WRITE_CHARACTERISTIC_UUID, waitResponse)
    }

    override fun getCharacteristic(gattServices: List<BluetoothGattService>, uuid: String): BluetoothGattCharacteristic? {
        gattServices.forEach { gattService ->
            val serviceUuid = gattService.uuid.toString()
            LogUtils.d(TAG, "getCharacteristic(): serviceUuid=$serviceUuid")

            // For example, "0000fff0-0000-1000-8000-00805f9b34fb" gives "fff0", which matches.
            // Because the key is four characters long, endsWith acts as equality here.
            val serviceUuidKey = serviceUuid.subSequence(4, 8).toString()
            if (serviceUuidKey.endsWith(SERVICE_UUID_KEY_PART)) {
                // Returns from the first matching service even if it lacks this characteristic. In
                // that case the result is null and later services are not checked.
                return gattService.getCharacteristic(UUID.fromString(uuid))
            }
        }

        // Reached when no service matches, including when the list is empty.
        return null
    }

    /**
     * Lets a client in the same process reach this service instance directly from the IBinder.
     */
    inner class LocalBinder : Binder() {
        internal val service: BluetoothScalesService
            get() = this@BluetoothScalesService
    }
}
