/*
 * Wraps one Android GATT connection in a Service and turns each GATT callback into a broadcast
 * limited to this app's package, tagged with a BluetoothGattAction and, for reads and
 * notifications, the characteristic's bytes. onCreate fetches the adapter. connect opens or reuses
 * a BluetoothGatt and records its address. The callback then reports connection, service discovery
 * and data events. Subclasses supply getCharacteristic, which setNotification and
 * writeCharacteristic use to find their target. Unbinding closes the GATT.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.device

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent

import com.cyvarel.ngbt.android.app.utils.LogUtils

import java.util.UUID

abstract class BluetoothDeviceService : Service() {
    /**
     * Every handler except onCharacteristicChanged first passes its status through
     * checkGattStatus, so a failure becomes an ERROR broadcast and the handler stops there.
     */
    private val gattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            LogUtils.d(TAG, "onConnectionStateChange(): newState=$newState status=$status")

            if (!checkGattStatus(status)) {
                return
            }

            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    broadcastUpdate(BluetoothGattAction.CONNECTED)
                    // Discovery starts only after CONNECTED is broadcast, and its result arrives
                    // later in onServicesDiscovered.
                    LogUtils.d(TAG, "bluetoothGatt.discoverServices()=${bluetoothGatt?.discoverServices()}")
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    broadcastUpdate(BluetoothGattAction.DISCONNECTED)
                }
                else -> {
                    LogUtils.d(TAG, "unhandled state=$newState")
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            LogUtils.d(TAG, "onServicesDiscovered(): status=$status")

            if (!checkGattStatus(status)) {
                return
            }

            broadcastUpdate(BluetoothGattAction.SERVICES_DISCOVERED)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            LogUtils.d(TAG, "onCharacteristicRead(): status=$status")

            if (!checkGattStatus(status)) {
                return
            }

            broadcastUpdate(BluetoothGattAction.DATA_AVAILABLE, characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            LogUtils.d(TAG, "onCharacteristicWrite(): status=$status")
            if (!checkGattStatus(status)) {
                return
            }

            broadcastUpdate(BluetoothGattAction.ON_DATA_WRITE)
        }

        // Notifications carry no status, so they skip checkGattStatus and use the same
        // DATA_AVAILABLE action as reads.
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            LogUtils.d(TAG, "onCharacteristicChanged()")
            broadcastUpdate(BluetoothGattAction.DATA_AVAILABLE, characteristic)
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d(TAG, "onCreate()")

        // If the manager is unavailable, the adapter stays null: isInitialized then reports false
        // and connect cannot find a device.
        val bluetoothManager: BluetoothManager? = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter
    }

    override fun onUnbind(intent: Intent): Boolean {
        close()
        return super.onUnbind(intent)
    }

    private fun checkGattStatus(status: Int): Boolean {
        LogUtils.d(TAG, "checkGattStatus(): status=$status")

        // Success needs GATT_SUCCESS and a gatt still held for the stored address. For example,
        // status 0 arriving after close() has nulled the gatt still yields false plus an ERROR
        // broadcast.
        val isSuccess = status == BluetoothGatt.GATT_SUCCESS && hasConnection(bluetoothDeviceAddress)
        if (!isSuccess) {
            broadcastUpdate(BluetoothGattAction.ERROR)
        }

        return isSuccess
    }

    private fun broadcastUpdate(action: BluetoothGattAction) {
        broadcastUpdate(action, null)
    }

    private fun broadcastUpdate(action: BluetoothGattAction, characteristic: BluetoothGattCharacteristic?) {
        val intent = Intent(action.action)
        intent.setPackage(packageName)

        characteristic?.let {
            intent.putExtra(EXTRA_DATA, it.value)
        }

        LogUtils.d(TAG, "broadcastUpdate(): sendBroadcast action=$action")

        sendBroadcast(intent)
    }

    fun isInitialized(): Boolean = bluetoothAdapter != null

    /**
     * Rejects malformed addresses and reuses the existing gatt when the address matches the
     * tracked one. Otherwise it opens a new connection with autoConnect false. A true result only
     * means a BluetoothGatt object exists, and the actual link state arrives through
     * onConnectionStateChange.
     */
    fun connect(address: String?): Boolean {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            LogUtils.w(TAG, "Invalid address: $address")
            return false
        }

        if (hasConnection(address)) {
            return reconnect()
        }

        val device = bluetoothAdapter?.getRemoteDevice(address)

        if (device == null) {
            LogUtils.w(TAG, "Device not found.  Unable to connect.")
            return false
        }

        bluetoothGatt?.close()
        bluetoothGatt = device.connectGatt(this, false, gattCallback)
        LogUtils.d(TAG, "Trying to create a new connection.")
        // The address is stored so that hasConnection can match later callbacks and connect calls
        // against it.
        bluetoothDeviceAddress = address
        return hasConnection(address)
    }

    /**
     * This is true only for a non-null address equal to the stored one while a gatt exists.
     * disconnect() leaves both in place, so it stays true until close().
     */
    private fun hasConnection(address: String?): Boolean {
        val result = address != null &&
                address == bluetoothDeviceAddress &&
                bluetoothGatt != null

        LogUtils.d(TAG, "hasConnection=$result")

        return result
    }

    private fun reconnect(): Boolean {
        LogUtils.d(TAG, "reconnect() trying to use an existing bluetoothGatt for connection")

        return bluetoothGatt != null && bluetoothGatt!!.connect()
    }

    /**
     * This only asks the stack to drop the link. The gatt and address are kept, so a later connect
     * to the same address goes through reconnect.
     */
    fun disconnect() {
        LogUtils.d(TAG, "disconnect()")
        bluetoothGatt?.disconnect()
    }

    /**
     * After this, hasConnection is false, so every later callback fails checkGattStatus.
     */
    private fun close() {
        LogUtils.d(TAG, "close() bluetoothGatt.close()")
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * Turns local notification delivery on or off, then writes the matching value to the given
     * descriptor. If the descriptor is absent, only the local flag changes.
     */
    fun setNotification(
        isEnable: Boolean,
        characteristicUuid: String,
        descriptorUuid: String
    ) {
        LogUtils.d(TAG, "setNotification(): isEnable=$isEnable")

        withGattCharacteristic(characteristicUuid) { gatt, characteristic ->
            gatt.setCharacteristicNotification(characteristic, isEnable)

            val descriptor = characteristic.getDescriptor(UUID.fromString(descriptorUuid))
            descriptor?.let {
                it.value = if (isEnable)
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                else
                    BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE

                LogUtils.d(TAG, "setNotification(): writeDescriptor")
                gatt.writeDescriptor(it)
            }
        }
    }

    fun writeCharacteristic(data: ByteArray, characteristicUuid: String, waitResponse: Boolean) {
        LogUtils.d(TAG, "writeCharacteristic(): waitResponse = $waitResponse data=$data")

        withGattCharacteristic(characteristicUuid) { gatt, characteristic ->
            characteristic.value = data
            // When waitResponse is true, the characteristic's current write type is left
            // unchanged.
            if (!waitResponse) {
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }

            LogUtils.d(TAG, "writeCharacteristic(): writeCharacteristic")

            gatt.writeCharacteristic(characteristic)
        }
    }

    /**
     * Runs block only when both a gatt and a characteristic resolved by getCharacteristic from the
     * gatt's current services exist. Otherwise it only logs.
     */
    private fun withGattCharacteristic(
        characteristicUuid: String,
        block: (gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) -> Unit
    ) {
        bluetoothGatt?.let {
            val characteristic = getCharacteristic(it.services, characteristicUuid)
            if (characteristic != null) {
                block(it, characteristic)
            } else {
                LogUtils.e(TAG, "withGattCharacteristic(): characteristic is null")
            }
        } ?: LogUtils.e(TAG, "withGattCharacteristic(): bluetoothGatt is null")
    }

    /**
     * Subclasses choose the characteristic for uuid among the discovered services, returning null
     * when none matches.
     */
    abstract fun getCharacteristic(gattServices: List<BluetoothGattService>, uuid: String): BluetoothGattCharacteristic?

    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null
    private var bluetoothDeviceAddress: String? = null

    companion object {
        private val TAG = BluetoothDeviceService::class.java.simpleName

        const val EXTRA_DATA = "BluetoothDeviceService.EXTRA_DATA"
    }
}
