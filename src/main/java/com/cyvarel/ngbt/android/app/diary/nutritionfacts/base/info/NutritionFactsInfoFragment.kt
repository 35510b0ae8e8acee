/*
 * Base screen that loads nutrition statistics for a period and shows them in a scrolling
 * load-content-error layout. On each resume it asks the parent fragment for the request date, if
 * that parent is a ParentDateHolder. It then passes that date and the subclass's period type to
 * the presenter. The result arrives through setData, which copies each nutrient figure from the
 * StatsDetailEntity into its row. Hydration also gets a unit label that depends on the user's
 * measurement setting. Subclasses only choose the period type.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info

import android.widget.ScrollView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailPeriodType
import com.cyvarel.ngbt.android.app.diary.stats.details.tab.ParentDateHolder
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.StatsDetailEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils

import kotlinx.android.synthetic.main.fragment_nutrition_facts_info_lce.view.*

import java.util.Date

abstract class NutritionFactsInfoFragment : BaseLceFragment<ScrollView, StatsDetailEntity,
        NutritionFactsInfoView, NutritionFactsInfoPresenter>(), NutritionFactsInfoView {
    override fun createPresenter(): NutritionFactsInfoPresenter {
        return VhpApplication.appComponents.presenterNutritionFactsInfo()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_nutrition_facts_info_lce
    }

    override fun onResume() {
        super.onResume()
        loadData(false)
    }

    /**
     * Loads nothing when the parent fragment is not a ParentDateHolder or has no date yet; the
     * pullToRefresh flag is ignored.
     */
    override fun loadData(pullToRefresh: Boolean) {
        if (parentFragment is ParentDateHolder) {
            (parentFragment as ParentDateHolder).dateForRequest?.let {
                loadData(it)
            }
        }
    }

    fun loadData(date: Date) {
        // A null period type is sent as String.EMPTY instead of failing.
        val type = getPeriodType()?.toString() ?: String.EMPTY
        presenter.loadStatsDetails(type, date)
    }

    override fun setData(data: StatsDetailEntity) {
        setStatsDetail(data)
    }

    private fun setStatsDetail(entry: StatsDetailEntity) {
        with(view!!) {
            itemCalories.value = entry.calories
            itemCaloriesFromFat.value = entry.caloriesFromFat
            itemTotalFat.value = entry.totalFat
            itemSaturatedFat.value = entry.saturatedFat
            itemCholesterol.value = entry.cholesterol
            itemSodium.value = entry.sodium
            itemTotalCarbohydrates.value = entry.totalCarbohydrates
            itemDietaryFiber.value = entry.dietaryFiber
            itemSugars.value = entry.sugar
            itemProtein.value = entry.protein
            itemHydration.value = entry.hydration
            itemHydration.setUnit(getHydrationUnitString())
        }
    }

    /**
     * Returns R.string.m1 when MeasurementUnitUtils reports metric units for the context,
     * otherwise R.string.fl_oz; requireContext throws if the fragment is not attached.
     */
    private fun getHydrationUnitString(): String {
        val context = requireContext()
        return getString(
                if (MeasurementUnitUtils.isMetricMeasurementUnit(context)) {
                    R.string.m1
                } else {
                    R.string.fl_oz
                })
    }

    protected abstract fun getPeriodType(): StatsDetailPeriodType?
}
