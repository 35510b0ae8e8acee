/*
 * Hosts the food diary and planner menu: the activity supplies the toolbar title, and its static
 * getIntent passes this activity class and FoodDiaryAndPlannerMenuFragment to IntentUtil.getIntent
 * to build the launch intent.
 */
package com.cyvarel.ngbt.android.app.diary.menu

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class FoodDiaryAndPlannerMenuActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.food_diary_and_planner_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(context, FoodDiaryAndPlannerMenuActivity::class.java,
                FoodDiaryAndPlannerMenuFragment::class.java)
    }
}
