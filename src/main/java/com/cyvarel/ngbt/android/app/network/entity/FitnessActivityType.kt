/*
 * Lists the activity kinds a user can pick, each tied to a string resource for its on-screen
 * label. Its JSON and toString form is the camel-case version of the constant name from
 * StringUtils.toCamelCase, while getUiName returns the localized label, so renaming a constant
 * changes what is sent over the network but not what the user sees. getTypes gives the list
 * offered for selection.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class FitnessActivityType(private val stringId: Int) : UiName {

    /**
     * UNDEFINED is the placeholder that getTypes leaves out.
     */
    UNDEFINED(R.string.undefined),
    BOXING(R.string.activity_tracker_type_boxing),
    CARDIO(R.string.activity_tracker_type_cardio),
    CLIMBING(R.string.activity_tracker_type_climbing),
    CYCLING(R.string.activity_tracker_type_cycling),
    DANCE(R.string.activity_tracker_type_dance),
    MARTIAL_ARTS(R.string.activity_tracker_type_martial_arts),
    MEDITATION(R.string.activity_tracker_type_meditation),
    PILATES(R.string.activity_tracker_type_pilates),
    ROWING(R.string.activity_tracker_type_rowing),
    RUNNING(R.string.activity_tracker_type_running),
    SNOW_SPORTS(R.string.activity_tracker_type_snow_sports),
    STRENGTH_TRAINING(R.string.activity_tracker_type_strength_training),
    STRETCHING(R.string.activity_tracker_type_stretching),
    SWIMMING(R.string.activity_tracker_type_swimming),
    TEAM_SPORTS(R.string.activity_tracker_type_team_sports),
    WALKING(R.string.activity_tracker_type_walking),
    YOGA(R.string.activity_tracker_type_yoga);

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    companion object {
        @JvmStatic
        fun getTypes(): List<FitnessActivityType> {
            // Copies all 18 constants into a new mutable list in declaration order and removes
            // UNDEFINED, leaving 17; callers may change the result without affecting the enum.
            return values().toMutableList().apply {
                remove(UNDEFINED)
            }
        }
    }
}
