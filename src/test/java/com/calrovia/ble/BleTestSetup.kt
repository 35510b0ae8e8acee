package com.calrovia.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The setup the BLE tests share before they start a device stand-in. */
internal object BleTestSetup {

  /** Turns the phone's Bluetooth on and initializes the library with the application. */
  fun bluetoothOn() {
    val context = RuntimeEnvironment.getApplication()
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    LsBleManager.getInstance().initialize(context)
  }

  /**
   * The app's path to a measure device: a search for devices of the type finds the one the stand-in
   * advertises, and the data receive service then connects it when it advertises again; states
   * hears its connection states. Returns the device the search found.
   */
  fun searchAndReceive(type: DeviceType, advertise: () -> Unit, states: MutableList<DeviceConnectState>): LsDeviceInfo {
    val manager = LsBleManager.getInstance()
    val found = mutableListOf<LsDeviceInfo>()
    manager.searchLsDevice(object : SearchCallback() {
      override fun onSearchResults(device: LsDeviceInfo) {
        found.add(device)
      }
    }, listOf(type), BroadcastType.ALL)
    advertise()
    manager.stopSearch()
    manager.setMeasureDevice(found)
    manager.startDataReceiveService(object : ReceiveDataCallback() {
      override fun onDeviceConnectStateChange(state: DeviceConnectState, broadcastId: String) {
        states.add(state)
      }
    })
    advertise()
    return found.single()
  }
}
