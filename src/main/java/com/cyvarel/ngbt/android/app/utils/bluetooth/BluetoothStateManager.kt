/*
 * Asks the user to turn Bluetooth on and reports the adapter's on/off state to a callback.
 * enableBluetooth needs a visible fragment. If the adapter is already on, it registers the state
 * receiver and reports success at once. Otherwise it shows a dialog whose positive button
 * registers receivers and then enables the adapter. The receiver maps STATE_ON and STATE_OFF to
 * callback results and closes the dialog on transitional or error states. Subclasses extend
 * registerReceivers and unregisterReceivers, and callers must call unregisterReceivers to drop the
 * registrations.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.getSystemService
import com.cyvarel.ngbt.android.app.extensions.weak
import com.cyvarel.ngbt.android.app.utils.LogUtils

/**
 * Manages Bluetooth state.
 */
@SuppressLint("MissingPermission")
abstract class BluetoothStateManager(context: Context, open val callback: BluetoothStateCallback?) {

    companion object {
        private const val TAG = "BluetoothStateManager"
    }

    private var askEnableBluetoothDialog: DialogFragment? = null

    /**
     * Read through the weak delegate, so it can be null; every use goes through a safe call and
     * silently does nothing when null.
     */
    protected val context by weak(context.applicationContext)

    /**
     * Null when the device has no Bluetooth service, in which case enableBluetooth and
     * approvedEnableBluetooth do nothing.
     */
    protected val bluetoothAdapter = context.getSystemService<BluetoothManager?>(Context.BLUETOOTH_SERVICE)?.adapter

    private var bluetoothStateReceiver: BroadcastReceiver? = null

    fun enableBluetooth(fragment: Fragment?) {
        // A null or hidden fragment makes the call a no-op, since the dialog is shown on the
        // fragment's child FragmentManager.
        if (fragment?.isVisible == true) {
            bluetoothAdapter?.apply {
                if (isEnabled) {
                    LogUtils.d(TAG, "enableBluetooth() isEnabled=true")

                    // Registered even when Bluetooth is already on, so a later STATE_OFF still
                    // reaches the callback.
                    registerReceivers()
                    callback?.onEnableBluetoothResult(true)
                } else {
                    showAskEnableBluetoothDialog(fragment)
                }
            }
        }
    }

    open fun unregisterReceivers() {
        unregisterBluetoothStateReceiver()
    }

    protected open fun registerReceivers() {
        registerBluetoothStateReceiver()
    }

    private fun registerBluetoothStateReceiver() {
        LogUtils.d(TAG, "registerBluetoothStateReceiver()")

        val bluetoothBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

                LogUtils.d(TAG, "BluetoothBroadcastReceiver: onReceive() bluetoothState=$bluetoothState")

                handleBluetoothState(bluetoothState)
            }
        }
        // Stored before registering so unregister can find it; any earlier receiver is
        // unregistered first so only one stays registered.
        unregisterBluetoothStateReceiver()
        bluetoothStateReceiver = bluetoothBroadcastReceiver
        context?.registerReceiver(bluetoothBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    private fun unregisterBluetoothStateReceiver() {
        LogUtils.d(TAG, "unregisterBluetoothStateReceiver() isRegistered=${bluetoothStateReceiver != null}")

        // A null field means nothing is registered, so repeated calls do nothing.
        bluetoothStateReceiver?.let { receiver ->
            context?.unregisterReceiver(receiver)
            bluetoothStateReceiver = null
        }
    }

    private fun handleBluetoothState(bluetoothState: Int) {
        when (bluetoothState) {
            BluetoothAdapter.STATE_ON -> callback?.onEnableBluetoothResult(true)
            BluetoothAdapter.STATE_OFF -> callback?.onEnableBluetoothResult(false)
            // Transitional and error states only close a visible prompt; the callback hears just
            // the final ON or OFF.
            BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.ERROR ->
                closeAskEnableBluetoothDialog()
        }
    }

    private fun showAskEnableBluetoothDialog(fragment: Fragment) {
        LogUtils.d(TAG, "showAskEnableBluetoothDialog()")

        val appName = context?.getString(R.string.app_name)
        val message = context?.getString(R.string.turn_on_bluetooth_message, appName)

        // Dismisses any previous visible prompt so that only one dialog is shown at a time.
        closeAskEnableBluetoothDialog()
        askEnableBluetoothDialog = AppointmentDialog.Builder()
                .setTitleRes(R.string.turn_on_bluetooth_title)
                .setMessage(message)
                .setTouchableOutside(false)
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        dialog.dismiss()

                        // Receivers go in before enabling so the STATE_ON broadcast triggered by
                        // enable() is caught and reported.
                        registerReceivers()
                        approvedEnableBluetooth()
                    }
                })
                .create()
        askEnableBluetoothDialog?.show(fragment.childFragmentManager, null)
    }

    private fun approvedEnableBluetooth() {
        bluetoothAdapter?.run {
            if (isEnabled) {
                callback?.onEnableBluetoothResult(true)
            } else {
                // The Boolean returned by enable() is ignored; the outcome reaches the callback
                // later through the STATE_ON or STATE_OFF broadcast.
                @Suppress("DEPRECATION")
                enable()
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from a broadcast even after the host fragment has
     * saved its state.
     */
    private fun closeAskEnableBluetoothDialog() {
        if(askEnableBluetoothDialog?.isVisible == true)
            askEnableBluetoothDialog?.dismissAllowingStateLoss()
    }
}
