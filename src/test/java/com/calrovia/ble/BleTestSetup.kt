package com.calrovia.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
    val found = search(type, advertise)
    manager.setMeasureDevice(found)
    manager.startDataReceiveService(object : ReceiveDataCallback() {
      override fun onDeviceConnectStateChange(state: DeviceConnectState, broadcastId: String) {
        states.add(state)
      }
    })
    advertise()
    return found.single()
  }

  /** The app's search: the devices of the type found while switchOn starts a stand-in; the search is then stopped. */
  fun search(deviceType: DeviceType, switchOn: () -> Unit): List<LsDeviceInfo> {
    val found = mutableListOf<LsDeviceInfo>()
    LsBleManager.getInstance().searchLsDevice(object : SearchCallback() {
      override fun onSearchResults(device: LsDeviceInfo) {
        found.add(device)
      }
    }, listOf(deviceType), BroadcastType.ALL)
    switchOn()
    runUntil { found.isNotEmpty() }
    LsBleManager.getInstance().stopSearch()
    return found
  }

  /** Runs the main looper until done holds, for at most timeoutMs (20 s unless given). */
  fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      Thread.sleep(5)
    }
  }
}

/** A setting listener that keeps what it hears: the device's address on success, else the error code. */
internal class SettingResults : OnSettingListener {
  val results = mutableListOf<Any>()

  override fun onSuccess(macAddress: String) {
    results.add(macAddress)
  }

  override fun onFailure(errorCode: Int) {
    results.add(errorCode)
  }
}
