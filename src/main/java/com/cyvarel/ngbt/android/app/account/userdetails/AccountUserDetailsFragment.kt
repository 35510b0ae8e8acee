/*
 * Shows the signed-in user's name and photo as one child of an account screen, and tells the
 * parent screen when its Save action may need updating. newInstance stores the AccountResponseData
 * in the arguments under a key, and onViewCreated reads it back with the same key to fill in the
 * name. Photo changes upload right away through the base class's presenter, so the three save
 * hooks report no pending change, accept all input and add nothing to the account upload.
 */
package com.cyvarel.ngbt.android.app.account.userdetails

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.account.base.AccountChildCallback
import com.cyvarel.ngbt.android.app.account.base.UpdateSaveButtonCallback
import com.cyvarel.ngbt.android.app.account.userdetails.base.BaseUserDetailsFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

import java.io.Serializable

import kotlin.jvm.JvmStatic

class AccountUserDetailsFragment : BaseUserDetailsFragment(), AccountChildCallback {

    /**
     * Fills the injected fields, including the navigator that the base class's openGallery uses.
     */
    override fun injectDependencies() {
        VhpApplication.appComponents
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must equal the one newInstance writes; if the argument comes back null, the cast
        // gives null and the name label is left unset.
        val data = FragmentUtils.getSerializableArg(
                this,
                "ACCOUNT_RESPONSE_DATA_EXTRA_KEY") as AccountResponseData?

        data?.patientSettings?.let { setUserName(it) }
    }

    /*
      The parent fragment need to know when to enable or disable "Save" action
   */
    override fun updateSaveButton() {
        // The as? cast gives null when the parent fragment does not implement the callback, and
        // then nothing is forwarded.
        val listener = parentFragment as? UpdateSaveButtonCallback
        listener?.updateSaveButton()
    }

    override fun hasDataChanged(): Boolean {
        // Photo is in fact saved instantly
        return false
    }

    override fun isEnteredDataValid(): Boolean {
        return true
    }

    override fun updateDataForUpload(data: AccountResponseData) {
        // Photo is already saved
    }

    companion object {

        @JvmStatic
        fun newInstance(data: AccountResponseData): AccountUserDetailsFragment {

            val fragment = AccountUserDetailsFragment()
            // The key string here and in onViewCreated must stay identical.
            val bundle = (data as Serializable).toBundle("ACCOUNT_RESPONSE_DATA_EXTRA_KEY")

            fragment.arguments = bundle

            return fragment
        }
    }
}
