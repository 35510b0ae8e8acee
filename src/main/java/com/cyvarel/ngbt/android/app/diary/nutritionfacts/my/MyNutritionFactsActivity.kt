/*
 * Screen that hosts MyNutritionFactsFragment inside the shared base activity under a fixed toolbar
 * title; callers get its launch intent from the companion factory.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.my

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyNutritionFactsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // No args bundle is passed, unlike the meal planner's factory.
            return IntentUtil.getIntent(
                context = context,
                activityClass = MyNutritionFactsActivity::class.java,
                fragmentClass = MyNutritionFactsFragment::class.java
            )
        }
    }

    override fun getToolbarTitleRes(): Int = R.string.my_nutrition_facts

}
