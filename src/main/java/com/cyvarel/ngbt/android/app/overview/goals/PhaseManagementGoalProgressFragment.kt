/*
 * Shows one goal-tracking entry as a small circular chart in a goals pager and opens the
 * goal-tracking screen when it is tapped. newInstance packs the current entity and an optional
 * earlier one into the arguments. onViewCreated reads them back, picks a chart manager for the
 * goal type and passes both entities to it, so the centre text and the progress can animate from
 * the old values to the new ones. An entry with no goal type draws no chart and ignores clicks.
 */
package com.cyvarel.ngbt.android.app.overview.goals

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.goals.chart.EatingRightChartManager
import com.cyvarel.ngbt.android.app.goals.chart.FeelingWellChartManager
import com.cyvarel.ngbt.android.app.goals.chart.GoalChartSizeType
import com.cyvarel.ngbt.android.app.goals.chart.GoalsChartManager
import com.cyvarel.ngbt.android.app.goals.chart.MandatoryFoodsChartManager
import com.cyvarel.ngbt.android.app.goals.chart.ModulifeFriendlyChartManager
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity

/**
 * Fragment that responsible for show [GoalTrackingEntity] item with animation and click
 */

open class PhaseManagementGoalProgressFragment : BaseGoalProgressFragment<GoalTrackingEntity>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This literal key must match the one written in newInstance, because a missing entity
        // makes the fragment throw here. It must also be set before updateCircleProgress and
        // before any click, since onGoalClick reads it.
        entity = getGoalEntityFromArguments("GOAL_TRACKING_ENTITY_EXTRA_KEY")
            ?: throw IllegalArgumentException("Missed goal entity in arguments!")

        // Null when the pager had no earlier list or no item at this index; the chart then has no
        // previous state to animate from.
        val oldEntity = getGoalEntityFromArguments(OLD_ENTITY_KEY)

        updateCircleProgress(entity, oldEntity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so injected members such as navigator are ready before the
        // view is created or clicked.
        VhpApplication.appComponents.inject(this)
    }

    protected open fun updateCircleProgress(entity: GoalTrackingEntity, oldEntity: GoalTrackingEntity?) {
        // A null goal type skips both the centre text and the progress update.
        entity.goalType?.let {
            val chartManager = getGoalTrackingChartManager(it, GoalChartSizeType.SMALL)

            setCenterTextWithAnimation(entity, oldEntity, chartManager)

            updateCircleProgress(entity, oldEntity, chartManager)
        }
    }

    protected fun getGoalTrackingChartManager(
        type: PhaseManagementGoalType,
        sizeType: GoalChartSizeType
    ): GoalsChartManager<GoalTrackingEntity> {
        val context = requireContext()

        // This when is an expression without else, so it has to cover every
        // PhaseManagementGoalType, and each new type needs its own chart manager branch here.
        val manager = when (type) {
            PhaseManagementGoalType.MANDATORY_FOODS_EATEN -> {
                MandatoryFoodsChartManager(
                    context,
                    sizeType
                )
            }
            PhaseManagementGoalType.DAYS_EATING_RIGHT -> {
                EatingRightChartManager(
                    context,
                    sizeType
                )
            }
            PhaseManagementGoalType.DAYS_FEELING_WELL -> {
                FeelingWellChartManager(
                    context,
                    sizeType
                )
            }
            PhaseManagementGoalType.FRIENDLY_DAYS_THIS_WEEK -> {
                ModulifeFriendlyChartManager(
                    context,
                    sizeType
                )
            }
        }

        return manager as GoalsChartManager<GoalTrackingEntity>
    }

    override fun onGoalClick() {
        entity.goalType?.let {
            navigator.navigateToGoalTracking(activity, it)
        }
    }

    companion object {

        /**
         * Only the old entity key is a constant; the current entity and clickable keys stay
         * literals in both places.
         */
        private const val OLD_ENTITY_KEY = "OLD_GOAL_TRACKING_ENTITY_EXTRA_KEY"

        fun newInstance(
            entity: GoalTrackingEntity,
            oldEntity: GoalTrackingEntity?
        ): PhaseManagementGoalProgressFragment {

            return PhaseManagementGoalProgressFragment().apply {
                // IS_GOALS_CLICKABLE is always true for pages built this way.
                arguments = bundleOf(
                    "GOAL_TRACKING_ENTITY_EXTRA_KEY" to entity,
                    OLD_ENTITY_KEY to oldEntity,
                    "IS_GOALS_CLICKABLE" to true
                )
            }
        }
    }
}
