/*
 * Builds the launch intent for a food search screen. IntentUtil receives this activity class,
 * SearchFoodParentFragment as its content and a bundle holding the chosen meal type.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class SearchFoodActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.add_new_food_action_title
    override fun shouldCallOnActivityResultInChildFragments() = true

    companion object {
        @JvmStatic
        fun getIntent(context: Context, mealType:MealType): Intent {
            // The meal type is stored under the literal key "MEAL_TYPE_EXTRA_KEY", so any code
            // reading it back must use that exact string.
            return IntentUtil.getIntent(context, SearchFoodActivity::class.java, SearchFoodParentFragment::class.java, mealType.toBundle("MEAL_TYPE_EXTRA_KEY"))
        }
    }
}
