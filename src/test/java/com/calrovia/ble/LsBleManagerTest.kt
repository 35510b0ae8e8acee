/*
 * Checks that LsBleManager refuses a search while Bluetooth is off. Unlike the other tests, it
 * initializes the manager without enabling the adapter's shadow. It then expects searchLsDevice to
 * return false and lsBleManagerStatus to stay FREE.
 */
package com.calrovia.ble

import com.calrovia.ble.bean.constant.BroadcastType
import com.calrovia.ble.bean.constant.DeviceType
import com.calrovia.ble.bean.constant.ManagerStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LsBleManagerTest {

  @Test
  fun `no search starts while Bluetooth is off`() {
    val context = RuntimeEnvironment.getApplication()
    val manager = LsBleManager.getInstance()
    manager.initialize(context)

    assertFalse(manager.searchLsDevice(object : SearchCallback() {}, listOf(DeviceType.WEIGHT_SCALE), BroadcastType.ALL))
    assertEquals(ManagerStatus.FREE, manager.lsBleManagerStatus)
  }
}
