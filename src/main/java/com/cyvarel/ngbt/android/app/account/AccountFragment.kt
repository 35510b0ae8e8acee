/*
 * Shows and edits the user's account by splitting the loaded data across three child fragments:
 * user details, procedure details and contact information. The presenter loads the data, and
 * setData builds all three children from the same AccountResponseData instance. The children
 * report back through AccountChildCallback, and the save button is enabled only when every child's
 * input is valid and at least one child has changed. On save, each child writes its edits into
 * that shared instance before the presenter uploads it. Every reload removes the old children and
 * disables save, and back or home presses are intercepted while edits are unsaved.
 */
package com.cyvarel.ngbt.android.app.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.base.AccountChildCallback
import com.cyvarel.ngbt.android.app.account.base.UpdateSaveButtonCallback
import com.cyvarel.ngbt.android.app.account.contact.AccountContactInformationFragment
import com.cyvarel.ngbt.android.app.account.procedure.AccountProcedureDetailsFragment
import com.cyvarel.ngbt.android.app.account.userdetails.AccountUserDetailsFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.HomePressedInterceptor
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import kotlinx.android.synthetic.main.fragment_account.*
import kotlinx.android.synthetic.main.fragment_account.view.*
import javax.inject.Inject

class AccountFragment : BaseLceFragment<RelativeLayout, AccountResponseData, AccountView, AccountPresenter>(),
        AccountView, UpdateSaveButtonCallback, BackPressedInterceptor, HomePressedInterceptor {

    @Inject
    lateinit var navigator: Navigator

    /**
     * These stay null until the first setData, and they are non-null whenever childCallbacks is
     * non-empty, which removeChildFragments relies on.
     */
    private var userDetailsFragment: AccountUserDetailsFragment? = null
    private var procedureDetailsFragment: AccountProcedureDetailsFragment? = null
    private var contactInformationFragment: AccountContactInformationFragment? = null

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createPresenter(): AccountPresenter = VhpApplication.getAppComponents().presenterAccount()

    override fun getLayoutRes(): Int = R.layout.fragment_account

    /**
     * This is the instance handed to every child for writing and then to the presenter; it is null
     * until the first load delivers data.
     */
    private var accountResponseData: AccountResponseData? = null

    /**
     * An empty list means no children are attached, so it also acts as the flag that
     * removeChildFragments checks.
     */
    private var childCallbacks: List<AccountChildCallback> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // This runs on every view creation, so a recreated view fetches fresh data rather than
        // reusing the old children.
        loadData(false)
    }

    private fun initClickListeners() = with(view!!) {
        saveAccountInfoButton.setOnSingleClickListener { uploadData() }
        changePassword.setOnSingleClickListener { navigator.navigateToChangePassword(activity) }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
        removeChildFragments()
        disableSaveButton()
    }

    /**
     * The activity hands results to this fragment only; the photo picked in the gallery is read by
     * the user details child.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The forwarding also reaches any dialog shown through childFragmentManager, because
        // showDialog adds dialogs to that same manager.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun setData(data: AccountResponseData) {
        accountResponseData = data
        replaceChildFragments(data)
    }

    private fun removeChildFragments() {
        // On the first load nothing has been added yet, and this guard keeps the !! calls below
        // from meeting null fields.
        if (!childCallbacks.isEmpty()) {
            childCallbacks = emptyList()
            childFragmentManager
                .beginTransaction()
                .remove(userDetailsFragment!!)
                .remove(procedureDetailsFragment!!)
                .remove(contactInformationFragment!!)
                .commit()
        }
    }

    private fun replaceChildFragments(data: AccountResponseData) {
        userDetailsFragment = AccountUserDetailsFragment.newInstance(data)
        procedureDetailsFragment = AccountProcedureDetailsFragment.newInstance(data)
        contactInformationFragment = AccountContactInformationFragment.newInstance(data)

        // uploadData calls the children in this order, so if two children write the same field,
        // the user details child writes last and its value wins.
        childCallbacks = listOf<AccountChildCallback>(
            contactInformationFragment!!,
            procedureDetailsFragment!!,
            userDetailsFragment!!
        )

        childFragmentManager
            .beginTransaction()
            .replace(R.id.userDetailsContainer, userDetailsFragment!!)
            .replace(R.id.procedureDetailsContainer, procedureDetailsFragment!!)
            .replace(R.id.contactInformationContainer, contactInformationFragment!!)
            .commitAllowingStateLoss()
    }

    override fun uploadDataSuccess() {
        showDialog(R.string.account_update_success_title, getString(R.string.account_update_success_message))
        // Save stays disabled until a child next calls updateSaveButton.
        disableSaveButton()
    }

    override fun uploadDataError(errorMessage: String) {
        showDialog(R.string.saving_failed, errorMessage)
    }

    override fun updateSaveButton() {
        // For example, if all three children are valid and only the contact child has changed, the
        // button is enabled; a single invalid child disables it.
        saveAccountInfoButton.isEnabled = isEnteredDataValid() && hasDataChanged()
    }

    private fun disableSaveButton() {
        saveAccountInfoButton.isEnabled = false
    }

    /**
     * Returns true, and shows the data-changed dialog, when any child has unsaved edits; false
     * lets the press go through as normal.
     */
    override fun isBackPressedIntercepted() = hasDataChanged()
            .alsoIfTrue {
                activity?.let { DialogUtils.showDataChangedDialog(it) }
            }

    override fun isHomePressedIntercepted() = isBackPressedIntercepted()

    private fun uploadData() {
        // If save is tapped before any data has loaded, nothing happens.
        if (accountResponseData != null) {
            activity?.hideKeyboard()
            for (callback in childCallbacks) {
                callback.updateDataForUpload(accountResponseData!!)
            }
            presenter.uploadData(accountResponseData!!)
        }
    }

    private fun hasDataChanged() = childCallbacks.contains { it.hasDataChanged() }

    /**
     * The input counts as valid only when no child reports invalid data.
     */
    private fun isEnteredDataValid() = !childCallbacks.contains { !it.isEnteredDataValid() }

    private fun showDialog(titleRes: Int, message: String) {
        AppointmentDialog.Builder()
            .setTitleRes(titleRes)
            .setMessage(message)
            .hideNegative(true)
            .setPositiveButtonNameRes(R.string.ok)
            .setClosableAfterCollapse(true)
            .create()
            .show(childFragmentManager, null)
    }
}
