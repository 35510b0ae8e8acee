/*
 * Brings an A6ScaleStandIn up through the app's search and data receive path, then checks what the
 * sync connection does. The found device must report protocol A6, and the scale must have been
 * asked for its measured data. The file also checks how a user info setting and a pedometer
 * setting are answered, and that a dropped link is opened again. The listener appends the address
 * on success and the error code on failure, so results mixes strings and integers in reply order.
 */
package com.calrovia.ble.connect.wechat

import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.OnSettingListener
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightUserInfo
import com.calrovia.ble.bean.constant.DeviceConfigInfoType
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceConnectState.CONNECTED_SUCCESS
import com.calrovia.ble.bean.constant.DeviceConnectState.DISCONNECTED
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.ProtocolType
import com.calrovia.ble.bean.constant.SexType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.scale.A6ScaleStandIn

/** An A6 scale's sync connection (DeviceSyncSession), through LsBleManager's data receive service. */
@RunWith(RobolectricTestRunner::class)
class A6ScaleSyncTest {

  private val address = "C4:7C:8D:6A:00:31"
  private val manager = LsBleManager.getInstance()
  private val states = mutableListOf<DeviceConnectState>()
  private val results = mutableListOf<Any>()
  private val listener = object : OnSettingListener {
    override fun onSuccess(macAddress: String) {
      results.add(macAddress)
    }

    override fun onFailure(errorCode: Int) {
      results.add(errorCode)
    }
  }
  /**
   * The first test expects these values in the scale's user info bytes. The second test sends the
   * same info and expects failure 9.
   */
  private val userInfo = WeightUserInfo().apply {
    productUserNumber = 1
    sex = SexType.FEMALE
    age = 40
    height = 1.75f
    weight = 80.0
  }

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @After
  fun stop() {
    manager.stopDataReceiveService()
  }

  @Test
  fun `an A6 scale found by the search logs in, takes its time and the user info the app sets`() {
    // The second constructor argument is 1 here and 0 in the failure test. That is the only
    // difference between the two scale setups.
    val scale = A6ScaleStandIn(address, 1)
    // protocolType is a String, so the enum is compared through toString().
    assertEquals(ProtocolType.A6.toString(), syncScale(scale).protocolType)

    manager.updateWeightScaleSetting(address, DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO, userInfo, listener)
    runUntil { results.isNotEmpty() }

    // byteArrayOf takes Byte values and 175 is above 127, so the array below needs 175.toByte().
    // It stores the same bit pattern as -81.
    assertEquals(listOf<Any>(address), results)
    // user 1, female, 40 years, 175 cm, no athlete, level 0, 80.00 kg
    assertArrayEquals(byteArrayOf(0x10, 0x0A, 1, 2, 40, 0, 175.toByte(), 0, 0, 0x1F, 0x40), scale.userInfo())
  }

  @Test
  fun `a user info the scale does not apply fails with 9, a pedometer setting is not sent to it and fails with 8`() {
    syncScale(A6ScaleStandIn(address, 0))

    manager.updateWeightScaleSetting(address, DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO, userInfo, listener)
    runUntil { results.isNotEmpty() }
    // The pedometer setting is sent only after the first reply, so 9 and 8 arrive in that order.
    manager.updatePedometerStepGoal(address, true, 8000, listener)
    runUntil { results.size == 2 }

    assertEquals(listOf<Any>(9, 8), results)
  }

  @Test
  fun `a link the scale drops at the auth answer is opened again and the scale is connected`() {
    val scale = A6ScaleStandIn(address, 1)
    scale.dropOnce()
    syncScale(scale)

    assertTrue(scale.dropped())
    // Filtering leaves only drops and successes. Expecting DISCONNECTED first means the link fell
    // before any connection was reported, and exactly one success followed it.
    assertEquals(listOf(DISCONNECTED, CONNECTED_SUCCESS), states.filter { it == DISCONNECTED || it == CONNECTED_SUCCESS })
  }

  /** The app's path: search for a weight scale, then receive its data, until it is connected. */
  private fun syncScale(scale: A6ScaleStandIn): LsDeviceInfo {
    val found = BleTestSetup.searchAndReceive(DeviceType.WEIGHT_SCALE, { scale.stepOn(RuntimeEnvironment.getApplication()) }, states)
    // The wait needs both conditions. A run that connects but never turns on measured data times
    // out and then fails the asserts below.
    runUntil { CONNECTED_SUCCESS in states && scale.measureDataOn() }
    assertEquals(CONNECTED_SUCCESS, states.last())
    // the init reply carried the scale's time: it then asked for its measured data
    assertTrue(scale.measureDataOn())
    return found
  }

  /**
   * The cap here is 30 s of real time instead of the default 20 s.
   */
  private fun runUntil(done: () -> Boolean) = BleTestSetup.runUntil(30_000, done)
}
