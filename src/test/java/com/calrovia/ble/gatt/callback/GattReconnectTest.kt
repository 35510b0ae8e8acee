/*
 * Performs the whole search-and-sync path inline instead of through BleTestSetup. It enables the
 * adapter, initializes the manager, searches for a weight scale, registers the single device found
 * and starts the data receive service. Then two WeightScaleStandIn instances at the same address
 * are stepped on one after the other. events records connection states and A2 weights interleaved,
 * so the expected list fixes their order across two connections.
 */
package com.calrovia.ble.gatt.callback

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.ReceiveDataCallback
import com.calrovia.ble.SearchCallback
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightData_A2
import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.WeightScaleStandIn
import java.time.Duration

/**
 * The weight scale goes to sleep after each weight and drops the GATT connection (a clean disconnect, which
 * GattCallback counts as a failure): the library connects it again on a new GATT object and syncs the next weight.
 */
@RunWith(RobolectricTestRunner::class)
class GattReconnectTest {

  @Test
  fun `a scale that dropped its connection is synced again on a new connection`() {
    val context = RuntimeEnvironment.getApplication()
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    val manager = LsBleManager.getInstance()
    manager.initialize(context)
    val found = mutableListOf<LsDeviceInfo>()
    manager.searchLsDevice(object : SearchCallback() {
      override fun onSearchResults(lsDeviceInfo: LsDeviceInfo) {
        found.add(lsDeviceInfo)
      }
    }, listOf(DeviceType.WEIGHT_SCALE), BroadcastType.ALL)
    WeightScaleStandIn("C4:7C:8D:6A:00:05", "WeightGurus", 81.5).stepOn(context)
    // idle() runs only the main looper tasks that are already due, so the search has to report the
    // scale without any timed delay.
    shadowOf(Looper.getMainLooper()).idle()
    manager.stopSearch()
    // single() throws unless the search found exactly one device.
    manager.addMeasureDevice(found.single())
    val events = mutableListOf<Any>()
    manager.startDataReceiveService(object : ReceiveDataCallback() {
      override fun onDeviceConnectStateChange(deviceConnectState: DeviceConnectState, broadcastId: String) {
        events.add(deviceConnectState)
      }

      override fun onReceiveWeightDta_A2(weightData_A2: WeightData_A2) {
        events.add(weightData_A2.weight)
      }
    })

    // Each weighing uses a new WeightScaleStandIn object at the same address, which the service
    // has to connect on its own.
    WeightScaleStandIn("C4:7C:8D:6A:00:05", "WeightGurus", 81.5).stepOn(context)
    shadowOf(Looper.getMainLooper()).idle()
    WeightScaleStandIn("C4:7C:8D:6A:00:05", "WeightGurus", 80.0).stepOn(context)
    // The final DISCONNECTED in the expected list must arrive within these six seconds of looper
    // time, before the service is stopped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    manager.stopDataReceiveService()

    // Weights are compared as the boxed Double literals 81.5 and 80.0. List equality uses equals,
    // so the test passes only if weightData_A2.weight boxes to a Double with the same value.
    assertEquals(listOf(DeviceConnectState.CONNECTED_SUCCESS, 81.5, DeviceConnectState.DISCONNECTED,
        DeviceConnectState.CONNECTED_SUCCESS, 80.0, DeviceConnectState.DISCONNECTED), events)
  }
}
