/*
 * Shows one overview goal as a circular progress ring with a centre count. It animates from an
 * optional earlier entity to the current one. onViewCreated reads the current entity, the earlier
 * entity and the item count from the arguments that newInstance writes. It then picks a procedure
 * chart manager when the goal has a procedureGoal, and the active-goal manager otherwise. The base
 * class does the drawing and animation. A click opens procedure progress or the active goal by id,
 * but only when the clickable flag was set.
 */
package com.cyvarel.ngbt.android.app.overview.goals

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.goals.chart.ActiveGoalChartManager
import com.cyvarel.ngbt.android.app.goals.chart.GoalChartSizeType
import com.cyvarel.ngbt.android.app.goals.chart.ProcedureProgressChartManager
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.ProcedureGoalEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

class ActiveGoalProgressFragment : BaseGoalProgressFragment<OverviewActiveGoalEntity>() {

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before the view exists, which is needed for the navigator field the base class declares
    // with @Inject.
    VhpApplication.getAppComponents().inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // entity must be set here, before any click, because onGoalClick reads it; the key literal
    // must match the one newInstance writes.
    entity = getGoalEntityFromArguments("OVERVIEW_ACTIVE_GOAL_ENTITY_EXTRA_KEY")
      ?: throw IllegalArgumentException("Missed goal entity in arguments!")

    // Null when no earlier entity was passed; it is still handed on as the animation's starting
    // point.
    val oldEntity =
      getGoalEntityFromArguments(OLD_GOAL_ENTITY)

    // A missing count falls back to 3, so such a chart is drawn SMALL.
    val itemsCount = FragmentUtils.getIntArg(this, ITEMS_COUNT_EXTRA) ?: DEFAULT_ITEMS_COUNT

    // Procedure goals are drawn with their own chart manager
    val procedureGoalEntity = entity.procedureGoal
    // The start value comes from the old entity's procedureGoal, which is null if either the old
    // entity or its procedure goal is absent.
    if (procedureGoalEntity != null) {
      updateCircleProgress(
        procedureGoalEntity, oldEntity?.procedureGoal, getChartSizeType(itemsCount)
      )
    } else {
      updateCircleProgress(
        entity, oldEntity, getChartSizeType(itemsCount)
      )
    }
  }

  /**
   * Both overloads build one chart manager and share it between the text and the ring, so both use
   * the same values.
   */
  private fun updateCircleProgress(
    entity: OverviewActiveGoalEntity, oldEntity: OverviewActiveGoalEntity?,
    chartSizeType: GoalChartSizeType
  ) {
    val goalsChartManager = ActiveGoalChartManager(requireContext(), chartSizeType)
    setCenterTextWithAnimation(entity, oldEntity, goalsChartManager)
    updateCircleProgress(entity, oldEntity, goalsChartManager)
  }

  private fun updateCircleProgress(
    entity: ProcedureGoalEntity, oldEntity: ProcedureGoalEntity?,
    chartSizeType: GoalChartSizeType
  ) {
    val goalsChartManager = ProcedureProgressChartManager(requireContext(), chartSizeType)
    setCenterTextWithAnimation(entity, oldEntity, goalsChartManager)
    updateCircleProgress(entity, oldEntity, goalsChartManager)
  }

  override fun onGoalClick() {
    if (FragmentUtils.getBooleanArg(this, IS_GOALS_CLICKABLE)) {
      if (entity.procedureGoal != null) {
        navigator.navigateToProgressToProcedure(activity)
      } else {
        navigator.navigateToActiveGoals(activity, entity.goalId)
      }
    }
  }

  /**
   * Only exactly 3 gives SMALL; for example, 1 or 4 both give MEDIUM.
   */
  private fun getChartSizeType(itemsCount: Int): GoalChartSizeType {
    return when (itemsCount) {
      3 -> GoalChartSizeType.SMALL
      else -> GoalChartSizeType.MEDIUM
    }
  }

  companion object {
    const val INDEX = "INDEX"
    private const val OLD_GOAL_ENTITY = "OLD_OVERVIEW_ACTIVE_GOAL_ENTITY_EXTRA_KEY"
    private const val DEFAULT_ITEMS_COUNT = 3
    private const val ITEMS_COUNT_EXTRA = "ITEMS_COUNT_EXTRA"

    fun newInstance(
      entity: OverviewActiveGoalEntity,
      oldEntity: OverviewActiveGoalEntity?,
      isGoalsClickable: Boolean,
      itemsCount: Int,
      position: Int
    ): ActiveGoalProgressFragment {
      return ActiveGoalProgressFragment().apply {
        // Keys must match those read in onViewCreated and, for the clickable flag, in the base
        // class.
        arguments = bundleOf(
          "OVERVIEW_ACTIVE_GOAL_ENTITY_EXTRA_KEY" to entity,
          OLD_GOAL_ENTITY to oldEntity,
          IS_GOALS_CLICKABLE to isGoalsClickable,
          ITEMS_COUNT_EXTRA to itemsCount,
          INDEX to position
        )
      }
    }
  }
}
