/*
 * Hosts MealPlannerFragment and opens it on an optional date, passed to the fragment as epoch
 * milliseconds under DATE_MILLIS_EXTRA. A new intent reaching the running activity clears the
 * presenter's cached meal plan.
 */
package com.cyvarel.ngbt.android.app.diary.planner

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import java.util.Calendar

open class MealPlannerActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, selectedDate: Calendar? = null): Intent {
            // With no date the key is still written, holding null (DATE_MILLIS_EXTRA -> null).
            val millis = if (selectedDate != null) selectedDate.timeInMillis else null

            return IntentUtil.getIntent(
                context = context,
                activityClass = MealPlannerActivity::class.java,
                fragmentClass = MealPlannerFragment::class.java,
                args = bundleOf(DATE_MILLIS_EXTRA to millis)
            )
        }

        const val DATE_MILLIS_EXTRA = "DATE_MILLIS_EXTRA"
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (mainFragment as? MealPlannerFragment)?.presenter?.clearCachedMealPlan()
    }

    override fun getToolbarTitleRes(): Int = R.string.meal_planner_title
}
