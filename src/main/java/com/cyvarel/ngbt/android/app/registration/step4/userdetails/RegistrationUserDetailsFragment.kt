/*
 * Shows the user-details form as a child page of registration step 4, reusing the shared
 * user-details screen. newInstance stores the step data in the arguments under a fixed key, and
 * onViewCreated reads it back to fill in the user name from patientSettings. The child callbacks
 * report no invalid fields, always report valid data and add nothing to the upload request, so
 * this page never blocks or changes the step 4 submission.
 */
package com.cyvarel.ngbt.android.app.registration.step4.userdetails

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.account.userdetails.base.BaseUserDetailsFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.RegistrationChildCallback
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

class RegistrationUserDetailsFragment :
    BaseUserDetailsFragment(),
    RegistrationChildCallback {

    companion object {
        @JvmStatic
        fun newInstance(data: RegistrationStep4Data): RegistrationUserDetailsFragment {
            return RegistrationUserDetailsFragment().apply {
                // This key must match the one read in onViewCreated. If the lookup there returns
                // null, the run block is skipped and no user name is set.
                arguments = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
            }
        }
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class handles its view setup first, and only then is the name filled in.
        super.onViewCreated(view, savedInstanceState)

        FragmentUtils.getSerializableArg<RegistrationStep4Data>(
            this,
            "REGISTRATION_STEP_4_DATA_EXTRA_KEY"
        )?.run {
            setUserName(patientSettings)
        }
    }

    /**
     * Together with the two methods below, this makes the page a display-only child of step 4.
     */
    override fun getInvalidRequiredFields(): Collection<RequiredField> = emptyList()

    override fun isEnteredDataValid(): Boolean = true

    override fun updateDataForUpload(
        settingsEntity: SettingsEntity,
        request: RegistrationStepFourRequest
    ) {

    }

}
