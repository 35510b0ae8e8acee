/*
 * Builds the intent that opens the meal planner fragment in this activity with a plan id extra; a
 * non-null plan id passed to the presenter's loadData loads that plan by id and marks its rows as
 * previews.
 */
package com.cyvarel.ngbt.android.app.diary.planner

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MealPlannerPreviewActivity : MealPlannerActivity() {

    companion object {
        const val MEAL_PLAN_ID_EXTRA = "MEAL_PLAN_ID_EXTRA"

        @JvmStatic
        fun getIntent(context: Context, mealPlanId: Int): Intent {
            return IntentUtil.getIntent(context, MealPlannerPreviewActivity::class.java,
                MealPlannerFragment::class.java,
                bundleOf(Pair(MEAL_PLAN_ID_EXTRA, mealPlanId)))
        }
    }
}
