/*
 * Drives BluetoothScalesService against a GattScaleStandIn at one address that reports 81.5. The
 * test connects, writes the settings bytes and turns notifications on, idling the main looper
 * after each step so queued callbacks and broadcasts arrive before the next call. A receiver
 * registered for every BluetoothGattAction's action string records each action in order and keeps
 * the latest data payload. The test then checks the whole sequence of actions and the weight
 * parsed from that payload.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceService
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothGattAction
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesService
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data.BluetoothScalesData
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data.BluetoothSendingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.scale.GattScaleStandIn

@RunWith(RobolectricTestRunner::class)
class BluetoothScalesServiceTest {

  private val context = RuntimeEnvironment.getApplication()
  /**
   * Nullable, because BluetoothGattAction.from may give null for an action it does not map.
   */
  private val actions = mutableListOf<BluetoothGattAction?>()
  private var data: ByteArray? = null

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun `the scale's measurement reaches the app as a broadcast once the settings are written and notifications are on`() {
    // The adapter is switched on through its shadow before the scale and the service are set up.
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    context.registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        actions.add(BluetoothGattAction.from(intent.action))
        // Only broadcasts that carry EXTRA_DATA overwrite data, so it holds the last payload sent.
        intent.getByteArrayExtra(BluetoothDeviceService.EXTRA_DATA)?.let { data = it }
      }
    }, IntentFilter().apply { BluetoothGattAction.values().forEach { addAction(it.action) } }, Context.RECEIVER_NOT_EXPORTED)
    val scale = GattScaleStandIn("C4:7C:8D:6A:00:03", 81.5)
    scale.stepOn(context)
    val service = Robolectric.setupService(BluetoothScalesService::class.java)

    // Connects to the same address the scale was given.
    service.connect("C4:7C:8D:6A:00:03")
    idle()
    service.writeCharacteristic(BluetoothSendingData().getBytesData())
    idle()
    service.setNotification(true)
    idle()

    // The list must match exactly: a repeated or extra broadcast fails, as does a wrong order.
    assertEquals(listOf(BluetoothGattAction.CONNECTED, BluetoothGattAction.SERVICES_DISCOVERED,
        BluetoothGattAction.ON_DATA_WRITE, BluetoothGattAction.DATA_AVAILABLE), actions)
    // Parsed from the last payload, with a tolerance of 0.001.
    assertEquals(81.5, BluetoothScalesData.parse(data!!).weight, 0.001)
  }
}
