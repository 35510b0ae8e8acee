/*
 * Adapts the shared device-settings fragment to the registration flow. initViews hides the SMS,
 * Fitbit revoke and measurement-unit controls and renders the note from HTML. The two emptied
 * update overrides keep those hooks from touching the hidden controls. updateSettingsEntity copies
 * the current selections into the entity, and Finish leaves through the activity's back handling.
 */
package com.cyvarel.ngbt.android.app.registration.device

import android.view.View
import android.widget.RelativeLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsPresenter
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsView
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.utils.StringUtils

import kotlinx.android.synthetic.main.fragment_user_device.*

class UserDeviceFragment : DeviceSettingsFragment<RelativeLayout, DeviceSettingsView, DeviceSettingsPresenter<DeviceSettingsView>>() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_user_device

    override fun updateRevokeFitbitVisibility(settings: SettingsEntity) {
        // revoke item is always hidden on this screen
    }

    override fun updateMeasurementUnitSpinner(settings: SettingsEntity) {
        // measurement unit layout is always hidden on this screen
    }

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews, so these hides come after the base view setup.
        allowSms.visibility = View.GONE
        revokeFitBit.visibility = View.GONE
        measurementUnitLayout.visibility = View.GONE
        // The resource string holds markup, so it goes through fromHtml before it is shown.
        userDeviceNoteText.text = (StringUtils.fromHtml(getString(R.string.user_device_note)))
    }

    override fun initListeners() {
        super.initListeners()
        // Goes through the activity's onBackPressed, which in UserDeviceActivity navigates on. The
        // call does nothing once the fragment is detached and activity is null.
        finishButton.setOnSingleClickListener { activity?.onBackPressed() }
    }

    // Fitbit activity upload simply follows the link state. A missing scales or steps selection
    // falls back to NONE; for example, with no scales picked, scalesType becomes ScalesType.NONE.
    override fun updateSettingsEntity(settings: SettingsEntity) {
        settings.apply {
            isUploadFitbitActivities = isFitBitLinked
            scalesType = selectedScalesItem?.type ?: ScalesType.NONE
            stepsSource = selectedStepsSourceItem?.type ?: StepsSourceType.NONE
        }
    }
}
