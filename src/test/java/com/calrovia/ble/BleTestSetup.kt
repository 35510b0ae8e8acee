package com.calrovia.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The setup the BLE tests share before they start a device stand-in. */
internal object BleTestSetup {

  /** Turns the phone's Bluetooth on and initializes the library with the application. */
  fun bluetoothOn() {
    val context = RuntimeEnvironment.getApplication()
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    LsBleManager.getInstance().initialize(context)
  }
}
