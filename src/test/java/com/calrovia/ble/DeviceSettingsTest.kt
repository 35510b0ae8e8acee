/*
 * Drives device settings on LsBleManager against a PedometerStandIn and checks two things: the
 * OnSettingListener replies and the commands the pedometer recorded. connectPedometer brings the
 * pedometer up the way the app does, with a search followed by the data receive service, and
 * @After stops that service again. A test's replies gather in one SettingResults list in call
 * order. That is why each wait checks the list size against the running total of calls sent.
 */
package com.calrovia.ble

import com.calrovia.ble.bean.PedometerAlarmClock
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.MessageType
import com.calrovia.ble.bean.constant.VibrationMode
import com.calrovia.ble.bean.constant.WeekDay
import com.calrovia.ble.config.proto.PacketUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.scale.PedometerStandIn

/** The device settings of LSDeviceSettingProfiles, through LsBleManager, on a WeChat call pedometer. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

  private val address = "C4:7C:8D:6A:00:31"
  private val manager = LsBleManager.getInstance()
  private val listener = SettingResults()
  /**
   * This is the same list the listener's callbacks append to, so both the waits and the asserts
   * read it directly.
   */
  private val results = listener.results

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @After
  fun stop() {
    manager.stopDataReceiveService()
  }

  @Test
  fun `a message reminder, an alarm clock and the realtime heart rate switch reach the pedometer and succeed`() {
    val pedometer = connectPedometer()

    manager.updateMessageRemind(address, true, MessageType.SMS, listener)
    // Waiting for the first reply before the next call keeps results in call order, so the later
    // waits for sizes 2 and 3 each count exactly one more reply.
    BleTestSetup.runUntil { results.isNotEmpty() }
    val alarm = PedometerAlarmClock().apply {
      time = "07:30"
      repeatDay = listOf(WeekDay.MONDAY, WeekDay.FRIDAY)
      isEnableSwitch = true
      vibrationMode = VibrationMode.CONTINUOUS_VIBRATION
      vibrationDuration = 10
    }
    manager.updatePedometerAlarmClock(address, true, listOf(alarm), listener)
    BleTestSetup.runUntil { results.size == 2 }
    manager.setRealtimeHeartRateSyncState(address, true, listener)
    BleTestSetup.runUntil { results.size == 3 }

    assertEquals(listOf<Any>(address, address, address), results)
    // Only the first two characters of each command are compared. The test expects three
    // successful settings but only two recorded commands, prefixed 92 and then 91.
    assertEquals(listOf("92", "91"), pedometer.commands().map { it.substring(0, 2) })
  }

  @Test
  fun `an alarm clock after an empty slot reaches the pedometer in its own slot`() {
    val pedometer = connectPedometer()
    val alarm = PedometerAlarmClock().apply {
      time = "07:30"
      isEnableSwitch = true
      vibrationMode = VibrationMode.CONTINUOUS_VIBRATION
    }

    // The null first entry leaves the first slot empty, so the one alarm has to show up in the
    // slot after it.
    manager.updatePedometerAlarmClock(address, true, listOf(null, alarm), listener)
    // This waits on the pedometer's commands rather than on results, so the test does not need a
    // listener reply at all.
    BleTestSetup.runUntil { pedometer.commands().isNotEmpty() }

    // This reads a later eight-character window than the (8, 22) window the next test checks. Its
    // leading 01, where that window starts with 00, sits at the index position that the next
    // test's comment names.
    assertEquals("0101071e", pedometer.commands().last().substring(26, 34))
  }

  @Test
  fun `an alarm clock without a vibration mode reaches the pedometer with continuous vibration`() {
    val pedometer = connectPedometer()
    val alarm = PedometerAlarmClock().apply {
      time = "07:30"
      isEnableSwitch = true
      // No vibrationMode is set, so the expected bytes show the mode the library fills in by
      // itself.
      vibrationDuration = 10
    }

    manager.updatePedometerAlarmClock(address, true, listOf(alarm), listener)
    BleTestSetup.runUntil { results.isNotEmpty() }

    assertEquals(listOf<Any>(address), results)
    // slot 0: index, switch, hour, minute, days, vibration mode 0 (continuous), duration 10
    assertEquals("0001071e00000a", pedometer.commands().last().substring(8, 22))
  }

  @Test
  fun `the alarm packets of an empty alarm list are none`() {
    // This calls PacketUtils directly, with no connection, and expects null for an empty alarm
    // list.
    assertNull(PacketUtils.alarmPackets(true, emptyList()))
  }

  @Test
  fun `a setting fails with -2 before the library is initialized, 1 without an address, 7 for a device not connected, 8 for one its protocol can't take`() {
    // The anonymous LSDeviceSettingProfiles is a fresh instance, not the manager that @Before
    // initialized, and this call is expected to fail with -2.
    object : LSDeviceSettingProfiles() {}.updateMessageRemind(address, true, MessageType.SMS, listener)
    manager.updateMessageRemind("", true, MessageType.SMS, listener)
    manager.updateMessageRemind(address, true, MessageType.SMS, listener)
    val pedometer = connectPedometer()
    // The step goal is sent only after connectPedometer. That way its failure is 8, for a protocol
    // the device can't take, and not 7, for a device that is not connected.
    manager.updatePedometerStepGoal(address, true, 8000, listener)
    BleTestSetup.runUntil { results.size == 4 }

    // The expected codes follow the call order: -2 for the fresh profile, 1 for the empty address,
    // 7 for the address before any connection and 8 for the step goal on the connected pedometer.
    assertEquals(listOf<Any>(-2, 1, 7, 8), results)
    // None of the four failed settings may reach the pedometer as a command.
    assertEquals(emptyList<String>(), pedometer.commands())
  }

  @Test
  fun `two message reminders sent at once each hear their own success`() {
    connectPedometer()
    // A second listener keeps each caller's replies apart, so a reply delivered to the wrong
    // caller shows up as a list mismatch.
    val other = SettingResults()

    manager.updateMessageRemind(address, true, MessageType.SMS, listener)
    manager.updateMessageRemind(address, false, MessageType.SMS, other)
    BleTestSetup.runUntil { results.isNotEmpty() && other.results.isNotEmpty() }

    assertEquals(listOf<Any>(address), results)
    assertEquals(listOf<Any>(address), other.results)
  }

  /** The app's path: search for a pedometer, then receive its data, until it is connected. */
  private fun connectPedometer(): PedometerStandIn {
    val pedometer = PedometerStandIn(address, "415A", true)
    val states = mutableListOf<DeviceConnectState>()
    BleTestSetup.searchAndReceive(DeviceType.PEDOMETER, { pedometer.switchOn(RuntimeEnvironment.getApplication()) }, states)
    BleTestSetup.runUntil { DeviceConnectState.CONNECTED_SUCCESS in states }
    // runUntil only needs CONNECTED_SUCCESS somewhere in states. This check also needs it to be
    // the last state, so any state heard after it fails the setup.
    assertEquals(DeviceConnectState.CONNECTED_SUCCESS, states.last())
    return pedometer
  }
}
