/*
 * Scans for weight scales through LsBleManager and, when a scan result with pairStatus 0 arrives,
 * stops scanning, makes that device the measure device, registers kilogram user info for it and
 * starts the data-receive service. Readings from the A2, A3 and user-info callbacks all go through
 * onWeightReceived, which tags them WEIGHT_GURUS. Both searching and the receive service start
 * only while the manager status is FREE. The user info is set before the receive service starts.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus

import android.content.Context
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.ReceiveDataCallback
import com.calrovia.ble.SearchCallback
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightData_A2
import com.calrovia.ble.bean.WeightData_A3
import com.calrovia.ble.bean.WeightUserInfo
import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.ManagerStatus
import com.calrovia.ble.bean.constant.UnitType
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BaseBluetoothDeviceManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceSearchState

/**
 * Bridges the CalroVia BLE SDK to the shared device-manager callbacks, reporting every weight to
 * the callback as kilograms.
 */
class WeightGurusScalesManager(context: Context, callback: WeightGurusWeightCallback?) :
        BaseBluetoothDeviceManager(
                context,
                callback
        ) {

    companion object {
        private const val TAG = "WeightGurusManager"
    }

    /**
     * Overrides the base callback with the narrower WeightGurusWeightCallback type, so the weight
     * method can be called on it.
     */
    override val callback: WeightGurusWeightCallback? = callback

    /**
     * A getter, so getInstance() is called on every access instead of being cached in a field.
     */
    private val lsBleManager: LsBleManager get() = LsBleManager.getInstance()

    private val searchCallback = object : SearchCallback() {
        override fun onSearchResults(lsDeviceInfo: LsDeviceInfo?) {
            // Hands every result, including null, to updateScanResults, which ignores null.
            updateScanResults(lsDeviceInfo)
        }
    }

    override fun startSearch() {
        LogUtils.d(TAG, "startSearch() status=${lsBleManager.lsBleManagerStatus}")

        // When the status is anything other than FREE, nothing happens: no search starts and START
        // is not reported.
        if (lsBleManager.lsBleManagerStatus == ManagerStatus.FREE) {
            callback?.onSearchStateChanged(BluetoothDeviceSearchState.START)
            lsBleManager.searchLsDevice(
                searchCallback,
                listOf(DeviceType.WEIGHT_SCALE),
                BroadcastType.ALL
            )
        }
    }

    override fun stopSearch() {
        LogUtils.d(TAG, "stopSearch()")
        lsBleManager.stopSearch()
    }

    override fun disconnectService() {
        LogUtils.d(TAG, "disconnectService()")
        lsBleManager.stopDataReceiveService()
    }

    /**
     * Update device list.
     */
    private fun updateScanResults(lsDeviceInfo: LsDeviceInfo?) {
        lsDeviceInfo?.let {
            LogUtils.d(
                    TAG,
                    "updateScanResults: lsDeviceInfo() name=${it.deviceName} pairStatus=${it.pairStatus} registerStatus=${it.registerStatus} protocol=${it.protocolType}"
            )

            // Only pairStatus 0 starts the connection flow; results with any other status are just
            // logged and scanning goes on.
            if (it.pairStatus == 0) {
                // Scanning stops first, so later scan results cannot start the flow again for
                // another device.
                stopSearch()
                // Resets the measure device with null before this device is added.
                lsBleManager.setMeasureDevice(null)
                lsBleManager.addMeasureDevice(lsDeviceInfo)

                // The user info carries this device's id and a kg unit, and it is set before the
                // data service starts.
                setWeightUserInfo(lsDeviceInfo.deviceId)
                startDataSyncService()
            }
        }
    }

    // set weight user info
    private fun setWeightUserInfo(deviceId: String?) {
        WeightUserInfo().apply {
            this.deviceId = deviceId
            this.unit = UnitType.UNIT_KG
            lsBleManager.setProductUserInfo(this)
        }
    }

    private fun startDataSyncService() {
        LogUtils.d(TAG, "startDataSyncService: lsBleManagerStatus=${lsBleManager.lsBleManagerStatus}")
        // If the manager is not FREE, the service is not started and no error reaches the
        // callback.
        if (lsBleManager.lsBleManagerStatus == ManagerStatus.FREE) {
            lsBleManager.startDataReceiveService(receiveDataCallback)
        }
    }

    /**
     * Initialized at construction, which is before any scan result can call startDataSyncService,
     * so the service never gets a null callback.
     */
    private val receiveDataCallback = object : ReceiveDataCallback() {
        override fun onDeviceConnectStateChange(
                deviceConnectState: DeviceConnectState?,
                broadcastId: String?
        ) {
            LogUtils.d(
                    TAG,
                    "ReceiveDataCallback: onDeviceConnectStateChange() deviceConnectState=$deviceConnectState broadcastId=$broadcastId"
            )
        }

        override fun onReceiveWeightDta_A2(weightData_A2: WeightData_A2?) {
            LogUtils.d(
                    TAG,
                    "ReceiveDataCallback: onReceiveWeightDta_A2() weightData=$weightData_A2 unit=${weightData_A2?.deviceSelectedUnit}"
            )
            // A null packet or null weight becomes 0.0 in onWeightReceived.
            onWeightReceived(weightData_A2?.weight)
        }

        override fun onReceiveWeightData_A3(weightData_A3: WeightData_A3?) {
            LogUtils.d(
                    TAG,
                    "ReceiveDataCallback: onReceiveWeightData_A3() weightData=$weightData_A3 unit=${weightData_A3?.deviceSelectedUnit}"
            )
            onWeightReceived(weightData_A3?.weight)
        }

        override fun onReceiveUserInfo(weightUserInfo: WeightUserInfo?) {
            LogUtils.d(
                    TAG,
                    "ReceiveDataCallback: onReceiveUserInfo() weightUserInfo=$weightUserInfo unit=${weightUserInfo?.unit}"
            )
            // User-info packets are reported as weight readings too.
            onWeightReceived(weightUserInfo?.weight)
        }

        override fun onReceiveDeviceInfo(lsDeviceInfo: LsDeviceInfo?) {
            LogUtils.d(
                    TAG,
                    "ReceiveDataCallback: onReceiveDeviceInfo() lsDeviceInfo=$lsDeviceInfo" + "lsDeviceInfo"
            )
        }
    }

    private fun onWeightReceived(weightInKg: Double?) {
        // A missing weight is sent as 0.0, so the callback cannot tell it apart from a real zero
        // reading.
        callback?.onWeightReceived(WeightSourceType.WEIGHT_GURUS, weightInKg ?: 0.0)
    }
}
