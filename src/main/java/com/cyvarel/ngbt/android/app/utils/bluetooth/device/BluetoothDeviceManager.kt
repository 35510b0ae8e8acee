/*
 * Runs a Bluetooth LE scan and routes GATT broadcast actions to abstract hooks that a concrete
 * device subclass implements. startSearch and stopSearch flip scanState between START and STOP,
 * start or stop the scan with the subclass's scanCallback, and report each change to the callback.
 * Registering receivers adds a GATT action receiver on top of the parent's Bluetooth state
 * receiver. Each received intent is mapped to a BluetoothGattAction and sent to the matching hook.
 * Unregistering releases both receivers.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.device

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.cyvarel.ngbt.android.app.utils.LogUtils

@SuppressLint("MissingPermission")
abstract class BluetoothDeviceManager(
        context: Context,
        override val callback: BluetoothDeviceCallback?
) : BaseBluetoothDeviceManager(context, callback) {

    companion object {
        private const val TAG = "BluetoothDeviceManager"
    }

    private var gattUpdateReceiver: BroadcastReceiver? = null

    /**
     * Prevents a second startScan while scanning and a stopScan when idle; only startSearch and
     * stopSearch change it.
     */
    private var scanState = BluetoothDeviceSearchState.STOP

    override fun startSearch() {
        bluetoothAdapter?.run {
            val isEnabled = isEnabled

            LogUtils.d(TAG, "startSearch() isEnabled=$isEnabled, current scanState=$scanState")

            // A disabled adapter or an already running scan makes the call a no-op, with no
            // callback.
            if (isEnabled && scanState != BluetoothDeviceSearchState.START) {
                scanState = BluetoothDeviceSearchState.START

                bluetoothLeScanner.startScan(scanCallback)

                callback?.onSearchStateChanged(scanState)
            }
        }
    }

    override fun stopSearch() {
        bluetoothAdapter?.run {
            LogUtils.d(TAG, "stopSearch() current scanState=$scanState")

            // Stopping when the state is already STOP does nothing and sends no callback.
            if (scanState == BluetoothDeviceSearchState.START) {
                scanState = BluetoothDeviceSearchState.STOP

                bluetoothLeScanner?.stopScan(scanCallback)

                callback?.onSearchStateChanged(scanState)
            }
        }
    }

    /**
     * The parent's Bluetooth state receiver is registered first, then the GATT receiver.
     */
    override fun registerReceivers() {
        super.registerReceivers()

        registerGattUpdateReceiver()
    }

    /**
     * Unregisters both receivers; each step does nothing if its receiver was not registered.
     */
    override fun unregisterReceivers() {
        super.unregisterReceivers()

        unregisterGattUpdateReceiver()
    }

    /**
     * Must return the same instance on every read, because stopScan finds the running scan by the
     * callback that was passed to startScan.
     */
    abstract val scanCallback: ScanCallback

    private fun onGattUpdateReceive(intent: Intent) {
        val gattAction = BluetoothGattAction.from(intent.action)

        LogUtils.d(TAG, "onGattUpdateReceive(): action=${intent.action}, gattAction=$gattAction")
        // Broadcasts that arrive after unregisterGattUpdateReceiver has cleared the field are
        // logged and dropped.
        if (gattUpdateReceiver == null) {
            LogUtils.w(TAG, "onGattUpdateReceive(): isGattUpdateReceiverRegistered is false")
        } else {
            when (gattAction) {
                BluetoothGattAction.CONNECTED -> {
                    LogUtils.d(TAG, "onDeviceConnected()")
                    onDeviceConnected()
                }
                BluetoothGattAction.DISCONNECTED -> {
                    LogUtils.d(TAG, "onDeviceDisconnected()")
                    onDeviceDisconnected()
                }
                BluetoothGattAction.SERVICES_DISCOVERED -> {
                    LogUtils.d(TAG, "onDeviceServicesDiscovered()")
                    onDeviceServicesDiscovered()
                }
                BluetoothGattAction.ON_DATA_WRITE -> {
                    LogUtils.d(TAG, "onDataWrite()")
                    onDataWrite()
                }
                BluetoothGattAction.DATA_AVAILABLE -> {
                    // A missing payload becomes an empty array, so onDeviceDataAvailable never
                    // receives null.
                    val data = intent.getByteArrayExtra("BluetoothDeviceService.EXTRA_DATA") ?: byteArrayOf()

                    LogUtils.d(TAG, "onDeviceDataAvailable(): data=$data")
                    onDeviceDataAvailable(data)
                }
                BluetoothGattAction.ERROR -> {
                    LogUtils.d(TAG, "onDeviceError()")
                    onDeviceError()
                }
                else -> LogUtils.d(TAG, "gattUpdateReceiver.onReceive(): unhandled action=${intent.action}")
            }
        }
    }

    private fun registerGattUpdateReceiver() {
        LogUtils.d(TAG, "registerGattUpdateReceiver()")

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onGattUpdateReceive(intent)
            }
        }
        // The field is set before registering so that the null check in onGattUpdateReceive and
        // unregisterGattUpdateReceiver can see it.
        gattUpdateReceiver = receiver

        // The filter covers the action string of every BluetoothGattAction value, so each one
        // reaches onGattUpdateReceive.
        val intentFilter = IntentFilter().apply {
            BluetoothGattAction.values().forEach { gattAction ->
                addAction(gattAction.action)
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; with a null context
        // nothing is registered, yet the field stays set.
        context?.let { ctx ->
            ctx.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun unregisterGattUpdateReceiver() {
        LogUtils.d(TAG, "unregisterGattUpdateReceiver() isRegistered=${gattUpdateReceiver != null}")

        gattUpdateReceiver?.let { receiver ->
            context?.unregisterReceiver(receiver)
            gattUpdateReceiver = null
        }
    }

    /**
     * These hooks run from the receiver's onReceive, which is on the main thread here because no
     * handler is given, once for each matching GATT broadcast.
     */
    protected abstract fun onDataWrite()

    protected abstract fun onDeviceConnected()

    protected abstract fun onDeviceDisconnected()

    protected abstract fun onDeviceDataAvailable(data: ByteArray)

    protected abstract fun onDeviceError()

    protected abstract fun onDeviceServicesDiscovered()
}
