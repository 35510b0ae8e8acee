/*
 * Lets the user record a weight from a Bluetooth scale and shows progress dialogs while the scale
 * connects and measures. A button click stops any earlier manager and takes the scale type from
 * saved patient settings, or from a selection dialog when none is saved. It then builds the
 * matching manager, checks location permission and geolocation, and asks the manager to turn on
 * Bluetooth. The manager's callbacks (enable result, search state, connection, weight, error)
 * become display states that are posted through a handler, and the connecting and measuring
 * dialogs follow those states. A received weight is converted to the user's unit and saved, and
 * the manager is stopped on pause, on error, on cancel or one second after a reading.
 */
package com.cyvarel.ngbt.android.app.weight.child.update

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.SelectScalesTypeDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.alsoIfFalse
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BaseBluetoothDeviceManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.device.BluetoothDeviceSearchState
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesCallback
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesError
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesUtils
import com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus.WeightGurusScalesManager
import com.cyvarel.ngbt.android.app.utils.bluetooth.weightgurus.WeightGurusWeightCallback
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment

import javax.inject.Inject

/**
 * Implements both scale callback interfaces and the state view, so this one instance is passed as
 * the callback to whichever manager type is built and also receives the dialog show and dismiss
 * calls.
 */
class BluetoothUpdateWeightFragment : UpdateWeightFragment(),
    BluetoothScalesCallback,
    BluetoothScalesStateView,
    WeightGurusWeightCallback {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var patientSettingsPreference: PatientSettingsPreference

    /**
     * Held so the matching dismiss method can close it later; null until the first show.
     */
    private var connectingDialog: DialogFragment? = null
    private var measuringDialog: DialogFragment? = null

    /**
     * Created on the first applyState call and given this fragment.
     */
    private val handler: Handler by lazy { BluetoothScalesStateHandler(this) }

    /**
     * Null until a scale type is chosen and replaced on each button click, so the null-safe calls
     * on it do nothing before the first choice.
     */
    private var bluetoothScalesManager: BaseBluetoothDeviceManager? = null

    /**
     * Only the first GATT_ERROR in this fragment's lifetime is treated as a retry; nothing here
     * sets it back to true, so any later GATT_ERROR ends the session.
     */
    private var isFirstGattError = true

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_weight_update_with_bluetooth_scales

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScalesButton()
        applyState(AllurionShowState.CURRENT)
    }

    override fun onPause() {
        super.onPause()
        // Ends search, releases receivers and disconnects the service whenever the fragment leaves
        // the foreground.
        stopBluetoothManager()
    }

    override fun updateWeightSuccess(weightSourceType: WeightSourceType) {
        clearWeightField()
        activity?.let { it.showShortToast(R.string.track_weight_add_success) }
        // If the parent is not a TrackWeightFragment the safe cast yields null, so the chain stops
        // and no reload happens on this branch.
        if (weightSourceType.isBluetoothScales) {
            (parentView as? TrackWeightFragment)
                ?.setUploadFitbitRecords(false)
                ?.alsoIfFalse { parentView?.loadData(true) }
        } else {
            parentView?.loadData(true)
        }
    }

    private fun initScalesButton() {
        requireView().findViewById<LinearLayout>(R.id.addWeightFromScalesButton).apply {
            // Hides the scale button entirely on devices without BLE support.
            visibility = if (BluetoothScalesUtils.isBleSupported(this@BluetoothUpdateWeightFragment.context)) View.VISIBLE else View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.addWeightFromScalesButton).setOnSingleClickListener {
            // Stops the previous manager before the field is overwritten, so its receivers and
            // connection are not left running.
            stopBluetoothManager()

            // A null settings object or a type that is not a Bluetooth scale both lead to the
            // selection dialog.
            val scalesType = patientSettingsPreference.settings?.scalesType
            if (scalesType?.isBluetoothScales == true) {
                initBluetoothManager(scalesType)
                enableBluetooth()
            } else {
                showSelectScaleTypeDialog()
            }
        }
    }

    private fun initBluetoothManager(scalesType: ScalesType) {
        bluetoothScalesManager = when (scalesType) {
            // WEIGHT_GURUS has its own manager; every other type uses the generic scales manager.
            ScalesType.WEIGHT_GURUS -> WeightGurusScalesManager(requireContext(), this)
            else -> BluetoothScalesManager(requireContext(), this)
        }
    }

    private fun enableBluetooth() {
        LogUtils.d(TAG, "startBluetoothScalesScan()")
        // Bluetooth is enabled only after location permission is granted and geolocation is on;
        // the string resource is passed for the permission failure case.
        PermissionUtils.checkPermissions(
            activity,
            PermissionCode.LOCATION,
            object : RequestPermissionSuccessCallback {
                override fun onRequestPermissionsSuccess() = checkGeolocationEnabled {
                    bluetoothScalesManager?.enableBluetooth(this@BluetoothUpdateWeightFragment)
                }

            },
            R.string.bluetooth_permission_failed
        )
    }

    /**
     * When geolocation is off the block is dropped, not queued, so the user must tap the scale
     * button again after turning it on.
     */
    private fun checkGeolocationEnabled(successBlock: () -> Unit) {
        if (AppUtils.isGeolocationEnabled(requireContext())) {
            successBlock()
        } else {
            showAskEnableGeolocationDialog()
        }
    }

    private fun showSelectScaleTypeDialog() {
        val selectScalesTypeDialog = SelectScalesTypeDialog().apply {
            setSelectScalesAction { scalesTypeName ->
                initBluetoothManager(scalesTypeName)
                enableBluetooth()
            }
        }
        selectScalesTypeDialog.show(childFragmentManager, null)
    }

    private fun showAskEnableGeolocationDialog() {
        val dialog = AppointmentDialog.Builder()
            .setTitleRes(R.string.info_title)
            .setMessageRes(R.string.dialog_enable_geolocation_message)
            .setNegativeButtonNameRes(R.string.cancel)
            .setPositiveButtonNameRes(R.string.ok)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // Sends the user to the device's location settings so geolocation can be
                    // switched on.
                    navigator.navigateToDeviceLocationSettings(activity)
                }
            })
            .create()
        dialog.show(childFragmentManager, null)
    }

    private fun stopBluetoothManager() {
        LogUtils.d(TAG, "stopBluetoothManager()")
        // Order is stop search, then unregister receivers, then disconnect; each step is skipped
        // when no manager exists.
        bluetoothScalesManager?.stopSearch()
        bluetoothScalesManager?.unregisterReceivers()
        bluetoothScalesManager?.disconnectService()
    }

    override fun onEnableBluetoothResult(isEnabled: Boolean) {
        LogUtils.d(TAG, "onEnableBluetoothResult(): isEnabled=$isEnabled")
        // Search starts only once Bluetooth is confirmed on; a refusal clears any dialog and
        // releases the manager.
        if (isEnabled) {
            bluetoothScalesManager?.startSearch()
        } else {
            applyState(AllurionShowState.NOTHING)
            stopBluetoothManager()
        }
    }

    override fun onSearchStateChanged(state: BluetoothDeviceSearchState) {
        LogUtils.d(TAG, "onSearchStateChanged(): state=$state")
        when (state) {
            BluetoothDeviceSearchState.START -> applyState(AllurionShowState.CONNECTING)
            // Any other search state leaves the dialogs as they are.
            BluetoothDeviceSearchState.STOP -> applyState(AllurionShowState.NOTHING)
            else -> {
            }
        }
    }

    override fun onConnectionStateChanged(isConnected: Boolean) {
        LogUtils.d(TAG, "onConnectionStateChanged(): isConnected=$isConnected")
        if (isConnected) {
            // A connection moves from the connecting dialog to the measuring dialog; a disconnect
            // clears both.
            applyState(AllurionShowState.MEASURING)
        } else {
            applyState(AllurionShowState.NOTHING)
        }
    }

    override fun onWeightReceived(weightSourceType: WeightSourceType, weightInKg: Double) {
        LogUtils.d(TAG, "onWeightReceived(): weight=$weightInKg")
        applyState(AllurionShowState.NOTHING)
        // Metric users get the kilogram value rounded by DecimalUtils; others get it converted to
        // pounds before it is saved.
        addWeight(
            weightSourceType, if (MeasurementUnitUtils.isMetricMeasurementUnit(requireContext())) {
                DecimalUtils.roundDouble(weightInKg)
            } else {
                MeasurementUnitUtils.getWeightInLbs(weightInKg)
            }
        )
        // The manager is stopped one second after the reading is handled, not during this
        // callback.
        handler.postDelayed({ stopBluetoothManager() }, STOP_BLUETOOTH_DELAY)
    }

    override fun onError(error: BluetoothScalesError) {
        LogUtils.d(TAG, "onError(): error=$error isFirstGattError=$isFirstGattError")
        // For example, the first GATT_ERROR keeps the connecting state and lets the session
        // continue; a second GATT_ERROR or any other error clears the dialogs, shows a sync error
        // toast and stops the manager.
        if (isFirstGattError && error == BluetoothScalesError.GATT_ERROR) {
            isFirstGattError = false
            applyState(AllurionShowState.CONNECTING)
        } else {
            applyState(AllurionShowState.NOTHING)
            context?.let { it.showShortToast(R.string.bluetooth_sync_error) }
            stopBluetoothManager()
        }
    }

    override fun showConnectingDialog() {
        // Any visible connecting dialog is dismissed first, and a new one is then built and shown
        // under CONNECTING_DIALOG_TAG when the old one is null or not visible.
        dismissConnectingDialog()
        if (connectingDialog == null || !connectingDialog!!.isVisible) {
            connectingDialog = createStateDialog(R.string.dialog_connecting_title, R.string.dialog_connecting_message)
            connectingDialog!!.show(childFragmentManager, CONNECTING_DIALOG_TAG)
        }
    }

    override fun dismissConnectingDialog() {
        if (connectingDialog != null && connectingDialog!!.isVisible) connectingDialog!!.dismiss()
    }

    override fun showMeasuringDialog() {
        // Same replace-then-show sequence as the connecting dialog, using MEASURING_DIALOG_TAG.
        dismissMeasuringDialog()
        if (measuringDialog == null || !measuringDialog!!.isVisible) {
            measuringDialog = createStateDialog(R.string.dialog_measuring_title, R.string.dialog_measuring_message)
            measuringDialog!!.show(childFragmentManager, MEASURING_DIALOG_TAG)
        }
    }

    override fun dismissMeasuringDialog() {
        if (measuringDialog != null && measuringDialog!!.isVisible) measuringDialog!!.dismiss()
    }

    private fun applyState(state: AllurionShowState) {
        // Sends the state's value as an empty message, so the dialog change happens when the
        // handler processes it rather than inside the scale callback.
        handler.sendEmptyMessage(state.value)
    }

    /**
     * Builds a non-cancelable dialog whose only button is labeled cancel; both the positive and
     * neutral clicks close it, stop the manager and reset the state to NOTHING.
     */
    private fun createStateDialog(titleRes: Int, messageRes: Int): DialogFragment =
        AppointmentDialog.Builder()
            .setTitleRes(titleRes)
            .setMessageRes(messageRes)
            .setCancelable(false)
            .setClosableAfterCollapse(true)
            .setPositiveButtonNameRes(R.string.cancel)
            .hideNegative(true)
            .headerCrossButtonVisible(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    stopBluetoothManager()
                    applyState(AllurionShowState.NOTHING)
                }

                override fun onDialogNeutralClick(dialog: DialogFragment) {
                    onDialogPositiveClick(dialog)
                }
            })
            .create()

    companion object {
        private const val TAG = "BluetoothWeightFragment"
        // Delay in milliseconds before the manager is stopped after a weight reading.
        private const val STOP_BLUETOOTH_DELAY = 1000L

        private const val CONNECTING_DIALOG_TAG = "CONNECTING_DIALOG_TAG"
        private const val MEASURING_DIALOG_TAG = "MEASURING_DIALOG_TAG"
    }
}
