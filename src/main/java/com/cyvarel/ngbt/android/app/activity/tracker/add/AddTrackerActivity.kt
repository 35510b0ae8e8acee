/*
 * Provides the screen for adding or editing a logged fitness activity: it supplies an info menu
 * and toolbar title to BaseActivity, and opens the intensity explanation dialog when the info item
 * is tapped. Callers get their intent from the companion, which passes this activity class and
 * AddActivityFragment to IntentUtil.getIntent; the edit variant also passes a bundle that carries
 * the item under LOGGED_ACTIVITY_EXTRA.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.caldroid.R
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.dialog.ActivityIntensityInfoDialog
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import kotlin.jvm.JvmStatic

class AddTrackerActivity : BaseActivity() {

    override fun getOptionsMenuRes(): Int = com.cyvarel.ngbt.android.app.R.menu.menu_info
    override fun getToolbarTitleRes(): Int = com.cyvarel.ngbt.android.app.R.string.activity_tracker_add

    /**
     * Only the info item is handled here, and returning true marks that tap as consumed; every
     * other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                showIntensityInfoDialog()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showIntensityInfoDialog() {
        ActivityIntensityInfoDialog().show(supportFragmentManager, null)
    }

    companion object {

        const val LOGGED_ACTIVITY_EXTRA = "LOGGED_ACTIVITY_EXTRA"

        @JvmStatic
        fun getAddActivityIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, AddTrackerActivity::class.java, AddActivityFragment::class.java)
        }

        @JvmStatic
        fun getEditActivityIntent(context: Context, viewModel: ActivityItemViewModel): Intent {
            val bundle = Bundle()
            // Stored as Serializable, which ActivityItemViewModel implements, so the receiver must
            // read it back as Serializable with this same key.
            bundle.putSerializable(LOGGED_ACTIVITY_EXTRA, viewModel)
            return IntentUtil.getIntent(context, AddTrackerActivity::class.java, AddActivityFragment::class.java, bundle)
        }
    }
}
