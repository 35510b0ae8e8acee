/*
 * Adapts the shared phase-management goal progress fragment for onboarding. newInstance puts the
 * goal entity into the arguments with clicks turned off. The view then drops its padding and
 * rounded progress ends, and the animation duration reports zero.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.goals.chart.GoalChartSizeType
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar

class OnboardingPhaseManagementGoalProgressFragment : PhaseManagementGoalProgressFragment() {

    companion object {
        fun newInstance(entity: GoalTrackingEntity) =
            OnboardingPhaseManagementGoalProgressFragment().apply {
                arguments = bundleOf(
                    "GOAL_TRACKING_ENTITY_EXTRA_KEY" to entity,
                    "IS_GOALS_CLICKABLE" to false
                )
            }
    }

    override val animationDuration: Long
        get() = duration

    /**
     * This is never reassigned in this class, so animationDuration always returns 0.
     */
    private var duration: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CircularProgressBar>(R.id.circleProgress).setRoundCorners(false)

        view.setPadding(0, 0, 0, 0)
    }

    /**
     * This override draws with two chart sizes: the centre text uses the MEDIUM chart manager and
     * the ring uses SMALL. An entity whose goalType is null draws nothing.
     */
    override fun updateCircleProgress(entity: GoalTrackingEntity, oldEntity: GoalTrackingEntity?) {
        entity.goalType?.let { goalType ->
            setCenterTextWithAnimation(
                entity, oldEntity,
                getGoalTrackingChartManager(goalType, GoalChartSizeType.MEDIUM)
            )

            // This is the three-argument overload, not a recursive call to this override.
            updateCircleProgress(
                entity, oldEntity,
                getGoalTrackingChartManager(goalType, GoalChartSizeType.SMALL)
            )
        }
    }
}
