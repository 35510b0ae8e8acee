/*
 * Enumerates the phase management goals. Each goal is bound to string resources for its display
 * name, question and progress title, and these are resolved through a Context when they are shown.
 * Entries that pass only two resources reuse the name resource as their progress title. JSON
 * serialization writes the camel-cased constant name, not the resource text.
 */
package com.cyvarel.ngbt.android.app.goals.model

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Phase management goal type enumeration.
 *
 */
enum class PhaseManagementGoalType(private val nameRes: Int, private val questionRes: Int, private val progressTitleRes: Int = nameRes) : UiName {
    /** Mandatory goal : Mandatory foods have been eaten.  */
    MANDATORY_FOODS_EATEN(R.string.mandatory_foods_goal_title, R.string.mandatory_foods_goal_question, R.string.mandatory_foods_goal_progress_title),
    FRIENDLY_DAYS_THIS_WEEK(R.string.modulife_friendly_goal_title, R.string.modulife_friendly_goal_question, R.string.modulife_friendly_goal_progress_title),
    /**
     * This entry omits the third argument, so getProgressTitle returns the same text as getUiName.
     */
    DAYS_FEELING_WELL(R.string.feeling_well_goal_title, R.string.feeling_well_goal_question),
    DAYS_EATING_RIGHT(R.string.eating_right_goal_title, R.string.eating_right_goal_question);

    override fun getUiName(context: Context): String {
        return context.getString(nameRes)
    }

    fun getQuestion(context: Context): String {
        return context.getString(questionRes)
    }

    fun getProgressTitle(context: Context) : String {
        return context.getString(progressTitleRes)
    }

    companion object {

        const val EXTRA_KEY = "PHASE_MANAGEMENT_EXTRA_KEY"
    }


    /**
     * Jackson writes the enum as this camel-cased name, so renaming a constant changes the
     * serialized value.
     */
    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
