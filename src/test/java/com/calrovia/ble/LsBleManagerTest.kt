package com.calrovia.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightData_A2
import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.ManagerStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.WeightScaleStandIn

@RunWith(RobolectricTestRunner::class)
class LsBleManagerTest {

  @Test
  fun `a weight scale found by the search syncs its weight to the receive callback`() {
    val context = RuntimeEnvironment.getApplication()
    val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    shadowOf(adapter).setEnabled(true)
    val manager = LsBleManager.getInstance()
    manager.initialize(context)
    val scale = WeightScaleStandIn("C4:7C:8D:6A:00:02", "WeightGurus", 81.5)

    val found = mutableListOf<LsDeviceInfo>()
    manager.searchLsDevice(object : SearchCallback() {
      override fun onSearchResults(lsDeviceInfo: LsDeviceInfo) {
        found.add(lsDeviceInfo)
      }
    }, listOf(DeviceType.WEIGHT_SCALE), BroadcastType.ALL)
    scale.stepOn(context)
    shadowOf(Looper.getMainLooper()).idle()
    manager.stopSearch()
    assertEquals("01", found.single().deviceType)

    val weights = mutableListOf<Double>()
    manager.addMeasureDevice(found.single())
    manager.startDataReceiveService(object : ReceiveDataCallback() {
      override fun onReceiveWeightDta_A2(weightData_A2: WeightData_A2) {
        weights.add(weightData_A2.weight)
      }
    })
    scale.stepOn(context)
    shadowOf(Looper.getMainLooper()).idle()
    manager.stopDataReceiveService()

    assertEquals(listOf(81.5), weights)
  }

  @Test
  fun `no search starts while Bluetooth is off`() {
    val context = RuntimeEnvironment.getApplication()
    val manager = LsBleManager.getInstance()
    manager.initialize(context)

    assertFalse(manager.searchLsDevice(object : SearchCallback() {}, listOf(DeviceType.WEIGHT_SCALE), BroadcastType.ALL))
    assertEquals(ManagerStatus.FREE, manager.lsBleManagerStatus)
  }
}
