/*
 * Holds the date of the last pedometer record under the JSON key "DateTime".
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.network.entity.appointment.DateRangeSerializer
import java.util.Date

/**
 * Parsing uses the pattern with a US English locale in UTC, serialization is delegated to
 * DateRangeSerializer, and the date stays null when absent.
 */
data class LastPedometerRecordDateEntity(
    @field:JsonProperty("DateTime")
    @field:JsonSerialize(using = DateRangeSerializer::class)
    @field:JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    var date: Date? = null,
)
