/*
 * Shows the user's daily stats: a bar chart, current weight, how far they are from the goal
 * weight, and four goal values. loadData asks StatsFragmentPresenter for the stats, and setData
 * later receives a StatsEntity and fills every view from it. A load is triggered on every resume,
 * on pull-to-refresh, and whenever a FoodDeleted event arrives through EventBus. The fragment
 * registers with EventBus in onCreate and unregisters in onStop, so onResume has to register it
 * again.
 */
package com.cyvarel.ngbt.android.app.diary.stats

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.events.food.FoodDeleted
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

import de.greenrobot.event.EventBus

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_stats_lce.*
import kotlinx.android.synthetic.main.fragment_stats_lce.view.*

@SuppressLint("SetTextI18n")
class StatsFragment : BaseLceFragment<SwipeRefreshLayout, StatsEntity, StatsFragmentView, StatsFragmentPresenter>(),
        StatsFragmentView, SwipeRefreshLayout.OnRefreshListener {

    // Lives as long as the fragment. It is set up against the chart view in onViewCreated before
    // setData draws into it.
    private val barChartManager = StatsBarChartManager()

    // Lazy, so the fragment's context is read only on the first format call in setGoals, long
    // after the fragment is attached.
    private val dateFormatHelper: DateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.MONTH_DATE_YEAR)
    }

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes(): Int = R.layout.fragment_stats_lce

    companion object {

        // A goal date whose year is at or below this counts as not set
        private const val GOAL_DATE_YEAR_NOT_CONFIGURED = 1
    }

    // The presenter comes from the application component rather than being built here, so its
    // dependencies are injected.
    override fun createPresenter(): StatsFragmentPresenter {
        return VhpApplication.getAppComponents().presenterStatsFragment()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // contentView is the SwipeRefreshLayout named in the base class type, so a swipe reaches
        // onRefresh.
        contentView.setOnRefreshListener(this)
        // requireView() is safe to call here because the view already exists by the time
        // onViewCreated runs.
        barChartManager.initBarChart(requireContext(), requireView().barChart)

        initClickListeners()
    }

    private fun initClickListeners() {
        detailedFactsButton.setOnSingleClickListener {
            navigator.navigateToStatsDetail(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    // EventBus finds this handler by its onEvent name and parameter type. A non-pull reload also
    // clears the chart first.
    fun onEvent(event: FoodDeleted) {
        loadData(false)
    }

    override fun onResume() {
        super.onResume()

        // This runs on the first resume too, so the initial load comes from here and not from
        // onCreate.
        loadData(false)

        // onStop unregistered the fragment, so it must register again after coming back. The check
        // stops it from registering twice on the first resume after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onRefresh() {
        loadData(true)
    }

    // A normal load clears the old bars so stale data is not shown while loading. Pull-to-refresh
    // keeps them visible under the spinner.
    override fun loadData(pullToRefresh: Boolean) {
        if (!pullToRefresh) {
            requireView().barChart.clear()
        }

        presenter.loadDailyStats(pullToRefresh)
    }

    override fun setData(data: StatsEntity) {
        // This stops the pull-to-refresh spinner once data has arrived.
        contentView.isRefreshing = false

        barChartManager.drawChartData(requireContext(), barChart, data)

        currentWeight.text = MeasurementUnitUtils.getWeightString(requireContext(), data.currentWeight)

        setGoalWeightResult(data)

        setGoals(data)
    }

    private fun setGoalWeightResult(statsEntityData: StatsEntity) {
        // A desired weight of zero or below counts as not set. The difference is then hidden and a
        // prompt text is shown instead.
        val isGoalWeightSet = statsEntityData.desiredGoalWeight > 0
        if (isGoalWeightSet) {
            setGoalWeightResultConfigured(statsEntityData)
        } else {
            goalWeightResult.visibility = View.GONE

            goalWeightResultText.setText(R.string.goal_weight_to_be_set)
        }
    }

    // Both weights are rounded first, so values that round the same count as reached. Only a
    // desired weight below the current one counts as not reached. For example, desired 70 and
    // current 75.5 shows 5.5 and the not-reached text. A desired weight equal to or above the
    // current one shows the reached text.
    private fun setGoalWeightResultConfigured(data: StatsEntity) {
        val roundedDesiredWeight = DecimalUtils.roundDouble(data.desiredGoalWeight)
        val roundedCurrentWeight = DecimalUtils.roundDouble(data.currentWeight)
        if (roundedDesiredWeight < roundedCurrentWeight) {
            goalWeightResult.visibility = View.VISIBLE

            val weightToGoal = roundedCurrentWeight - roundedDesiredWeight
            goalWeightResult.text = MeasurementUnitUtils.getWeightString(requireContext(), weightToGoal)

            goalWeightResultText.setText(R.string.goal_weight_not_reached)
        } else {
            goalWeightResult.visibility = View.GONE

            goalWeightResultText.setText(R.string.goal_weight_reached)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setGoals(data: StatsEntity) {
        // Each goal shows its formatted value only when set, and the generic to-be-set text
        // otherwise.
        setGoal(
                goalWeightTextView = goalWeight,
                isGoalSet = data.desiredGoalWeight > 0,
                goalText = MeasurementUnitUtils.getWeightString(requireContext(), data.desiredGoalWeight)
        )

        setGoal(
                goalWeightTextView = goalDate,
                isGoalSet = isDesiredGoalDateConfigured(data),
                goalText = dateFormatHelper.format(data.desiredGoalDate)
        )

        setGoal(
                goalWeightTextView = dailyCaloriesGoal,
                isGoalSet = data.dailyCaloriesGoal > 0,
                goalText = DecimalUtils.getFormattedDouble(requireContext(), R.string.cals_format, data.dailyCaloriesGoal)
        )

        setGoal(
                goalWeightTextView = dailyHydrationGoal,
                isGoalSet = data.dailyHydrationGoal > 0,
                goalText = MeasurementUnitUtils.getHydrationString(requireContext(), data.dailyHydrationGoal)
        )
    }

    // A null date becomes GOAL_DATE_YEAR_NOT_CONFIGURED, which is not greater than itself, so the
    // result is false. A year of 1 also gives false, and any year of 2 or more gives true.
    private fun isDesiredGoalDateConfigured(data: StatsEntity): Boolean {
        val desiredGoalDate = data.desiredGoalDate?.toCalendar()

        return (desiredGoalDate?.get(Calendar.YEAR) ?: GOAL_DATE_YEAR_NOT_CONFIGURED) > GOAL_DATE_YEAR_NOT_CONFIGURED
    }

    // The synthetic view can be null, and in that case the update is skipped.
    private fun setGoal(goalWeightTextView: TextView?, isGoalSet: Boolean, goalText: String) {
        goalWeightTextView?.text = if (isGoalSet) goalText else getString(R.string.goal_to_be_set)
    }
}
