/*
 * Shows the terms text in a web view and passes the user's agree or disagree choice to the
 * presenter, along one of two paths chosen by the is_from_registration argument. In registration
 * mode the terms come from the registration data bundled by newInstance, with no request.
 * Otherwise, or on a refresh during registration, the presenter fetches them. The version saved by
 * the last setData is what the agree button sends. The presenter answers through the view methods,
 * which move to overview, login, the next registration step or out of registration.
 */
package com.cyvarel.ngbt.android.app.terms

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.TermsAndConditionsEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import kotlinx.android.synthetic.main.fragment_terms_and_conditions_layout_lce.*
import javax.inject.Inject

class TermsAndConditionsFragment : BaseLceFragment<LinearLayout, TermsAndConditionsEntity, TermsAndConditionsView, TermsAndConditionsPresenter>
        (), TermsAndConditionsView, BackPressedInterceptor, Logoutable {

    companion object {
        private const val TAG = "TermsAndConditions"

        @JvmStatic
        fun newInstance(result: RegistrationStepTwoEntity): TermsAndConditionsFragment {
            return TermsAndConditionsFragment().apply {
                // Both keys are read back by string literal in onViewCreated and
                // loadDataFromRegistration, so renaming one means changing it there too; note the
                // step-two entity is stored under the step-three key.
                arguments = bundleOf("REGISTRATION_STEP_THREE_DATA" to result, "is_from_registration" to true)
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createPresenter(): TermsAndConditionsPresenter {
        return VhpApplication.getAppComponents().presenterTermsAndConditions()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_terms_and_conditions_layout_lce
    }

    /**
     * Chooses between the registration and standalone paths for loading, agree, disagree and
     * agreeTerms handling.
     */
    private var isFromRegistration = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before onResume runs loadData and before the click listeners use it, since
        // both branch on it.
        isFromRegistration = FragmentUtils.getBooleanArg(this, "is_from_registration")

        LogUtils.d(TAG, "onCreateView(): isFromRegistration=$isFromRegistration")
        initClickListeners()
    }

    private fun initClickListeners() {
        agreeButton.setOnSingleClickListener {
            if (isFromRegistration) {
                // Sends whatever version setData last stored, so tapping before any data arrives
                // sends 0.
                presenter.saveStepThree(version)
            } else {
                presenter.submitTermsAndConditions(version)
            }
        }
        disagreeButton.setOnSingleClickListener {
            if (isFromRegistration) {
                // In registration mode disagreeing only shows a dialog; no logout or navigation
                // starts from here.
                showConfirmationPopup()
            } else {
                presenter.disagreeTermsAndConditions()
            }
        }
    }

    /**
     * Always consumes back, in either mode, by opening the confirmation screen and finishing this
     * activity.
     */
    override fun isBackPressedIntercepted(): Boolean {
        navigator.navigateToConfirmation(activity)
        activity?.finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with pullToRefresh false, so registration mode re-shows the bundled
        // terms each time while standalone mode requests them again.
        loadData(false)
    }

    /**
     * Version of the terms currently displayed; it stays 0 until setData receives non-null data.
     */
    private var version: Int = 0

    /**
     * Null data leaves both version and page unchanged; data with null htmlContent still updates
     * the version but keeps the old page.
     */
    override fun setData(data: TermsAndConditionsEntity?) {
        if (data == null) {
            return
        }
        version = data.version
        data.htmlContent?.let {
            // The HTML string is loaded directly with the MIME type from a string resource and a
            // null encoding.
            webView.loadData(it, getString(R.string.http_response_type), null)
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        if (isFromRegistration) {
            loadDataFromRegistration(pullToRefresh)
        } else {
            presenter.loadTermsAndConditions()
        }
    }

    private fun loadDataFromRegistration(pullToRefresh: Boolean) {
        // A true flag arrives from the presenter after an OLD_VERSION error, switching from the
        // bundled copy to a server fetch of the current terms.
        if (pullToRefresh) {
            presenter.loadTermsAndConditions()
        } else {
            updateRegistrationToolbarTitle()
            // A missing argument only skips setData; showContent still runs, leaving the web view
            // empty and version at 0.
            val registrationStepTwoEntity = FragmentUtils.getSerializableArg(this, "REGISTRATION_STEP_THREE_DATA") as RegistrationStepTwoEntity?
            registrationStepTwoEntity?.let {
                setData(it.innerTerms)
            }
            showContent()
        }
    }

    private fun updateRegistrationToolbarTitle() {
        val title = getString(
                R.string.registration_step,
                getString(R.string.step_three),
                getString(R.string.step_four)
        )
        activity?.let {
            it.setToolbarTitle(title)
        }
    }

    /**
     * Registration mode does nothing here, because the presenter follows with
     * moveToNextRegistrationStep when a response exists.
     */
    override fun agreeTerms() {
        if (!isFromRegistration) {
            navigator.navigateToOverview(activity)
            activity?.finish()
        }
    }

    override fun disagreeTerms() {
        navigator.navigateToLogin(activity)
        activity?.finish()
    }

    override fun moveToNextRegistrationStep(entity: RegistrationStepThreeEntity) {
        val fragment = RegistrationStep4Fragment.newInstance(entity)
        (activity as? RegistrationActivity)?.replaceRegistrationFragment(fragment)
    }

    override fun showLightError(throwable: Throwable) {
        context?.let {
            // A throwable with a null message, for example from an OLD_VERSION code without a UI
            // name, falls back to the generic server error text.
            val message = throwable.message ?: getString(R.string.server_error_common)
            it.showLongToast(message)
        }
    }

    override fun closeRegistration() {
        (activity as? RegistrationActivity)?.closeRegistrationStep()
    }

    /**
     * Uses the registration logout, which ends in closeRegistration whether the request succeeds
     * or fails.
     */
    override fun logout() {
        presenter.logout()
    }

    private fun showConfirmationPopup() {
        AppointmentDialog.Builder()
                .setMessageRes(R.string.disagree_message)
                .hideNegative(true)
                .headerCrossButtonVisible(true)
                .setClosableAfterCollapse(true)
                .create()
                .show(childFragmentManager, null)
    }

}
