/*
 * Drives UpgradeManager against a PedometerStandIn under Robolectric and records every state
 * change and progress value reported to one listener. Each test switches the pedometer on and
 * starts the upgrade from a file in a temporary folder. It then runs until a success or failure
 * status is recorded or the 60 000 ms limit passes. The assertions read the recorded statuses, the
 * order of the progress values and the firmware the pedometer holds afterwards.
 */
package com.calrovia.ble.upgrade

import android.os.SystemClock
import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.OnDeviceUpgradeListener
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.CONNECT_DEVICE
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.ENTER_UPGRADE_MODE
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADE_FAILURE
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADE_SUCCESS
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADING
import com.calrovia.ble.core.upgrade.UpgradeManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class FirmwareUpgradeTest {

  @get:Rule
  val folder = TemporaryFolder()

  private val address = "C4:7C:8D:6A:00:21"
  /**
   * Each status is stored together with its error code, so failure codes such as 2 and 24 can be
   * compared exactly.
   */
  private val statuses = mutableListOf<Pair<DeviceUpgradeStatus, Int>>()
  private val progress = mutableListOf<Int>()
  private val listener = object : OnDeviceUpgradeListener {
    override fun onDeviceUpdradeStateChange(macAddress: String, upgradeStatus: DeviceUpgradeStatus, errorCode: Int) {
      statuses.add(upgradeStatus to errorCode)
    }

    override fun onDeviceUpgradeProcess(value: Int) {
      progress.add(value)
    }
  }

  @Before
  fun bluetoothOn() {
    // BleTestSetup.bluetoothOn runs before every test, ahead of any connection attempt by the
    // upgrade.
    BleTestSetup.bluetoothOn()
  }

  @Test
  fun `the firmware reaches the pedometer through its update mode and the DFU writes`() {
    val pedometer = PedometerStandIn(address, "415A")
    pedometer.switchOn(RuntimeEnvironment.getApplication())
    // A pattern of index times 7 gives a non-constant image, so assertArrayEquals would catch
    // chunks that are reordered or dropped.
    val image = ByteArray(250) { (it * 7).toByte() }
    // The file name begins with 415A, the same model the pedometer above is built with.
    val file = folder.newFile("415A_V2.BIN").apply { writeBytes(image) }

    UpgradeManager.getInstance().startUpgrade(address, file, listener)
    runUntilDone()

    assertEquals(listOf(CONNECT_DEVICE, ENTER_UPGRADE_MODE, CONNECT_UPGRADE_MODE_DEVICE, UPGRADING, UPGRADE_SUCCESS),
      statuses.map { it.first })
    assertArrayEquals(image, pedometer.firmware())
    // Progress must never go down; equal neighbouring values still pass because sorted keeps
    // duplicates.
    assertEquals(progress.sorted(), progress)
  }

  @Test
  fun `an upgrade without its file fails with code 2 before it connects`() {
    val pedometer = PedometerStandIn(address, "415A")
    pedometer.switchOn(RuntimeEnvironment.getApplication())

    // This file is never created in the folder. The expected result is therefore a single failure
    // with code 2, with no connection statuses before it.
    UpgradeManager.getInstance().startUpgrade(address, File(folder.root, "415A_V3.BIN"), listener)
    runUntilDone()

    assertEquals(listOf(UPGRADE_FAILURE to 2), statuses)
    assertNull(pedometer.firmware())
  }

  @Test
  fun `a pedometer that refuses the firmware's model is tried five times more, 5 s apart, then the upgrade fails with code 24`() {
    // The pedometer is built as 417B while the file name says 415A, so the model check fails on
    // every attempt.
    val pedometer = PedometerStandIn(address, "417B")
    pedometer.switchOn(RuntimeEnvironment.getApplication())
    val file = folder.newFile("415A_V2.BIN").apply { writeBytes(ByteArray(40)) }

    val start = SystemClock.uptimeMillis()
    UpgradeManager.getInstance().startUpgrade(address, file, listener)
    runUntilDone()

    assertEquals(listOf(CONNECT_DEVICE to 0, ENTER_UPGRADE_MODE to 0, CONNECT_UPGRADE_MODE_DEVICE to 0, UPGRADE_FAILURE to 24), statuses)
    // Five waits of 5000 ms add up to 25 000 ms, the least uptime that must pass between starting
    // the upgrade and the final failure.
    assertTrue(SystemClock.uptimeMillis() - start >= 5 * 5000)
    assertNull(pedometer.firmware())
  }

  /**
   * Stops as soon as a terminal status is recorded. The 60 000 ms limit has to stay above the 25
   * 000 ms the retry test needs.
   */
  private fun runUntilDone() = BleTestSetup.runUntil(60_000) { statuses.any { it.first == UPGRADE_SUCCESS || it.first == UPGRADE_FAILURE } }
}
