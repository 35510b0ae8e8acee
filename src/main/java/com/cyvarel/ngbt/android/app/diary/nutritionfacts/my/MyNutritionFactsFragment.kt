/*
 * Hosts a daily statistics detail page and serves as its date holder. The presenter adds no logic.
 * The view holder step places the child page, and getDateForRequest hands out the date fixed when
 * this fragment was created.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.my

import android.view.View
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailPeriodType
import com.cyvarel.ngbt.android.app.diary.stats.details.tab.ParentDateHolder
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import java.util.Date

/**
 * The user's own nutrition facts of today, shown by a daily nutrition facts page.
 */
class MyNutritionFactsFragment : BaseMvpFragment<MyNutritionFactsView, MyNutritionFactsPresenter>(), MyNutritionFactsView,
    ParentDateHolder {

    /**
     * Taken once at construction, so a fragment kept open past midnight still reports the day it
     * was created.
     */
    private val date = Date()

    override fun getLayoutRes(): Int = R.layout.fragment_my_nutrition_facts

    override fun createPresenter(): MyNutritionFactsPresenter = VhpApplication.appComponents.presenterMyNutritionFacts()

    override fun initViewHolder(view: View) {
        replaceFragment(R.id.nutritionFactsContainer, StatsDetailFragment().apply {
            // DAY selects a one-day period. The day itself comes from getDateForRequest, not from
            // the arguments.
            arguments = bundleOf(StatsDetailPeriodType.EXTRA_KEY to StatsDetailPeriodType.DAY)
        })
    }

    override fun getDateForRequest(): Date = date
}
