/*
 * A form for creating or editing a custom goal with a title, an insight statement and a days
 * switch. Loading a draft or an active goal fills the fields and records their starting values in
 * initialGoalState. Each text edit or day click then reports to validationCallback whether both
 * texts are non-blank and something differs from those starting values. The current values are
 * read back as an entity or a save body.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalDraftModel
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameter
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameterComponentType
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalBody
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher

class CustomGoalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            validationCallback?.onGoalDataStateChanged(checkIfValid())
        }
    }

    /**
     * Starting values keyed by DAYS, TITLE and INSIGHT; while empty, isConfigurationChanged
     * returns false, so the form never reports valid before a goal or draft is loaded.
     */
    private val initialGoalState = hashMapOf<String, Any?>()
    /**
     * Only setActiveCustomGoal sets this; setCustomGoalDraft leaves it as it was.
     */
    private var goalId: Int? = null
    var validationCallback: GoalValidationCallback? = null

    /**
     * These are looked up on every access rather than cached.
     */
    private val goalTitle: GoalCreationView
        get() = findViewById(R.id.goalTitle)
    private val goalInsight: GoalCreationView
        get() = findViewById(R.id.goalInsight)
    private val daysView: DaysSwitch
        get() = findViewById(R.id.goalDaysView)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_goal_creation, this, true)
        initListeners()
    }

    fun setCustomGoalDraft(draftModel: CustomGoalDraftModel) {
        // The stored title and insight become empty strings, so any typed text counts as a change.
        configureDaysView(draftModel.parameters, draftModel.type)
        setGoalTexts(title = String.EMPTY, insight = String.EMPTY)
    }

    fun setActiveCustomGoal(goal: ActiveProfilingGoal) {
        goalId = goal.goalId
        // Cleared first so a DAYS value from a previous goal cannot remain when this goal has no
        // days switch.
        initialGoalState.clear()
        setGoalTexts(goal.shortName, goal.statement)
        configureDaysView(goal.parameters, goal.type)
    }

    fun getCustomGoalEntity(): CustomGoalEntity = CustomGoalEntity(
        title = goalTitle.value,
        statement = goalInsight.value,
        parameters = daysView.getDaysSwitchParameter()?.let { listOf(it) }
    )

    fun getProfilingGoalBody(): SaveProfilingGoalBody = SaveProfilingGoalBody(
        goalId = goalId,
        title = goalTitle.value,
        statement = goalInsight.value,
        creationType = ProfilingGoalCreationType.CUSTOM,
        parameters = daysView.getDaysSwitchParameter()?.let { listOf(it) }
    )

    /**
     * Example: after loading the title "Walk", editing it to "Run" makes this true; editing it
     * back to "Walk" makes it false again.
     */
    fun isConfigurationChanged(): Boolean = initialGoalState.isNotEmpty() &&
        (initialGoalState[DAYS] != daysView.getDaysSwitchParameter() ||
            initialGoalState[TITLE] != goalTitle.value ||
            initialGoalState[INSIGHT] != goalInsight.value)

    private fun configureDaysView(parameters: List<ProfilingGoalParameter>?, type: SurveyType?) {
        // If parameters is null or has no DAYS_SWITCH entry, the days view is left unchanged.
        val daysSwitch = parameters?.firstOrNull {
            it.componentType == ProfilingGoalParameterComponentType.DAYS_SWITCH
        }
        if (daysSwitch != null) {
            daysView.setDays(
                parameter = daysSwitch,
                selectedColor = type?.colorRes
            )
            // Stores what the days view reports after setDays rather than the incoming parameter,
            // so later comparisons use the same form getDaysSwitchParameter returns.
            initialGoalState[DAYS] = daysView.getDaysSwitchParameter()
        }
    }

    private fun setGoalTexts(title: String?, insight: String?) {
        initialGoalState[TITLE] = title
        initialGoalState[INSIGHT] = insight
        goalTitle.setValue(title)
        goalInsight.setValue(insight)
    }

    private fun checkIfValid() = goalTitle.value.isNotBlank() &&
        goalInsight.value.isNotBlank() &&
        isConfigurationChanged()

    private fun initListeners() {
        goalTitle.setInputChangeListener(textWatcher)
        goalInsight.setInputChangeListener(textWatcher)
        daysView.onDayClickListener = OnClickListener {
            validationCallback?.onGoalDataStateChanged(isValid = checkIfValid())
        }
    }

    companion object {
        const val DAYS = "days"
        const val TITLE = "title"
        const val INSIGHT = "insight"
    }
}
