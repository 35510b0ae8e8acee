package com.cyvarel.ngbt.android.app.weight.child.graph

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphWeightType
import java.util.Calendar
import javax.inject.Inject

/**
 * Holds the weight records and what the graph shows of them: the period (week, month or year,
 * month first, as the graph's tabs open), the date inside it, paged back and forth one period at a
 * time, and the weight type (weight or weight loss). Every change redraws the graph with the records
 * of the shown period.
 */
class WeightGraphPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<WeightGraphView>(application, navigator, preferenceProvider) {

    private var weightData: List<WeightEntity> = emptyList()
    private val selectedDate: Calendar = Calendar.getInstance()
    private var periodType = GraphPeriodType.MONTH
    private var weightType = GraphWeightType.BASIC

    fun updateWeightData(weightData: List<WeightEntity>) {
        this.weightData = weightData
        updateGraph()
    }

    fun changeGraphPeriod(periodType: GraphPeriodType) {
        this.periodType = periodType
        updateGraph()
    }

    fun changeGraphWeight(weightType: GraphWeightType) {
        this.weightType = weightType
        updateGraph()
    }

    fun previousDate() = moveDate(-1)

    fun nextDate() = moveDate(1)

    private fun moveDate(step: Int) {
        selectedDate.add(periodField(), step)
        updateGraph()
    }

    private fun periodField() = when (periodType) {
        GraphPeriodType.WEEK -> Calendar.WEEK_OF_YEAR
        GraphPeriodType.MONTH -> Calendar.MONTH
        GraphPeriodType.YEAR -> Calendar.YEAR
    }

    /** The first moment of the shown period; a week starts on Sunday, as the week axis does. */
    private fun periodStart(): Calendar = (selectedDate.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        when (periodType) {
            GraphPeriodType.WEEK -> add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK))
            GraphPeriodType.MONTH -> set(Calendar.DAY_OF_MONTH, 1)
            GraphPeriodType.YEAR -> set(Calendar.DAY_OF_YEAR, 1)
        }
    }

    private fun updateGraph() {
        val start = periodStart()
        val end = (start.clone() as Calendar).apply { add(periodField(), 1) }
        val records = weightData.filter { record ->
            record.date?.let { !it.before(start.time) && it.before(end.time) } ?: false
        }
        view?.updateWeightGraph(WeightGraphData(records, selectedDate.clone() as Calendar, periodType, weightType))
    }
}
