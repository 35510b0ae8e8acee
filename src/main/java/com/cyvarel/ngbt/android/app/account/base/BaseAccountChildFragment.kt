/*
 * Base for the child pages of the account screen. It inflates the layout that each subclass
 * supplies, then reads the serialized AccountResponseData from its arguments once the view exists.
 * It calls updateUi only when both the patient entity and the patient settings are present.
 * Requests to refresh the save button are forwarded to the parent fragment when the parent
 * implements UpdateSaveButtonCallback.
 */
package com.cyvarel.ngbt.android.app.account.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

abstract class BaseAccountChildFragment : Fragment(), AccountChildCallback {

    protected var accountResponseData: AccountResponseData? = null

    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Re-derived on every access, so it follows the current accountResponseData. It is null if any
     * link in the chain is null.
     */
    protected val settingsEntity: SettingsEntity? get() = this.accountResponseData?.patientSettings?.settings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(this.layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only in onViewCreated, so it is null before then. A missing argument leaves it null
        // and skips updateUi.
        this.accountResponseData = FragmentUtils.getSerializableArg(this, "ACCOUNT_RESPONSE_DATA_EXTRA_KEY") as AccountResponseData?

        this.accountResponseData?.let {
            val patientEntity = it.patientEntity
            val patientSettings = it.patientSettings

            if (patientEntity != null && patientSettings != null) {
                this.updateUi(patientEntity, patientSettings)
            }
        }
    }

    /**
     * Does nothing when there is no parent fragment or the parent does not implement the callback.
     */
    override fun updateSaveButton() {
        (parentFragment as? UpdateSaveButtonCallback)?.updateSaveButton()
    }

    /**
     * No-op by default. Subclasses override it to fill their views, and it runs only once, from
     * onViewCreated.
     */
    protected open fun updateUi(patientEntity: PatientEntity, patientSettings: PatientSettings) {

    }
}
