/*
 * Hosts each registration step as a fragment inside one activity. Every intent builder pairs
 * RegistrationActivity with the step's fragment class and a bundle holding that step's data.
 * Opening the activity marks the user as in registration in settings. Back on the first step
 * returns to login and closes the activity, while back on any later step shows a logout warning.
 * replaceRegistrationFragment keeps mainFragment current so that this check sees the visible step.
 */
package com.cyvarel.ngbt.android.app.registration

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment
import com.cyvarel.ngbt.android.app.registration.step2.RegistrationStep2Fragment
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class RegistrationActivity : BaseActivity() {
    /**
     * Both lateinit fields throw if they are read before injectDependencies fills them. onCreate
     * reads settings right after super.onCreate.
     */
    @Inject lateinit var settings: SettingsPreference
    @Inject lateinit var navigator: Navigator

    companion object {
        /**
         * Bundle keys under which the intent builders store each step's data. IS_FROM_REGISTRATION
         * is set to true only by the step 3 and step 4 builders.
         */
        const val REGISTRATION_CODE = "REGISTRATION_CODE"
        const val REGISTRATION_STEP_TWO_DATA = "REGISTRATION_STEP_TWO_DATA"
        const val REGISTRATION_STEP_THREE_DATA = "REGISTRATION_STEP_THREE_DATA"
        const val REGISTRATION_STEP_FOUR_DATA = "REGISTRATION_STEP_FOUR_DATA"
        const val IS_FROM_REGISTRATION = "is_from_registration"

        /**
         * The code may be null, in which case bundleOf stores the key with a null value.
         */
        @JvmStatic
        fun getRegistrationStep1Intent(context: Context, code: String?) = IntentUtil.getIntent(context,
                RegistrationActivity::class.java, RegistrationStep1Fragment::class.java,
                bundleOf(
                        REGISTRATION_CODE to code
                ))

        @JvmStatic
        fun getRegistrationStep2Intent(context: Context, request: RegistrationStepTwoRequest) = IntentUtil.getIntent(
                context,
                RegistrationActivity::class.java, RegistrationStep2Fragment::class.java,
                bundleOf(
                        REGISTRATION_STEP_TWO_DATA to request
                ))

        /**
         * Step 3 is the terms screen, opened with the step 2 result.
         */
        @JvmStatic
        fun getRegistrationStep3Intent(context: Context, entity: RegistrationStepTwoEntity) = IntentUtil.getIntent(
                context,
                RegistrationActivity::class.java, TermsAndConditionsFragment::class.java,
                bundleOf(
                        REGISTRATION_STEP_THREE_DATA to entity,
                        IS_FROM_REGISTRATION to true
                ))

        @JvmStatic
        fun getRegistrationStep4Intent(context: Context, entity: RegistrationStepThreeEntity) = IntentUtil.getIntent(
                context,
                RegistrationActivity::class.java, RegistrationStep4Fragment::class.java,
                bundleOf(
                        REGISTRATION_STEP_FOUR_DATA to entity,
                        IS_FROM_REGISTRATION to true
                ))
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings.isInRegistration = true
    }

    /**
     * super is never called, so back never falls through to the default behaviour of closing the
     * activity; one of the two branches below always runs instead.
     */
    override fun onBackPressed() {
        if (mainFragment is RegistrationStep1Fragment) {
            closeRegistrationStep()
        } else {
            showLogoutWarningDialog()
        }
    }

    /**
     * Called by back on step 1. Navigation to login starts before this activity finishes.
     */
    fun closeRegistrationStep() {
        navigator.navigateToLogin(this)
        finish()
    }

    /**
     * mainFragment is recorded after the replacement so that onBackPressed can tell step 1 from
     * later steps. Swapping fragments any other way would leave mainFragment stale.
     */
    fun replaceRegistrationFragment(fragment: Fragment) {
        replaceFragment(fragment, false)
        mainFragment = fragment
    }

    private fun showLogoutWarningDialog() {
        // A step fragment that does not implement Logoutable is passed as null rather than failing
        // the cast.
        DialogUtils.showLogoutDialog(supportFragmentManager, mainFragment as? Logoutable)
    }

    override fun getOptionsMenuRes() = 0
    override fun getToolbarTitleRes() = R.string.registration_title
    override fun shouldCallOnActivityResultInChildFragments() = true
}
