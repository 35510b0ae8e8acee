/*
 * Child page for the days-feeling-well goal that pairs a large feeling-well pie chart with a radio
 * group. It seeds the radio group from the entity's feeling-well flag and turns the selected
 * button into the value of the upload entity. Only the goal type, the chart manager, the layout
 * and the flag differ from the other radio-based goal pages, and the rest comes from the base
 * class.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child

import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.goals.chart.FeelingWellChartManager
import com.cyvarel.ngbt.android.app.goals.chart.GoalChartSizeType
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.tracking.child.base.GoalTrackingBaseChildFragment
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.UpdateTrackingEntity
import kotlinx.android.synthetic.main.fragment_goal_tracking_feeling_well.*

class FeelingWellGoalTrackingFragment : GoalTrackingBaseChildFragment<FeelingWellChartManager>() {

    override fun getLayoutRes(): Int = R.layout.fragment_goal_tracking_feeling_well

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the restored answer is placed on the newly created radio group.
        setLoggedData()
    }

    override fun createPieChartManager(): FeelingWellChartManager {
        return FeelingWellChartManager(requireContext(), GoalChartSizeType.LARGE)
    }

    override val type: PhaseManagementGoalType get() = PhaseManagementGoalType.DAYS_FEELING_WELL

    // The uploaded entity carries the selected radio answer for the base class's current date,
    // with no food list.
    override fun getUploadEntity(): UpdateTrackingEntity {
        return UpdateTrackingEntity(
            date = getCurrentDate(),
            goalType = type,
            value = getRadioButtonAnswer(radioButtonsGroup),
            loggedFoods = null
        )
    }

    override fun setLoggedData() {
        // When entity is null the helper receives null, the same value it gets for a day with no
        // stored answer.
        setLoggedRadioButtonsAnswers(entity?.isFeelingWell)
    }
}
