/*
 * Holds account data in its arguments and shows it as phone views through a view holder, which
 * also answers the base class's change, validity and upload checks. updateUi must run on a created
 * view before those checks, because they read the lateinit holder.
 */
package com.cyvarel.ngbt.android.app.account.contact.phones

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.base.BaseAccountChildFragment
import com.cyvarel.ngbt.android.app.account.base.UpdateSaveButtonCallback
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData

class AccountPhonesInformationFragment : BaseAccountChildFragment() {

    companion object {

        @JvmStatic
        fun newInstance(data: AccountResponseData): AccountPhonesInformationFragment {
            val fragment = AccountPhonesInformationFragment()
            // Keeps the account data in the arguments bundle under a fixed key, so it is restored
            // when the fragment is recreated.
            fragment.arguments = data.toBundle("ACCOUNT_RESPONSE_DATA_EXTRA_KEY")
            return fragment
        }
    }

    override val layoutResId: Int = R.layout.fragment_phones_information
    private lateinit var viewHolder: PhonesInformationViewHolder

    override fun hasDataChanged(): Boolean {
        // With no settings entity loaded there is nothing to compare, so no change is reported.
        settingsEntity?.let {
            return viewHolder.hasPhonesCodeChanged(it) || viewHolder.hasPhonesNumberChanged(it) || viewHolder.hasPrimaryNumberChanged(it)
        }
        return false
    }

    override fun isEnteredDataValid(): Boolean {
        return viewHolder.isPrimaryPhoneValid()
    }

    override fun updateDataForUpload(data: AccountResponseData) {
        // Nothing is written when the data lacks patient settings.
        data.patientSettings?.settings?.let { viewHolder.updateSettingsPhonesData(it) }
    }

    override fun updateUi(patientEntity: PatientEntity, patientSettings: PatientSettings) {
        view?.run {
            // The cast throws at runtime unless this fragment implements UpdateSaveButtonCallback.
            viewHolder = PhonesInformationViewHolder(this, this@AccountPhonesInformationFragment as UpdateSaveButtonCallback)
            viewHolder.initPhoneViews(patientSettings)
        }
    }
}
