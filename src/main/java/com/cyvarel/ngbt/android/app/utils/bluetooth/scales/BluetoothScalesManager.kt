/*
 * Finds a Bluetooth LE scale by scanning, binds BluetoothScalesService to talk to it, and turns
 * its replies into one weight reading. Control runs from a scan match to binding and connecting,
 * then services discovered, the unit setting written, notifications enabled, data packets checked,
 * the weight reported and a shutdown command sent. A disconnect unbinds the service.
 * scalesAddress, bluetoothScalesService, isServiceBinded and syncAttemptCount are the shared state
 * that these callbacks read and change.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data.BluetoothScalesData
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data.BluetoothSendingData
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data.ScaleUnit

import java.util.Locale

class BluetoothScalesManager(context: Context, override val callback: BluetoothScalesCallback?) :
    BluetoothDeviceManager(context, callback) {

    companion object {
        private const val TAG = "BluetoothScalesManager"
        private const val SCAN_TAG = "ScanCallback"
        private const val SCALE_DEVICE_NAME = "scale"
        /**
         * Number of faulty replies tolerated. The check is strict, so the fourth faulty reply
         * still triggers a rewrite, and only the packet after it fails.
         */
        private const val SYNC_ATTEMPT_MAX = 3
    }

    /**
     * Address of the matched device, set in the scan callback before binding and then used by
     * connectServiceToScales.
     */
    private var scalesAddress: String? = null
    private var bluetoothScalesService: BluetoothScalesService? = null
    /**
     * True once bindService succeeds. It is cleared before unbinding, so a second unbind call does
     * nothing.
     */
    private var isServiceBinded = false
    /**
     * Count of consecutive faulty replies. Any non-faulty packet resets it to 0.
     */
    private var syncAttemptCount = 0

    override fun disconnectService() {
        bluetoothScalesService?.disconnect()
    }

    override fun onDeviceConnected() {
        callback?.onConnectionStateChanged(true)
    }

    override fun onDeviceDisconnected() {
        callback?.onConnectionStateChanged(false)
        unbindBluetoothScaleService()
    }

    /**
     * The unit setting is sent first. Notifications are enabled only after that write completes,
     * in onDataWrite.
     */
    override fun onDeviceServicesDiscovered() {
        writeData()
    }

    override fun onDataWrite() {
        bluetoothScalesService?.setNotification(true)
    }

    override fun onDeviceDataAvailable(data: ByteArray) {
        LogUtils.d(TAG, "onDeviceDataAvailable(): syncAttemptCount=$syncAttemptCount")

        // Once the count exceeds the limit, every later packet of this scale session reports
        // SYNCHRONIZATION_FAILED here; only the next found scale resets the count.
        if (syncAttemptCount > SYNC_ATTEMPT_MAX) {
            callback?.onError(BluetoothScalesError.SYNCHRONIZATION_FAILED)
            return
        }

        // Check data for errors
        val hexString = BluetoothScalesUtils.byteArrayToHexString(data)
        LogUtils.d(TAG, "onDeviceDataAvailable(): hexString=$hexString")

        if (BluetoothScalesUtils.isFaultSentData(hexString)) {
            LogUtils.d(TAG, "onDeviceDataAvailable(): isFaultSentData")

            // A faulty reply makes the unit setting be resent. The count rises after the write
            // call, and the next packet is checked against it.
            writeData()
            syncAttemptCount++
            return
        } else {
            // reset sync attempts
            syncAttemptCount = 0
        }

        // These checks run only after a non-faulty reply, in this order: measuring error first,
        // then length. As a result, parse only ever sees data of valid length.
        if (BluetoothScalesUtils.isMeasuringError(hexString)) {
            callback?.onError(BluetoothScalesError.MEASURING_FAILED)
            return
        }

        if (!BluetoothScalesUtils.isDataLengthValid(hexString)) {
            callback?.onError(BluetoothScalesError.RECEIVED_INVALID_DATA)
            return
        }

        // Parse valid data
        val dataParsed = BluetoothScalesData.parse(data)
        LogUtils.d(TAG, "onDeviceDataAvailable(): parsed data=$dataParsed")
        callback?.onWeightReceived(WeightSourceType.ALLURION, dataParsed.weight)
        // One reading ends the session: once the weight is reported, the scale is told to switch
        // off.
        shutdownScale()
    }

    override fun onDeviceError() {
        callback?.onError(BluetoothScalesError.GATT_ERROR)
    }

    private fun connectServiceToScales() {
        // Does nothing while no service is bound yet. onServiceConnected calls this again once the
        // binding arrives.
        bluetoothScalesService?.let {
            if (!it.isInitialized()) {
                LogUtils.e(TAG, "connectServiceToScales() unable to initialize bluetooth")
                // If Bluetooth could not be initialised, no connect is tried and the binding is
                // released.
                unbindBluetoothScaleService()
            } else {
                val isConnected = it.connect(scalesAddress)
                LogUtils.d(TAG, "connectServiceToScales() isConnected=$isConnected")
            }
        }
    }


    private fun writeData() {
        // No write happens when getSendingData returns null, which is the case when there is no
        // context.
        val data = getSendingData()?.getBytesData()
        data?.let {
            LogUtils.d(TAG, "writeData() data=$it")
            bluetoothScalesService?.writeCharacteristic(it)
        }
    }

    private fun shutdownScale() {
        LogUtils.d(TAG, "shutdownScale()")
        // Sent without waiting for a response.
        bluetoothScalesService?.writeCharacteristic(BluetoothScalesUtils.SHUTDOWN_COMMAND, false)
    }

    private fun unbindBluetoothScaleService() {
        LogUtils.d(TAG, "unbindBluetoothScaleService() isServiceBinded=$isServiceBinded")
        // Unbinds only when a service reference exists and the bind flag is set. For example, if
        // the binder never connected, nothing is unbound.
        bluetoothScalesService?.let {
            if (isServiceBinded) {
                isServiceBinded = false
                context?.unbindService(serviceConnection)
                bluetoothScalesService = null
            }
        }
    }

    private fun getSendingData(): BluetoothSendingData? {
        // The unit follows the user's measurement setting: metric gives KILOGRAM, and anything
        // else gives POUND.
        return context?.let {
            return BluetoothSendingData(
                scaleUnit = if (MeasurementUnitUtils.isMetricMeasurementUnit(it)) ScaleUnit.KILOGRAM else ScaleUnit.POUND
            )
        } ?: run {
            null
        }
    }

    override val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            LogUtils.d(SCAN_TAG, "ScanCallback.onScanResult(): device=${result?.device?.name}")
            result?.device?.let {
                // Lower-casing with a fixed locale makes the match case-insensitive, so "Smart
                // SCALE" contains "scale". Devices without a name are skipped.
                val deviceName = it.name?.toLowerCase(Locale.US)
                if (deviceName?.contains(SCALE_DEVICE_NAME) == true) {
                    LogUtils.d(TAG, "ScanCallback.onScanResult(): device=${it.name}")
                    // Scanning stops at the first match, so only one scale is ever used per
                    // search.
                    stopSearch()

                    this@BluetoothScalesManager.scalesAddress = it.address
                    syncAttemptCount = 0
                    val gattServiceIntent = Intent(context, BluetoothScalesService::class.java)
                    isServiceBinded = context.bindService(
                        gattServiceIntent,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                    LogUtils.d(TAG, "ScanCallback.onScanResult(): isServiceBinded=$isServiceBinded")

                    // If the service has not connected yet, this call does nothing, and
                    // onServiceConnected performs the connect instead.
                    connectServiceToScales()
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>?) {
            LogUtils.d(SCAN_TAG, "onBatchScanResults: results=" + results?.size)
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.d(SCAN_TAG, "onScanFailed: errorCode=" + errorCode)
            // A failed scan only stops searching; no error reaches the callback.
            stopSearch()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // A binder of any other type leaves the reference null, so the connect below does
            // nothing.
            bluetoothScalesService = (service as? BluetoothScalesService.LocalBinder)?.service
            connectServiceToScales()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            LogUtils.d(TAG, "onServiceDisconnected()")
            // Only the reference is dropped; isServiceBinded keeps its value.
            bluetoothScalesService = null
        }
    }
}
