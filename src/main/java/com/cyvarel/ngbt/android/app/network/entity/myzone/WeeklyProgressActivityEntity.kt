/*
 * Holds one week's activity progress read by Jackson from JSON with capitalized keys, where every
 * property has a null or zero default.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.EmptyTimeOffsetJsonDeserializer
import java.util.Date

/**
 * Both week boundary dates go through EmptyTimeOffsetJsonDeserializer rather than Jackson's
 * default date handling, while duration and weeklyPeriod are kept as unparsed strings.
 */
data class WeeklyProgressActivityEntity(
        @JsonProperty("Duration")
        val duration: String? = null,
        @JsonProperty("MEPs")
        val meps: Int = 0,
        @JsonProperty("NumberOfWeek")
        val numberOfWeek: Int = 0,
        @JsonProperty("Type")
        val type: RangeProgressType? = null,
        @JsonProperty("WeeklyPeriod")
        val weeklyPeriod: String? = null,
        @JsonProperty("WeekStartDate")
        @JsonDeserialize(using = EmptyTimeOffsetJsonDeserializer::class)
        val weekStartDate: Date? = null,
        @JsonProperty("WeekEndDate")
        @JsonDeserialize(using = EmptyTimeOffsetJsonDeserializer::class)
        val weekEndDate: Date? = null
)
