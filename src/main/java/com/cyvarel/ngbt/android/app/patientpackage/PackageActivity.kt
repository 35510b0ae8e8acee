/*
 * Hosts the package screens and owns a tooltip manager shared by its fragments. The companion
 * builds the start intent and chooses the menu fragment when there is an additional package,
 * otherwise the list fragment. The tooltip manager is created in onCreate and its tooltip is
 * destroyed on every pause. Fragments show tooltips through two overloads, one taking a string
 * resource and one taking a list of roles.
 */
package com.cyvarel.ngbt.android.app.patientpackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.popFragmentsStackOrFinish
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.view.tooltip.TooltipManager

class PackageActivity : BaseActivity() {
    /**
     * This is lateinit and assigned in onCreate, so showToolTip must not be called before then.
     */
    private lateinit var tooltipManager: TooltipManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tooltipManager = TooltipManager()
    }

    override fun onPause() {
        super.onPause()
        // Removes any open tooltip whenever the activity pauses.
        tooltipManager.destroyTooltip()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, hasAdditionalPackage: Boolean): Intent {
            // For example, true opens PackageMenuFragment and false opens PackageListFragment.
            return if (hasAdditionalPackage) getPackageMenuIntent(context) else getPackageListIntent(context)
        }

        @JvmStatic
        private fun getPackageMenuIntent(context: Context): Intent {
            return getIntent(context, PackageMenuFragment::class.java)
        }

        @JvmStatic
        private fun getPackageListIntent(context: Context): Intent {
            return getIntent(context, PackageListFragment::class.java)
        }

        @JvmStatic
        private fun getIntent(context: Context, clazz: Class<*>): Intent {
            return IntentUtil.getIntent(context, PackageActivity::class.java, clazz)
        }
    }

    override fun getToolbarTitleRes() = R.string.my_package_title

    override fun onBackOptionItemSelected() = popFragmentsStackOrFinish()

    /**
     * Hosted fragments start requests for results, so the results are passed on to them.
     */
    override fun shouldCallOnActivityResultInChildFragments() = true

    /**
     * Because resId has a default but comes before gravity, a caller who wants to skip resId must
     * pass gravity by name.
     */
    fun showToolTip(anchorView: View, resId: Int = 0, gravity: Int) {
        tooltipManager.onClickView(anchorView, resId, gravity)
    }

    fun showToolTip(anchorView: View, rolesList: List<String>, gravity: Int) {
        tooltipManager.onClickView(anchorView, rolesList, gravity)
    }
}
