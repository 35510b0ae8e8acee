package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.EmptyTimeOffsetJsonDeserializer
import java.util.Date

/**
 * The Daily Activity Entity of API
 */

data class DailyActivityEntity(

    /**
     * <p>Getter for the field <code>date</code>.</p>
     *
     * @return a [Date] object.
     */
    /**
     * <p>Setter for the field <code>date</code>.</p>
     *
     * @param date a [Date] object.
     */
    @JsonDeserialize(using = EmptyTimeOffsetJsonDeserializer::class)
    @JsonProperty("Date") var date: Date? = null,

    /**
     * <p>Getter for the field <code>activities</code>.</p>
     *
     * @return a [java.util.List] object.
     */
    /**
     * <p>Setter for the field <code>activities</code>.</p>
     *
     * @param activities a [java.util.List] object.
     */
    @JsonProperty("Activities") var activities: List<ActivityEntity> = emptyList(),

    /**
     * <p>Getter for the field <code>dailyActivity</code>.</p>
     *
     * @return a [int] object.
     */
    /**
     * <p>Setter for the field <code>dailyActivity</code>.</p>
     *
     * @param dailyActivity a [int] object.
     */
    @JsonProperty("DailyActivity") var dailyActivity: Int = 0,

    @JsonProperty("DateText") var dateText: String? = null

)
