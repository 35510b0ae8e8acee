/*
 * Checks that a Weight Gurus scale found during a search hands its weight to the manager's
 * callback, and that only the search start is reported. The shadow Bluetooth adapter is switched
 * on and the LsBleManager singleton is initialized before the manager is built. The test then
 * starts the search, steps on the scale and drains the main looper so that queued callbacks run.
 * It disconnects before asserting on the two lists the callback filled.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.calrovia.ble.LsBleManager
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceSearchState
import com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus.WeightGurusScalesManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus.WeightGurusWeightCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.WeightScaleStandIn

@RunWith(RobolectricTestRunner::class)
class WeightGurusScalesManagerTest {

  @Test
  fun `the weight of the Weight Gurus scale found by the search reaches the callback`() {
    val context = RuntimeEnvironment.getApplication()
    // The shadow adapter is set to enabled so that the search finds Bluetooth on.
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    LsBleManager.getInstance().initialize(context)
    val states = mutableListOf<BluetoothDeviceSearchState>()
    val weights = mutableListOf<Pair<WeightSourceType, Double>>()
    val manager = WeightGurusScalesManager(context, object : WeightGurusWeightCallback {
      override fun onWeightReceived(weightSourceType: WeightSourceType, weightInKg: Double) {
        weights.add(weightSourceType to weightInKg)
      }

      override fun onSearchStateChanged(state: BluetoothDeviceSearchState) {
        states.add(state)
      }

      override fun onEnableBluetoothResult(isEnabled: Boolean) {
      }
    })

    manager.startSearch()
    WeightScaleStandIn("C4:7C:8D:6A:00:04", "WeightGurus", 81.5).stepOn(context)
    // Callbacks posted to the main looper run only when it is idled, so both lists are complete
    // only after this line.
    shadowOf(Looper.getMainLooper()).idle()
    manager.disconnectService()

    // Exactly one state is expected, so any further state reported before this point, such as one
    // caused by disconnecting, fails the test.
    assertEquals(listOf(BluetoothDeviceSearchState.START), states)
    assertEquals(listOf(WeightSourceType.WEIGHT_GURUS to 81.5), weights)
  }
}
