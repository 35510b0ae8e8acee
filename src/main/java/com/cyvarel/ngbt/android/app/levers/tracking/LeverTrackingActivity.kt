/*
 * Builds launch intents for LeverTrackingActivity, which shows either the single-lever tracking
 * screen or the all-levers tracking screen depending on the fragment class passed along. Both
 * factory methods store the chosen day as epoch milliseconds under DATE_MILLIS_EXTRA and hand the
 * activity class, fragment class and argument bundle to IntentUtil.getIntent. Only the
 * single-lever variant adds a lever type.
 */
package com.cyvarel.ngbt.android.app.levers.tracking

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.levers.tracking.all.AllLeversTrackingFragment
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import java.util.Calendar

class LeverTrackingActivity : BaseActivity() {

    companion object {
        /**
         * Shared key for the selected day, stored as milliseconds since the epoch rather than as a
         * Calendar.
         */
        const val DATE_MILLIS_EXTRA = "DATE_MILLIS_EXTRA"

        @JvmStatic
        fun getIntentSingleTracking(context: Context, leverType: LeverType, date: Calendar): Intent {
            // bundleOf throws for value types a Bundle cannot hold, so LeverType must be one of
            // the types it supports.
            val args = bundleOf(
                "LEVER_TYPE_EXTRA_KEY" to leverType,
                DATE_MILLIS_EXTRA to date.timeInMillis
            )
            return IntentUtil.getIntent(context, LeverTrackingActivity::class.java, LeverTrackingFragment::class.java, args)
        }

        @JvmStatic
        fun getIntentTrackingAll(context: Context, date: Calendar): Intent {
            // No lever type is added here, so the all-levers screen gets only the date.
            val args = bundleOf(DATE_MILLIS_EXTRA to date.timeInMillis)
            return IntentUtil.getIntent(context, LeverTrackingActivity::class.java, AllLeversTrackingFragment::class.java, args)
        }
    }

}
