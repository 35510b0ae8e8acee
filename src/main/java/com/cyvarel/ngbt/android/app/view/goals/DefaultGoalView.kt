/*
 * Shows one goal with its icon and statement, plus an optional DaysSwitch and an optional
 * OptionsDropdown, and builds request objects from the user's choices. setDefaultGoal or
 * setActiveGoal stores the goal, fills the header and each parameter view, and records each view's
 * starting value in initialGoalState. Every change in either view calls isConfigurationChanged,
 * which compares current values with those starting values and passes the result to
 * validationCallback. getGoalParameters gathers the current values for both request builders.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.goals.management.GoalBaseConfiguration
import com.cyvarel.ngbt.android.app.goals.model.ActivateProfilingGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.DefaultProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameter
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameterComponentType
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalBody
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalParameter
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import java.util.EnumMap

class DefaultGoalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var goal: GoalBaseConfiguration? = null
    /**
     * Holds the starting value of each parameter view, keyed by component type and captured right
     * after that view is set up; isConfigurationChanged compares the current values against it.
     */
    private val initialGoalState: MutableMap<ProfilingGoalParameterComponentType, SaveProfilingGoalParameter?> = EnumMap(ProfilingGoalParameterComponentType::class.java)
    var validationCallback: GoalValidationCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_default_goal, this, true)
    }

    /**
    * Use to display a default goal which is not yet activated.
     * Provide information about the goals configuration changed or not.
    */
    fun setDefaultGoal(defaultGoal: DefaultProfilingGoal) {
        goal = defaultGoal

        initGoalInformation(defaultGoal.type, defaultGoal.statement)
        initDaysSwitcher(defaultGoal.parameters, defaultGoal.type?.colorRes)
        initOptionsDropdown(defaultGoal.parameters)
    }

    /**
     * Use to display an active goal which is already activated.
     * Resets the initial state so that configuration changes can be detected.
     */
    fun setActiveGoal(activeGoal: ActiveProfilingGoal) {
        goal = activeGoal

        // Clearing drops values left over from a previously shown goal before the new goal's
        // values are recorded.
        initialGoalState.clear()

        initGoalInformation(activeGoal.type, activeGoal.statement)
        initDaysSwitcher(activeGoal.parameters, activeGoal.type?.colorRes)
        initOptionsDropdown(activeGoal.parameters)
    }

    fun createActivateProfilingGoalEntity(): ActivateProfilingGoalEntity {
        // Both builders take the id and names from the goal last set, and these are null if no
        // goal was set. The parameters always come from the current state of the views.
        return ActivateProfilingGoalEntity(goal?.id, getGoalParameters())
    }

    fun createProfilingGoalBody(): SaveProfilingGoalBody {
        return SaveProfilingGoalBody(goal?.id, goal?.goalShortName, goal?.goalStatement, goal?.goalCreationType, getGoalParameters())
    }

    fun isConfigurationChanged(): Boolean {
        var initialOptionChanged = 0
        // The dropdown is compared only while it is shown; its starting value is looked up under
        // the dropdown's componentType.
        if (findViewById<OptionsDropdown>(R.id.optionsDropdown).isVisible) {
            initialOptionChanged =
                if (initialGoalState[findViewById<OptionsDropdown>(R.id.optionsDropdown).componentType] != findViewById<OptionsDropdown>(
                        R.id.optionsDropdown
                    ).selectedParameter
                ) {
                    1
                } else {
                    0
                }
        }

        // Values are compared with equals through !=. The days entry is compared even when the
        // switch is hidden.
        return initialGoalState[ProfilingGoalParameterComponentType.DAYS_SWITCH] != findViewById<DaysSwitch>(R.id.daysView).getDaysSwitchParameter() || initialOptionChanged != 0
    }

    /**
    * If exists, create and add to the selection list a new [SaveProfilingGoalParameter] which contains the information from each parameter view.
    */
    private fun getGoalParameters(): List<SaveProfilingGoalParameter> {
        val selection = mutableListOf<SaveProfilingGoalParameter>()

        // The days value goes first and the dropdown value second, and each is added only when it
        // is not null; the days value is also added only while the switch is shown.
        if (findViewById<DaysSwitch>(R.id.daysView).isVisible) {
            findViewById<DaysSwitch>(R.id.daysView).getDaysSwitchParameter()?.let {
                selection.add(it)
            }
        }
        findViewById<OptionsDropdown>(R.id.optionsDropdown).selectedParameter?.let {
            selection.add(it)
        }

        return selection
    }

    private fun initGoalInformation(type: SurveyType?, statement: String?) {
        // With a null type nothing is set here, not even the statement text.
        type?.let {
            val color = ContextCompat.getColor(context, it.colorRes)

            findViewById<ImageView>(R.id.goalIcon).setImageDrawable(
                ContextCompat.getDrawable(context, it.drawableRes)
            )
            findViewById<ImageView>(R.id.goalIcon).imageTintList = ColorStateList.valueOf(color)
            findViewById<TextView>(R.id.goalLabel).setTextColor(color)
            findViewById<TextView>(R.id.goalLabel).text = statement
        }
    }

    private fun initDaysSwitcher(parameters: List<ProfilingGoalParameter>?, colorRes: Int?) {
        // Only the first DAYS_SWITCH parameter is used. The starting value is read after setDays,
        // so it reflects the default that the switch has just stored.
        parameters?.firstOrNull { it.componentType == ProfilingGoalParameterComponentType.DAYS_SWITCH }
            ?.let {
                findViewById<DaysSwitch>(R.id.daysView).visibility = View.VISIBLE
                findViewById<DaysSwitch>(R.id.daysView).setDays(it, colorRes)
                initialGoalState[ProfilingGoalParameterComponentType.DAYS_SWITCH] = findViewById<DaysSwitch>(R.id.daysView).getDaysSwitchParameter()
                // Each tap recomputes the changed state. The switch updates its own selection
                // before calling this listener, so the comparison sees the new value.
                findViewById<DaysSwitch>(R.id.daysView).onDayClickListener =
                    OnClickListener {
                        validationCallback?.onGoalDataStateChanged(isConfigurationChanged())
                    }
            } ?: run { findViewById<DaysSwitch>(R.id.daysView).visibility = View.GONE }
    }

    private fun initOptionsDropdown(parameters: List<ProfilingGoalParameter>?) {
        // One dropdown serves both option and range parameters, and only the first matching
        // parameter is shown.
        parameters?.firstOrNull {
            it.componentType == ProfilingGoalParameterComponentType.OPTIONS_DROPDOWN || it.componentType == ProfilingGoalParameterComponentType.RANGE_DROPDOWN
        }?.let {
            findViewById<OptionsDropdown>(R.id.optionsDropdown).visibility = View.VISIBLE
            findViewById<OptionsDropdown>(R.id.optionsDropdown).setOptions(it)
            // The !! holds because the filter only matched one of two non-null enum values.
            initialGoalState[it.componentType!!] = findViewById<OptionsDropdown>(R.id.optionsDropdown).selectedParameter
            findViewById<OptionsDropdown>(R.id.optionsDropdown).setSelectedItemChangeListener {
                validationCallback?.onGoalDataStateChanged(isConfigurationChanged())
            }
        } ?: run {
            // The selection is cleared as well as hidden, because getGoalParameters reads
            // selectedParameter without checking visibility.
            findViewById<OptionsDropdown>(R.id.optionsDropdown).visibility = View.GONE
            findViewById<OptionsDropdown>(R.id.optionsDropdown).clearSelectedParameter()
        }
    }
}
