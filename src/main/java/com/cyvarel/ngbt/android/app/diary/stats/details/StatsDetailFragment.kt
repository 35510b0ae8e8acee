/*
 * Nutrition facts screen whose period comes from a fragment argument. onCreate reads the
 * StatsDetailPeriodType stored under EXTRA_KEY, and getPeriodType hands it to the inherited info
 * fragment.
 */
package com.cyvarel.ngbt.android.app.diary.stats.details

import android.os.Bundle

import com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info.NutritionFactsInfoFragment
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

/**
 * Nutrition facts info for the period type passed in the arguments.
 */
class StatsDetailFragment : NutritionFactsInfoFragment() {

    private var statsDetailType: StatsDetailPeriodType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the argument is absent, so a fragment built without the bundle crashes
        // at creation.
        statsDetailType = FragmentUtils.getSerializableArg(this, StatsDetailPeriodType.EXTRA_KEY) as StatsDetailPeriodType?
                ?: throw IllegalArgumentException("miss StatsDetailPeriodType argument!")
    }

    /**
     * Returns null only before onCreate has run.
     */
    override fun getPeriodType() = statsDetailType

}
