/*
 * Shows a splash layout, then after a two-second delay routes the user and finishes the activity.
 * onCreate schedules the routing Runnable on the main-thread handler, and back press or destroy
 * cancels it. onStart starts a Branch session from the current intent data, and onNewIntent swaps
 * that intent in first. When the Runnable fires, handleAuthStatus copies deep-link values from
 * Branch's latest referring params into SettingsPreference. It then checks for root and opens the
 * overview, registration step 1 or login.
 */
package com.cyvarel.ngbt.android.app.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.CrashlyticsReportCustomizationUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.scottyab.rootbeer.RootBeer
import io.branch.referral.Branch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    companion object {
        private const val BRANCH_TAG = "BRANCH_SDK"
        /**
         * That is 2000 ms between onCreate and routing.
         */
        private val SPLASH_SLEEP = TimeUnit.SECONDS.toMillis(2)
    }

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var settings: SettingsPreference

    private val handler = Handler(Looper.getMainLooper())
    // Kept as a single Runnable instance so removeCallbacks can cancel the posted one
    private val handleAuthStatusRunnable = Runnable {
        handleAuthStatus()
        finish()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getLayoutRes(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is posted once per onCreate, so a recreated activity schedules its own run.
        handler.postDelayed(handleAuthStatusRunnable, SPLASH_SLEEP)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Without this, the pending Runnable could still navigate after the user has backed out.
        handler.removeCallbacks(handleAuthStatusRunnable)
    }

    override fun onDestroy() {
        // This is removed before super so the Runnable cannot fire on a destroyed activity.
        handler.removeCallbacks(handleAuthStatusRunnable)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start and reads intent data, which onNewIntent may have replaced.
        initBranch()
    }

    private fun initBranch() {
        Branch.sessionBuilder(this)
            .withCallback { referringParams, error -> if(error == null)LogUtils.i(BRANCH_TAG, referringParams.toString()) else LogUtils.i(BRANCH_TAG, error.message)}
            .withData(this.intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent keeps returning the launching intent, so initBranch and
        // isIntentHasStepsRedirect would read the old extras and link.
        setIntent(intent)
    }

    private fun handleAuthStatus() {
        saveRecipeId()
        saveRedirectToSteps()
        saveRedirectToMessenger()
        val isRooted = RootBeer(this).isRooted

        // Root overrides a valid session: if the user is authorized but the device is rooted, this
        // goes to login with isRooted set to true.
        if (accountRepository.isUserAuthorized() && !isRooted) {
            CrashlyticsReportCustomizationUtils.addUserIdToCrashlytics(accountRepository.getEmail())
            showOverview()
        } else {
            settings.clearPreferences()
            // optString returns "" for a missing key, so a link without security_code falls
            // through to login.
            val securityCode = Branch.getInstance().latestReferringParams.optString("security_code")

            when {
                securityCode.isNotEmpty() -> {
                    showRegistrationStep1(securityCode)
                }
                else -> {
                    showLogin(isRooted)
                }
            }
        }
    }

    private fun showOverview() {
        navigator.navigateToOverview(this)
    }

    private fun showRegistrationStep1(code: String) {
        navigator.navigateRegistrationStep1(this, code)
    }

    private fun showLogin(isRooted: Boolean) {
        navigator.navigateToLogin(this, isRooted)
    }

    private fun saveRecipeId() {
        val recipeId = Branch.getInstance().latestReferringParams.optString("recipe_id")
        // This is stored even when empty, so a launch without recipe_id writes "" over any earlier
        // value.
        settings.recipeId = recipeId
    }

    private fun saveRedirectToSteps() {
        // This only ever sets the flag to true and never clears it here.
        if (isIntentHasStepsRedirect() || isBranchLinkHasStepsRedirect()) {
            settings.setNeedRedirectToSteps(true)
        }
    }

    private fun saveRedirectToMessenger() {
        if (doesBranchContainsMessengerValues()) {
            settings.setNeedRedirectToMessenger(true)
        }
    }

    private fun isIntentHasStepsRedirect() =
        intent.getBooleanExtra("REDIRECT_TO_STEPS", false)

    private fun isBranchLinkHasStepsRedirect() : Boolean {
        val url = Branch.getInstance().latestReferringParams.optString("\$desktop_url")
        // For example, a URL ending in "/Client/MySteps" matches, but one ending in
        // "/Client/MySteps/" does not.
        return url.isNotEmpty() && url.endsWith("Client/MySteps")
    }

    private fun doesBranchContainsMessengerValues() : Boolean {
        val dialogId = Branch.getInstance().latestReferringParams.optString("DialogId")
        val isGroupEmail = Branch.getInstance().latestReferringParams.optString("IsGroupEmail")
        // Only presence is checked, so an IsGroupEmail of "false" still counts.
        return dialogId.isNotEmpty() && isGroupEmail.isNotEmpty()
    }
}
