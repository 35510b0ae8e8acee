/*
 * Pushes a ringing PhoneStateMessage through pushCallMessage and checks the SettingResults replies
 * and the numbers a PedometerStandIn recorded. One case only registers the searched pedometer as a
 * measure device. Another also runs the data receive service. The last two register devices that
 * either never advertise or have no protocol type. @After stops the service and calls
 * setMeasureDevice with null after every test.
 */
package com.calrovia.ble.connect.wechat

import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.SettingResults
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.PhoneStateMessage
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.PhoneState
import com.calrovia.ble.bean.constant.ProtocolType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.scale.PedometerStandIn

/** A phone call pushed through LsBleManager to a call pedometer the app knows but does not sync. */
@RunWith(RobolectricTestRunner::class)
class CallPushTest {

  private val address = "C4:7C:8D:6A:00:41"
  private val manager = LsBleManager.getInstance()
  private val listener = SettingResults()
  private val results = listener.results
  private val ringing = PhoneStateMessage().apply {
    callNumber = "+86 138 0013 8000 21"
    phoneState = PhoneState.RINGING
  }

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @After
  fun forgetDevices() {
    manager.stopDataReceiveService()
    manager.setMeasureDevice(null)
  }

  @Test
  fun `a ringing call's number reaches the call pedometer, the push succeeds and the phone drops the link`() {
    val pedometer = PedometerStandIn(address, "415A", true)
    // The list search returns goes straight into setMeasureDevice, and no data receive service
    // runs in this case.
    manager.setMeasureDevice(BleTestSetup.search(DeviceType.PEDOMETER) { pedometer.switchOn(RuntimeEnvironment.getApplication()) })

    manager.pushCallMessage(address, ringing, listener)
    BleTestSetup.runUntil { results.isNotEmpty() }

    assertEquals(listOf<Any>(address), results)
    assertEquals(listOf("+86 138 0013 8000 21"), pedometer.calls())
    // Besides the success reply, the push is expected to leave the pedometer's link closed.
    assertFalse(pedometer.connected())
  }

  @Test
  fun `a ringing call's number reaches a call pedometer being synced through its session`() {
    val pedometer = PedometerStandIn(address, "415A", true)
    val states = mutableListOf<DeviceConnectState>()
    // Here the data receive service runs too, and the push is sent only once the pedometer reports
    // CONNECTED_SUCCESS.
    BleTestSetup.searchAndReceive(DeviceType.PEDOMETER, { pedometer.switchOn(RuntimeEnvironment.getApplication()) }, states)
    BleTestSetup.runUntil { DeviceConnectState.CONNECTED_SUCCESS in states }

    manager.pushCallMessage(address, ringing, listener)
    // This waits on the recorded call, not on results, so the listener's reply is not checked in
    // this case.
    BleTestSetup.runUntil { pedometer.calls().isNotEmpty() }

    assertEquals(listOf("+86 138 0013 8000 21"), pedometer.calls())
  }

  @Test
  fun `a call push fails with 7 for a device the library does not know and for a measure device that does not connect`() {
    // This device has a protocol type, but nothing is started at its address.
    val absent = LsDeviceInfo().apply {
      macAddress = "C4:7C:8D:6A:00:42"
      protocolType = ProtocolType.WECHAT_CALL_PEDOMETER.toString()
    }
    manager.setMeasureDevice(listOf(absent))

    // The first address was never registered and the second is registered but cannot connect. Both
    // are expected to fail with 7, in that order.
    manager.pushCallMessage("C4:7C:8D:6A:00:43", ringing, listener)
    manager.pushCallMessage(absent.macAddress, ringing, listener)
    BleTestSetup.runUntil { results.size == 2 }

    assertEquals(listOf<Any>(7, 7), results)
  }

  @Test
  fun `a call push fails with 7 for a measure device whose protocol is not known`() {
    // Only the MAC address is set and protocolType is left as it is, yet the failure code is the
    // same 7.
    val unknown = LsDeviceInfo().apply { macAddress = "C4:7C:8D:6A:00:44" }
    manager.setMeasureDevice(listOf(unknown))

    manager.pushCallMessage(unknown.macAddress, ringing, listener)
    BleTestSetup.runUntil { results.isNotEmpty() }

    assertEquals(listOf<Any>(7), results)
  }
}
