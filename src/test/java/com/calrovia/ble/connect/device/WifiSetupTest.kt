/*
 * Runs configWifiPassword on LsBleManager against a WeightScaleStandIn or a HeartRateStandIn and
 * checks the success flag and error code that PairCallback reports. The device is started first.
 * In the scale cases it is given the network name and password it will accept, and configWifi then
 * passes a device info with only its MAC address set. Each case waits up to 30 s for the first
 * report and compares the whole list, so a second report fails it.
 */
package com.calrovia.ble.connect.device

import android.os.Looper
import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.PairCallback
import com.calrovia.ble.bean.LsDeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.HeartRateStandIn
import standin.scale.WeightScaleStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiSetupTest {

  private val address = "C4:7C:8D:6A:00:41"
  /**
   * Each report is stored as success paired with errorCode, in the order the reports arrive.
   */
  private val results = mutableListOf<Pair<Boolean, Int>>()
  private val callback = object : PairCallback() {
    override fun onWifiPasswordConfigResults(lsDeviceInfo: LsDeviceInfo, success: Boolean, errorCode: Int) {
      results.add(success to errorCode)
    }
  }

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @Test
  fun `the scale joins the Wi-Fi network whose name and password the app gives it`() {
    val scale = WeightScaleStandIn(address, "Wi-Fi Scale", 70.0)
    // The scale is given its expected name and password before configWifi runs.
    scale.startWifiSetup(RuntimeEnvironment.getApplication(), "Home network with a long name", "secret-password")

    assertTrue(configWifi("Home network with a long name", "secret-password"))
    runUntil { results.isNotEmpty() }

    assertEquals(listOf(true to 0), results)
    // Besides the reported success, this checks the network name the scale now holds; the failing
    // cases expect null there.
    assertEquals("Home network with a long name", scale.wifiName())
  }

  @Test
  fun `a link the scale drops once the name and password are out ends the setup with 24, without a retry`() {
    val scale = WeightScaleStandIn(address, "Wi-Fi Scale", 70.0)
    scale.startWifiSetup(RuntimeEnvironment.getApplication(), "Home", "secret-password")
    scale.dropOnce()

    assertTrue(configWifi("Home", "secret-password"))
    runUntil { results.isNotEmpty() }
    // After the first result the looper idles five more seconds. If a retry had started, it would
    // add a second report to results and break the assert below.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    assertEquals(listOf(false to 24), results)
    assertNull(scale.wifiName())
  }

  @Test
  fun `a wrong password is refused by the scale with code 27`() {
    val scale = WeightScaleStandIn(address, "Wi-Fi Scale", 70.0)
    scale.startWifiSetup(RuntimeEnvironment.getApplication(), "Home", "secret-password")

    // The scale was started with a different password, so the scale refuses this one.
    assertTrue(configWifi("Home", "wrong"))
    runUntil { results.isNotEmpty() }

    assertEquals(listOf(false to 27), results)
    assertNull(scale.wifiName())
  }

  @Test
  fun `a scale that never answers fails the setup with code 21 after 70 s`() {
    WeightScaleStandIn(address, "Wi-Fi Scale", 70.0).startWifiSetup(RuntimeEnvironment.getApplication(), "Home", "secret-password")

    // The scale waits for the network Home while the app sends Office. The test expects code 21,
    // not the refusal code 27.
    assertTrue(configWifi("Office", "secret-password"))
    runUntil { results.isNotEmpty() }

    assertEquals(listOf(false to 21), results)
  }

  @Test
  fun `a device of a protocol the setup does not know fails it with code 24`() {
    // This case starts a heart rate device through putOn instead of a scale.
    HeartRateStandIn(address).putOn(RuntimeEnvironment.getApplication())

    assertTrue(configWifi("Home", "secret-password"))
    runUntil { results.isNotEmpty() }

    assertEquals(listOf(false to 24), results)
  }

  private fun configWifi(ssid: String, password: String) =
    LsBleManager.getInstance().configWifiPassword(LsDeviceInfo().apply { macAddress = address }, ssid, password, callback)

  /**
   * The cap is 30 s of real time. Each step of BleTestSetup.runUntil advances the looper by 100
   * ms, so the 70 s timeout of the no-answer case needs about 700 steps and at least 3.5 s of
   * sleep.
   */
  private fun runUntil(done: () -> Boolean) = BleTestSetup.runUntil(30_000, done)
}
