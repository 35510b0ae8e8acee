/*
 * Opens the food diary screen. The companion builds launch intents through IntentUtil that name
 * FoodDiaryTabFragment, and can attach a date as epoch milliseconds under FOOD_DIARY_DATE.
 */
package com.cyvarel.ngbt.android.app.diary.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import java.util.Calendar

class FoodDiaryActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(context, FoodDiaryActivity::class.java,
            FoodDiaryTabFragment::class.java)

        @JvmStatic
        fun getIntent(context: Context, date: Calendar): Intent {
            val extras = Bundle().apply {
                // Only the millisecond value is stored, so the Calendar's time zone and other
                // fields are not carried; the receiver has to rebuild a Calendar from this long.
                putLong(FOOD_DIARY_DATE, date.timeInMillis)
            }
            return IntentUtil.getIntent(context, FoodDiaryActivity::class.java,
                FoodDiaryTabFragment::class.java, extras)
        }

        const val FOOD_DIARY_DATE = "FOOD_DIARY_DATE"
    }

    override fun getToolbarTitleRes(): Int = R.string.food_diary_title

    override fun shouldCallOnActivityResultInChildFragments(): Boolean = true
}
