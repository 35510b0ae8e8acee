/*
 * Lists the survey categories, each tying a name used in JSON to the Android resources shown for
 * it: a title string, a main and a progress color, an icon and a results message. Jackson writes
 * each constant through its camel-case toString. getUiName and getResultsText turn the stored
 * string IDs into text through a Context.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName
import java.io.Serializable

enum class SurveyType(private val stringRes: Int,
                      @ColorRes val colorRes: Int,
                      @ColorRes val progressColorRes: Int,
                      @param:DrawableRes val drawableRes: Int,
                      @param:StringRes private val resultsStringRes: Int) : UiName, Serializable {

    /**
     * Arguments follow the constructor order of title, color, progress color, icon and results
     * text, and a new constant must supply all five.
     */
    EXERCISE_PERSONALITY(
        R.string.exercise_personality,
        R.color.exercise_personality,
        R.color.exercise_personality_progress,
        R.drawable.ic_exercise_personality,
        R.string.exercise_personality_survey_finish

    ),
    EATING_HABITS(
        R.string.eating_habits,
        R.color.eating_habits,
        R.color.eating_habits_progress,
        R.drawable.ic_eating_habits,
        R.string.eating_habits_survey_finish
    ),
    PERSONAL_INSIGHTS(
        R.string.personal_insights,
        R.color.personal_insights,
        R.color.personal_insights_progress,
        R.drawable.ic_personal_insights,
        R.string.personal_insights_survey_finish
    );

    /**
     * Implements UiName by resolving stringRes through the given Context.
     */
    override fun getUiName(context: Context): String = context.getString(stringRes)

    fun getResultsText(context: Context): String = context.getString(resultsStringRes)

    /**
     * OBS: Don't change names of Enum, the names used directly in server api.
     *
     * @return the camel-case name of the survey type
     */
    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)

    companion object {
        const val EXTRA_KEY = "SURVEY_TYPE_EXTRA_KEY"
    }
}
