/*
 * Jackson reads a goal-tracking response into this Serializable value, with PhaseStartDate parsed
 * by EmptyTimeOffsetJsonDeserializer and every other field falling back to null, zero or an empty
 * list. isAnswerEquals checks an UpdateTrackingEntity against it in three steps. The goal types
 * must match, the stored Boolean answer for that goal type must equal the update's value, and the
 * logged foods must agree by type and serving.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.utils.json.EmptyTimeOffsetJsonDeserializer

import java.io.Serializable
import java.util.Date

data class GoalTrackingEntity(

        @JsonProperty("DaysEatingRight")
        val daysEatingRight: Int? = null,

        @JsonProperty("DaysFeelingWell")
        val daysFeelingWell: Int? = null,

        @JsonProperty("FriendlyDaysInWeek")
        val friendlyDaysInWeek: Int? = null,

        @JsonProperty("DaysInReportingPeriod")
        val daysInReportingPeriod: Int? = null,

        @JsonProperty("GoalType")
        val goalType: PhaseManagementGoalType? = null,

        @JsonProperty("IsEatingRight")
        val isEatingRight: Boolean? = null,

        @JsonProperty("IsFeelingWell")
        val isFeelingWell: Boolean? = null,

        @JsonProperty("IsFriendlyOnTheChosenDate")
        val isFriendlyOnTheChosenDate: Boolean? = null,

        @JsonProperty("LoggedFoods")
        var loggedFoods: List<RecommendedFood> = emptyList(),

        @JsonProperty("PhaseStartDate")
        @JsonDeserialize(using = EmptyTimeOffsetJsonDeserializer::class)
        val phaseStartDate: Date? = null,

        @JsonProperty("Progress")
        val progress: Int = 0,

        @JsonProperty("RecommendedFoods")
        val recommendedFoods: List<RecommendedFood> = emptyList()
) : Serializable {

    companion object {
        const val EXTRA_KEY = "GOAL_TRACKING_ENTITY_EXTRA_KEY"
    }

    /**
     * The && chain stops at the first failing check, so the answer and food checks run only when
     * the goal types already match.
     */
    fun isAnswerEquals(updateEntity: UpdateTrackingEntity): Boolean {
        return goalType == updateEntity.goalType &&
                isAnswerValueEquals(updateEntity) &&
                isLoggedFoodsEquals(updateEntity)
    }

    /**
     * The update's goal type picks which stored Boolean is compared; any other type leaves the
     * result true. Example: DAYS_EATING_RIGHT with isEatingRight true and an update value of true
     * returns true.
     */
    private fun isAnswerValueEquals(updateEntity: UpdateTrackingEntity): Boolean {
        var isEqual = true
        when (updateEntity.goalType) {
            PhaseManagementGoalType.FRIENDLY_DAYS_THIS_WEEK -> isEqual = isFriendlyOnTheChosenDate == updateEntity.value
            PhaseManagementGoalType.DAYS_EATING_RIGHT -> isEqual = isEatingRight == updateEntity.value
            PhaseManagementGoalType.DAYS_FEELING_WELL -> isEqual = isFeelingWell == updateEntity.value
            else -> {}
        }
        return isEqual
    }

    private fun isLoggedFoodsEquals(anotherEntity: UpdateTrackingEntity): Boolean {
        // A null food list on the update skips the comparison and counts as equal, while an empty
        // one matches only an empty stored list.
        anotherEntity.loggedFoods?.let { anotherLoggedFoods ->
            if (loggedFoods.size != anotherLoggedFoods.size) {
                return false
            }
            // Foods are matched by type and compared by serving
            anotherLoggedFoods.forEach { anotherFood ->
                if (anotherFood?.serving != loggedFoods.find { loggedFood -> loggedFood?.type == anotherFood?.type }?.serving) {
                    return false
                }
            }
        }
        return true
    }

}
