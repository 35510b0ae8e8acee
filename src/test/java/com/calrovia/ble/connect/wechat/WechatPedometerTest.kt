/*
 * Connects a PedometerStandIn by registering its address and protocol type with addMeasureDevice
 * and starting the data receive service directly, without any search. It then drives firmware
 * upgrades through upgradeDeviceFirmware. Connection states and upgrade status and code pairs are
 * collected in lists on each test instance, and waits run for up to 60 s of real time. A JUnit
 * TemporaryFolder rule supplies the firmware files and deletes them after each test.
 */
package com.calrovia.ble.connect.wechat

import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.OnDeviceUpgradeListener
import com.calrovia.ble.ReceiveDataCallback
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.constant.DeviceConnectState
import com.calrovia.ble.bean.constant.DeviceConnectState.CONNECTED_SUCCESS
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADE_FAILURE
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADE_SUCCESS
import com.calrovia.ble.bean.constant.ProtocolType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.scale.PedometerStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WechatPedometerTest {

  @get:Rule
  val folder = TemporaryFolder()

  private val address = "C4:7C:8D:6A:00:31"
  private val states = mutableListOf<DeviceConnectState>()
  /**
   * Each state change is stored as the status paired with errorCode. onDeviceUpgradeProcess
   * ignores progress values.
   */
  private val upgrade = mutableListOf<Pair<DeviceUpgradeStatus, Int>>()
  private val upgradeListener = object : OnDeviceUpgradeListener {
    override fun onDeviceUpdradeStateChange(macAddress: String, upgradeStatus: DeviceUpgradeStatus, errorCode: Int) {
      upgrade.add(upgradeStatus to errorCode)
    }

    override fun onDeviceUpgradeProcess(value: Int) {
    }
  }
  private val receiver = object : ReceiveDataCallback() {
    override fun onDeviceConnectStateChange(state: DeviceConnectState, broadcastId: String) {
      states.add(state)
    }
  }

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @After
  fun stop() {
    LsBleManager.getInstance().stopDataReceiveService()
  }

  @Test
  fun `a WeChat pedometer is connected, logs in and is reported connected`() {
    // The pedometer is switched on before syncPedometer, so it is already up when the service
    // starts.
    PedometerStandIn(address, "415A").switchOn(RuntimeEnvironment.getApplication())
    syncPedometer()

    assertEquals(CONNECTED_SUCCESS, states.last())
  }

  @Test
  fun `the connected pedometer's firmware is upgraded through the manager`() {
    val pedometer = PedometerStandIn(address, "415A")
    pedometer.switchOn(RuntimeEnvironment.getApplication())
    syncPedometer()
    // This builds 120 bytes of a known pattern so the received firmware can be compared byte for
    // byte. toByte wraps values above 127, so index 43 gives 129, stored as -127.
    val image = ByteArray(120) { (it * 3).toByte() }

    LsBleManager.getInstance().upgradeDeviceFirmware(address, folder.newFile("415A_V2.BIN").apply { writeBytes(image) }, upgradeListener)
    // The wait ends on either final status, so a failure also stops it and then fails the assert
    // below.
    runUntil { upgrade.any { it.first == UPGRADE_SUCCESS || it.first == UPGRADE_FAILURE } }

    // Only the final status is checked, so any statuses reported before it are allowed.
    assertEquals(UPGRADE_SUCCESS to 0, upgrade.last())
    assertArrayEquals(image, pedometer.firmware())
  }

  @Test
  fun `an upgrade without its file is refused with code 2 and the pedometer stays connected`() {
    PedometerStandIn(address, "415A").switchOn(RuntimeEnvironment.getApplication())
    syncPedometer()

    // The File constructor does not create the file, so this path does not exist inside the
    // temporary folder.
    LsBleManager.getInstance().upgradeDeviceFirmware(address, File(folder.root, "415A_V3.BIN"), upgradeListener)
    runUntil { upgrade.isNotEmpty() }

    assertEquals(listOf(UPGRADE_FAILURE to 2), upgrade)
    assertEquals(CONNECTED_SUCCESS, states.last())
  }

  @Test
  fun `an upgrade of a pedometer that is not connected fails with code 7`() {
    // There is no syncPedometer call here, and the assert follows without any wait. The failure
    // with code 7 must therefore reach the listener before upgradeDeviceFirmware returns.
    LsBleManager.getInstance().upgradeDeviceFirmware(address, folder.newFile("415A_V2.BIN"), upgradeListener)

    assertEquals(listOf(UPGRADE_FAILURE to 7), upgrade)
  }

  private fun syncPedometer() {
    // Only the address and the protocol type are set, and no search result is used.
    LsBleManager.getInstance().addMeasureDevice(LsDeviceInfo().apply {
      macAddress = address
      protocolType = ProtocolType.WECHAT_PEDOMETER.toString()
    })
    assertTrue(LsBleManager.getInstance().startDataReceiveService(receiver))
    runUntil { CONNECTED_SUCCESS in states }
  }

  private fun runUntil(done: () -> Boolean) = BleTestSetup.runUntil(60_000, done)
}
