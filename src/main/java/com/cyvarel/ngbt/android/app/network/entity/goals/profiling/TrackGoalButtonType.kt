/*
 * Button kinds for goal tracking, written to JSON as StringUtils.toCamelCase of each constant's
 * name.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class TrackGoalButtonType {

    SAVE,
    ACTIVITY_TRACKER,
    STEP_TRACKER;

    /**
     * Jackson uses this value both to write and to match incoming strings, so changing it changes
     * the JSON form.
     */
    @JsonValue
    override fun toString() = StringUtils.toCamelCase(name)

}
