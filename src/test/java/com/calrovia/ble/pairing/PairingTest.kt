/*
 * Exercises unbinding and binding of scales through LsBleManager, PairingManager,
 * PairingController and DeviceRegistry. The shared PairCallback confirms each unbind request right
 * away through confirmUnbind and stores the unbind status, which each unbind test waits for up to
 * 30 s. The A6ScaleStandIn cases cover a successful unbind, a refusal, a dropped link, Bluetooth
 * being switched off and a cancelled bind. The A2 cases go through bind, which waits for the first
 * pair result and returns the whole list.
 */
package com.calrovia.ble.pairing

import com.calrovia.ble.BleTestSetup
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.PairCallback
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightUserInfo
import com.calrovia.ble.bean.constant.DeviceConfigInfoType
import com.calrovia.ble.bean.constant.ProtocolType
import com.calrovia.ble.bean.constant.SexType
import com.calrovia.ble.bluetooth.BluetoothStateMonitor
import com.calrovia.ble.connect.device.PairingController
import com.calrovia.ble.core.device.DeviceRegistry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.A6ScaleStandIn
import standin.scale.WeightScaleStandIn

@RunWith(RobolectricTestRunner::class)
class PairingTest {

  private val address = "C4:7C:8D:6A:00:31"
  private val device = LsDeviceInfo().apply { macAddress = address }
  private val asked = mutableListOf<String>()
  /**
   * Stays null until onUnbindResults fires, and the unbind tests wait on that change.
   */
  private var unbindResult: Int? = null
  private val callback = object : PairCallback() {
    override fun onUnbindStateRequest(macAddress: String) {
      // Records every address that asked, then confirms from inside the callback, so the unbinding
      // goes on with no further step from the test.
      asked.add(macAddress)
      LsBleManager.getInstance().confirmUnbind(macAddress, true)
    }

    override fun onUnbindResults(lsDeviceInfo: LsDeviceInfo, status: Int) {
      unbindResult = status
    }
  }

  @Before
  fun bluetoothOn() {
    BleTestSetup.bluetoothOn()
  }

  @Test
  fun `unbinding logs in to the scale with its key and frees its user`() {
    val scale = A6ScaleStandIn(address, 1)
    scale.stepOn(RuntimeEnvironment.getApplication())

    assertTrue(LsBleManager.getInstance().unbindDevice(device, callback))
    runUntil { unbindResult != null }

    assertEquals(listOf(address), asked)
    assertEquals(0, unbindResult)
    // The scale was built with 1 and reports 0 after the unbind. The refused case keeps 2, and the
    // Bluetooth-off case keeps 1.
    assertEquals(0, scale.boundUser())
    // the device id is the key of the scale's login XOR its MAC address
    assertEquals("d55ebe2e5557", device.deviceId)
  }

  @Test
  fun `a scale that has another user bound refuses the unbinding`() {
    // Built with 2 instead of 1, so the same unbind call is expected to end with -1 and the scale
    // still reports 2.
    val scale = A6ScaleStandIn(address, 2)
    scale.stepOn(RuntimeEnvironment.getApplication())

    assertTrue(LsBleManager.getInstance().unbindDevice(device, callback))
    runUntil { unbindResult != null }

    assertEquals(-1, unbindResult)
    assertEquals(2, scale.boundUser())
  }

  @Test
  fun `a link lost while pairing is opened again and the unbinding goes on`() {
    val scale = A6ScaleStandIn(address, 1)
    scale.stepOn(RuntimeEnvironment.getApplication())
    // The link is set to drop once, before unbindDevice runs. Because the test expects 0, the link
    // has to be opened again for the unbinding to finish.
    scale.dropOnce()

    assertTrue(LsBleManager.getInstance().unbindDevice(device, callback))
    runUntil { unbindResult != null }

    assertEquals(0, unbindResult)
    assertEquals(0, scale.boundUser())
  }

  @Test
  fun `a link lost while Bluetooth is off ends the unbinding with code 5`() {
    val scale = A6ScaleStandIn(address, 1)
    scale.stepOn(RuntimeEnvironment.getApplication())
    scale.dropOnce()

    assertTrue(LsBleManager.getInstance().unbindDevice(device, callback))
    // This waits for the drop first, so Bluetooth goes off while the link is down. The expected
    // result is then 5, and user 1 stays bound.
    runUntil { scale.dropped() }
    shadowOf(BluetoothStateMonitor.getInstance().bluetoothAdapter).setEnabled(false)
    runUntil { unbindResult != null }

    assertEquals(5, unbindResult)
    assertEquals(1, scale.boundUser())
  }

  @Test
  fun `binding asks the app for the user number once the scale took the bind login, and a cancel ends it`() {
    val other = "C4:7C:8D:6A:00:32"
    // This uses a second address and a scale built with 0, and boundUser() is still 0 when the
    // bind request arrives.
    val scale = A6ScaleStandIn(other, 0)
    scale.stepOn(RuntimeEnvironment.getApplication())
    val bindAsked = mutableListOf<String>()
    val pairResults = mutableListOf<Int>()

    assertTrue(LsBleManager.getInstance().pairingWithDevice(LsDeviceInfo().apply { macAddress = other }, object : PairCallback() {
      override fun onBindStateRequest(macAddress: String) {
        bindAsked.add(macAddress)
      }

      override fun onPairResults(lsDeviceInfo: LsDeviceInfo, status: Int) {
        pairResults.add(status)
      }
    }))
    runUntil { bindAsked.isNotEmpty() }

    assertEquals(listOf(other), bindAsked)
    // The app never answers onBindStateRequest, so no user is bound yet.
    assertEquals(0, scale.boundUser())

    (DeviceRegistry.getInstance().getDeviceSession(other) as PairingController).cancel()
    // This assert follows the cancel with no wait. The cancel must therefore report 4 and remove
    // the session from DeviceRegistry before cancel returns.
    assertEquals(listOf(4), pairResults)
    assertNull(DeviceRegistry.getInstance().getDeviceSession(other))
  }

  @Test
  fun `a config change result for a device whose session is closed already frees the device for another pairing`() {
    // The PairingManager is built directly, not taken from LsBleManager, so the test can reach its
    // resultCallback and pendingDevices.
    val manager = PairingManager()
    val other = "C4:7C:8D:6A:00:33"
    assertTrue(manager.pair(RuntimeEnvironment.getApplication(), LsDeviceInfo().apply { macAddress = other }, false, callback))
    // Closing the worker and removing the session by hand leaves the device pending with no
    // session behind it. The late config result that follows must still take it out of
    // pendingDevices.
    DeviceRegistry.getInstance().getDeviceSession(other).closeWorker()
    DeviceRegistry.getInstance().remove(other)

    manager.resultCallback.notifyDeviceConfigChanged(other, DeviceConfigInfoType.CLEAR_USER_RECORDS, 0)

    assertEquals(emptyList<String>(), manager.pendingDevices)
  }

  @Test
  fun `binding an A2 scale answers its random number with its password and gives it the user`() {
    val scale = WeightScaleStandIn("C4:7C:8D:6A:00:51", "A2 Scale", 70.0)
    scale.startPairing(RuntimeEnvironment.getApplication())
    // scaleToBind gives an A2 device that carries the user number to ask for. Here that is 3,
    // which pairedUser() reports afterwards.
    val device = scaleToBind("C4:7C:8D:6A:00:51", 3)

    assertEquals(listOf(0), bind(device))
    assertEquals(3, scale.pairedUser())
    // the next syncs answer the scale's random number with the password it gave
    assertArrayEquals(scale.password(), device.password)
  }

  @Test
  fun `a user number the A2 scale does not keep is refused, and the binding fails with 4`() {
    val scale = WeightScaleStandIn("C4:7C:8D:6A:00:52", "A2 Scale", 70.0)
    scale.startPairing(RuntimeEnvironment.getApplication())

    // Asking for user number 5 gives 4 and leaves pairedUser() at 0, while number 3 is accepted in
    // the first A2 case.
    assertEquals(listOf(4), bind(scaleToBind("C4:7C:8D:6A:00:52", 5)))
    assertEquals(0, scale.pairedUser())
  }

  @Test
  fun `a link the A2 scale drops while binding ends the binding with 4`() {
    val scale = WeightScaleStandIn("C4:7C:8D:6A:00:53", "A2 Scale", 70.0)
    scale.startPairing(RuntimeEnvironment.getApplication())
    // Unlike the A6 unbind, a drop while binding ends in failure: the expected result is 4 with no
    // retry.
    scale.dropOnce()

    assertEquals(listOf(4), bind(scaleToBind("C4:7C:8D:6A:00:53", 1)))
    assertEquals(0, scale.pairedUser())
  }

  @Test
  fun `an A2 scale out of reach ends the binding with 4 once the connect request timed out`() {
    // Nothing is started at this address, so the result comes only from the connect timeout.
    // runUntil's 100 ms looper steps let that time pass within 30 s of real time.
    assertEquals(listOf(4), bind(scaleToBind("C4:7C:8D:6A:00:54", 1)))
  }

  /**
   * Builds the device to bind, with its address, protocol A2 and a WeightUserInfo whose
   * productUserNumber is the number to request.
   */
  private fun scaleToBind(address: String, userNumber: Int) = LsDeviceInfo().apply {
    macAddress = address
    protocolType = ProtocolType.A2.toString()
    userInfo = WeightUserInfo().apply {
      productUserNumber = userNumber
      sex = SexType.FEMALE
      age = 34
      height = 1.68f
      weight = 64.5
    }
  }

  /** Binds the device and returns the pair results its PairCallback heard. */
  private fun bind(device: LsDeviceInfo): List<Int> {
    val results = mutableListOf<Int>()
    assertTrue(LsBleManager.getInstance().pairingWithDevice(device, object : PairCallback() {
      override fun onPairResults(lsDeviceInfo: LsDeviceInfo, status: Int) {
        results.add(status)
      }
    }))
    // This waits only for the first result. Callers compare the whole list, so a second result
    // heard before the wait ends makes the list mismatch.
    runUntil { results.isNotEmpty() }
    return results
  }

  private fun runUntil(done: () -> Boolean) = BleTestSetup.runUntil(30_000, done)
}
