/*
 * Shows and edits a patient's device settings: SMS permission, Fitbit and Myzone links, scales,
 * steps source and measurement unit. onViewCreated prepares the views and listeners, then asks the
 * presenter to load data; the presenter answers through setData, which copies the stored
 * SettingsEntity into the working fields and the views. Toggle and spinner handlers write the
 * user's choice into those fields, and uploadData compares them with the stored settings and, when
 * anything differs, sends a cloned and updated SettingsEntity to the presenter. Presenter
 * callbacks such as uploadDataError, linkFitbitResult and the show*Status methods report back with
 * toasts or restore the views from the last loaded settings. The working fields mean nothing until
 * setData has run, and every change check and upload does nothing while patientSettings is null.
 */
package com.cyvarel.ngbt.android.app.base.device

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.settings.MeasurementUnitSpinnerItem
import com.cyvarel.ngbt.android.app.settings.ScalesSpinnerItem
import com.cyvarel.ngbt.android.app.settings.StepsSourceSpinnerItem
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionCallback
import com.cyvarel.ngbt.android.app.utils.webview.WebViewUtils
import com.cyvarel.ngbt.android.app.view.item.checked.ItemChecked
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import kotlinx.android.synthetic.main.layout_device_settings.view.*
import javax.inject.Inject

/**
 * Open and generic so that subclasses can supply their own content view, view and presenter types
 * and override the protected init, update and selection hooks.
 */
open class DeviceSettingsFragment<CV : View, V : DeviceSettingsView, P : DeviceSettingsPresenter<V>> :
    BaseLceFragment<CV, PatientSettings, V, P>(), DeviceSettingsView, ItemChecked.OnCheckedChangeListener, ItemChecked.OnClickInfo {
    /**
     * Used to start the Myzone login screen and to open the Fitbit authorization URL inside the
     * app.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * Last settings delivered by the presenter; its settings object is the baseline that every
     * is*Changed check compares against.
     */
    var patientSettings: PatientSettings? = null

    /**
     * The user's current spinner picks; null means nothing is chosen, and a null pick never counts
     * as a change.
     */
    var selectedScalesItem: ScalesSpinnerItem? = null
    var selectedStepsSourceItem: StepsSourceSpinnerItem? = null
    var selectedUnitItem: MeasurementUnitSpinnerItem? = null

    /**
     * Lazy because requireContext() needs an attached fragment; UNDEFINED is deliberately absent
     * and appears only as the hint row built in updateScalesSpinner.
     */
    val scalesSpinnerItems: List<ScalesSpinnerItem> by lazy {
        arrayListOf(
            ScalesSpinnerItem(ScalesType.NONE, requireContext()),
            ScalesSpinnerItem(ScalesType.FITBIT, requireContext()),
            ScalesSpinnerItem(ScalesType.ALLURION, requireContext()),
            ScalesSpinnerItem(ScalesType.WEIGHT_GURUS, requireContext())
        )
    }

    /**
     * Contents depend on what getAvailableStepsSourceType reports for this context, so the list
     * can differ between devices.
     */
    val stepsSourceItems: List<StepsSourceSpinnerItem> by lazy {
        StepsSourceType.getAvailableStepsSourceType(requireContext())
            .map { StepsSourceSpinnerItem(it, requireContext()) }
    }

    val unitSpinnerItems: List<MeasurementUnitSpinnerItem> by lazy {
        arrayListOf(
            MeasurementUnitSpinnerItem(MeasurementUnitType.IMPERIAL, requireContext()),
            MeasurementUnitSpinnerItem(MeasurementUnitType.METRIC, requireContext()),
            MeasurementUnitSpinnerItem(MeasurementUnitType.BRITISH_IMPERIAL, requireContext())
        )
    }

    /**
     * Working copies of the three toggles, compared with the stored flags to decide whether
     * anything needs uploading.
     */
    var isAllowSms = false
    var isFitBitLinked = false
    var isMyzoneLinked = false

    /**
     * Kept so the dismiss listener can ask whether the positive button was pressed before it
     * reverts the Myzone toggle.
     */
    private var myzoneDialog: AppointmentDialog? = null

    /**
     * The cast to the type parameter is unchecked because of erasure, so a presenter of the wrong
     * type is not caught on this line.
     */
    override fun createPresenter(): P {
        return VhpApplication.getAppComponents().presenterDeviceSettings() as P
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_device_settings
    }

    /**
     * Views and listeners are set up before loading, so the views already exist and are wired when
     * setData fills them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        loadData(false)
    }

    protected open fun initViews() {
        // The revoke row works as a one-shot trigger: it starts unchecked, checking it opens a
        // confirmation, and dismissing that dialog clears it again.
        requireView().revokeFitBit.setChecked(false)
        // The Myzone row appears only when WhiteLabelUtils.isFFC() returns true.
        requireView().linkMyzone.visibility = if (WhiteLabelUtils.isFFC()) VISIBLE else GONE
    }

    /**
     * All three spinners share one listener; onSpinnerItemSelected tells them apart by spinner id.
     */
    protected open fun initListeners() {
        requireView().allowSms.setListener(this)
        requireView().linkMyzone.setListener(this)
        requireView().linkFitBit.setListener(this)
        requireView().revokeFitBit.setListener(this)
        requireView().revokeFitBit.setListenerClickInfo(this)
        requireView().scalesSpinner.spinner.setSelectionChangedListener(selectionChangedListener)
        requireView().stepsSourceSpinner.spinner.setSelectionChangedListener(selectionChangedListener)
        requireView().measurementUnitSpinner.spinner.setSelectionChangedListener(selectionChangedListener)
    }

    /**
     * The fields are assigned before the views are checked, so any listener callback raised by
     * setChecked finds no difference from the stored settings and uploads nothing. When settings
     * is null, the fields and views keep their earlier values.
     */
    override fun setData(patientSettings: PatientSettings) {
        this.patientSettings = patientSettings

        patientSettings.settings?.let {
            isAllowSms = it.isAllowTextMessages
            isFitBitLinked = it.isUploadFitbitActivities
            isMyzoneLinked = it.isMyzoneLinked

            requireView().allowSms.setChecked(isAllowSms)
            requireView().linkMyzone.setChecked(isMyzoneLinked)
            requireView().linkFitBit.setChecked(isFitBitLinked)

            // Visibility follows settings.isFitBitLinked, a different property from
            // isUploadFitbitActivities, which drives the link toggle.
            updateRevokeFitbitVisibility(it)

            updateScalesSpinner(it)
            updateStepsSourceSpinner(it)
            updateMeasurementUnitSpinner(it)
        }
    }

    protected open fun updateRevokeFitbitVisibility(settings: SettingsEntity) {
        requireView().revokeFitBit.visibility = if (settings.isFitBitLinked) VISIBLE else GONE
    }

    private fun updateScalesSpinner(settings: SettingsEntity) {
        // A stored UNDEFINED leaves no selection and passes a hint item, so the spinner shows the
        // "select scales" prompt; a stored FITBIT selects the FITBIT item and passes no hint.
        selectedScalesItem = ScalesSpinnerItem(settings.scalesType, requireContext())
        if (settings.scalesType == ScalesType.UNDEFINED) {
            selectedScalesItem = null
        }
        val selectHintSpinnerItem = ScalesSpinnerItem(
            ScalesType.UNDEFINED, getString(R.string.select_scales_hint)
        ).takeIf { settings.scalesType == ScalesType.UNDEFINED }

        requireView().scalesSpinner.spinner.update(
            scalesSpinnerItems, null, null, selectedScalesItem, selectHintSpinnerItem
        )
    }

    protected open fun updateStepsSourceSpinner(settings: SettingsEntity) {
        // A null stored source is shown as NONE; because isStepsSourceChanged compares against the
        // null stored value, a later uploadData treats NONE as a change.
        val stepsSourceType = settings.stepsSource ?: StepsSourceType.NONE
        selectedStepsSourceItem = StepsSourceSpinnerItem(stepsSourceType, requireContext())

        requireView().stepsSourceSpinner.spinner.update(
            stepsSourceItems, null, null, selectedStepsSourceItem
        )
    }

    protected open fun updateMeasurementUnitSpinner(settings: SettingsEntity) {
        val unitType = settings.measurementUnitType
        // A null stored unit leaves the spinner without a selection, so
        // isMeasurementUnitTypeChanged stays false until the user picks one.
        selectedUnitItem = unitType?.let { MeasurementUnitSpinnerItem(it, requireContext()) }

        requireView().measurementUnitSpinner.spinner.update(
            unitSpinnerItems, null, null, selectedUnitItem
        )
    }

    /**
     * Handle CheckBoxes changes
     *
     * @param isChecked
     */
    override fun onCheckedChanged(checkedItem: ItemChecked, isChecked: Boolean) {
        when (checkedItem.id) {
            R.id.allowSms -> {
                // Uploads at once; uploadData itself skips the request when nothing differs from
                // the stored settings.
                isAllowSms = isChecked
                uploadData()
            }

            // The presenter is called only when the toggle now differs from the stored
            // isUploadFitbitActivities, and it receives the new state together with the whole
            // PatientSettings.
            R.id.linkFitBit -> {
                isFitBitLinked = isChecked
                patientSettings?.let {
                    it.settings?.let { settings ->
                        if (isLinkFitbitSettingChanged(settings)) {
                            presenter.updateFitbitStatistics(isFitBitLinked, it, isFitBitLinked)
                        }
                    }
                }
            }

            R.id.linkMyzone -> {
                isMyzoneLinked = isChecked

                patientSettings?.let {
                    it.settings?.let { settings ->
                        if (isLinkMyzoneSettingChanged(settings)) {
                            // Linking goes through the Myzone login screen, whose outcome arrives
                            // in onActivityResult; unlinking asks for confirmation first.
                            if (isMyzoneLinked) {
                                navigator.navigateToMyzoneLoginActivityForResult(activity)
                            } else {
                                showRevokeMyzoneDialog(settings)
                            }
                        }
                    }
                }
            }

            // Only checking the row acts; the uncheck made by the dialog's dismiss listener comes
            // back here with false and does nothing.
            R.id.revokeFitBit -> {
                if (isChecked) {
                    showRevokeFitBitDialog()
                }
            }
        }
    }

    override fun onClickInfo(checkedItem: ItemChecked) {
        showRevokeFitBitInfoDialog()
    }

    /**
     * Handle spinner items selection
     *
     * @param spinnerId : id of spinner
     * @param item : selected spinner item
     */
    protected open fun onSpinnerItemSelected(spinnerId: Int, item: SpinnerItem<*>, settings: SettingsEntity) {
        // Each cast assumes the spinner holds items of the matching type; an id that is not listed
        // is ignored.
        when (spinnerId) {
            R.id.measurementUnitSpinner -> {
                onMeasureUnitSelected(item as MeasurementUnitSpinnerItem, settings)
            }

            R.id.scalesSpinner -> {
                onScalesSelected(item as ScalesSpinnerItem, settings)
            }

            R.id.stepsSourceSpinner -> {
                onStepsSourceSelected(item as StepsSourceSpinnerItem, settings)
            }
        }
    }

    protected open fun onMeasureUnitSelected(item: MeasurementUnitSpinnerItem, settings: SettingsEntity) {
        selectedUnitItem = item
        // Picking the unit that is already stored uploads nothing.
        if (isMeasurementUnitTypeChanged(settings)) {
            uploadData()
        }
    }

    protected open fun onScalesSelected(item: ScalesSpinnerItem, settings: SettingsEntity) {
        selectedScalesItem = item
        if (isScalesChanged(settings)) {
            // Picking Fitbit scales without a linked Fitbit writes FITBIT into the stored settings
            // and asks the presenter to link Fitbit instead of uploading; because the stored value
            // now matches the pick, a later uploadData no longer counts scales as changed.
            if (selectedScalesItem?.type === ScalesType.FITBIT && !isFitBitLinked) {
                settings.scalesType = ScalesType.FITBIT
                presenter.updateFitbitStatistics(true, patientSettings, true)
            } else {
                uploadData()
            }
        }
    }

    protected open fun onStepsSourceSelected(item: StepsSourceSpinnerItem, settings: SettingsEntity) {
        selectedStepsSourceItem = item
        if (isStepsSourceChanged(settings)) {
            // The mobile pedometer needs the ACTIVITY_RECOGNITION permission before the choice is
            // uploaded.
            if (selectedStepsSourceItem?.type === StepsSourceType.MOBILE_PEDOMETER) {
                checkMobilePedometerPermission(settings)
            } else if (selectedStepsSourceItem?.type === StepsSourceType.FIT_BIT_PEDOMETER && !isFitBitLinked) {
                settings.stepsSource = StepsSourceType.FIT_BIT_PEDOMETER
                presenter.updateFitbitStatistics(true, patientSettings, true)
            } else {
                uploadData()
            }
        }
    }

    private fun checkMobilePedometerPermission(settings: SettingsEntity) {
        PermissionUtils.checkPermissions(
            activity,
            PermissionCode.ACTIVITY_RECOGNITION,
            object : RequestPermissionCallback {

                // When permission is denied, the spinner and selectedStepsSourceItem are rebuilt
                // from the settings, which still hold the previous source, so the rejected pick is
                // dropped.
                override fun onRequestPermissionsResult(isGranted: Boolean) {
                    if (isGranted) {
                        uploadData()
                    } else {
                        updateStepsSourceSpinner(settings)
                        context?.showShortToast(R.string.pedometer_permission_failed)
                    }
                }
            }
        )
    }

    /**
     * After a failed upload the fields still hold the rejected values; setData resets them and the
     * views to the last loaded settings.
     */
    override fun uploadDataError(errorMessage: String?) {
        patientSettings?.let { setData(it) }
        activity?.showShortToast(R.string.settings_dialog_message_fail_data_update)
    }

    override fun authorizeFitbit(url: String) {
        WebViewUtils.openUrlWithinApp(activity, navigator, url)
    }

    override fun showFitbitLinkStatus(isLinked: Boolean) {
        @StringRes val messageId =
            if (isLinked) R.string.settings_fitbit_success_message else R.string.settings_fitbit_unlinked_message
        activity?.showShortToast(messageId)
    }

    override fun showFitbitRevokeStatus(isSuccess: Boolean) {
        val messageId = if (isSuccess) R.string.revoke_fitbit_success else R.string.revoke_fitbit_fail
        activity?.showShortToast(messageId)
    }

    override fun showMyzoneRevokeStatus(isSuccess: Boolean) {
        val messageId = if (isSuccess) R.string.revoke_my_zone_success else R.string.revoke_my_zone_fail
        activity?.showShortToast(messageId)
    }

    /**
     * The result goes into both the field and the stored isFitBitLinked, which shows the revoke
     * row, and then triggers an upload flagged as just authorized only when linking succeeded.
     */
    override fun linkFitbitResult(isLinked: Boolean) {
        isFitBitLinked = isLinked
        patientSettings?.settings?.isFitBitLinked = isFitBitLinked
        uploadData(isLinked)
        if (!isFitBitLinked) {
            activity?.showShortToast(R.string.settings_dialog_fitbit_fail_message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Leaving Myzone login without RESULT_OK undoes the earlier check: the forced toggle flips
        // isMyzoneLinked back and unchecks the view without re-entering onCheckedChanged.
        if (requestCode == ActivityRequestCode.MY_ZONE_LINK_ACCOUNT.value && resultCode != Activity.RESULT_OK) {
            toggleMyzoneChecked(true)
        }
    }

    fun uploadData() {
        uploadData(false)
    }

    /**
     * Nothing is sent unless a field differs from the stored settings. Pedometer settings are
     * cleared before any upload that changes the steps source. The field values are applied to the
     * object returned by clone() rather than to settings itself, and updateSettingsForFitbit
     * receives that updated object before the upload.
     */
    fun uploadData(isFitbitJustAuthorized: Boolean, isNeedRefreshToken: Boolean) {
        patientSettings?.let { ps ->
            ps.settings?.let { settings ->
                if (isDataChanged(settings)) {
                    if (isStepsSourceChanged(settings)) {
                        presenter.clearPedometerSettings()
                    }

                    val newSettings = settings.clone() as SettingsEntity
                    updateSettingsEntity(newSettings)

                    if (isFitbitJustAuthorized) {
                        presenter.updateSettingsForFitbit(newSettings)
                    }

                    presenter.uploadData(newSettings, isNeedRefreshToken)
                }
            }
        }
    }

    fun uploadData(isFitbitJustAuthorized: Boolean) {
        uploadData(isFitbitJustAuthorized, false)
    }

    /**
     * A null scales or steps pick is saved as NONE, while a null unit stays null.
     */
    protected open fun updateSettingsEntity(settings: SettingsEntity) {
        settings.isAllowTextMessages = isAllowSms
        settings.isUploadFitbitActivities = isFitBitLinked
        settings.scalesType = selectedScalesItem?.type ?: ScalesType.NONE
        settings.stepsSource = selectedStepsSourceItem?.type ?: StepsSourceType.NONE
        settings.measurementUnitType = selectedUnitItem?.type
    }

    /**
     * Checks if any settings have been changed
     *
     * @param settings
     * @return true in case any settings have been changed
     */
    open fun isDataChanged(settings: SettingsEntity): Boolean {
        // One difference is enough, and the upload then carries every field at once, including the
        // Myzone flag.
        return (isAllowTextMessagesChanged(settings)
                || isLinkFitbitSettingChanged(settings)
                || isScalesChanged(settings)
                || isStepsSourceChanged(settings)
                || isMeasurementUnitTypeChanged(settings)
                || isLinkMyzoneSettingChanged(settings))
    }

    private fun isAllowTextMessagesChanged(settings: SettingsEntity): Boolean {
        return (settings.isAllowTextMessages != isAllowSms)
    }

    private fun isLinkFitbitSettingChanged(settings: SettingsEntity): Boolean {
        return (settings.isUploadFitbitActivities != isFitBitLinked)
    }

    private fun isLinkMyzoneSettingChanged(settings: SettingsEntity): Boolean {
        return settings.isMyzoneLinked != isMyzoneLinked
    }

    private fun isScalesChanged(settings: SettingsEntity): Boolean {
        val selectedScalesItemType = selectedScalesItem?.type
        return with(settings) {
            // A change counts only when a real type is picked that differs from the stored one. The
            // UNDEFINED hint row is no pick, but a scale picked while UNDEFINED is stored counts.
            selectedScalesItemType != null
                    && selectedScalesItemType !== scalesType
                    && selectedScalesItemType !== ScalesType.UNDEFINED
        }
    }

    /**
     * A null pick is no change; a pick of NONE against a stored null does count as a change.
     */
    private fun isStepsSourceChanged(settings: SettingsEntity): Boolean {
        val selectedStepsSourceItemType = selectedStepsSourceItem?.type
        return (selectedStepsSourceItemType != null
                && selectedStepsSourceItemType !== settings.stepsSource)
    }

    /**
     * Unlike the steps source, a stored null unit leaves selectedUnitItem null, so no change is
     * reported until the user picks.
     */
    private fun isMeasurementUnitTypeChanged(settings: SettingsEntity): Boolean {
        val selectedMeasurementUnitType = selectedUnitItem?.type
        return (selectedMeasurementUnitType != null
                && selectedMeasurementUnitType !== settings.measurementUnitType)
    }

    /**
     * The dismiss listener also runs after the positive button, so toggleMyzoneChecked(false)
     * reverts the toggle only when the dialog was closed without proceeding.
     */
    private fun showRevokeMyzoneDialog(settings: SettingsEntity) {
        myzoneDialog = AppointmentDialog.Builder()
            .setTitleRes(R.string.warning)
            .setMessageRes(R.string.settings_my_zone_revoke_message)
            .setPositiveButtonNameRes(R.string.proceed)
            .setNegativeButtonNameRes(R.string.cancel)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    presenter.revokeMyzone(settings)
                }
            })
            .setDismissListener(DialogInterface.OnDismissListener {
                toggleMyzoneChecked(false)
            })
            .create() as AppointmentDialog

        myzoneDialog?.show(childFragmentManager, null)
    }

    /**
     * A forced call always flips the toggle; an unforced one flips it only when a Myzone dialog
     * exists and its positive button was not pressed. For example, unchecking Myzone and then
     * cancelling turns isMyzoneLinked from false back to true. The listener is detached during
     * setChecked so the flip does not open the login screen or dialog again.
     */
    private fun toggleMyzoneChecked(isForcedToggle: Boolean) {
        if (isForcedToggle || !isForcedToggle && myzoneDialog != null
            && !myzoneDialog!!.isPositiveButtonClicked
        ) {
            isMyzoneLinked = !isMyzoneLinked
            requireView().linkMyzone.setListener(null)
            requireView().linkMyzone.setChecked(isMyzoneLinked)
            requireView().linkMyzone.setListener(this)
        }
    }

    private fun showRevokeFitBitInfoDialog() {
        // The colour hex fills three placeholders in the message, which is then rendered as HTML.
        val colorHex = AppUtils.getHexColorString(requireContext(), R.color.primary_pink)
        val str = getString(R.string.revoke_info, colorHex, colorHex, colorHex)

        AppointmentDialog.Builder()
            .setTitleRes(R.string.revoke_fit_bit_title)
            .setMessage(str)
            .setMessageHtml(true)
            .setPositiveButtonNameRes(R.string.ok)
            .hideNegative(true)
            .gravityLeft(true)
            .setClosableAfterCollapse(true)
            .create()
            .show(childFragmentManager, null)
    }

    /**
     * The dialog cannot be cancelled; whichever button closes it, dismissal unchecks the revoke
     * row, and only the positive button calls revokeFitBit, and only when settings are loaded.
     */
    private fun showRevokeFitBitDialog() {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.revoke_fit_bit_title)
            .setMessageRes(R.string.sure_revoke_fitbit)
            .setMessageHtml(true)
            .setPositiveButtonNameRes(R.string.yes)
            .setNegativeButtonNameRes(R.string.no)
            .setClosableAfterCollapse(true)
            .setCancelable(false)
            .setListener(object : SimpleDialogListener() {

                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    patientSettings?.let {
                        presenter.revokeFitBit(it)
                    }
                }
            })
            .setDismissListener(DialogInterface.OnDismissListener {
                requireView().revokeFitBit.setChecked(false)
            })
            .create()
            .show(childFragmentManager, null)
    }

    /**
     * pullToRefresh is ignored; the loaded settings arrive through setData.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData()
    }

    /**
     * Built when the fragment is constructed, so it exists before initListeners attaches it; picks
     * made before settings load are ignored.
     */
    private val selectionChangedListener = object : SimpleSelectionChangedListener() {
        override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
            patientSettings?.let {
                it.settings?.let { settings ->
                    onSpinnerItemSelected(getSpinnerId(spinnerBlock), item, settings)
                }
            }
        }
    }
}
