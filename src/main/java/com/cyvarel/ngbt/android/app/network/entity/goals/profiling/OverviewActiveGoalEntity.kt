/*
 * Holds one active profiling goal read by Jackson, with each property bound to a PascalCase JSON
 * key and falling back to its default when that key is missing. The class is Serializable and
 * Cloneable, and it carries a procedure goal that is set by code rather than read from JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalConfigurationType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import java.io.Serializable
import java.util.Date

/**
 * loggedDays is the only mutable constructor property. GoalStartDate is parsed from a string with
 * a fixed pattern that ends in a zone offset, using UTC and the en_US locale.
 */
data class OverviewActiveGoalEntity(
        @JsonProperty("GoalId") val goalId: Int = 0,
        @JsonProperty("LoggedDays") var loggedDays: Int = 0,
        @JsonProperty("AvailableDays") val availableDays: Int = 0,
        @JsonProperty("Progress") val progress: Int = 0,
        @JsonProperty("ConfigurationIsViewed") val isConfigurationViewed: Boolean = true,
        @JsonProperty("Statement") val statement: String? = null,
        @JsonProperty("ShortName") val shortName: String? = null,
        @JsonProperty("Order") val order: Int? = null,
        @JsonProperty("GoalType") val goalType: SurveyType? = null,
        @JsonProperty("GoalStartDate")
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", timezone = "UTC", locale = "en_US")
        val startDate: Date? = null,
        @JsonProperty("ButtonType") val buttonType: TrackGoalButtonType = TrackGoalButtonType.SAVE,
        @JsonProperty("CreationType") val creationType: ProfilingGoalCreationType = ProfilingGoalCreationType.DEFAULT,
        @JsonProperty("ConfigurationType") val configurationType: ProfilingGoalConfigurationType = ProfilingGoalConfigurationType.DEFAULT
) : Serializable, Cloneable {

    companion object {
        const val EXTRA_KEY = "OVERVIEW_ACTIVE_GOAL_ENTITY_EXTRA_KEY"
    }

    /**
     * This field is outside the constructor and ignored by Jackson, so it is left out of the
     * generated equals, hashCode, toString and copy. copy() therefore resets it to null, while
     * clone() keeps the same reference.
     */
    @JsonIgnore
    var procedureGoal: ProcedureGoalEntity? = null

    /**
     * Object.clone makes a shallow field copy and works only because the class implements
     * Cloneable. The public override widens access from protected.
     */
    public override fun clone(): OverviewActiveGoalEntity {
        return super.clone() as OverviewActiveGoalEntity
    }

}
