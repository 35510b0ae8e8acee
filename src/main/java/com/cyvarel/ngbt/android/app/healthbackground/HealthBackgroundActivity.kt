/*
 * Hosts HealthBackgroundFragment and, on creation, shows an introductory popup the first time or
 * every time it is opened from the overview. The popup is a custom dialog for Fertilligence and a
 * plain informational dialog otherwise. Back and return-to-home go through the fragment's
 * checkSkipQuestionnaire, which may save answers before the default navigation runs. The companion
 * builds launch intents and puts the overview flag in two places: activity extras for this class,
 * and fragment arguments for the fragment.
 */
package com.cyvarel.ngbt.android.app.healthbackground

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.dialog.HealthBackgroundDialog
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject

class HealthBackgroundActivity : BaseActivity() {

    @Inject
    lateinit var userPreference: UserPreference

    override fun getOptionsMenuRes(): Int = R.menu.menu_health_background

    override fun getToolbarTitleRes(): Int = R.string.my_health_background

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag comes from the intent extras and defaults to false when missing, so an intent
        // from the no-flag getIntent only shows the popup on the first visit.
        intent?.let {
            checkShowingPopup(it.getBooleanExtra(IS_FROM_OVERVIEW, false))
        }
    }

    override fun onReturnToHomeOptionItemSelected() {
        // When the main fragment is a HealthBackgroundFragment, the default navigation is passed
        // to it as a callback. The fragment may save first, run the callback directly, or never
        // run it.
        val fragment = mainFragment as? HealthBackgroundFragment

        if (fragment != null) {
            fragment.checkSkipQuestionnaire { super.onReturnToHomeOptionItemSelected() }
        } else {
            super.onReturnToHomeOptionItemSelected()
        }
    }

    override fun onBackPressed() {
        val fragment = mainFragment as? HealthBackgroundFragment

        if (fragment != null) {
            fragment.checkSkipQuestionnaire { super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Example: on a first launch with isFromOverview false, the stored flag is false, so the popup
     * shows and the flag becomes true. Later launches with false show nothing. Launches with true
     * always show it.
     */
    private fun checkShowingPopup(isFromOverview: Boolean) {
        val isHealthBackgroundPopupShown = userPreference.isHealthBackgroundPopupShown
        if (isFromOverview || !isHealthBackgroundPopupShown) {
            // The preference is marked before the dialog is displayed, so opening the popup counts
            // as shown even if it is then dismissed.
            userPreference.setHealthBackgroundPopupShown(true)
            showHealthBackgroundPopup()
        }
    }

    private fun showHealthBackgroundPopup() {
        // Fertilligence gets an image, a single positive button and a header close button. Other
        // labels get a generic dialog titled with the toolbar title.
        if (WhiteLabelUtils.isFertilligence()) {
            showFertilligenceHealthBackgroundPopup()
        } else {
            showPopup()
        }
    }

    private fun showFertilligenceHealthBackgroundPopup() {
        HealthBackgroundDialog.Builder()
            .setImageRes(R.drawable.ic_medicine_cross)
            .setTitleRes(R.string.welcome_popup_header)
            .setMessageRes(R.string.popup_health_background)
            .hideNegative(true)
            .setPositiveButtonNameRes(R.string.get_started)
            .headerCrossButtonVisible(true)
            .create()
            .show(supportFragmentManager, null)
    }

    private fun showPopup() {
        DialogUtils.informUser(supportFragmentManager,
            getToolbarTitle(),
            getString(R.string.popup_health_background))
    }

    companion object {
        const val IS_FROM_OVERVIEW = "IS_FROM_OVERVIEW"

        @JvmStatic
        fun getIntent(context: Context, isFromOverview: Boolean): Intent {
            // The flag goes into the args bundle, where the fragment reads it, and into the
            // extras, where onCreate reads it. Dropping either copy would make that side treat the
            // launch as not from the overview.
            val args = bundleOf(IS_FROM_OVERVIEW to isFromOverview)
            return IntentUtil.getIntent(context,
                HealthBackgroundActivity::class.java,
                HealthBackgroundFragment::class.java,
                args)
                .putExtra(IS_FROM_OVERVIEW, isFromOverview)
        }

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Bundle.EMPTY with no extra means both the activity and the fragment see the overview
            // flag as false.
            return IntentUtil.getIntent(context,
                HealthBackgroundActivity::class.java,
                HealthBackgroundFragment::class.java,
                Bundle.EMPTY)
        }
    }
}
