/*
 * Hosts the general nutrition facts screen for one food entry, with its own toolbar title and
 * options menu. getIntent packs the FoodEntry into a bundle under FOOD_ENTRY_EXTRA_KEY.
 * GeneralNutritionFactsFragment reads its entry from its arguments under that same key, so the two
 * keys must stay identical.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.general

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class GeneralNutritionFactsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, foodEntry: FoodEntry): Intent {
            return IntentUtil.getIntent(context, GeneralNutritionFactsActivity::class.java,
                    GeneralNutritionFactsFragment::class.java,
                    foodEntry.toBundle("FOOD_ENTRY_EXTRA_KEY"))
        }
    }

    override fun getToolbarTitleRes() = R.string.nutrition_facts

    override fun getOptionsMenuRes() = R.menu.menu_nutrition_facts
}
